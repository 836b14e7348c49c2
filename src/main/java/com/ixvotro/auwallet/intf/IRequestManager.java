package com.ixvotro.auwallet.intf;

import java.util.Map;

public interface IRequestManager {

    /**
     * Posts params as a form, with the headers, to url.
     */
    void httpPost(String url, Map<String, String> headers, Map<String, String> params, IRequestCallback callback);
}
