/*
 * Stand-in (see IDCardManager): a card read, with its result code.
 */
package com.megvii.faceidiol.sdk.manager;

public class IDCardResult {

    private final int resultCode;
    private final IDCardInfo idCardInfo;

    public IDCardResult(int resultCode, IDCardInfo idCardInfo) {
        this.resultCode = resultCode;
        this.idCardInfo = idCardInfo;
    }

    public int getResultCode() {
        return resultCode;
    }

    public IDCardInfo getIdCardInfo() {
        return idCardInfo;
    }
}
