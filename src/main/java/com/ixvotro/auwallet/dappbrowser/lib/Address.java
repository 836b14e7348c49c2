package com.ixvotro.auwallet.dappbrowser.lib;

/**
 * An Ethereum address as the page and the wallet write it, 0x and forty hex digits.
 */
public class Address {

    private final String value;

    public Address(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
