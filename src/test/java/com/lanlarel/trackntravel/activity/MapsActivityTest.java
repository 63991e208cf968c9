/*
 * Drives the maps screen through a whole session: tracking, landmarks, the save dialog, directions
 * between picked places, and clearing the route. Each check goes through the screen's own views,
 * dialogs and map, then reads the outcome back from the Realm store, the shared preferences, the
 * requested services and the map's markers and polylines. setUp must run first. It starts the maps
 * server, grants location, turns GPS on and sends a fix at HERE before the activity is built.
 * Helpers such as startTracking and addLandmark have to be called in that order, because a
 * landmark needs an active route with a fix at MOVED.
 */
package com.lanlarel.trackntravel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.LocationManager;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.location.places.ui.PlaceAutocompleteActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.lanlarel.trackntravel.GeocoderAnswers;
import com.lanlarel.trackntravel.R;
import com.lanlarel.trackntravel.TestHost;
import com.lanlarel.trackntravel.realm.RealmController;
import com.lanlarel.trackntravel.realm.model.LandmarkRealm;
import com.lanlarel.trackntravel.realm.model.RouteRealm;
import com.lanlarel.trackntravel.service.BackgroundLocationService;
import com.lanlarel.trackntravel.utils.SharedPrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

import standin.MapsApiServer;

/**
 * MapsActivity launched directly: tracking, landmarks, the save dialog, directions with the place pickers, and
 * clearing the route. The maps web services are the stand-in server's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GeocoderAnswers.class, TestHost.GpsStatusListeners.class})
public class MapsActivityTest {

    // The starting fix, sent in setUp before the screen is built, so the route's source and the
    // current-location marker in the directions test both come from it.
    private static final LatLng HERE = new LatLng(48.8500, 2.3500);
    // 0.001 degree of latitude north of HERE; the tracked polyline, the first tracking point and
    // every landmark tapped here sit at this point.
    private static final LatLng MOVED = new LatLng(48.8510, 2.3500);
    private MapsApiServer server;
    private ActivityController<MapsActivity> screen;
    private MapsActivity maps;
    private GoogleMap map;

    @Before
    public void setUp() throws Exception {
        // Host state and the geocoder answers are cleared first so nothing left by an earlier test
        // leaks into this one.
        TestHost.reset();
        GeocoderAnswers.answers.clear();
        // A fresh server per test; tearDown stops it, so every test that starts one must reach
        // tearDown.
        server = MapsApiServer.startForApp("1.0");
        TestHost.grantLocation();
        TestHost.setGpsEnabled(true);
        TestHost.sendFix(HERE.latitude, HERE.longitude, 10);
        // setup() runs the activity through create, start and resume, so the map fragment exists
        // when it is looked up below.
        screen = Robolectric.buildActivity(MapsActivity.class).setup();
        maps = screen.get();
        // Runs the work the activity posted while starting, before the map is fetched.
        TestHost.idle(0);
        map = TestHost.map(maps.getSupportFragmentManager(), R.id.map);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private String routeId() {
        // Null until a route is started, and "" after the route is cleared; the tests assert both
        // cases.
        return SharedPrefsUtils.getStringPreference(maps, "ROUTE_ID");
    }

    private List<LandmarkRealm> landmarks() {
        // Reads the store at each call, so a count taken before a save can be compared with one
        // taken after it.
        return RealmController.with(maps).getLandMarkListRoute(routeId());
    }

    private void click(int id) {
        maps.findViewById(id).performClick();
        // Runs any work posted by the click, so its effects can be asserted straight away.
        TestHost.idle(0);
    }

    // Only works on dialogs built as AlertDialog; the button is one of the
    // DialogInterface.BUTTON_* constants.
    private static void answer(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        TestHost.idle(0);
    }

    /** Taps the start icon and starts the service it asked for, which sends one fix 111 m north. */
    private void startTracking() {
        click(R.id.imgStartStopTracking);
        // Robolectric records a requested service without running it, so the test takes the
        // recorded intent and builds the service itself.
        Intent start = shadowOf(maps).getNextStartedService();
        assertEquals("com.lanlarel.trackntravel.action.startforeground", start.getAction());
        Robolectric.buildService(BackgroundLocationService.class, start).create().startCommand(0, 1);
        TestHost.idle(0);
        // This fix arrives after the service is running, so it becomes the route's first tracking
        // point and the start of the red line.
        TestHost.sendFix(MOVED.latitude, MOVED.longitude, 10);
    }

    /** Taps the my-location dot, names the landmark and waits for it to be stored. */
    private void addLandmark(String name) throws Exception {
        // Taken before the tap, because saving the landmark finishes only later and the wait
        // compares against this count.
        final int before = landmarks().size();
        TestHost.tap(maps.getSupportFragmentManager().findFragmentById(R.id.map).getView(), map, MOVED);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editLandmark)).setText(name);
        dialog.findViewById(R.id.btnSaveLandmark).performClick();
        TestHost.waitFor(() -> landmarks().size() > before);
        // Gives the landmark list time to lay out its new row before firstRow reads it.
        TestHost.idle(100);
    }

    /** The view with the given id in the first row of the landmark list. */
    private View firstRow(int id) {
        RecyclerView list = maps.findViewById(R.id.rcvLandmarks);
        // Reads a laid-out child, not the adapter, so it throws if the list has no rows drawn.
        return list.getChildAt(0).findViewById(id);
    }

    @Test
    public void tracksPinsALandmarkAndSavesTheRoute() throws Exception {
        startTracking();
        // findByKey returns a live object, so later reads of this route see the title and status
        // written by the save dialog.
        RouteRealm route = RealmController.with(maps).findByKey(RouteRealm.class, "id", routeId());
        assertEquals("active", route.getRouteStatus());
        assertEquals(HERE.latitude, route.getSrcLatitude(), 0);
        // Only the MOVED fix is stored; the HERE fix came before tracking began and became the
        // source instead.
        assertEquals(1, RealmController.with(maps).getTrackingPoints(routeId()).size());
        // The track is the newest polyline, so the last entry is taken.
        Polyline track = map.getPolylines().get(map.getPolylines().size() - 1);
        assertEquals(Color.RED, track.getColor());
        assertEquals(MOVED, track.getPoints().get(0));

        addLandmark("Bridge");
        LandmarkRealm bridge = landmarks().get(0);
        assertEquals("Bridge", bridge.getName());
        assertEquals(MOVED.latitude, bridge.getLatitude(), 0);
        assertEquals("Bridge", ((TextView) firstRow(R.id.btn_point_name)).getText().toString());

        // The stop icon opens the save dialog, which wants a title.
        click(R.id.imgStartStopTracking);
        // Pressing save with an empty title must keep the dialog open and show the error on the
        // title field.
        Dialog save = ShadowDialog.getLatestDialog();
        save.findViewById(R.id.btnSaveLandmark).performClick();
        assertTrue(save.isShowing());
        assertEquals("Please enter Route Title.",
                ((TextInputLayout) save.findViewById(R.id.inputLayoutName)).getError().toString());
        ((EditText) save.findViewById(R.id.edt_route_title)).setText("Walk");
        ((EditText) save.findViewById(R.id.edt_src_address)).setText("Along the river");
        save.findViewById(R.id.btnSaveLandmark).performClick();
        // With a title given the dialog closes, the route is marked saved and the service is asked
        // to stop.
        assertFalse(save.isShowing());
        assertEquals("Walk", route.getRouteTitle());
        assertEquals("Along the river", route.getRouteDescription());
        assertEquals("saved", route.getRouteStatus());
        assertEquals("com.lanlarel.trackntravel.action.stopforeground",
                shadowOf(maps).getNextStartedService().getAction());
        assertEquals(View.VISIBLE, maps.findViewById(R.id.img_action_right).getVisibility());
        // The newest marker is the destination, placed at the last tracked point, MOVED.
        Marker destination = map.getMarkers().get(map.getMarkers().size() - 1);
        assertEquals("Destination", destination.getTitle());
        assertEquals(MOVED, destination.getPosition());

        // A saved route keeps its landmarks: the remove icon no longer asks.
        Dialog last = ShadowDialog.getLatestDialog();
        // The same dialog is still the latest, which shows that no confirmation was opened.
        firstRow(R.id.img_remove_point).performClick();
        assertSame(last, ShadowDialog.getLatestDialog());
        assertEquals(1, landmarks().size());

        // Refresh, then a new start: the list is the new route's, empty.
        click(R.id.img_action_right);
        // After the refresh icon, starting again gives a new route id, so its list holds none of
        // the old landmarks.
        click(R.id.imgStartStopTracking);
        assertEquals(0, landmarkRows());
    }

    private int landmarkRows() {
        // Lets the list lay itself out first, since the count is of drawn rows, not stored items.
        TestHost.idle(100);
        return ((RecyclerView) maps.findViewById(R.id.rcvLandmarks)).getChildCount();
    }

    @Test
    public void removeIconAsksBeforeDeletingAndClearRouteDiscardsTheRoute() throws Exception {
        startTracking();
        addLandmark("Bridge");
        addLandmark("Tower");
        // The first tap is declined, so both landmarks stay.
        firstRow(R.id.img_remove_point).performClick();
        answer(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, landmarks().size());
        View icon = firstRow(R.id.img_remove_point);
        icon.performClick();
        // Frames wait for the clock: a second tap on the row going away, before the list is laid out anew,
        // asks nothing.
        ShadowChoreographer.setPaused(true);
        // The confirmation removes Bridge; with frames paused the list has not been redrawn, so
        // the old icon is still attached to the row being removed.
        answer(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        Dialog last = ShadowDialog.getLatestDialog();
        icon.performClick();
        assertSame(last, ShadowDialog.getLatestDialog());
        ShadowChoreographer.setPaused(false);
        // Bridge, the first row, is gone and Tower moves up into its place.
        assertEquals("Tower", landmarks().get(0).getName());
        assertEquals(1, landmarkRows());
        assertEquals("Tower", ((TextView) firstRow(R.id.btn_point_name)).getText().toString());

        String id = routeId();
        click(R.id.fabClearRoute);
        // Clearing needs confirmation; afterwards the preference holds "" rather than null, and
        // the route record is deleted.
        answer(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("", routeId());
        assertNull(RealmController.with(maps).findByKey(RouteRealm.class, "id", id));
        assertEquals("com.lanlarel.trackntravel.action.stopforeground",
                shadowOf(maps).getNextStartedService().getAction());
        assertTrue(map.getMarkers().isEmpty());
        assertEquals(0, landmarkRows());
    }

    @Test
    public void aRecreatedScreenStoresEachFixOnce() {
        startTracking();
        // recreate() destroys the activity and builds a new one, so both may have registered for
        // fixes by now.
        screen.recreate();
        TestHost.idle(0);
        TestHost.sendFix(48.8520, 2.3500, 10);
        // Two points, the MOVED fix and this one; three would mean the new fix was stored once per
        // activity.
        assertEquals(2, RealmController.with(maps).getTrackingPoints(routeId()).size());
    }

    @Test
    public void withoutAFixStartWaitsAndWithoutPermissionLeavingIsQuiet() {
        // With no last known GPS location the screen starts without a current fix.
        shadowOf((LocationManager) TestHost.app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        MapsActivity noFix = Robolectric.buildActivity(MapsActivity.class).setup().get();
        TestHost.idle(0);
        noFix.findViewById(R.id.imgStartStopTracking).performClick();
        // Start does nothing without a fix: no service is requested and no route id is ever
        // written.
        assertNull(shadowOf(noFix).getNextStartedService());
        assertNull(routeId());
        // The search panel opens with no source; the picker gives one.
        noFix.findViewById(R.id.imgLeft).performClick();
        assertEquals(View.VISIBLE, noFix.findViewById(R.id.reveal_items).getVisibility());
        // Compare with the directions test, where a known fix fills this field with "Your
        // Location".
        assertEquals("", ((EditText) noFix.findViewById(R.id.sourceEditText)).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // With permissions denied, the test passes only if the whole lifecycle runs through
        // without throwing.
        Robolectric.buildActivity(MapsActivity.class).setup().pause().stop().destroy();
    }

    /** Opens the picker of the field, looks up a place that the geocoder answers, and hands its result back. */
    private void pick(int field, String line, double latitude, double longitude) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, line);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        // The geocoder is set to answer with this one address only, so the picker's lookup finds
        // exactly this place.
        GeocoderAnswers.answers.clear();
        GeocoderAnswers.answers.add(address);
        click(field);
        Intent request = shadowOf(maps).getNextStartedActivityForResult().intent;
        // The picker is run as its own activity from the request the screen made, and its result
        // is handed back with receiveResult.
        PlaceAutocompleteActivity picker = Robolectric.buildActivity(PlaceAutocompleteActivity.class, request).setup().get();
        ((EditText) picker.findViewById(android.R.id.edit)).setText(line);
        picker.findViewById(android.R.id.button1).performClick();
        shadowOf(maps).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Cleared afterwards so later lookups cannot pick up this address.
        GeocoderAnswers.answers.clear();
    }

    private void findRoute() throws Exception {
        // Directions come back from the server asynchronously, so the test waits until the
        // polyline count is higher than before the click.
        final int lines = map.getPolylines().size();
        click(R.id.btnFindRoute);
        TestHost.waitFor(() -> map.getPolylines().size() > lines);
    }

    @Test
    public void directionsBetweenTwoPickedPlacesThenCleared() throws Exception {
        click(R.id.imgLeft);
        EditText source = maps.findViewById(R.id.sourceEditText);
        EditText destination = maps.findViewById(R.id.destinationEditText);
        assertEquals("Your Location", source.getText().toString());
        pick(R.id.sourceEditText, "Louvre", 48.8606, 2.3376);
        pick(R.id.destinationEditText, "Louvre", 48.8606, 2.3376);
        // Picking the source's place as destination is refused with a toast and the destination
        // field is emptied.
        assertEquals("source & destination can't be same", ShadowToast.getTextOfLatestToast());
        assertEquals("", destination.getText().toString());
        pick(R.id.destinationEditText, "Orsay", 48.8600, 2.3266);
        assertEquals("Orsay", destination.getText().toString());
        assertTrue(maps.findViewById(R.id.btnClearRoute).isEnabled());

        findRoute();
        List<Marker> markers = map.getMarkers();
        // The markers follow the picked places: source first, destination second.
        assertEquals(new LatLng(48.8606, 2.3376), markers.get(0).getPosition());
        assertEquals(new LatLng(48.8600, 2.3266), markers.get(1).getPosition());
        assertEquals(Color.parseColor("#1c48ce"), map.getPolylines().get(0).getColor());

        // Clear, confirmed, empties the map and puts the picked source back to the current location.
        click(R.id.imgLeft);
        // The source is picked again so the test can check that clearing puts it back to the
        // current location.
        pick(R.id.sourceEditText, "Louvre", 48.8606, 2.3376);
        click(R.id.btnClearRoute);
        answer(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(map.getPolylines().isEmpty());
        assertEquals("", destination.getText().toString());
        assertEquals("Your Location", source.getText().toString());
        pick(R.id.destinationEditText, "Orsay", 48.8600, 2.3266);
        findRoute();
        // With the source reset, the next route starts at the current fix, HERE.
        assertEquals(HERE, map.getMarkers().get(0).getPosition());
    }
}
