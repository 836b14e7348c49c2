package com.ixvotro.auwallet.dappbrowser.lib;

import java.math.BigInteger;

/**
 * A transaction that a page asks the wallet to sign; leafPosition is the page's id of the request.
 */
public class Web3Transaction {

    public final Address recipient;
    public final Address contract;
    public final BigInteger value;
    public final BigInteger gasPrice;
    public final long gasLimit;
    public final long nonce;
    public final String payload;
    public final long leafPosition;

    public Web3Transaction(Address recipient, Address contract, BigInteger value, BigInteger gasPrice,
                           long gasLimit, long nonce, String payload, long leafPosition) {
        this.recipient = recipient;
        this.contract = contract;
        this.value = value;
        this.gasPrice = gasPrice;
        this.gasLimit = gasLimit;
        this.nonce = nonce;
        this.payload = payload;
        this.leafPosition = leafPosition;
    }
}
