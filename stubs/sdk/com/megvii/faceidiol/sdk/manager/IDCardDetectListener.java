package com.megvii.faceidiol.sdk.manager;

/**
 * Stand-in (see IDCardManager).
 */
public interface IDCardDetectListener {
    void onIdCardDetectFinish(IDCardResult result);
}
