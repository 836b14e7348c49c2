package com.ixvotro.auwallet.utils;

import android.util.Log;

import com.ixvotro.auwallet.BuildConfig;

/**
 * Logs only when BuildConfig.LOG_DEBUG is on.
 */
public class Logger {

    public static void e(String tag, String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.e(tag, msg);
        }
    }
}
