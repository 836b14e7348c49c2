/*
 * Implements IRequestManager on one shared OkHttp client. httpPost builds a URL-encoded form and
 * the headers, then enqueues the call. answer moves the result to the main thread as onSuccess or
 * onFailure.
 */
package com.ixvotro.auwallet.utils;

import android.os.Handler;
import android.os.Looper;

import com.ixvotro.auwallet.intf.IRequestCallback;
import com.ixvotro.auwallet.intf.IRequestManager;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the app's requests with OkHttp and answers on the main thread: the body of a 2xx answer, or
 * why there is none.
 */
public class OkHttpRequestManager implements IRequestManager {

    private static final OkHttpRequestManager INSTANCE = new OkHttpRequestManager();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static OkHttpRequestManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void httpPost(String url, Map<String, String> headers, Map<String, String> params, final IRequestCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Entries with a null value are left out of the form instead of being sent.
            if (param.getValue() != null) {
                form.add(param.getKey(), param.getValue());
            }
        }
        Request.Builder request = new Request.Builder().url(url).post(form.build());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // header replaces any earlier value of the same name rather than adding a second one.
            request.header(header.getKey(), header.getValue());
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network error is reported as the exception's text, with no status code.
                answer(callback, false, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's thread before posting, so the main thread does no
                // I/O.
                String body = response.body().string();
                // A non-2xx answer is reported as its status and body; for example, a 500 with
                // body oops reaches onFailure as "500 oops".
                answer(callback, response.isSuccessful(), response.isSuccessful() ? body : response.code() + " " + body);
            }
        });
    }

    private void answer(final IRequestCallback callback, final boolean success, final String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(data);
                } else {
                    callback.onFailure(data);
                }
            }
        });
    }
}
