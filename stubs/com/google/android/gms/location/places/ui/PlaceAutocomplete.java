/*
 * Stand-in for Google Play services (location.places.ui): opens the place picker (PlaceAutocompleteActivity)
 * and reads its answer.
 */
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public final class PlaceAutocomplete {
    public static final int MODE_OVERLAY = 2;
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER + 1;

    static final String EXTRA_ADDRESS = "place_address";
    static final String EXTRA_LATITUDE = "place_latitude";
    static final String EXTRA_LONGITUDE = "place_longitude";
    static final String EXTRA_STATUS_CODE = "status_code";
    static final String EXTRA_STATUS_MESSAGE = "status_message";

    private PlaceAutocomplete() {
    }

    public static Place getPlace(Context context, Intent data) {
        return new Place(data.getStringExtra(EXTRA_ADDRESS), new LatLng(
                data.getDoubleExtra(EXTRA_LATITUDE, 0), data.getDoubleExtra(EXTRA_LONGITUDE, 0)));
    }

    public static Status getStatus(Context context, Intent data) {
        return new Status(data.getIntExtra(EXTRA_STATUS_CODE, 0), data.getStringExtra(EXTRA_STATUS_MESSAGE), null);
    }

    public static class IntentBuilder {
        /**
         * The picker looks the same in every mode.
         */
        public IntentBuilder(int mode) {
        }

        /**
         * The filter narrows nothing (see AutocompleteFilter), so it is not passed on.
         */
        public IntentBuilder setFilter(AutocompleteFilter filter) {
            return this;
        }

        /**
         * Unlike Play services, whose build can throw GooglePlayServicesRepairableException or
         * GooglePlayServicesNotAvailableException, this stub never throws and opens the local
         * Geocoder picker.
         */
        public Intent build(Activity activity) {
            return new Intent(activity, PlaceAutocompleteActivity.class);
        }
    }
}
