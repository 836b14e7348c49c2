/*
 * Stand-in for the ID card SDK, which needs a camera and a cloud service that cannot be had here.
 * The run holds a card up to it with holdUp; once both the card is held up and detection has
 * started, it hands the card to the listener, on the main thread, with result code 1001.
 */
package com.megvii.faceidiol.sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class IDCardManager {

    private static final IDCardManager INSTANCE = new IDCardManager();
    private IDCardDetectListener listener;
    private IDCardInfo card;
    private boolean detecting;

    public static IDCardManager getInstance() {
        return INSTANCE;
    }

    public interface InitCallBack {
        void initSuccess(String token);

        void initFailed(int error, String errorMsg);
    }

    /**
     * Fails for an empty sign; otherwise hands back a new token.
     */
    public void init(Context context, String sign, String signVersion, UserDetectConfig config, InitCallBack callBack) {
        if (sign == null || sign.isEmpty()) {
            callBack.initFailed(1, "EMPTY_SIGN");
        } else {
            callBack.initSuccess(UUID.randomUUID().toString());
        }
    }

    public void setIdCardDetectListener(IDCardDetectListener listener) {
        this.listener = listener;
    }

    public synchronized void startDetect(Context context, String token, String language) {
        detecting = true;
        deliver();
    }

    /**
     * Puts a card in front of the camera.
     */
    public synchronized void holdUp(IDCardInfo card) {
        this.card = card;
        deliver();
    }

    private void deliver() {
        if (!detecting || card == null) {
            return;
        }
        detecting = false;
        final IDCardResult result = new IDCardResult(1001, card);
        final IDCardDetectListener detectListener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                detectListener.onIdCardDetectFinish(result);
            }
        });
    }
}
