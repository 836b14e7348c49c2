/*
 * Callback interface that delivers typed data to sign, as Message<TypedData[]>.
 */
package com.ixvotro.auwallet.dappbrowser.listener;

public interface OnSignTypedMessageListener {
    void onSignTypedMessage(Message<TypedData[]> message);
}
