/*
 * Checks the About screen's update check against a store address that nothing answers. A
 * MapsApiServer is started only to get a base URL and is stopped at once; the "store.url" system
 * property then points at that closed address. The test expects the check-failed toast, and
 * tearDown clears the property so it cannot reach later tests in the same JVM.
 */
package com.lanlarel.trackntravel.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
 * The About screen's check for update when the store page can't be reached.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckForUpdateTest {

    @After
    public void tearDown() {
        System.clearProperty("store.url");
    }

    @Test
    public void unreachableStoreSaysTheCheckFailed() throws Exception {
        MapsApiServer stopped = MapsApiServer.start("1.1");
        stopped.stop();
        // The property must be set before the activity is built and the check is clicked.
        System.setProperty("store.url", stopped.getBaseUrl());
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        activity.findViewById(R.id.btnCheckUpdate).performClick();
        // Polls up to 500 times with 10 ms sleeps, about 5 s, idling the main looper each time so
        // results posted back get to run. The loop ends early on either a toast or a dialog, so an
        // update dialog ends the wait and the assertion below then fails.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(activity.getString(R.string.msg_update_check_failed), ShadowToast.getTextOfLatestToast());
    }
}
