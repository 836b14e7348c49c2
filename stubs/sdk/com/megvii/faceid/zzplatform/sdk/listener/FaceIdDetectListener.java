package com.megvii.faceid.zzplatform.sdk.listener;

/**
 * Stand-in (see FaceIdManager).
 */
public interface FaceIdDetectListener {
    void onSuccess(int resultCode, String token);

    void onFailed(int errorCode, String errorMsg);
}
