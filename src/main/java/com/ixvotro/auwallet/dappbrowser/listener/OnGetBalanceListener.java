/*
 * Callback interface that hands a listener a balance as a string.
 */
package com.ixvotro.auwallet.dappbrowser.listener;

public interface OnGetBalanceListener {
    void onGetBalance(String balance);
}
