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
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String URL = "https://wallet.example/home";

    private MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("webUrl", URL)).setup().get();
    }

    @Test
    public void showsTheWalletBehindThePinLockAndRefreshReloadsIt() {
        MainActivity activity = open();
        WebView web = activity.findViewById(R.id.mWeb);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        assertEquals(FirstPswActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        web.loadUrl("https://wallet.example/other");
        Ui.click(activity.findViewById(R.id.refresh));
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void thePageOpensEachScreenWithItsData() {
        MainActivity activity = open();
        ShadowActivity shadow = shadowOf(activity);
        shadow.getNextStartedActivity();
        MainActivity.JsBridge bridge = (MainActivity.JsBridge)
                shadowOf((WebView) activity.findViewById(R.id.mWeb)).getJavascriptInterface("android");

        bridge.details("{\"id\":1}");
        Intent started = shadow.getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("{\"id\":1}", started.getStringExtra("result"));

        bridge.share("{\"title\":2}");
        started = shadow.getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("{\"title\":2}", started.getStringExtra("result"));

        bridge.dapp("https://dapp.example", "0xabc", "token-1", "key-1");
        started = shadow.getNextStartedActivity();
        assertEquals(DappBrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://dapp.example", started.getStringExtra("webUrl"));
        assertEquals("0xabc", started.getStringExtra("addr"));
        assertEquals("token-1", started.getStringExtra("token"));
        assertEquals("key-1", started.getStringExtra("key"));

        bridge.idCard();
        assertEquals(IDCardActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        bridge.setPin("123456");
        assertEquals("e10adc3949ba59abbe56e057f20f883e", SharedPrefsUtil.getValue(activity, "pin", ""));
    }
}
