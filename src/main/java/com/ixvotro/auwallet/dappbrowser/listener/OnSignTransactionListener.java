/*
 * Callback interface that delivers a Web3Transaction to sign, along with a waitUrl string.
 */
package com.ixvotro.auwallet.dappbrowser.listener;

import com.ixvotro.auwallet.dappbrowser.lib.Web3Transaction;

public interface OnSignTransactionListener {
    void onSignTransaction(Web3Transaction transaction, String waitUrl);
}
