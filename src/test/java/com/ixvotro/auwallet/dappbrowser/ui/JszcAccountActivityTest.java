/*
 * Tests the payment screen the browser opens for a signTransaction request. open() stores a PIN
 * hash, has the page ask to pay BOB with request id 5, builds JszcAccountActivity from the started
 * intent, and waits until the wallet API's prepare answer has filled the screen. Sends go to the
 * stub server, so the tests read its live Account objects to check balances and nonce. pageHears
 * must follow open, because it reuses the browser and request that open saved.
 */
package com.ixvotro.auwallet.dappbrowser.ui;

import static com.ixvotro.auwallet.dappbrowser.ui.DappBrowserActivityTest.ALICE;
import static com.ixvotro.auwallet.dappbrowser.ui.DappBrowserActivityTest.ALICE_KEY;
import static com.ixvotro.auwallet.dappbrowser.ui.DappBrowserActivityTest.BOB;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixvotro.auwallet.R;
import com.ixvotro.auwallet.Ui;
import com.ixvotro.auwallet.stubs.StubServer;
import com.ixvotro.auwallet.utils.MD5Utils;
import com.ixvotro.auwallet.utils.SharedPrefsUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class JszcAccountActivityTest {

    /**
     * 10^16 wei, which the screen shows as 0.01 ETH.
     */
    private static final String CENT = "0x2386f26fc10000";
    /**
     * A value the stub server refuses for ALICE with "insufficient funds".
     */
    private static final String THOUSAND = "0x3635c9adc5dea00000";

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    private DappBrowserActivity browser;
    private Intent request;

    /** A page asks to pay BOB the value (wei, hex); waits for the wallet API's prepare. */
    private JszcAccountActivity open(String value, String pin) throws Exception {
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "pin", pin == null ? "" : MD5Utils.MD5(pin));
        browser = DappBrowserActivityTest.open();
        Ui.page(DappBrowserActivityTest.web(browser), "web3wallet", "signTransaction", 5L, BOB, value, "0x5208",
                "0x3b9aca00", "0x0", "0x");
        request = shadowOf(browser).getNextStartedActivity();
        JszcAccountActivity activity = Robolectric.buildActivity(JszcAccountActivity.class, request).setup().get();
        // title_count shows "-" until prepare answers and then shows ALICE's balance; the checks
        // that follow need that answer in place.
        Ui.await(() -> !text(activity, R.id.title_count).equals("-"));
        return activity;
    }

    /** The payment's answer, handed back to the browser when the payment closes. */
    private String pageHears(Activity activity) {
        // Robolectric does not deliver results between activities by itself. This passes the
        // payment's result code and intent to the browser, and the intent is null if none was set.
        shadowOf(browser).receiveResult(request, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        return DappBrowserActivityTest.pageHeard(browser);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePaymentAndTheAccount() throws Exception {
        JszcAccountActivity activity = open(CENT, "112233");
        assertEquals("0.01", text(activity, R.id.counts));
        assertEquals(BOB, text(activity, R.id.address));
        assertEquals(StubServer.account(ALICE).balance.toPlainString(), text(activity, R.id.title_count));
        // 0.01 ETH at the prepared USD_PRICE of 2000 gives 20, shown with two decimals.
        assertEquals("20.00", text(activity, R.id.price));
    }

    @Test
    public void theRightPinSendsTheSignedTransfer() throws Exception {
        JszcAccountActivity activity = open(CENT, "112233");
        // alice is the server's own object, so later reads see the changes the send makes, while
        // aliceBefore keeps the old immutable BigDecimal.
        StubServer.Account alice = StubServer.account(ALICE);
        BigDecimal aliceBefore = alice.balance;
        BigDecimal bobBefore = StubServer.account(BOB).balance;
        long nonce = alice.nonce;

        Ui.enterPin(activity, "112233");
        // The send answers asynchronously, so the test waits for the result intent.
        Ui.await(() -> shadowOf(activity).getResultIntent() != null);
        String hash = shadowOf(activity).getResultIntent().getStringExtra("info");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // The hash is "0x" plus the 64 hex digits of the 32-byte hash the stub returns for the raw
        // transaction.
        assertEquals(66, hash.length());
        assertEquals(hash, ShadowToast.getTextOfLatestToast());
        assertEquals(nonce + 1, alice.nonce);
        // 0.0101 is the 0.01 sent plus a fee of 0.0001 ETH. The stub charges the signed gas limit
        // times the gas price, and its prepared GAS of 100000 times GAS_PRICE of 10^9 wei is 10^14
        // wei.
        assertEquals(0, aliceBefore.subtract(new BigDecimal("0.0101")).compareTo(alice.balance));
        // The fee comes out of ALICE's balance only, so BOB gains just the value.
        assertEquals(0, bobBefore.add(new BigDecimal("0.01")).compareTo(StubServer.account(BOB).balance));
        assertEquals("window.onSignSuccessful(5, \"" + hash + "\")", pageHears(activity));
    }

    @Test
    public void theAmountIsSignedToTheWei() throws Exception {
        // The test expects this value to arrive as exactly 1.1 ETH. The stub compares amounts
        // exactly, so any wei lost between hex wei and ETH would fail the test.
        JszcAccountActivity activity = open("0xf43fc2c04ee0000", "112233");
        BigDecimal bobBefore = StubServer.account(BOB).balance;
        Ui.enterPin(activity, "112233");
        Ui.await(() -> shadowOf(activity).getResultIntent() != null);
        assertEquals(0, bobBefore.add(new BigDecimal("1.1")).compareTo(StubServer.account(BOB).balance));
    }

    @Test
    public void aRefusedSendIsToldAndNothingIsSetForThePage() throws Exception {
        JszcAccountActivity activity = open(THOUSAND, "112233");
        Ui.enterPin(activity, "112233");
        // A refused send shows a toast of "交易失敗:" followed by the server's message, so the wait
        // ends on that toast rather than on a result.
        Ui.await(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("交易失敗"));
        assertEquals("交易失敗:insufficient funds", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void aWrongOrMissingPinSendsNothing() throws Exception {
        JszcAccountActivity activity = open(CENT, null);
        Ui.click(activity.findViewById(R.id.confirm));
        assertEquals("為了賬戶安全,請先設置PIN碼!", ShadowToast.getTextOfLatestToast());

        long nonce = StubServer.account(ALICE).nonce;
        activity = open(CENT, "112233");
        Ui.enterPin(activity, "332211");
        assertEquals("輸入密碼有誤", ShadowToast.getTextOfLatestToast());
        // The pause and Ui.idle give any send that had begun time to reach the server before the
        // nonce is compared.
        Thread.sleep(200);
        Ui.idle();
        assertEquals(nonce, StubServer.account(ALICE).nonce);
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void closingCancels() throws Exception {
        JszcAccountActivity activity = open(CENT, "112233");
        Ui.click(activity.findViewById(R.id.finish_img));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Closing sets RESULT_CANCELED, and the browser turns that into a cancel error for request
        // 5.
        assertEquals("window.onSignError(5, \"cancelled\")", pageHears(activity));
    }
}
