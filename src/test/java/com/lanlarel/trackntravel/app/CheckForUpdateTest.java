package com.lanlarel.trackntravel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.lanlarel.trackntravel.R;
import com.lanlarel.trackntravel.activity.AboutUsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.MapsApiServer;

/**
 * The About screen's check for update against the store page of the stand-in server (installed version "1.0").
 */
@RunWith(RobolectricTestRunner.class)
public class CheckForUpdateTest {

    private MapsApiServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
        System.clearProperty("store.url");
    }

    /** Taps Check for update and waits for the toast or dialog of the answer. */
    private AboutUsActivity checkForUpdate() throws InterruptedException {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        activity.findViewById(R.id.btnCheckUpdate).performClick();
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void newerPublishedVersionOffersTheStore() throws Exception {
        server = MapsApiServer.startForApp("1.1");
        AboutUsActivity activity = checkForUpdate();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.msg_update_available, "1.1"), message.getText().toString());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void sameVersionSaysUpToDate() throws Exception {
        server = MapsApiServer.startForApp("1.0");
        AboutUsActivity activity = checkForUpdate();
        assertEquals(activity.getString(R.string.msg_app_up_to_date), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void unreachableStoreSaysTheCheckFailed() throws Exception {
        MapsApiServer stopped = MapsApiServer.start("1.1");
        stopped.stop();
        System.setProperty("store.url", stopped.getBaseUrl());
        AboutUsActivity activity = checkForUpdate();
        assertEquals(activity.getString(R.string.msg_update_check_failed), ShadowToast.getTextOfLatestToast());
    }
}
