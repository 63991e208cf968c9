/*
 * Checks MainActivity's directions panel, with GeocoderAnswers shadowing the geocoder and a
 * MapsApiServer running for the app. setUp sets up location and a single geocoder answer, so the
 * source field fills with "Home Street" when the panel opens. pickDestination swaps the geocoder
 * answer, drives the PlaceAutocompleteActivity that main started, and hands its result back to
 * main. The map's markers and polylines are read from the GoogleMap inside the first fragment's
 * map child fragment.
 */
package com.lanlarel.trackntravel.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.location.places.ui.PlaceAutocompleteActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.lanlarel.trackntravel.GeocoderAnswers;
import com.lanlarel.trackntravel.R;
import com.lanlarel.trackntravel.TestHost;
import com.lanlarel.trackntravel.activity.MainActivity;

import java.util.Collections;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.MapsApiServer;

/**
 * Directions from MainActivity's search panel, drawn by HomeFragment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderAnswers.class)
public class DirectionsTest {

    private MapsApiServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestHost.reset();
        // The server is started before the activity is built so that the requests the activity
        // makes have something to answer them.
        server = MapsApiServer.startForApp("1.0");
        TestHost.grantLocation();
        TestHost.setGpsEnabled(true);
        TestHost.sendFix(51.5, -0.12, 10);
        // The fix and the geocoder answer share coordinates, so the current location resolves to
        // "Home Street".
        answer("Home Street", 51.5, -0.12);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.idle(1000);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * GeocoderAnswers.answers is static and replaced whole, so after each call the given address
     * is the only result for every later lookup.
     */
    private static void answer(String line, double lat, double lng) {
        Address address = new Address(Locale.UK);
        address.setAddressLine(0, line);
        address.setLatitude(lat);
        address.setLongitude(lng);
        GeocoderAnswers.answers = Collections.singletonList(address);
    }

    /** Taps the destination field and picks the typed place in the picker the app opened. */
    private void pickDestination(String text, double lat, double lng) {
        // The answer is set before the picker runs so that the typed text resolves to these
        // coordinates.
        answer(text, lat, lng);
        main.findViewById(R.id.destinationEditText).performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        // The picker is built from the very intent main started, so its result goes back against
        // that request.
        Activity picker = Robolectric.buildActivity(PlaceAutocompleteActivity.class, request).setup().get();
        ((EditText) picker.findViewById(android.R.id.edit)).setText(text);
        // button1 confirms the typed place.
        picker.findViewById(android.R.id.button1).performClick();
        // Hands the picker's result code and intent to main as the result of the same request, as
        // onActivityResult would receive them.
        shadowOf(main).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private GoogleMap homeMap() {
        // Home is taken as the first fragment in the manager; a different fragment order would
        // break this.
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        return TestHost.map(home.getChildFragmentManager(), R.id.map);
    }

    @Test
    public void panelFindsAndClearsDirections() throws Exception {
        View start = main.findViewById(R.id.btn_start_stop_route);
        main.imgFindRoute.performClick();
        TestHost.idle(1000);
        // Opening the panel shows the reveal view and hides Start.
        assertEquals(View.VISIBLE, main.mRevealView.getVisibility());
        assertEquals(View.GONE, start.getVisibility());
        assertEquals("Home Street", ((EditText) main.findViewById(R.id.sourceEditText)).getText().toString());
        View clear = main.findViewById(R.id.btnClearRoute);
        // Clear stays disabled until a destination is picked.
        assertFalse(clear.isEnabled());

        pickDestination("Museum", 51.52, -0.10);
        assertTrue(clear.isEnabled());
        assertEquals("Museum", main.destinationEditText.getText().toString());
        main.findViewById(R.id.rbtnWalk).performClick();
        main.findViewById(R.id.btnFindRoute).performClick();
        final GoogleMap map = homeMap();
        // The route is drawn only after the directions request completes, so the test waits for a
        // polyline.
        TestHost.waitFor(() -> !map.getPolylines().isEmpty());
        TestHost.idle(1000);

        assertEquals(View.INVISIBLE, main.mRevealView.getVisibility());
        assertEquals(View.VISIBLE, start.getVisibility());
        // Two markers are expected, the source and then the destination, and the line runs from
        // the current fix at (51.5, -0.12) to the picked place.
        assertEquals(2, map.getMarkers().size());
        assertEquals("Source", map.getMarkers().get(0).getTitle());
        assertEquals(new LatLng(51.52, -0.10), map.getMarkers().get(1).getPosition());
        Polyline route = map.getPolylines().get(0);
        assertEquals(new LatLng(51.5, -0.12), route.getPoints().get(0));
        assertEquals(new LatLng(51.52, -0.10), route.getPoints().get(route.getPoints().size() - 1));

        clear.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.idle(0);
        assertTrue(map.getMarkers().isEmpty());
        assertTrue(map.getPolylines().isEmpty());
        assertEquals("", main.destinationEditText.getText().toString());
    }

    @Test
    public void noDestinationIsRefusedAndNoRouteIsToldWithTheMode() throws Exception {
        main.imgFindRoute.performClick();
        TestHost.idle(1000);
        main.findViewById(R.id.btnFindRoute).performClick();
        TestHost.idle(0);
        TextInputLayout destination = main.findViewById(R.id.destinationInputLayout);
        // Find with no destination sets an error on the input layout, opens no dialog and leaves
        // the panel open.
        assertEquals("Please enter destination", String.valueOf(destination.getError()));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, main.mRevealView.getVisibility());

        // The picked destination is the current location itself: the service finds no route.
        pickDestination("Here", 51.5, -0.12);
        // The mode name appears in the toast, so Bicycle gives "No route found bicycling".
        main.findViewById(R.id.rbtnBicycle).performClick();
        main.findViewById(R.id.btnFindRoute).performClick();
        TestHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Picking a destination clears the earlier error.
        assertNull(destination.getError());
        assertEquals("No route found bicycling", ShadowToast.getTextOfLatestToast());
        assertTrue(homeMap().getMarkers().isEmpty());
        // No marker is drawn for a failed search, and the latest dialog, shown during the request,
        // is no longer showing.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }
}
