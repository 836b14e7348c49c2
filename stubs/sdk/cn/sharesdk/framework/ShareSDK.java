/*
 * Stand-in for ShareSDK, which cannot be had here, nor can WeChat, QQ or Weibo: it keeps each share
 * that it is handed, with its platform, in SHARED, where a run can read it.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class ShareSDK {

    public static final List<ShareParams> SHARED = new ArrayList<>();

    public static void share(Context context, String platform, ShareParams params) {
        params.platform = platform;
        SHARED.add(params);
    }

    public static class ShareParams {
        public String platform;
        public String title;
        public String text;
        public String titleUrl;
        public String url;
        public int shareType;
        public int imageType;
        public Bitmap imageData;
        public boolean viaClient;
    }
}
