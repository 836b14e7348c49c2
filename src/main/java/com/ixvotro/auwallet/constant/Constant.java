/*
 * Defines one string constant, SHARED_APP_CONTEXT_KEY, with no other members.
 */
package com.ixvotro.auwallet.constant;

public class Constant {

    public final static String SHARED_APP_CONTEXT_KEY = "share_id";

}
