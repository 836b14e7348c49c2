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
import android.widget.EditText;
import android.widget.PopupWindow;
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

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /** Opens the payment as the dApp browser does, and waits for the wallet API's prepare. */
    private JszcAccountActivity open(String value, String pin) throws Exception {
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "pin", pin == null ? "" : MD5Utils.MD5(pin));
        Intent intent = new Intent().putExtra("recipient", BOB).putExtra("value", value).putExtra("payload", "0x")
                .putExtra("token", "token-alice").putExtra("addr", ALICE).putExtra("key", ALICE_KEY);
        JszcAccountActivity activity = Robolectric.buildActivity(JszcAccountActivity.class, intent).setup().get();
        Ui.await(() -> !text(activity, R.id.title_count).equals("-"));
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void enterPin(Activity activity, String pin) {
        Ui.click(activity.findViewById(R.id.confirm));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.ed1)).setText(pin);
        Ui.click(popup.getContentView().findViewById(R.id.submit));
    }

    @Test
    public void showsThePaymentAndTheAccount() throws Exception {
        JszcAccountActivity activity = open("0.01", "112233");
        assertEquals("0.01", text(activity, R.id.counts));
        assertEquals(BOB, text(activity, R.id.address));
        assertEquals(StubServer.account(ALICE).balance.toPlainString(), text(activity, R.id.title_count));
        assertEquals("20.00", text(activity, R.id.price));
    }

    @Test
    public void theRightPinSendsTheSignedTransfer() throws Exception {
        JszcAccountActivity activity = open("0.01", "112233");
        StubServer.Account alice = StubServer.account(ALICE);
        BigDecimal aliceBefore = alice.balance;
        BigDecimal bobBefore = StubServer.account(BOB).balance;
        long nonce = alice.nonce;

        enterPin(activity, "112233");
        Ui.await(() -> shadowOf(activity).getResultIntent() != null);
        String hash = shadowOf(activity).getResultIntent().getStringExtra("info");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(66, hash.length());
        assertEquals(hash, ShadowToast.getTextOfLatestToast());
        assertEquals(nonce + 1, alice.nonce);
        assertEquals(0, aliceBefore.subtract(new BigDecimal("0.0101")).compareTo(alice.balance));
        assertEquals(0, bobBefore.add(new BigDecimal("0.01")).compareTo(StubServer.account(BOB).balance));
    }

    @Test
    public void aRefusedSendIsToldAndNothingIsSetForThePage() throws Exception {
        JszcAccountActivity activity = open("1000", "112233");
        enterPin(activity, "112233");
        Ui.await(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("交易失敗"));
        assertEquals("交易失敗:insufficient funds", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void aWrongOrMissingPinSendsNothing() throws Exception {
        JszcAccountActivity activity = open("0.01", null);
        Ui.click(activity.findViewById(R.id.confirm));
        assertEquals("為了賬戶安全,請先設置PIN碼!", ShadowToast.getTextOfLatestToast());

        long nonce = StubServer.account(ALICE).nonce;
        activity = open("0.01", "112233");
        enterPin(activity, "332211");
        assertEquals("輸入密碼有誤", ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        Ui.idle();
        assertEquals(nonce, StubServer.account(ALICE).nonce);
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void closingCancels() throws Exception {
        JszcAccountActivity activity = open("0.01", "112233");
        Ui.click(activity.findViewById(R.id.finish_img));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals("", shadowOf(activity).getResultIntent().getStringExtra("info"));
    }
}
