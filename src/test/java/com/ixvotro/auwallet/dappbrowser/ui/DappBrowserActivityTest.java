/*
 * Tests the DApp browser and holds helpers that the signing and payment tests reuse. open() starts
 * the browser through MainActivityTest.opened with a dapp URL and ALICE's address, token and key,
 * and pageHeard() gives the last JavaScript the browser ran on its WebView. Page requests are
 * routed three ways: a transaction starts JszcAccountActivity, typed data is shown and refused,
 * and a balance comes from the stub node.
 */
package com.ixvotro.auwallet.dappbrowser.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;
import android.widget.EditText;

import com.ixvotro.auwallet.MainActivityTest;
import com.ixvotro.auwallet.R;
import com.ixvotro.auwallet.Ui;
import com.ixvotro.auwallet.constant.MyApp;
import com.ixvotro.auwallet.stubs.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class DappBrowserActivityTest {

    /**
     * ALICE is the account the browser acts for and BOB is the usual recipient; both are looked up
     * in the stub server's accounts.
     */
    static final String ALICE = "0x2c7536E3605D9C16a7a3D7b1898e529396a65c23";
    static final String ALICE_KEY = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";
    static final String BOB = "0x63FaC9201494f0bd17B9892B9fae4d52fe3BD377";

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    static DappBrowserActivity open() {
        Intent intent = MainActivityTest.opened(bridge -> bridge.dapp("https://dapp.example/app", ALICE, "token-alice", ALICE_KEY));
        return Robolectric.buildActivity(DappBrowserActivity.class, intent).setup().get();
    }

    static WebView web(Activity activity) {
        return activity.findViewById(R.id.web3view);
    }

    /**
     * Gives null until the browser has called back into the page, and each later callback replaces
     * the last one.
     */
    static String pageHeard(Activity activity) {
        return shadowOf(web(activity)).getLastEvaluatedJavascript();
    }

    @Test
    public void browsesTheDappAndGoesBack() throws Exception {
        DappBrowserActivity activity = open();
        assertEquals("https://dapp.example/app", shadowOf(web(activity)).getLastLoadedUrl());

        ((EditText) activity.findViewById(R.id.url)).setText("swap.example/pool");
        Ui.click(activity.findViewById(R.id.go));
        assertEquals("https://swap.example/pool", shadowOf(web(activity)).getLastLoadedUrl());

        // SwipeRefreshLayout offers no getter for its refresh listener, so reflection reads the
        // private mListener field and fires the listener as a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipe_refresh))).onRefresh();
        assertEquals(1, shadowOf(web(activity)).getReloadInvocations());

        activity.onBackPressed();
        assertEquals(2, MyApp.count);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTransactionRequestOpensThePayment() throws Exception {
        DappBrowserActivity activity = open();
        // The value 0x2386f26fc10000 wei, which is 10^16, must reach the payment as "0.01" ETH,
        // while the data "0x" is passed on unchanged.
        Ui.page(web(activity), "web3wallet", "signTransaction", 5L, BOB, "0x2386f26fc10000", "0x5208",
                "0x3b9aca00", "0x1", "0x");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(JszcAccountActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(BOB, started.getStringExtra("recipient"));
        assertEquals("0.01", started.getStringExtra("value"));
        assertEquals("0x", started.getStringExtra("payload"));
        // The stub server uses "token-alice" to pick ALICE's account for prepare and send.
        assertEquals("token-alice", started.getStringExtra("token"));
        assertEquals(ALICE, started.getStringExtra("addr"));
        assertEquals(ALICE_KEY, started.getStringExtra("key"));

    }

    @Test
    public void typedDataIsShownAndCancelled() throws Exception {
        DappBrowserActivity activity = open();
        Ui.page(web(activity), "web3wallet", "signTypedMessage", 3L, "[{\"type\":\"string\",\"name\":\"greeting\",\"value\":\"hi\"}]");
        // Typed data is not signed. Its JSON appears in a toast, and the page is told straight
        // away that request 3 was cancelled.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("\"name\":\"greeting\""));
        assertEquals("window.onSignError(3, \"cancelled\")", pageHeard(activity));
    }

    @Test
    public void aBalanceRequestIsAnsweredFromTheNode() throws Exception {
        DappBrowserActivity activity = open();
        Ui.page(web(activity), "web3wallet", "getBalance", BOB);
        // The balance needs an HTTPS call to the stub node, so the test waits for a callback to
        // arrive.
        Ui.await(() -> pageHeard(activity) != null);
        String prefix = "window.onGetBalance(\"" + BOB + "\", \"";
        assertTrue(pageHeard(activity), pageHeard(activity).startsWith(prefix));
        // Strips the prefix and the closing quote and parenthesis, so window.onGetBalance("<BOB>",
        // "0.5") would leave 0.5.
        String balance = pageHeard(activity).substring(prefix.length(), pageHeard(activity).length() - 2);
        // The node answers in hex wei. compareTo ignores scale, so "0.50" would still match a
        // stored 0.5.
        assertEquals(0, StubServer.account(BOB).balance.compareTo(new BigDecimal(balance)));
    }
}
