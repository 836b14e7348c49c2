package com.ixvotro.auwallet.bean;

/**
 * The wallet API's answer to a send: code 1 with the transaction hash as message, or 0 and why.
 */
public class InfoUpdateBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
