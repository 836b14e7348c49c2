/*
 * Sends the identity check's token request as a multipart form over one shared OkHttp client, and
 * hands the answer to a HttpRequestCallBack on the main thread. getBizToken builds the request and
 * enqueues it. OkHttp calls back on its own thread, where the outcome is cut down to success,
 * status code and body bytes. Those go to answer, which posts the callback to the main looper.
 */
package com.ixvotro.auwallet.face_recog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixvotro.auwallet.intf.HttpRequestCallBack;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Requests to the FaceID service, answered on the main thread.
 */
public class HttpRequestManager {

    /**
     * One instance per process, so every request shares this client and its connection pool.
     */
    private static final HttpRequestManager INSTANCE = new HttpRequestManager();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static HttpRequestManager getInstance() {
        return INSTANCE;
    }

    /**
     * Posts the fields as a multipart form to url; image, when given, goes as the file image_ref1.
     */
    public void getBizToken(Context context, String url, String sign, String signVersion, String livenessType,
                            int comparisonType, String idcardName, String idcardNumber, String uuid, byte[] image,
                            final HttpRequestCallBack callback) {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("sign", sign)
                .addFormDataPart("sign_version", signVersion)
                .addFormDataPart("liveness_type", livenessType)
                .addFormDataPart("comparison_type", String.valueOf(comparisonType))
                .addFormDataPart("idcard_name", idcardName)
                .addFormDataPart("idcard_number", idcardNumber)
                .addFormDataPart("uuid", uuid);
        // Without an image the form carries only the text fields; with one, the bytes go as a JPEG
        // file part.
        if (image != null) {
            form.addFormDataPart("image_ref1", "image_ref1.jpg",
                    RequestBody.create(MediaType.parse("image/jpeg"), image));
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No response came back at all, so the callback gets code -1 and a null body.
                answer(callback, false, -1, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read here, on OkHttp's thread, so the main thread never waits
                // on the network. A non-2xx answer still passes its body to onFailure.
                answer(callback, response.isSuccessful(), response.code(), response.body().bytes());
            }
        });
    }

    private void answer(final HttpRequestCallBack callback, final boolean success, final int code, final byte[] body) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(new String(body, StandardCharsets.UTF_8));
                } else {
                    callback.onFailure(code, body);
                }
            }
        });
    }
}
