package com.ixvotro.auwallet.utils;

import android.app.Activity;
import android.view.WindowManager;

public class DimbgUtils {

    /**
     * Sets the window's alpha: below 1 dims it behind a popup, 1 undoes that.
     */
    public static void dimBackground(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
