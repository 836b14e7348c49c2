/*
 * Tests the personal-message signing path. open() stores a PIN hash, has the page ask the browser
 * for signPersonalMessage with request id 9, and builds ConfirmSignActivity from the intent the
 * browser started. The tests check that intent and the screen, that the right PIN gives a
 * signature recovering to ALICE, that a missing or wrong PIN signs nothing, and that closing
 * cancels. The page hears an answer only after a test hands the activity's result back to the
 * browser with receiveResult.
 */
package com.ixvotro.auwallet.dappbrowser.ui;

import static com.ixvotro.auwallet.dappbrowser.ui.DappBrowserActivityTest.ALICE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixvotro.auwallet.R;
import com.ixvotro.auwallet.Ui;
import com.ixvotro.auwallet.utils.MD5Utils;
import com.ixvotro.auwallet.utils.SharedPrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ConfirmSignActivityTest {

    /**
     * The page sends the message as "0x" plus the hex of its UTF-8 bytes, and the screen is
     * expected to show it decoded back to text.
     */
    private static final String MESSAGE = "0x" + Numeric.toHexStringNoPrefix("Sign in to the market".getBytes(StandardCharsets.UTF_8));

    /**
     * Each open() call sets both, and they are read afterwards to hand the result back, so a
     * second open() in one test replaces them.
     */
    private DappBrowserActivity browser;
    private Intent request;

    /** The page asks the browser to sign MESSAGE; the browser opens ConfirmSignActivity. */
    private ConfirmSignActivity open(String pin) throws Exception {
        // The PIN is stored as its MD5 under "pin". A null PIN stores an empty string, which the
        // activity treats as no PIN set.
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "pin", pin == null ? "" : MD5Utils.MD5(pin));
        browser = DappBrowserActivityTest.open();
        Ui.page(DappBrowserActivityTest.web(browser), "web3wallet", "signPersonalMessage", 9L, MESSAGE);
        // The intent the browser started is kept here for two uses: it builds the activity, and it
        // later routes the activity's result back to the browser.
        request = shadowOf(browser).getNextStartedActivity();
        return Robolectric.buildActivity(ConfirmSignActivity.class, request).setup().get();
    }

    @Test
    public void theRightPinSignsTheMessageForThePage() throws Exception {
        ConfirmSignActivity activity = open("246810");
        assertEquals(ConfirmSignActivity.class.getName(), request.getComponent().getClassName());
        assertEquals(MESSAGE, request.getStringExtra("msg"));
        assertEquals("https://dapp.example/app", request.getStringExtra("url"));
        assertEquals("Sign in to the market", ((TextView) activity.findViewById(R.id.editText)).getText().toString());

        Ui.enterPin(activity, "246810");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String signature = shadowOf(activity).getResultIntent().getStringExtra("info");
        byte[] bytes = Numeric.hexStringToByteArray(signature);
        // The 65-byte signature holds r in bytes 0 to 31, s in bytes 32 to 63 and v in byte 64.
        Sign.SignatureData data = new Sign.SignatureData(bytes[64], Arrays.copyOfRange(bytes, 0, 32),
                Arrays.copyOfRange(bytes, 32, 64));
        // web3j rebuilds the Ethereum personal-message hash of the decoded bytes and recovers the
        // signer. Keys.getAddress gives lowercase hex without "0x", so the checksummed ALICE is
        // lowercased to match.
        String signer = "0x" + Keys.getAddress(Sign.signedPrefixedMessageToKey(Numeric.hexStringToByteArray(MESSAGE), data));
        assertEquals(ALICE.toLowerCase(), signer);

        shadowOf(browser).receiveResult(request, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertEquals("window.onSignSuccessful(9, \"" + signature + "\")", DappBrowserActivityTest.pageHeard(browser));
    }

    @Test
    public void aWrongOrMissingPinSignsNothing() throws Exception {
        ConfirmSignActivity activity = open(null);
        Ui.click(activity.findViewById(R.id.confirm));
        assertEquals("為了賬戶安全,請先設置PIN碼!", ShadowToast.getTextOfLatestToast());
        // No popup window opens, so no PIN entry is offered while no PIN is stored.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        activity = open("246810");
        Ui.enterPin(activity, "135790");
        assertEquals("輸入密碼有誤", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closingCancelsAndThePageHearsIt() throws Exception {
        ConfirmSignActivity activity = open("246810");
        Ui.click(activity.findViewById(R.id.finish_img));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        shadowOf(browser).receiveResult(request, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertEquals("window.onSignError(9, \"cancelled\")", DappBrowserActivityTest.pageHeard(browser));
    }
}
