/*
 * Starts WXEntryActivity with the extras that the stub WechatHandlerActivity reads. Request
 * "launch" must start NewSplashActivity. Request "show" with "wx_ext_info" must toast that text,
 * which the stub delivers inside the message's WXAppExtendObject.
 */
package com.smart.loginsharesdk.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixvotro.auwallet.NewSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void weChatsLaunchRequestOpensTheLauncher() {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent().putExtra("wx_request", "launch")).setup().get();
        assertEquals(NewSplashActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aShowRequestToastsItsExtInfo() {
        Robolectric.buildActivity(WXEntryActivity.class,
                new Intent().putExtra("wx_request", "show").putExtra("wx_ext_info", "來自微信")).setup();
        assertEquals("來自微信", ShadowToast.getTextOfLatestToast());
    }
}
