/*
 * Checks the wallet screen. It loads the address it was given behind the PIN lock, and refresh
 * goes back to that address. Each call of the page's JavaScript bridge opens its screen with the
 * data passed, or stores the PIN.
 */
package com.ixvotro.auwallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.ixvotro.auwallet.dappbrowser.ui.DappBrowserActivity;
import com.ixvotro.auwallet.utils.SharedPrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The address handed to the wallet at start; refresh must return here.
     */
    private static final String URL = "https://wallet.example/home";

    private static MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("webUrl", URL)).setup().get();
    }

    /**
     * What the wallet opens when its page makes the call, past the PIN lock.
     */
    public static Intent opened(Consumer<MainActivity.JsBridge> call) {
        MainActivity activity = open();
        // Drops the PIN lock the wallet starts when it opens, so the next intent is the one the
        // call causes.
        shadowOf(activity).getNextStartedActivity();
        // Calls the bridge object registered under the name android, as the page's script would.
        call.accept((MainActivity.JsBridge) shadowOf((WebView) activity.findViewById(R.id.mWeb)).getJavascriptInterface("android"));
        // Null if the call started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheWalletBehindThePinLockAndRefreshReloadsIt() {
        MainActivity activity = open();
        WebView web = activity.findViewById(R.id.mWeb);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        assertEquals(FirstPswActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Leaving the start page first shows that refresh reloads the given address, not the
        // current page.
        web.loadUrl("https://wallet.example/other");
        Ui.click(activity.findViewById(R.id.refresh));
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void thePageOpensEachScreenWithItsData() {
        Intent started = opened(bridge -> bridge.details("{\"id\":1}"));
        assertEquals(DetailsActivity.class.getName(), started.getComponent().getClassName());
        // The JSON string is handed on unchanged, as the result extra.
        assertEquals("{\"id\":1}", started.getStringExtra("result"));

        started = opened(bridge -> bridge.share("{\"title\":2}"));
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("{\"title\":2}", started.getStringExtra("result"));

        started = opened(bridge -> bridge.dapp("https://dapp.example", "0xabc", "token-1", "key-1"));
        assertEquals(DappBrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://dapp.example", started.getStringExtra("webUrl"));
        assertEquals("0xabc", started.getStringExtra("addr"));
        assertEquals("token-1", started.getStringExtra("token"));
        assertEquals("key-1", started.getStringExtra("key"));

        started = opened(bridge -> bridge.idCard());
        assertEquals(IDCardActivity.class.getName(), started.getComponent().getClassName());

        opened(bridge -> bridge.setPin("123456"));
        // The stored value is MD5Utils' hex digest of 123456, the same form FirstPswActivityTest
        // stores before unlocking with 123456.
        assertEquals("e10adc3949ba59abbe56e057f20f883e",
                SharedPrefsUtil.getValue(RuntimeEnvironment.getApplication(), "pin", ""));
    }
}
