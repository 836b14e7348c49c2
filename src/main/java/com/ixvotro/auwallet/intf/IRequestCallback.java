package com.ixvotro.auwallet.intf;

/**
 * The answer to a request, called on the main thread.
 */
public interface IRequestCallback {

    void onSuccess(String data);

    void onFailure(String msg);
}
