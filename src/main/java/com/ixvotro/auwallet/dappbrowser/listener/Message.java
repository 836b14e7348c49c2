package com.ixvotro.auwallet.dappbrowser.listener;

/**
 * What a page asks the wallet to sign, the page's url, and the page's id of the request.
 */
public class Message<T> {

    public final T value;
    public final String url;
    public final long leafPosition;

    public Message(T value, String url, long leafPosition) {
        this.value = value;
        this.url = url;
        this.leafPosition = leafPosition;
    }
}
