package com.megvii.faceid.zzplatform.sdk.listener;

/**
 * Stand-in (see FaceIdManager).
 */
public interface FaceIdInitListener {
    void onSuccess();

    void onFailed(int errorCode, String errorDetail);
}
