/*
 * Stand-in for the FaceID SDK, whose camera and cloud service cannot be had here: init fails for
 * an empty biz token, and otherwise startDetect reports success with that token.
 */
package com.megvii.faceid.zzplatform.sdk.manager;

import android.content.Context;

import com.megvii.faceid.zzplatform.sdk.listener.FaceIdDetectListener;
import com.megvii.faceid.zzplatform.sdk.listener.FaceIdInitListener;

public class FaceIdManager {

    private static FaceIdManager instance;
    private FaceIdInitListener initListener;
    private FaceIdDetectListener detectListener;
    private String bizToken;

    public static synchronized FaceIdManager getInstance(Context context) {
        if (instance == null) {
            instance = new FaceIdManager();
        }
        return instance;
    }

    public void setFaceIdInitListener(FaceIdInitListener listener) {
        initListener = listener;
    }

    public void setFaceIdDetectListener(FaceIdDetectListener listener) {
        detectListener = listener;
    }

    public void setLanguage(Context context, String language) {
    }

    public void setHost(Context context, String host) {
    }

    public void init(String bizToken) {
        this.bizToken = bizToken;
        if (bizToken == null || bizToken.isEmpty()) {
            initListener.onFailed(1, "ILLEGAL_PARAMETER: biz_token");
        } else {
            initListener.onSuccess();
        }
    }

    public void startDetect() {
        detectListener.onSuccess(1000, bizToken);
    }
}
