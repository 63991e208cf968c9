/*
 * Checks that AppUtils.formatDistance follows the unit saved under SELECTED_UNIT and that
 * AppUtils.formatTime writes whole seconds as hh:mm:ss.
 */
package com.lanlarel.trackntravel.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.lanlarel.trackntravel.R;
import com.lanlarel.trackntravel.utils.SharedPrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The distance and time formats that the route, landmark and detail screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void formatDistanceFollowsTheSelectedUnit() {
        Context context = RuntimeEnvironment.getApplication();
        // The unit is stored as the radio button's label string, the same value the Settings radio
        // writes.
        SharedPrefsUtils.setStringPreference(context, "SELECTED_UNIT", context.getString(R.string.radio_btn_label_miles));
        // 1609.344 m is one mile, so miles give 1.00, and kilometers give 1.609344 rounded to
        // 1.61.
        assertEquals("1.00 mi", AppUtils.formatDistance(context, 1609.344));
        SharedPrefsUtils.setStringPreference(context, "SELECTED_UNIT", context.getString(R.string.radio_btn_label_kilometers));
        assertEquals("1.61 km", AppUtils.formatDistance(context, 1609.344));
    }

    @Test
    public void formatTimeCarriesIntoMinutesAndHours() {
        // 59.9 s gives 00:00:59, so fractions of a second are dropped rather than rounded.
        assertEquals("00:00:59", AppUtils.formatTime(59.9));
        assertEquals("00:01:00", AppUtils.formatTime(60));
        assertEquals("00:59:59", AppUtils.formatTime(3599));
        assertEquals("01:00:00", AppUtils.formatTime(3600));
        // 3725 s is 3600 + 2 × 60 + 5, giving 01:02:05.
        assertEquals("01:02:05", AppUtils.formatTime(3725));
    }
}
