package com.ixvotro.auwallet.dappbrowser.lib;

import java.math.BigDecimal;

/**
 * The account that the dApp browser acts for, and its balance in ETH.
 */
public class Wallet {

    public final String address;
    public BigDecimal balance;

    public Wallet(String address) {
        this.address = address;
    }

    public void setWalletBalance(BigDecimal balance) {
        this.balance = balance;
    }
}
