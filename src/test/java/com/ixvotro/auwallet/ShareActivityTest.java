/*
 * Checks the share screen opened from the page's share call. The record's fields are shown, the
 * close button finishes the screen, and the share buttons behave as Ui.assertSharing expects.
 */
package com.ixvotro.auwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    private ShareActivity open() {
        // The date is Unix seconds shown as local time, so the zone is fixed to UTC to give a
        // stable expected string.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        String result = "{\"title\":\"本月收益\",\"content\":\"穩定\",\"date\":\"1500000000\",\"lihao\":\"12.5\",\"likong\":\"3\"}";
        return Robolectric.buildActivity(ShareActivity.class, MainActivityTest.opened(bridge -> bridge.share(result)))
                .setup().get();
    }

    private static String text(ShareActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheRecordAndCloses() {
        ShareActivity activity = open();
        assertEquals("本月收益", text(activity, R.id.content_title));
        assertEquals("2017-07-14 02:40:00", text(activity, R.id.content_data));
        assertEquals("穩定", text(activity, R.id.content_text));
        assertEquals("12.5", text(activity, R.id.lihao_count));
        // The likong value is shown in the likui_count view.
        assertEquals("3", text(activity, R.id.likui_count));
        Ui.click(activity.findViewById(R.id.finishs));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sharesAScreenshot() {
        Ui.assertSharing(open());
    }
}
