package com.lanlarel.trackntravel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.location.Address;

import com.google.android.gms.maps.model.LatLng;
import com.lanlarel.trackntravel.GeocoderAnswers;

import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderAnswers.class)
public class LocationAddressTest {

    @Test
    public void answerGivesItsAddressLine() {
        Address address = new Address(Locale.UK);
        address.setAddressLine(0, "10 Downing Street, London");
        GeocoderAnswers.answers = Collections.singletonList(address);

        assertEquals("10 Downing Street, London",
                LocationAddress.getAddressFromLocation(new LatLng(51.5034, -0.1276), RuntimeEnvironment.getApplication()));
    }

    @Test
    public void noAnswerGivesNull() {
        GeocoderAnswers.answers = Collections.emptyList();

        assertNull(LocationAddress.getAddressFromLocation(new LatLng(0, 0), RuntimeEnvironment.getApplication()));
    }
}
