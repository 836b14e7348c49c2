/*
 * Checks the ID card screen against a stub server. It asks for the camera and reads a held-up
 * card, keeping the front image. It starts the face check without logging the holder's name or
 * number, and toasts an error when the token request fails.
 */
package com.ixvotro.auwallet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.ixvotro.auwallet.stubs.StubServer;
import com.megvii.faceidiol.sdk.manager.IDCardInfo;
import com.megvii.faceidiol.sdk.manager.IDCardManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class IDCardActivityTest {

    private static final byte[] FRONT = {1, 2, 3};

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the whole class, since every card read ends in a request to it.
        StubServer.start();
    }

    /** Grants the camera and storage, opens the screen, holds up a card and clicks to read it. */
    private static IDCardActivity readCard(String name) {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        IDCardActivity activity = Robolectric.setupActivity(IDCardActivity.class);
        Map<String, String> fields = new HashMap<>();
        fields.put("name", name);
        fields.put("idcard_number", "110101199003070011");
        fields.put("gender", "男");
        fields.put("frontside_completeness", "2");
        // The card manager hands this card to the screen as if it had been read; the first byte
        // array is the front image.
        IDCardManager.getInstance().holdUp(new IDCardInfo(fields, FRONT, new byte[] {4}, new byte[] {5}));
        Ui.click(activity.findViewById(R.id.loading_all));
        return activity;
    }

    @Test
    public void asksForTheCameraWhenItOpens() {
        IDCardActivity activity = Robolectric.setupActivity(IDCardActivity.class);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void readsTheCardAndStartsTheFaceCheck() throws Exception {
        readCard("张三");
        // The answer arrives on another thread, so the test keeps running the main looper until
        // the screen logs under TAG---.
        Ui.await(() -> !ShadowLog.getLogsForTag("TAG---").isEmpty());
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // No log line, under any tag or level, may contain the card's name or number.
            assertFalse(item.msg, item.msg.contains("张三") || item.msg.contains("110101199003070011"));
        }
        assertArrayEquals(FRONT, IDCardActivity.faceImg);
        String detected = ShadowLog.getLogsForTag("TAG---").get(0).msg;
        // The first TAG--- message must be 1000 followed by 36 hex digits or dashes.
        assertTrue(detected, detected.matches("1000[0-9a-f-]{36}"));
    }

    @Test
    public void aFailedTokenRequestToastsAServiceError() throws Exception {
        // With an empty name the token request is expected to fail, so nothing is logged under
        // TAG---.
        readCard("");
        Ui.await(() -> "服务异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowLog.getLogsForTag("TAG---").isEmpty());
    }
}
