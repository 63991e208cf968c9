/*
 * Checks Home's tracking inside MainActivity, with BackgroundLocationService built by Robolectric
 * from the start intent the app itself sent, and GPS fixes sent through TestHost. open builds the
 * activity and grabs Home, its map and the Start/Stop button, then sends a fix at point 0. track
 * adds the tap on Start and the service run and returns the new ROUTE_ID. Routes, tracking points
 * and landmarks are read back through RealmController, and dialogs through Robolectric's shadows.
 * Each test calls open or track first, because every other helper reads the fields they set.
 */
package com.lanlarel.trackntravel.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.LocationManager;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.lanlarel.trackntravel.GeocoderAnswers;
import com.lanlarel.trackntravel.R;
import com.lanlarel.trackntravel.TestHost;
import com.lanlarel.trackntravel.activity.MainActivity;
import com.lanlarel.trackntravel.realm.RealmController;
import com.lanlarel.trackntravel.realm.model.LandmarkRealm;
import com.lanlarel.trackntravel.realm.model.RouteRealm;
import com.lanlarel.trackntravel.realm.model.TrackingPointsRealm;
import com.lanlarel.trackntravel.service.BackgroundLocationService;
import com.lanlarel.trackntravel.utils.SharedPrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Home: tracking a route, landmarks, stop and save, location off, resume. The service's package is
 * instrumented so that the System.currentTimeMillis() it stamps on each fix follows Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GeocoderAnswers.class, TestHost.GpsStatusListeners.class},
        instrumentedPackages = "com.lanlarel.trackntravel.service")
public class HomeFragmentTest {
    // Service and notification intents carry this prefix followed by "startforeground",
    // "stopforeground" or "main".
    private static final String ACTION = "com.lanlarel.trackntravel.action.";
    // main, home, map and startStop are set by open and stay null until it runs.
    private MainActivity main;
    private HomeFragment home;
    private GoogleMap map;
    private Button startStop;

    @Before
    public void setUp() throws Exception {
        TestHost.reset();
        TestHost.grantLocation();
        TestHost.setGpsEnabled(true);
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "1 High St");
        // A fresh list replaces whatever an earlier test left in the static answers, so every
        // lookup, for the source at Start and the destination at Stop, returns "1 High St".
        GeocoderAnswers.answers = new ArrayList<>();
        GeocoderAnswers.answers.add(address);
    }

    /** Point i of a walk north, about 111 m apart. */
    private static LatLng at(int i) {
        // Steps of 0.001 degree of latitude with a fixed longitude; at(2) is therefore about 222 m
        // from at(0).
        return new LatLng(51.5 + i * 0.001, -0.12);
    }

    private static void fix(int i) {
        TestHost.sendFix(at(i).latitude, at(i).longitude, 10);
    }

    /** Opens MainActivity (from the given intent) on Home, with a GPS fix at point 0. */
    private void open(Intent intent) {
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        map = TestHost.map(home.getChildFragmentManager(), R.id.map);
        startStop = main.findViewById(R.id.btn_start_stop_route);
        // Point 0 is sent once the activity is up, so that it is the fix the route starts from.
        fix(0);
    }

    /** Checks the action of the next service intent the app sent, and returns that intent. */
    private static Intent sent(String action) {
        // Removes the intent it returns from Robolectric's queue and fails on a null when the app
        // started no service.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ACTION + action, sent.getAction());
        return sent;
    }

    /** Runs the service with the start intent the app sent. */
    private static void runService() {
        // startCommand(0, 1) passes flags 0 and start id 1 to the service created from the app's
        // own start intent.
        Robolectric.buildService(BackgroundLocationService.class, sent("startforeground")).create().startCommand(0, 1);
        TestHost.idle(0);
    }

    /** Opens Home, taps Start, runs the service; returns the new ROUTE_ID. */
    private String track() {
        open(null);
        startStop.performClick();
        runService();
        // Tapping Start writes the new route's id under ROUTE_ID.
        return prefs("ROUTE_ID");
    }

    private String prefs(String key) {
        return SharedPrefsUtils.getStringPreference(main, key);
    }

    private RouteRealm route(String id) {
        // Returns null once the route has been deleted, which the discard tests rely on.
        return RealmController.with(main).findByKey(RouteRealm.class, "id", id);
    }

    /** Taps the my-location dot, which sits at the last GPS fix. */
    private Dialog tapDot(LatLng dot) {
        // Taps the map's screen point for the given position, and the dialog it opens is the
        // latest one.
        TestHost.tap(home.getView(), map, dot);
        return ShadowDialog.getLatestDialog();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    private static CharSequence error(Dialog dialog, int layoutId) {
        return ((TextInputLayout) dialog.findViewById(layoutId)).getError();
    }

    /** The message of the alert now showing. */
    private static String alert() {
        // Asserts the alert is showing before reading it, so a message from an alert already
        // dismissed is not returned.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        TestHost.idle(0);
    }

    private Marker lastMarker() {
        List<Marker> markers = map.getMarkers();
        // Markers are taken in the order they were added, so the last one is the newest source or
        // landmark.
        return markers.get(markers.size() - 1);
    }

    @Test
    public void startTracksEachBroadcastFixIntoTheRedLine() {
        open(null);
        TestHost.setGpsEnabled(false);
        startStop.performClick();
        // With GPS off, Start only shows a toast: no service intent is sent and the button stays
        // unselected.
        assertEquals(main.getString(R.string.msg_gps_not_enable), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertFalse(startStop.isSelected());

        TestHost.setGpsEnabled(true);
        // The idle after GPS comes back on lets the app see the change before Start is tapped
        // again.
        TestHost.idle(1000);
        startStop.performClick();
        assertEquals(main.getString(R.string.alert_title_tracking_started),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        runService();
        String id = prefs("ROUTE_ID");
        RouteRealm route = route(id);
        // The new route is active, takes its source from the geocoder and point 0, and gets a
        // "Source" marker.
        assertEquals("active", route.getRouteStatus());
        assertEquals("1 High St", route.getSrcAddress());
        assertEquals(at(0).latitude, route.getSrcLatitude(), 1e-9);
        assertEquals("Source", lastMarker().getTitle());
        assertEquals("Stop", startStop.getText().toString());

        fix(1);
        fix(2);
        List<TrackingPointsRealm> points = RealmController.with(main).getTrackingPoints(id);
        // Only fixes 1 and 2, sent after the service ran, become tracking points, and the red line
        // holds those two points.
        assertEquals(2, points.size());
        assertEquals(at(2).latitude, points.get(1).getLatitude(), 1e-9);
        assertEquals(1, map.getPolylines().size());
        Polyline line = map.getPolylines().get(0);
        assertEquals(Color.RED, line.getColor());
        assertEquals(2, line.getPoints().size());

        // Home's view made anew (away and back) still stores each fix once.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        fix(3);
        assertEquals(3, RealmController.with(main).getTrackingPoints(id).size());
    }

    @Test
    public void aTapOnTheLocationDotPinsANamedLandmark() {
        String id = track();
        fix(1);
        fix(2);
        // The tap opens the landmark dialog at the last fix, point 2.
        Dialog dialog = tapDot(at(2));
        dialog.findViewById(R.id.btnSaveLandmark).performClick();
        assertEquals(main.getString(R.string.alert_msg_landmark_name), error(dialog, R.id.inputLayoutName));
        // An empty name shows an error on the name layout and keeps the dialog open.
        assertTrue(dialog.isShowing());
        type(dialog, R.id.editLandmark, "Bridge");
        dialog.findViewById(R.id.btnSaveLandmark).performClick();
        assertFalse(dialog.isShowing());

        LandmarkRealm landmark = RealmController.with(main).getLandMarkListRoute(id).get(0);
        assertEquals("Bridge", landmark.getName());
        assertEquals(at(2).latitude, landmark.getLatitude(), 1e-9);
        // 111.2 m is the single step from tracked point 1 to point 2, not the 222 m from the
        // source at point 0.
        assertEquals(111.2, landmark.getLandmarkDistance(), 0.5);
        assertEquals(10, landmark.getLandmarkTime(), 0);
        assertEquals("Bridge", lastMarker().getTitle());
        assertEquals(at(2), lastMarker().getPosition());
    }

    @Test
    public void landmarksWithin5mOfTheLastOrPastTenAreRefused() {
        track();
        // Zoomed in to 21 before the taps.
        map.animateCamera(CameraUpdateFactory.zoomTo(21f)); // the user zooms in
        for (int i = 1; i <= 10; i++) {
            fix(i);
            Dialog dialog = tapDot(at(i));
            type(dialog, R.id.editLandmark, "L" + i);
            dialog.findViewById(R.id.btnSaveLandmark).performClick();
        }
        LatLng near = new LatLng(at(10).latitude + 0.00004, at(10).longitude); // 4.4 m on
        TestHost.sendFix(near.latitude, near.longitude, 10);
        tapDot(near);
        // The new position is 4.4 m from L10, within 5 m, so the app refuses it with the
        // same-place alert.
        assertEquals(main.getString(R.string.alert_add_landmark_at_same_lat_lng), alert());
        fix(11);
        tapDot(at(11));
        // Point 11 is far enough from L10, but with ten landmarks already saved the limit alert
        // shows instead.
        assertEquals(main.getString(R.string.alert_msg_landmark_limit), alert());
    }

    /** Taps Stop and returns the save dialog. */
    private Dialog stop() {
        // The idle lets pending work finish before Stop is tapped.
        TestHost.idle(1000);
        startStop.performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void stopSavesTheRouteWhichRoutesThenLists() {
        String id = track();
        fix(1);
        fix(2);
        Dialog save = stop();
        // The save dialog fills both source and destination from the geocoder's single answer.
        assertEquals("1 High St", ((TextView) save.findViewById(R.id.edt_src_address)).getText().toString());
        assertEquals("1 High St", ((TextView) save.findViewById(R.id.edt_dest_address)).getText().toString());
        type(save, R.id.edt_route_title, "Commute");
        save.findViewById(R.id.btnSaveLandmark).performClick();
        TestHost.idle(500);

        assertFalse(save.isShowing());
        sent("stopforeground");
        RouteRealm route = route(id);
        assertEquals("saved", route.getRouteStatus());
        assertEquals("Commute", route.getRouteTitle());
        assertEquals("1 High St", route.getRouteDescription());
        assertEquals("1 High St", route.getDestAddress());
        assertEquals(at(2).latitude, route.getDestLatitude(), 1e-9);
        // The route keeps the 111.2 m of the single step from point 1 to 2. Its tracking points
        // are copied into the route's string field and emptied from their table, ROUTE_ID is
        // cleared to "", and the button goes back to Start.
        assertEquals(111.2, route.getDistance(), 0.5);
        assertEquals("Empty Table", route.getLandmarkRealm());
        assertTrue(route.getTrackingPointsRealm().contains(String.valueOf(at(2).latitude)));
        assertTrue(RealmController.with(main).getTrackingPoints(id).isEmpty());
        assertEquals("", prefs("ROUTE_ID"));
        assertEquals("Start", startStop.getText().toString());

        assertEquals("Routes", ((TextView) main.findViewById(R.id.tvHeaderTitle)).getText().toString());
        RecyclerView list = main.findViewById(R.id.routeListRecyclerView);
        assertEquals("Commute", ((TextView) list.getChildAt(0).findViewById(R.id.tvRouteTitle)).getText().toString());
        // After saving, the app switches to Routes, and 111.2 m / 1609.344 ≈ 0.069 shows as "0.07
        // mi".
        assertEquals("0.07 mi", ((TextView) list.getChildAt(0).findViewById(R.id.tvDistance)).getText().toString());

        // A second route, stopped before the service's first fix, keeps its own ends.
        main.findViewById(R.id.tabHome).performClick();
        // The second route starts without runService, so the service never sends it a fix.
        startStop.performClick();
        String second = prefs("ROUTE_ID");
        type(stop(), R.id.edt_route_title, "Short");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSaveLandmark).performClick();
        // With no fix of its own, both ends of the second route are the last fix sent, point 2.
        assertEquals(at(2).latitude, route(second).getSrcLatitude(), 1e-9);
        assertEquals(at(2).latitude, route(second).getDestLatitude(), 1e-9);
    }

    @Test
    public void saveRefusesAnEmptyTitleSourceOrDestinationAndCloseDiscards() {
        String id = track();
        fix(1);
        Dialog save = stop();
        save.findViewById(R.id.btnSaveLandmark).performClick();
        // The checks run in order: title, then source, then destination. A source of " " is
        // refused like an empty one.
        assertEquals(main.getString(R.string.err_msg_route_title), error(save, R.id.inputLayoutName));
        type(save, R.id.edt_route_title, "Commute");
        type(save, R.id.edt_src_address, " ");
        save.findViewById(R.id.btnSaveLandmark).performClick();
        assertEquals(main.getString(R.string.err_msg_source_add), error(save, R.id.inputLayoutDescription));
        type(save, R.id.edt_src_address, "Home");
        type(save, R.id.edt_dest_address, "");
        save.findViewById(R.id.btnSaveLandmark).performClick();
        assertEquals(main.getString(R.string.err_msg_destination_add), error(save, R.id.inputLayoutDestination));
        assertTrue(save.isShowing());
        // While the dialog refuses to save, the route remains active.
        assertEquals("active", route(id).getRouteStatus());

        save.findViewById(R.id.img_cancel).performClick();
        assertEquals(main.getString(R.string.alert_cancel_save_route), alert());
        // Confirming the close discards everything: the service is stopped, the route is deleted,
        // ROUTE_ID is cleared, and the map loses its markers.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(save.isShowing());
        sent("stopforeground");
        assertNull(route(id));
        assertEquals("", prefs("ROUTE_ID"));
        assertFalse(startStop.isSelected());
        assertTrue(map.getMarkers().isEmpty());
    }

    @Test
    public void distanceAndDurationAddUpEveryStepBetweenFixes() {
        String id = track();
        for (int i = 1; i <= 3; i++) {
            TestHost.idle(500); // fixes 10.5 s apart
            fix(i);
        }
        type(stop(), R.id.edt_route_title, "Walk");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSaveLandmark).performClick();
        RouteRealm route = route(id);
        // Three fixes after Start give two 111.2 m steps, about 222.4 m.
        assertEquals(2 * 111.2, route.getDistance(), 1);
        // Two gaps of 10.5 s give 21 s, counted from the first tracked fix rather than from Start.
        assertEquals(21, route.getDuration(), 0.001);
    }

    @Test
    public void locationOffWhileTrackingOffersToSaveOrDiscard() {
        String first = track();
        fix(1);
        TestHost.stopGps();
        // Losing GPS while tracking raises an alert; its positive button opens the save dialog
        // with the geocoder's address as destination.
        assertTrue(alert().contains("your location is off during tracking"));
        answer(DialogInterface.BUTTON_POSITIVE);
        Dialog save = ShadowDialog.getLatestDialog();
        assertEquals("1 High St", ((TextView) save.findViewById(R.id.edt_dest_address)).getText().toString());
        type(save, R.id.edt_route_title, "Cut short");
        save.findViewById(R.id.btnSaveLandmark).performClick();
        assertEquals("saved", route(first).getRouteStatus());
        // Saving in this case also stops the service.
        sent("stopforeground");

        TestHost.setGpsEnabled(true);
        // GPS is turned back on and the GNSS start is simulated so that the app sees location
        // again before a second route is started.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateGnssStatusStarted();
        TestHost.idle(1000);
        main.findViewById(R.id.tabHome).performClick();
        startStop.performClick();
        runService();
        String second = prefs("ROUTE_ID");
        fix(2);
        TestHost.stopGps();
        assertTrue(alert().contains("your location is off during tracking"));
        // The negative button discards the second route, clears ROUTE_ID and unselects the button.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertNull(route(second));
        assertEquals("", prefs("ROUTE_ID"));
        assertFalse(startStop.isSelected());
    }

    @Test
    public void anActiveRouteIsRedrawnAndTrackedAgainOnReopening() {
        // The activity is only built, not set up, and serves just as the context for writing test
        // data.
        RealmController realm = RealmController.with(Robolectric.buildActivity(MainActivity.class).get());
        RouteRealm active = new RouteRealm();
        active.setId("r1");
        active.setSrcLatitude(at(0).latitude);
        active.setSrcLongitude(at(0).longitude);
        active.setRouteStatus("active");
        realm.insertAndSaveRoute(active);
        // The loop stores ten tracking points and ten landmarks, each at points 0 to 9 of route
        // r1.
        for (int i = 0; i < 10; i++) {
            TrackingPointsRealm point = new TrackingPointsRealm();
            point.setId("p" + i);
            point.setRouteId("r1");
            point.setLatitude(at(i).latitude);
            point.setLongitude(at(i).longitude);
            realm.insertTrackingPoints(point);
            LandmarkRealm landmark = new LandmarkRealm();
            landmark.setId("l" + i);
            landmark.setRouteId("r1");
            landmark.setName("L" + i);
            landmark.setLatitude(at(i).latitude);
            landmark.setLongitude(at(i).longitude);
            realm.addLandmark(landmark);
        }
        // The stored ROUTE_ID points at r1, which is what makes the reopened screen resume that
        // route.
        SharedPrefsUtils.setStringPreference(RuntimeEnvironment.getApplication(), "ROUTE_ID", "r1");
        // as the tracking notification opens it
        open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setAction(ACTION + "main"));

        assertTrue(startStop.isSelected());
        assertNull(((TextInputLayout) main.findViewById(R.id.destinationInputLayout)).getError());
        assertEquals("Source", map.getMarkers().get(0).getTitle());
        // Eleven markers means the Source marker plus the ten restored landmarks, and the red line
        // is redrawn from the ten stored points.
        assertEquals(11, map.getMarkers().size());
        assertEquals(Color.RED, map.getPolylines().get(0).getColor());
        assertEquals(10, map.getPolylines().get(0).getPoints().size());
        runService();
        fix(30);
        // Once the service runs again, fix 30 extends the line to 11 points.
        assertEquals(11, map.getPolylines().get(0).getPoints().size());
        tapDot(at(30));
        // The ten restored landmarks already reach the limit, so a tap at the new fix is refused.
        assertEquals(main.getString(R.string.alert_msg_landmark_limit), alert());
    }
}
