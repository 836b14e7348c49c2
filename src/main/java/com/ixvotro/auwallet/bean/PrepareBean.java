package com.ixvotro.auwallet.bean;

/**
 * The wallet API's answer to prepare: the account's balance and nonce, and the gas to send with.
 */
public class PrepareBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String balance;
        private String gas;
        private String gas_price;
        private String usd_price;
        private String coin_symbol;
        private int coin_decimal;
        private String nonce;

        public String getBalance() {
            return balance;
        }

        /** Hex, with 0x. */
        public String getGas() {
            return gas;
        }

        /** Hex, with 0x. */
        public String getGas_price() {
            return gas_price;
        }

        public String getUsd_price() {
            return usd_price;
        }

        public String getCoin_symbol() {
            return coin_symbol;
        }

        public int getCoin_decimal() {
            return coin_decimal;
        }

        /** Hex, with 0x. */
        public String getNonce() {
            return nonce;
        }
    }
}
