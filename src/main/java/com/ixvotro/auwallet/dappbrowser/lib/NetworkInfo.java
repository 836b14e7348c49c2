package com.ixvotro.auwallet.dappbrowser.lib;

/**
 * A chain that the dApp browser joins pages to: its id and the nodes that answer for it.
 */
public class NetworkInfo {

    public final String name;
    public final String symbol;
    public final String rpcServerUrl;
    public final String etherscanUrl;
    public final int chainId;
    public final boolean isMainNetwork;
    public final String backupNodeUrl;
    public final String etherscanAPI;

    public NetworkInfo(String name, String symbol, String rpcServerUrl, String etherscanUrl, int chainId,
                       boolean isMainNetwork, String backupNodeUrl, String etherscanAPI) {
        this.name = name;
        this.symbol = symbol;
        this.rpcServerUrl = rpcServerUrl;
        this.etherscanUrl = etherscanUrl;
        this.chainId = chainId;
        this.isMainNetwork = isMainNetwork;
        this.backupNodeUrl = backupNodeUrl;
        this.etherscanAPI = etherscanAPI;
    }
}
