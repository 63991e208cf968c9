/*
 * Stand-in for Google Play services (location.places.ui): the place picker. The user types a place in the
 * text field (android.R.id.edit) and taps OK (android.R.id.button1); the text is looked up with
 * android.location.Geocoder. A match returns RESULT_OK with its address and LatLng, no match returns
 * PlaceAutocomplete.RESULT_ERROR with a Status, and Back returns RESULT_CANCELED.
 */
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.IOException;
import java.util.List;

public class PlaceAutocompleteActivity extends Activity {
    /**
     * Play services' common status code for a request that failed.
     */
    private static final int STATUS_ERROR = 13;

    private EditText query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        query = new EditText(this);
        query.setId(android.R.id.edit);
        query.setSingleLine(true);
        query.setHint("Search a place");
        Button ok = new Button(this);
        ok.setId(android.R.id.button1);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lookUp(query.getText().toString().trim());
            }
        });
        layout.addView(query);
        layout.addView(ok);
        setContentView(layout);
    }

    private void lookUp(String text) {
        String message = "No place found for \"" + text + "\"";
        try {
            List<Address> addresses = new Geocoder(this).getFromLocationName(text, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : text;
                setResult(RESULT_OK, new Intent()
                        .putExtra(PlaceAutocomplete.EXTRA_ADDRESS, line)
                        .putExtra(PlaceAutocomplete.EXTRA_LATITUDE, address.getLatitude())
                        .putExtra(PlaceAutocomplete.EXTRA_LONGITUDE, address.getLongitude()));
                finish();
                return;
            }
        } catch (IOException e) {
            message = "Place lookup failed: " + e.getMessage();
        }
        setResult(PlaceAutocomplete.RESULT_ERROR, new Intent()
                .putExtra(PlaceAutocomplete.EXTRA_STATUS_CODE, STATUS_ERROR)
                .putExtra(PlaceAutocomplete.EXTRA_STATUS_MESSAGE, message));
        finish();
    }
}
