package com.ixvotro.auwallet.dappbrowser.listener;

/**
 * One field of typed data that a page asks the wallet to sign.
 */
public class TypedData {
    public String type;
    public String name;
    public Object value;
}
