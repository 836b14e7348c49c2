/*
 * Stand-in (see FaceIdManager).
 */
package com.megvii.faceid.zzplatform.sdk.listener;

public interface FaceIdDetectListener {
    void onSuccess(int resultCode, String token);

    void onFailed(int errorCode, String errorMsg);
}
