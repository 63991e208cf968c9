/*
 * Covers the Routes tab of MainActivity, the route detail screen and the landmark list screen, all
 * reading routes written through the Realm controller. saveRoute mirrors the save flow: it stores
 * an active route, its tracking points and landmarks, saves the route, then empties the point and
 * landmark tables. After that, what the screens draw can only come from the saved route itself.
 * Screens are opened either by list position ("DATA" as an int) or with a parceled route in
 * "DATA". The detail test also needs a running maps server for its directions requests. Each test
 * calls TestHost.reset() in setUp so routes from one test are not listed in the next.
 */
package com.lanlarel.trackntravel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.lanlarel.trackntravel.R;
import com.lanlarel.trackntravel.TestHost;
import com.lanlarel.trackntravel.realm.RealmController;
import com.lanlarel.trackntravel.realm.model.LandmarkRealm;
import com.lanlarel.trackntravel.realm.model.RouteRealm;
import com.lanlarel.trackntravel.realm.model.TrackingPointsRealm;
import com.lanlarel.trackntravel.utils.SharedPrefsUtils;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.MapsApiServer;

/**
 * The Routes tab, a saved or shared route's detail, and a route's landmark list.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedRoutesTest {

    /**
     * Obtained once per test instance with a null argument and shared by all helpers and
     * assertions here.
     */
    private final RealmController store = RealmController.with(null);

    @Before
    public void setUp() throws Exception {
        TestHost.reset();
    }

    /**
     * Tracks and saves a route from (51.50, -0.12) to (51.52, -0.12), bent east at (51.51, -0.10), the way
     * HomeFragment does: the active route, its tracking points and landmarks (each 0.1 degree east of the last),
     * then saveRoute.
     */
    private RouteRealm saveRoute(String id, String title, double metres, double seconds, String... landmarks) {
        // The route is stored as "active" first, as during tracking, so saveRoute finds it and
        // turns it into a saved one.
        RouteRealm route = new RouteRealm();
        route.setId(id);
        route.setRouteStatus("active");
        route.setSrcAddress("From " + title);
        store.insertAndSaveRoute(route);
        // Three points: i=0 at (51.50, -0.12), i=1 at (51.51, -0.10), i=2 at (51.52, -0.12), which
        // is the bend named above.
        for (int i = 0; i < 3; i++) {
            TrackingPointsRealm point = new TrackingPointsRealm();
            point.setId(id + i);
            point.setRouteId(id);
            point.setLatitude(51.50 + i * 0.01);
            point.setLongitude(i == 1 ? -0.10 : -0.12);
            store.insertTrackingPoints(point);
        }
        for (int i = 0; i < landmarks.length; i++) {
            LandmarkRealm landmark = new LandmarkRealm();
            landmark.setId(id + landmarks[i]);
            landmark.setRouteId(id);
            landmark.setName(landmarks[i]);
            landmark.setLatitude(51.51);
            landmark.setLongitude(-0.02 + i * 0.1);
            // Landmark i lies 805*(i+1) metres and 600*(i+1) seconds along; the second, Tower, is
            // at 1610 m and 1200 s.
            landmark.setLandmarkDistance(805 * (i + 1));
            landmark.setLandmarkTime(600 * (i + 1));
            store.addLandmark(landmark);
        }
        store.saveRoute(id, metres, seconds, title, "", 51.52, -0.12, "To " + title, 51.50, -0.12);
        // Emptying the tables leaves the saved route as the only holder of its points and
        // landmarks, which the detail and list screens must then read.
        store.clearLandMarkAndTrackingPointsTable();
        // The route is read back after the save, so the caller gets the saved copy.
        return store.findByKey(RouteRealm.class, "id", id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Presses a button on whichever dialog opened last; the caller must have just opened a
     * confirmation.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        TestHost.idle(0);
    }

    private MainActivity routesTab() {
        // Location is granted before MainActivity is built.
        TestHost.grantLocation();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabRoutes).performClick();
        // Waits long enough for the tab to load and draw its list.
        TestHost.idle(1000);
        return main;
    }

    /** Pulls the list down, as far as a finger would, and lets the spinner go. */
    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        // Every event shares one timestamp; the finger goes down at y=10 and moves in 20-pixel
        // steps to y=600, thirty moves in all.
        long now = SystemClock.uptimeMillis();
        int x = swipe.getWidth() / 2;
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 20; y <= 600; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 600, 0));
        TestHost.idle(500);
        // The refresh starts when the spinner view's animation ends. Android calls the view's onAnimationEnd
        // then; Robolectric runs the animation but leaves that call out, so the host's part is done here.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        // Only the non-list children get the call, since the spinner is a sibling of the
        // RecyclerView.
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (!(swipe.getChildAt(i) instanceof RecyclerView)) {
                animationEnd.invoke(swipe.getChildAt(i));
            }
        }
        // The refresh runs and the spinner stops within this wait, which the assertion checks.
        TestHost.idle(2500);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void routesTabListsRefreshesOpensSharesAndDeletes() throws Exception {
        // Kilometres is chosen so the row shows 1500 m as "1.50 km"; the other tests show miles.
        SharedPrefsUtils.setStringPreference(TestHost.app(), "SELECTED_UNIT", "Kilometers");
        MainActivity main = routesTab();
        RecyclerView list = main.findViewById(R.id.routeListRecyclerView);
        // The tab has no routes yet, so the empty message shows.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_no_route).getVisibility());

        // Showing the tab again reloads the list.
        saveRoute("a", "Lake", 1500, 3725, "Bridge");
        main.findViewById(R.id.tabHome).performClick();
        main.findViewById(R.id.tabRoutes).performClick();
        TestHost.idle(1000);
        assertEquals(View.GONE, main.findViewById(R.id.tv_no_route).getVisibility());
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("Lake", text(row, R.id.tvRouteTitle));
        assertEquals("From: From Lake", text(row, R.id.tvSrcAddress));
        assertEquals("To: To Lake", text(row, R.id.tvDestAddress));
        // 3725 s is 1 h, 2 min and 5 s, shown as 01:02:05.
        assertEquals("01:02:05", text(row, R.id.tvTime));
        assertEquals("1.50 km", text(row, R.id.tvDistance));

        saveRoute("b", "Hill", 3000, 60);
        // Hill is stored after the list was loaded, so only the pull can bring it in.
        pull((SwipeRefreshLayout) main.findViewById(R.id.swipeContainer));
        assertEquals(2, list.getChildCount());
        assertEquals("Hill", text(list.getChildAt(1), R.id.tvRouteTitle));

        list.getChildAt(1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(RouteDetailActivity.class.getName(), detail.getComponent().getClassName());
        // "DATA" carries the row's position, 1 for the second row.
        assertEquals(1, detail.getIntExtra("DATA", -1));

        list.getChildAt(0).findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // Only the start of the shared text is checked; the full text is printed if the check
        // fails.
        assertTrue(shared, shared.startsWith("Route: Lake\nFrom: From Lake\nTo: To Lake\nDistance: 1.50 km"));

        list.getChildAt(0).performLongClick();
        // A long click selects the row and shows the delete icon.
        assertEquals(View.VISIBLE, main.img_action_right.getVisibility());
        main.img_action_right.performClick();
        // Declining still clears the selection, hiding the icon, and deletes nothing.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(View.GONE, main.img_action_right.getVisibility());
        assertEquals(2, store.getAllRoutes().size());

        list.getChildAt(0).performLongClick();
        main.img_action_right.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Accepting deletes Lake, the selected first row, and the list redraws with Hill alone.
        assertEquals(1, store.getAllRoutes().size());
        assertEquals("Hill", store.getAllRoutes().get(0).getRouteTitle());
        assertEquals(1, list.getChildCount());
        assertEquals("Hill", text(list.getChildAt(0), R.id.tvRouteTitle));
    }

    @Test
    public void selectionCountDecidesTheDeleteIconAndTaps() {
        saveRoute("a", "Lake", 1500, 60);
        saveRoute("b", "Hill", 3000, 60);
        MainActivity main = routesTab();
        RecyclerView list = main.findViewById(R.id.routeListRecyclerView);

        list.getChildAt(0).performLongClick();
        list.getChildAt(1).performLongClick();
        // With a selection, a tap toggles the row instead of opening the route.
        list.getChildAt(0).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(View.VISIBLE, main.img_action_right.getVisibility());
        list.getChildAt(1).performLongClick();
        // Long-clicking the selected row 1 takes it out too, so none are left and the icon hides.
        assertEquals(View.GONE, main.img_action_right.getVisibility());

        // Nothing selected now: a tap opens the route again.
        list.getChildAt(0).performClick();
        assertEquals(0, shadowOf(main).getNextStartedActivity().getIntExtra("DATA", -1));

        // A selected row drawn anew (scrolled away and back) comes back unselected, and no longer counts.
        list.getChildAt(1).performLongClick();
        // Rebinding row 1 drops its selection, so the icon is hidden again and a tap on row 0
        // opens route 0.
        list.getAdapter().notifyItemChanged(1);
        TestHost.idle(1000);
        assertEquals(View.GONE, main.img_action_right.getVisibility());
        list.getChildAt(0).performClick();
        assertEquals(0, shadowOf(main).getNextStartedActivity().getIntExtra("DATA", -1));
    }

    @Test
    public void routeDetailShowsTheRouteAndAsksDirectionsFromHere() throws Exception {
        // The server is started here, not in setUp, since only this test asks for directions;
        // finally stops it.
        MapsApiServer server = MapsApiServer.startForApp("1.0");
        try {
            saveRoute("a", "Lake", 1500, 3725, "Bridge", "Tower");
            TestHost.grantLocation();
            TestHost.setGpsEnabled(true);
            // The current fix lies 0.01 degree south of the route's start, so directions from here
            // begin at (51.49, -0.12).
            TestHost.sendFix(51.49, -0.12, 10);
            RouteDetailActivity detail = Robolectric.buildActivity(RouteDetailActivity.class,
                    new Intent(TestHost.app(), RouteDetailActivity.class).putExtra("DATA", 0)).setup().get();
            TestHost.idle(1000);
            View screen = detail.getWindow().getDecorView();
            assertEquals("Lake", text(screen, R.id.tvHeaderTitle));
            assertEquals("01:02:05", text(screen, R.id.tvRouteDuration));
            // No unit is set in this test, so 1500 m shows in miles: 1500 / 1609.344 ≈ 0.93.
            assertEquals("0.93 mi", text(screen, R.id.tvRouteDistance));
            assertEquals("From Lake", text(screen, R.id.tv_source_name));
            assertEquals("To Lake", text(screen, R.id.tv_dest_name));

            GoogleMap map = TestHost.map(detail.getSupportFragmentManager(), R.id.map);
            // Four markers: source, destination and one per landmark, Bridge and Tower; the
            // landmark markers carry the tag "landmark".
            assertEquals(4, map.getMarkers().size());
            assertEquals("Source", map.getMarkers().get(0).getTitle());
            assertEquals("Destination", map.getMarkers().get(1).getTitle());
            assertEquals("Bridge", map.getMarkers().get(2).getTitle());
            assertEquals("landmark", map.getMarkers().get(3).getTag());
            assertEquals(1, map.getPolylines().size());
            // The one polyline is the track built from the three saved points.
            assertEquals(3, map.getPolylines().get(0).getPoints().size());

            View panel = detail.findViewById(R.id.landmark_view);
            detail.findViewById(R.id.scroll_right).performClick();
            TestHost.idle(1000);
            assertEquals(View.VISIBLE, panel.getVisibility());
            RecyclerView landmarks = detail.findViewById(R.id.rcvLandmarks);
            assertEquals("Tower", text(landmarks.getChildAt(1), R.id.tvLandmarkName));
            detail.findViewById(R.id.scroll_left).performClick();
            TestHost.idle(1000);
            // The left arrow hides the panel as INVISIBLE, not GONE.
            assertEquals(View.INVISIBLE, panel.getVisibility());

            detail.findViewById(R.id.img_share).performClick();
            assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());

            View mapView = detail.getSupportFragmentManager().findFragmentById(R.id.map).getView();
            // A tap on the destination marker asks for directions from the current fix to it,
            // drawn as a second polyline.
            TestHost.tap(mapView, map, new LatLng(51.52, -0.12));
            TestHost.waitFor(() -> map.getPolylines().size() == 2);
            Polyline directions = map.getPolylines().get(1);
            assertEquals(new LatLng(51.49, -0.12), directions.getPoints().get(0));
            assertEquals(new LatLng(51.52, -0.12), directions.getPoints().get(directions.getPoints().size() - 1));
            // A tap on the tracked line asks for the way to its start, in place of the last directions.
            TestHost.tap(mapView, map, new LatLng(51.51, -0.10));
            // Waits until the last polyline is a different object, since the count stays at two
            // when old directions are replaced.
            TestHost.waitFor(() -> map.getPolylines().get(map.getPolylines().size() - 1) != directions);
            assertEquals(2, map.getPolylines().size());
            List<LatLng> back = map.getPolylines().get(1).getPoints();
            assertEquals(new LatLng(51.50, -0.12), back.get(back.size() - 1));

            // A failed request leaves the route drawn.
            int toasts = ShadowToast.shownToastCount();
            // Requests now go to a path on the server that fails; the property is put back before
            // the checks, so later requests reach the server again.
            System.setProperty("maps.api.url", server.getBaseUrl() + "down/");
            TestHost.tap(mapView, map, new LatLng(51.52, -0.12));
            TestHost.waitFor(() -> ShadowToast.shownToastCount() > toasts);
            System.setProperty("maps.api.url", server.getBaseUrl());
            assertEquals(4, map.getMarkers().size());
            // The markers and the three-point track are unchanged after the failed request.
            assertEquals(3, map.getPolylines().get(0).getPoints().size());

            detail.findViewById(R.id.imgLeft).performClick();
            // The back arrow finishes the screen.
            assertTrue(detail.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void sharedRouteIsShownFromTheIntent() throws Exception {
        // The route is wrapped into the intent before TestHost.reset(), so the parcel keeps the
        // route as saved, whatever the reset clears.
        Intent intent = new Intent(TestHost.app(), RouteDetailActivity.class).putExtra("IS_SHARE", true)
                .putExtra("DATA", Parcels.wrap(saveRoute("s", "Shared walk", 1609.344, 90, "Bridge")));
        TestHost.reset();
        RouteDetailActivity detail = Robolectric.buildActivity(RouteDetailActivity.class, intent).setup().get();
        TestHost.idle(1000);
        View screen = detail.getWindow().getDecorView();
        assertEquals("Shared walk", text(screen, R.id.tvHeaderTitle));
        // 1609.344 m is exactly one mile, shown as 1.00 mi.
        assertEquals("1.00 mi", text(screen, R.id.tvRouteDistance));
        assertEquals("To Shared walk", text(screen, R.id.tv_dest_name));
        GoogleMap map = TestHost.map(detail.getSupportFragmentManager(), R.id.map);
        // Three markers: source, destination and the single landmark Bridge.
        assertEquals(3, map.getMarkers().size());
        assertEquals(1, map.getPolylines().size());
    }

    @Test
    public void landmarkListShowsTheRoutesLandmarks() {
        // The route is passed as a parcel, not by list position.
        Intent intent = new Intent(TestHost.app(), LandmarkListActivity.class)
                .putExtra("DATA", Parcels.wrap(saveRoute("l", "Lake", 1500, 3725, "Bridge", "Tower")));
        LandmarkListActivity landmarks = Robolectric.buildActivity(LandmarkListActivity.class, intent).setup().get();
        TestHost.idle(1000);
        View screen = landmarks.getWindow().getDecorView();
        assertEquals("Lake", text(screen, R.id.tvHeaderTitle));
        assertEquals("01:02:05", text(screen, R.id.tvRouteDuration));
        assertEquals("From Lake", text(screen, R.id.tvSource));
        assertEquals("To Lake", text(screen, R.id.tvDestination));
        RecyclerView list = landmarks.findViewById(R.id.rcvLandmarks);
        assertEquals(2, list.getChildCount());
        View tower = list.getChildAt(1);
        assertEquals("Tower", text(tower, R.id.tvLandmarkName));
        // Tower, the second landmark, was stored at 1200 s and 1610 m: 00:20:00 and 1610 /
        // 1609.344 ≈ 1.00 mi.
        assertEquals("00:20:00", text(tower, R.id.tvLandmarkDuration));
        assertEquals("1.00 mi", text(tower, R.id.tvLandmarkDistance));
        landmarks.findViewById(R.id.imgLeft).performClick();
        assertTrue(landmarks.isFinishing());

        // A saved route without landmarks carries "Empty Table": an empty list.
        intent.putExtra("DATA", Parcels.wrap(saveRoute("n", "Bare", 1500, 60)));
        landmarks = Robolectric.buildActivity(LandmarkListActivity.class, intent).setup().get();
        // Checked through the adapter, since no wait for layout is run here.
        assertEquals(0, ((RecyclerView) landmarks.findViewById(R.id.rcvLandmarks)).getAdapter().getItemCount());
    }

    @Test
    public void routeWithoutLandmarksAndWithBrokenTrackShowsNoLandmarksAndNoLine() {
        final RouteRealm route = saveRoute("e", "Empty", 1500, 60);
        // A route saved without landmarks holds "Empty Table" in place of a landmark list.
        assertEquals("Empty Table", route.getLandmarkRealm());
        // Replaces the saved track with a cut-off JSON array, inside a Realm transaction as writes
        // to a managed object require.
        store.getRealm().executeTransaction(realm -> route.setTrackingPointsRealm("[{\"latitude\":51.5,"));
        RouteDetailActivity detail = Robolectric.buildActivity(RouteDetailActivity.class,
                new Intent(TestHost.app(), RouteDetailActivity.class).putExtra("DATA", 0)).setup().get();
        TestHost.idle(1000);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_no_landmark).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.rcvLandmarks).getVisibility());
        GoogleMap map = TestHost.map(detail.getSupportFragmentManager(), R.id.map);
        // Only the source and destination markers remain; the broken track draws no polyline and
        // no landmark markers exist.
        assertEquals(2, map.getMarkers().size());
        assertTrue(map.getPolylines().isEmpty());
    }
}
