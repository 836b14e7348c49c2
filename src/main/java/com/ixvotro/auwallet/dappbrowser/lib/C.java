package com.ixvotro.auwallet.dappbrowser.lib;

/**
 * Holds string constants for a page-loaded action, the Ethereum network name and the ETH symbol.
 */
public abstract class C {

    public static final String PAGE_LOADED = "io.stormbird.wallet.PAGE_LOADED";

    public static final String ETHEREUM_NETWORK_NAME = "Ethereum";

    public static final String ETH_SYMBOL = "ETH";


}
