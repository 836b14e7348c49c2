package com.ixvotro.auwallet.face_recog;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class GenerateSign {

    /**
     * The signature that the ID card and FaceID services take: the Base64 of the HMAC-SHA1, keyed
     * with the secret, of a text holding the API key, both times (seconds) and a random number,
     * followed by that text.
     */
    public static String appSign(String apiKey, String secret, long currentTime, long expireTime) {
        String text = "a=" + apiKey + "&b=" + expireTime + "&c=" + currentTime
                + "&d=" + new SecureRandom().nextInt(Integer.MAX_VALUE);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] hmac = mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] textBytes = text.getBytes(StandardCharsets.UTF_8);
            byte[] signature = new byte[hmac.length + textBytes.length];
            System.arraycopy(hmac, 0, signature, 0, hmac.length);
            System.arraycopy(textBytes, 0, signature, hmac.length, textBytes.length);
            return Base64.encodeToString(signature, Base64.DEFAULT);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
