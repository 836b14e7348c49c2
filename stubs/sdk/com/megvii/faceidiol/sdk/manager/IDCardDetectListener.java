/*
 * Stand-in (see IDCardManager).
 */
package com.megvii.faceidiol.sdk.manager;

public interface IDCardDetectListener {
    void onIdCardDetectFinish(IDCardResult result);
}
