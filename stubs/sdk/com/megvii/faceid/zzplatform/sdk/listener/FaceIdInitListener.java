/*
 * Stand-in (see FaceIdManager).
 */
package com.megvii.faceid.zzplatform.sdk.listener;

public interface FaceIdInitListener {
    void onSuccess();

    void onFailed(int errorCode, String errorDetail);
}
