/*
 * Callback interface that delivers a message to sign, typed as Message<String>.
 */
package com.ixvotro.auwallet.dappbrowser.listener;

public interface OnSignMessageListener {
    void onSignMessage(Message<String> message);
}
