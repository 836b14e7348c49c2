/*
 * Callback interface that delivers a value string and a walletType string to verify.
 */
package com.ixvotro.auwallet.dappbrowser.listener;

public interface OnVerifyListener {
    void onVerify(String value, String walletType);
}
