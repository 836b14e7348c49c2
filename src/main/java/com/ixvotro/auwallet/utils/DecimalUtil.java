package com.ixvotro.auwallet.utils;

import java.math.BigDecimal;

public class DecimalUtil {

    /**
     * The exact product of two decimals, written without an exponent.
     */
    public static String multiply(String a, String b) {
        return new BigDecimal(a).multiply(new BigDecimal(b)).toPlainString();
    }
}
