/*
 * Callback interface that delivers a personal message to sign, as Message<String>.
 */
package com.ixvotro.auwallet.dappbrowser.listener;

public interface OnSignPersonalMessageListener {
    void onSignPersonalMessage(Message<String> message);
}
