/*
 * Hands out the shared OkHttpRequestManager behind the IRequestManager interface.
 */
package com.ixvotro.auwallet.utils;

import com.ixvotro.auwallet.intf.IRequestManager;

public class RequestFactory {

    public static IRequestManager getRequestManager() {
        return OkHttpRequestManager.getInstance();
    }
}
