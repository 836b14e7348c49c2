/*
 * Checks the PIN lock screen against a stored MD5 of 123456. The right six digits close it, and a
 * wrong PIN vibrates and starts over. Backing out closes the wallet too, and with no PIN stored
 * the lock closes at once.
 */
package com.ixvotro.auwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvotro.auwallet.constant.MyApp;
import com.ixvotro.auwallet.utils.MD5Utils;
import com.ixvotro.auwallet.utils.SharedPrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FirstPswActivityTest {

    @Before
    public void storePin() {
        // MyApp.count is static and survives between tests, so each test starts it from 0.
        MyApp.count = 0;
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "pin", MD5Utils.MD5("123456"));
    }

    private EditText pin(FirstPswActivity activity) {
        // All digits are typed into this one field; the lock reacts to the text changing, with no
        // submit click.
        return activity.findViewById(R.id.ed1);
    }

    @Test
    public void theRightPinUnlocks() {
        FirstPswActivity activity = Robolectric.setupActivity(FirstPswActivity.class);
        pin(activity).setText("123456");
        assertTrue(activity.isFinishing());
        assertEquals(2, MyApp.count);
    }

    @Test
    public void aWrongPinVibratesAndClearsTheField() {
        FirstPswActivity activity = Robolectric.setupActivity(FirstPswActivity.class);
        pin(activity).setText("12345");
        // After five digits the fifth box is marked and the sixth is not, so the boxes show how
        // many digits are in.
        assertTrue(activity.findViewById(R.id.ed5).isSelected());
        assertFalse(activity.findViewById(R.id.ed6).isSelected());
        // The sixth digit triggers the check; replacing the text with a wrong PIN takes the
        // failure path.
        pin(activity).setText("654321");
        assertFalse(activity.isFinishing());
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
        assertEquals("驗證失敗，請重試", ((TextView) activity.findViewById(R.id.psw_name)).getText().toString());
        assertEquals("", pin(activity).getText().toString());
        assertFalse(activity.findViewById(R.id.ed1).isSelected());
    }

    @Test
    public void backingOutClosesTheWallet() {
        // The wallet is paused and stopped first, as it is while the lock screen is in front of
        // it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("webUrl", "https://wallet.example")).setup().pause().stop();
        FirstPswActivity lock = Robolectric.setupActivity(FirstPswActivity.class);
        lock.onBackPressed();
        assertTrue(lock.isFinishing());
        assertEquals(3, MyApp.count);
        // When it comes back to the front after the lock was backed out of, the wallet finishes as
        // well.
        main.restart().resume();
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void withoutAPinTheLockClosesAtOnce() {
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "pin", "");
        assertTrue(Robolectric.setupActivity(FirstPswActivity.class).isFinishing());
    }
}
