package com.lanlarel.trackntravel;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Test shadow of Geocoder that answers every lookup, forward or reverse, with {@link #answers}. Robolectric's
 * own ShadowGeocoder keeps its answers per instance, which tests cannot reach when the app makes the
 * Geocoder. Use with {@code @Config(shadows = GeocoderAnswers.class)}.
 */
@Implements(Geocoder.class)
public class GeocoderAnswers {
    public static List<Address> answers = new ArrayList<>();

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return answers.subList(0, Math.min(maxResults, answers.size()));
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        return answers.subList(0, Math.min(maxResults, answers.size()));
    }
}
