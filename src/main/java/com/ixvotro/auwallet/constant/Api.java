/*
 * Gathers the wallet API URLs and fixed client values, and builds the parameter maps sent with
 * requests. Each builder makes a new HashMap, puts its call-specific entries and then calls
 * addCommonParams, so every map also carries os, os_ver, soft_ver, language and chain_network.
 * CheckUpdate, ETHParameter and ETHTransaction are full literal URLs rather than built from
 * BaseUrl, so changing BaseUrl leaves them unchanged.
 */
package com.ixvotro.auwallet.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 静态参数
 */

public class Api {
    /**
     * BaseUrl
     */
    public static final String BaseUrl = "https://wallet-api.example/api";

    /**
     * CheckUpdate
     */
    public static final String CheckUpdate = "https://wallet-api.example/api/wallet/main/checkUpdate";

    public static final String ETHParameter = "https://wallet-api.example/api/wallet/hd_transaction/prepare";

    public static final String ETHTransaction = "https://wallet-api.example/api/wallet/hd_transaction/send";

    /**
     * 操作系统
     */
    public static final String OS = "android";

    /**
     * 设备系统号
     */
    public static final String OS_VER = "";

    /**
     * 软件版本
     */
    public static final String SOFT_VER = "2.0.0";

    /**
     * 中文
     */
    public static final String chinese = "zh_cn";
    /**
     * 语言
     */
    public static final String LANGUAGE = "zh_cn";

    /**
     * 英文
     */
    public static final String english = "en_us";

    /**
     * 网络
     */
    public static final String network = "main_network";

    /**
     * 公共参数
     */
    public static void addCommonParams(Map<String, String> params) {
        // Writes into the caller's map in place; an existing entry under any of these five keys is
        // overwritten.
        params.put("os", OS);
        params.put("os_ver", OS_VER);
        params.put("soft_ver", SOFT_VER);
        params.put("language", LANGUAGE);
        params.put("chain_network", network);
    }

    /**
     * ETHParameter接口参数
     */
    public static final Map<String, String> getParameter(String coin_symbol) {
        // A fresh map per call, so callers can add entries without affecting other requests.
        Map<String, String> params = new HashMap<>();
        params.put("coin_symbol", coin_symbol);
        addCommonParams(params);
        return params;
    }

    /**
     * 用户信息参数
     */
    public static final Map<String, String> getUserInformation(String token) {
        Map<String, String> params = new HashMap<>();
        // The token is stored as an ordinary map entry under this key name, beside the common
        // parameters.
        params.put("XX-Hd-Token", token);
        addCommonParams(params);
        return params;
    }

    /**
     * ETHTransaction接口参数
     */
    public static final Map<String, String> getETHTransaction(String coin_symbol,
                                                              String to_address,
                                                              String amount,
                                                              String fee,
                                                              String memo,
                                                              String raw) {
        // HashMap accepts null values, so a null memo or any other null argument is stored as a
        // null entry rather than rejected.
        Map<String, String> params = new HashMap<>();
        params.put("coin_symbol", coin_symbol);
        params.put("to_address", to_address);
        params.put("amount", amount);
        params.put("fee", fee);
        params.put("memo", memo);
        params.put("raw", raw);
        addCommonParams(params);
        return params;
    }

    /**
     * CheckUpdate接口参数
     */
    public static final Map<String, String> getVersionInfo(String version) {
        Map<String, String> params = new HashMap<>();
        // Written as a literal that matches OS, so the map carries both platform and os with equal
        // values.
        params.put("platform", "android");
        params.put("version", version);
        addCommonParams(params);
        return params;
    }

}
