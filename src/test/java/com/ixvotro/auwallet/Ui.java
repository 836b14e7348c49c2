package com.ixvotro.auwallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import cn.sharesdk.framework.ShareSDK;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * What the tests do to screens as a user and a network would.
 */
public class Ui {

    /**
     * Clicks and lets the main thread run, which also re-enables ButterKnife's debounced clicks.
     */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the main thread run until the condition holds, such as an answer from the stub server.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            idle();
        }
    }

    /**
     * Calls a method of the web view's JavaScript interface as the page would, then lets the main
     * thread run.
     */
    public static void page(WebView web, String name, String method, Object... args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface(name);
        for (Method candidate : bridge.getClass().getMethods()) {
            if (candidate.getName().equals(method)) {
                candidate.setAccessible(true);
                candidate.invoke(bridge, args);
            }
        }
        idle();
    }

    /**
     * Confirms, then types the PIN into the popup that asks for it and submits it.
     */
    public static void enterPin(Activity activity, String pin) {
        click(activity.findViewById(R.id.confirm));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.ed1)).setText(pin);
        click(popup.getContentView().findViewById(R.id.submit));
    }

    /**
     * A screen's six share buttons: WeChat and Moments hand a screenshot of the scroll view to
     * ShareSDK, QQ, QZone and Weibo are refused, the sixth offers the saved screenshot to other apps,
     * or tells that it could not be saved.
     */
    public static void assertSharing(Activity activity) {
        ScrollView scrollView = activity.findViewById(R.id.scrollView);
        int shared = ShareSDK.SHARED.size();
        click(activity.findViewById(R.id.share_wechat_container));
        click(activity.findViewById(R.id.share_wechat_moment_container));
        assertEquals(shared + 2, ShareSDK.SHARED.size());
        ShareSDK.ShareParams wechat = ShareSDK.SHARED.get(shared);
        assertEquals("Wechat", wechat.platform);
        assertEquals(2, wechat.shareType);
        assertEquals(scrollView.getWidth(), wechat.imageData.getWidth());
        assertEquals(scrollView.getChildAt(0).getHeight(), wechat.imageData.getHeight());
        assertEquals("WechatMoments", ShareSDK.SHARED.get(shared + 1).platform);
        assertNotNull(ShareSDK.SHARED.get(shared + 1).imageData);

        for (int id : new int[] {R.id.share_qq_container, R.id.share_zone_container, R.id.share_sina_container}) {
            ShadowToast.reset();
            click(activity.findViewById(id));
            assertEquals("应用暂不支持分享", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(shared + 2, ShareSDK.SHARED.size());

        click(activity.findViewById(R.id.share_many_container));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("分享到", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File saved = new File(Environment.getExternalStorageDirectory(), "pic/01.jpg");
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(saved.length() > 0);

        // A screenshot that cannot be written is not offered.
        assertTrue(saved.delete() && saved.mkdir());
        click(activity.findViewById(R.id.share_many_container));
        assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
