/*
 * Stand-in for ShareSDK's WeChat callback activity; WeChat cannot be had here. WeChat starts it with
 * the extra "wx_request": "launch" to open the app, "show" to show a message, whose app-extend
 * object carries the extra "wx_ext_info". It hands the request on as a WXMediaMessage and closes.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    public static final String EXTRA_REQUEST = "wx_request";
    public static final String EXTRA_EXT_INFO = "wx_ext_info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXMediaMessage msg = new WXMediaMessage();
        if (getIntent().hasExtra(EXTRA_EXT_INFO)) {
            WXAppExtendObject object = new WXAppExtendObject();
            object.extInfo = getIntent().getStringExtra(EXTRA_EXT_INFO);
            msg.mediaObject = object;
        }
        String request = getIntent().getStringExtra(EXTRA_REQUEST);
        if ("launch".equals(request)) {
            onGetMessageFromWXReq(msg);
        } else if ("show".equals(request)) {
            onShowMessageFromWXReq(msg);
        }
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
