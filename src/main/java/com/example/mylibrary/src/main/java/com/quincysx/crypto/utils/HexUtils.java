package com.example.mylibrary.src.main.java.com.quincysx.crypto.utils;

import org.web3j.utils.Numeric;

public class HexUtils {

    /**
     * Lower-case hex, without 0x.
     */
    public static String toHex(byte[] bytes) {
        return Numeric.toHexStringNoPrefix(bytes);
    }

    /**
     * The bytes of a payload written in hex without 0x; the empty payload gives none.
     */
    public static byte[] fromHexForJszc(String hex) {
        return Numeric.hexStringToByteArray(hex);
    }
}
