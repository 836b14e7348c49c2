package com.ixvotro.auwallet.intf;

/**
 * The answer to a request, called on the main thread: the body of a 2xx answer, or the status code
 * (-1 when nothing came back) and the body.
 */
public interface HttpRequestCallBack {

    void onSuccess(String data);

    void onFailure(int code, byte[] body);
}
