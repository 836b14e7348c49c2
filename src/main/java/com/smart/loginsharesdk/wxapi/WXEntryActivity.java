/*
 * Handles requests that the ShareSDK WeChat handler base class delivers: a request to open the app
 * relaunches the app's own launch intent, and a shown message carrying an app-extension object
 * displays that object's extInfo as a toast.
 */
package com.smart.loginsharesdk.wxapi;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

/**
 * 微信回调界面
 */

public class WXEntryActivity extends WechatHandlerActivity {

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        //从微信启动APP需要跳转的界面
        Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
        startActivity(iLaunchMyself);
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // A null message, a missing media object or any other media type is ignored.
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Log.d("WX","====obj="+obj.extInfo);
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }

}
