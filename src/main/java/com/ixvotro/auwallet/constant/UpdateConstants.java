/*
 * Holds strings for fetching and installing an app update: server URL, folder and file names, the
 * APK MIME type, a provider suffix and Range header parts such as bytes= and -. Fields are not
 * final, so any code may reassign them.
 */
package com.ixvotro.auwallet.constant;

public class UpdateConstants {

   public static String BaseUrl = "https://www.wallet-update.example/";

   public static String Slash = "/";

   public static String ApkFolderName = "NewVersion";

   public static String TempApkName = "app.apk";

   public static String Negative = "false";

   public static String FileProviderName = ".fileprovider";

   public static String IntentType = "application/vnd.android.package-archive";

   public static String AddHeaderName = "Range";

   public static String AddHeaderHyphen = "-";

   public static String AddHeaderBytes = "bytes=";

   public static String FinalApkName = "auwallet.apk";

}
