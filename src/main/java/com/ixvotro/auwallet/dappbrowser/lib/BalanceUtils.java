/*
 * Converts amounts between ether, gwei and wei with web3j's Convert, and between whole-unit and
 * smallest-unit values for any decimal count; every method is static.
 */
package com.ixvotro.auwallet.dappbrowser.lib;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

import org.web3j.utils.Convert;

public class BalanceUtils
{
    private static String weiInEth = "1000000000000000000";

    public BalanceUtils() { }

    public static BigDecimal weiToEth(BigDecimal wei)
    {
        return Convert.fromWei(wei, Convert.Unit.ETHER);
    }

    public static String ethToUsd(String usdValue, String ethAmount)
    {
        // Multiplies then rounds half-up to two places, e.g. 0.5 and 1234.567 give 617.2835,
        // returned as "617.28".
        return new BigDecimal(ethAmount).multiply(new BigDecimal(usdValue)).setScale(2, RoundingMode.HALF_UP).toString();
    }

    public static String EthToWei(String ethAmount) throws Exception
    {
        // toBigInteger drops any fraction left after scaling by 10^18 instead of rounding it.
        return new BigDecimal(ethAmount).multiply(new BigDecimal(weiInEth)).toBigInteger().toString();
    }

    public static BigDecimal weiToGweiBI(BigInteger wei) {
        return Convert.fromWei(new BigDecimal(wei), Convert.Unit.GWEI);
    }


    public static String weiToGwei(BigInteger wei) {
        return Convert.fromWei(new BigDecimal(wei), Convert.Unit.GWEI).toPlainString();
    }

    public static BigInteger gweiToWei(BigDecimal gwei) {
        return Convert.toWei(gwei, Convert.Unit.GWEI).toBigInteger();
    }

    public static BigInteger baseToSubunit(String base, int decimalPlaces) {
        BigDecimal decimals = BigDecimal.valueOf(10).pow(decimalPlaces);
        BigDecimal bi = new BigDecimal(base).multiply(decimals);
        try {
            // The exact conversion throws when base has more decimals than decimalPlaces; the
            // fallback truncates, e.g. "1.2345" with 2 gives 123.45 and returns 123.
            return bi.toBigIntegerExact();
        } catch (ArithmeticException e) {
            return bi.toBigInteger();
        }
    }

    public static BigDecimal subunitToBase(BigInteger subunit, int decimalPlaces) {
        BigDecimal decimals = BigDecimal.valueOf(10).pow(decimalPlaces);
        BigDecimal bdSubunit = new BigDecimal(subunit);
        // Dividing by a power of ten always terminates, so no rounding mode is needed; 12345 with
        // 2 yields 123.45.
        return bdSubunit.divide(decimals);
    }

}
