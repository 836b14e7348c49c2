/*
 * Checks the transaction details screen as opened from the wallet page. It covers the fields
 * shown, the send or receive label chosen by the amount's sign, the image for each coin, closing
 * and sharing.
 */
package com.ixvotro.auwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    @BeforeClass
    public static void inUtc() {
        // The time field is Unix seconds shown as local time, so pinning the zone keeps the
        // expected text the same on any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    private DetailsActivity open(String title, String amount) {
        // Only title and amount vary; the other fields are fixed so the first test can compare
        // them as written.
        String result = "{\"title\":\"" + title + "\",\"amount\":\"" + amount + "\",\"time\":\"1500000000\","
                + "\"id\":\"0x5e1\",\"from_address\":\"0xf00\",\"to_address\":\"0x7a0\",\"memo\":\"rent\"}";
        // The intent comes from the wallet page's details call, so the screen gets its data the
        // same way it does in the app.
        return Robolectric.buildActivity(DetailsActivity.class, MainActivityTest.opened(bridge -> bridge.details(result)))
                .setup().get();
    }

    private static String text(DetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int image(DetailsActivity activity) {
        // Reads which drawable resource the coin image was created from.
        return shadowOf(((ImageView) activity.findViewById(R.id.coin_img)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheTransactionAndCloses() {
        DetailsActivity activity = open("ETH", "-0.00000001");
        assertEquals("发送ETH", text(activity, R.id.coin_type));
        // The amount is shown as given, with no rounding, followed by the coin name.
        assertEquals("-0.00000001 ETH", text(activity, R.id.trans_count));
        assertEquals("0x5e1", text(activity, R.id.trans_id));
        assertEquals("0xf00", text(activity, R.id.trans_from));
        assertEquals("0x7a0", text(activity, R.id.trans_to));
        assertEquals("rent", text(activity, R.id.trans_remark));
        assertEquals("2017-07-14 02:40:00", text(activity, R.id.date));
        assertEquals(R.drawable.ethh, image(activity));
        Ui.click(activity.findViewById(R.id.finishs));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPositiveAmountIsReceivedAndEachCoinHasItsImage() {
        DetailsActivity activity = open("BTC", "1.5");
        assertEquals("接受BTC", text(activity, R.id.coin_type));
        assertEquals(R.drawable.bt, image(activity));
        assertEquals(R.drawable.aaa, image(open("AISI", "2")));
        assertEquals(R.drawable.unk, image(open("UNKNOWN", "0")));
        // An amount of 0 counts as sending, not receiving, the same as a negative one.
        assertEquals("发送UNKNOWN", text(open("UNKNOWN", "0"), R.id.coin_type));
    }

    @Test
    public void sharesAScreenshot() {
        Ui.assertSharing(open("USDT", "3"));
    }
}
