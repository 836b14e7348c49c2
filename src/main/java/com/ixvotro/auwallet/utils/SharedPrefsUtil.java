/*
 * Reads and writes string values in one private preferences file of the app.
 */
package com.ixvotro.auwallet.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvotro.auwallet.constant.Constant;

/**
 * Strings kept in the app's preferences file, Constant.SHARED_APP_CONTEXT_KEY.
 */
public class SharedPrefsUtil {

    public static String getValue(Context context, String key, String defValue) {
        return preferences(context).getString(key, defValue);
    }

    public static void putValue(Context context, String key, String value) {
        // apply updates the in-memory copy at once and writes to disk later, so a getValue right
        // after this sees the new value.
        preferences(context).edit().putString(key, value).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(Constant.SHARED_APP_CONTEXT_KEY, Context.MODE_PRIVATE);
    }
}
