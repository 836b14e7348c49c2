package com.ixvotro.auwallet.dappbrowser.lib;

import org.web3j.utils.Numeric;

import java.nio.charset.StandardCharsets;

public class Hex {

    /**
     * The text whose UTF-8 bytes the hex digits (0x or not) spell.
     */
    public static String hexToUtf8(String hex) {
        return new String(Numeric.hexStringToByteArray(hex), StandardCharsets.UTF_8);
    }
}
