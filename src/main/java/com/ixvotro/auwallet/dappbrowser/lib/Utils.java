package com.ixvotro.auwallet.dappbrowser.lib;

import android.webkit.URLUtil;

public class Utils {

    /**
     * A typed address made loadable: one without http:// or https:// is taken as https.
     */
    public static String formatUrl(String url) {
        url = url.trim();
        if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
            return url;
        }
        return "https://" + url;
    }
}
