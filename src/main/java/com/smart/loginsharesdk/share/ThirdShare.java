package com.smart.loginsharesdk.share;

import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.ShareSDK;

/**
 * Gathers what is to be shared, then hands it to ShareSDK for one platform; each share starts the
 * next one afresh.
 */
public class ThirdShare {

    private final Context context;
    private ShareSDK.ShareParams params = new ShareSDK.ShareParams();

    public ThirdShare(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        params.title = title;
    }

    public void setText(String text) {
        params.text = text;
    }

    public void setTitleUrl(String titleUrl) {
        params.titleUrl = titleUrl;
    }

    public void setUrl(String url) {
        params.url = url;
    }

    public void setShareType(int shareType) {
        params.shareType = shareType;
    }

    public void setImageType(int imageType) {
        params.imageType = imageType;
    }

    public void setImageData(Bitmap imageData) {
        params.imageData = imageData;
    }

    public void share2Wechat() {
        share("Wechat");
    }

    public void share2WechatMoments() {
        share("WechatMoments");
    }

    public void share2QQ() {
        share("QQ");
    }

    public void share2QZone() {
        share("QZone");
    }

    /**
     * @param viaClient shares through the Weibo app rather than the web page
     */
    public void share2SinaWeibo(boolean viaClient) {
        params.viaClient = viaClient;
        share("SinaWeibo");
    }

    private void share(String platform) {
        ShareSDK.ShareParams shared = params;
        params = new ShareSDK.ShareParams();
        ShareSDK.share(context, platform, shared);
    }
}
