#!/usr/bin/env bash
# Build step run by Maven (pom.xml) before compiling. Maven puts no AAR on a class path, so this
# unpacks the AARs that it copied to target/aar: their classes go into target/classes, and aapt
# makes R.java for the app and for each library package, and the resource APK that Robolectric
# loads (found through test_config.properties). It also makes the key and certificate of the
# stand-in servers in stubs/server, which the tests' JVM trusts.
set -euo pipefail
target=$1 password=$2
cd "$(dirname "$0")/.."
res=() packages=()
for aar in "$target"/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir" "$target/classes"
  (cd "$dir" && jar xf "$aar")
  [ -f "$dir/classes.jar" ] && (cd "$target/classes" && jar xf "$dir/classes.jar")
  # The androidx AARs' resources repeat the support library's; their classes need none of them.
  case $(basename "$dir") in androidx.*) continue ;; esac
  [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && res+=(-S "$dir/res")
  # A library whose R.txt lists resources reads them through an R class of its own package.
  [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.ixvotro.auwallet
PROPS
[ -f "$target/stubs.p12" ] || keytool -genkeypair -alias stubs -keyalg RSA -keysize 2048 -validity 3650 \
  -dname CN=stubs -ext SAN=dns:wallet-api.example,dns:mainnet.infura.io,dns:openapi.faceid.com \
  -storetype PKCS12 -keystore "$target/stubs.p12" -storepass "$password" -keypass "$password"
