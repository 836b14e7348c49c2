/*
 * Shows a web wallet page in a WebView and lets that page open the native details, share, ID card
 * and dApp browser screens, or store a PIN, through one bridge object. onCreate starts loading the
 * page and then at once starts FirstPswActivity on top of it. When the user comes back to this
 * screen, onRestart reads the static MyApp.count to decide whether this screen closes.
 */
package com.ixvotro.auwallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvotro.auwallet.constant.MyApp;
import com.ixvotro.auwallet.dappbrowser.ui.DappBrowserActivity;
import com.ixvotro.auwallet.utils.MD5Utils;
import com.ixvotro.auwallet.utils.SharedPrefsUtil;

/**
 * Shows the wallet page at the webUrl extra behind the PIN lock, and opens the native screens that
 * the page asks for through the JavaScript interface "android".
 */
public class MainActivity extends AppCompatActivity {

    RelativeLayout activityMain;
    WebView mWeb;
    TextView refresh;
    private String webUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This must come after setContentView and before any use of mWeb, refresh or activityMain,
        // because it fills those fields from the inflated layout.
        ButterKnife.bind(this);
        webUrl = getIntent().getStringExtra("webUrl");
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.setWebViewClient(new WebViewClient());
        // The page reaches JsBridge's methods as window.android.*. Android runs them on a WebView
        // thread, not the main thread.
        mWeb.addJavascriptInterface(new JsBridge(), "android");
        mWeb.loadUrl(webUrl);
        // loadUrl returns before the page is loaded, so the lock screen opens over the page while
        // it is still loading.
        startActivity(new Intent(this, FirstPswActivity.class));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The PIN lock was backed out of.
        if (MyApp.count == 3) {
            finish();
        }
    }

    /**
     * This reloads the page from the original extra, not from whatever page the WebView shows now.
     */
    public void onViewClicked() {
        mWeb.loadUrl(webUrl);
    }

    /**
     * What the page calls as window.android.
     */
    public class JsBridge {

        @JavascriptInterface
        public void details(String result) {
            startActivity(new Intent(MainActivity.this, DetailsActivity.class).putExtra("result", result));
        }

        @JavascriptInterface
        public void share(String result) {
            startActivity(new Intent(MainActivity.this, ShareActivity.class).putExtra("result", result));
        }

        @JavascriptInterface
        public void dapp(String webUrl, String addr, String token, String key) {
            Intent intent = new Intent(MainActivity.this, DappBrowserActivity.class);
            intent.putExtra("webUrl", webUrl);
            intent.putExtra("addr", addr);
            intent.putExtra("token", token);
            intent.putExtra("key", key);
            startActivity(intent);
        }

        @JavascriptInterface
        public void idCard() {
            startActivity(new Intent(MainActivity.this, IDCardActivity.class));
        }

        @JavascriptInterface
        public void setPin(String pin) {
            // Only the MD5 digest is stored, under "pin". A check against it must hash the entered
            // PIN with the same MD5Utils.MD5 before comparing.
            SharedPrefsUtil.putValue(MainActivity.this, "pin", MD5Utils.MD5(pin));
        }
    }
}
