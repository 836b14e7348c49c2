/*
 * Checks the address entry screen. A full address opens the wallet with that address, while an
 * empty one or one without a scheme is refused with a toast.
 */
package com.ixvotro.auwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewSplashActivityTest {

    /**
     * Types the address into the field and taps submit, letting the main thread run.
     */
    private NewSplashActivity submit(String url) {
        NewSplashActivity activity = Robolectric.setupActivity(NewSplashActivity.class);
        ((EditText) activity.findViewById(R.id.mEdit)).setText(url);
        Ui.click(activity.findViewById(R.id.submit));
        return activity;
    }

    @Test
    public void anAddressOpensTheWallet() {
        Intent started = shadowOf(submit("https://wallet.example/home")).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://wallet.example/home", started.getStringExtra("webUrl"));
    }

    @Test
    public void anEmptyOrSchemelessAddressIsRefused() {
        // Neither refused case starts anything; the toast tells them apart, asking either for an
        // address or for a correct one.
        assertNull(shadowOf(submit("")).getNextStartedActivity());
        assertEquals("请输入您的网址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(submit("wallet.example")).getNextStartedActivity());
        assertEquals("请输入正确的网址", ShadowToast.getTextOfLatestToast());
    }
}
