/*
 * Checks that a route stored through RealmController survives a trip through an Android Parcel.
 * Each test first empties the route, landmark and tracking point tables. The track helper inserts
 * an active route, then its tracking points and landmarks through the controller, and save fills
 * in the rest of the route with saveRoute. The test reads the stored route back, wraps it with
 * Parceler, writes it to a Parcel and reads it out again. It then compares the unwrapped copy
 * field by field with the stored object.
 */
package com.lanlarel.trackntravel.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanlarel.trackntravel.activity.RouteListActivity;
import com.lanlarel.trackntravel.realm.model.LandmarkRealm;
import com.lanlarel.trackntravel.realm.model.RouteRealm;
import com.lanlarel.trackntravel.realm.model.TrackingPointsRealm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RealmControllerTest {

    private RealmController controller;

    @Before
    public void setUp() {
        // Robolectric's get() gives the activity instance without running its lifecycle, so
        // RealmController.with only needs it as a context holder here.
        controller = RealmController.with(Robolectric.buildActivity(RouteListActivity.class).get());
        // The realm lives for the whole process, so each test starts from empty tables.
        controller.getRealm().executeTransaction(realm -> realm.delete(RouteRealm.class));
        // Routes are deleted directly in a transaction just above, while the other two tables are
        // emptied by the controller's own helper.
        controller.clearLandMarkAndTrackingPointsTable();
    }

    /** Starts tracking a route, as HomeFragment does, with the given tracking points and landmarks. */
    private void track(String routeId, int points, String... landmarks) {
        // The route is inserted before its points and landmarks, which point back to it only by
        // routeId.
        RouteRealm route = new RouteRealm();
        route.setId(routeId);
        route.setSrcAddress("Start " + routeId);
        route.setRouteStatus("active");
        controller.insertAndSaveRoute(route);
        for (int i = 0; i < points; i++) {
            TrackingPointsRealm point = new TrackingPointsRealm();
            // Ids are built from the route id so they stay unique across routes: track("a", 2,
            // "Bridge") gives points "a-p0" and "a-p1" and landmark "a-Bridge".
            point.setId(routeId + "-p" + i);
            point.setRouteId(routeId);
            // Point i sits at (10 + i, 20 + i), so two points give (10, 20) and (11, 21).
            point.setLatitude(10 + i);
            point.setLongitude(20 + i);
            controller.insertTrackingPoints(point);
        }
        for (String name : landmarks) {
            LandmarkRealm landmark = new LandmarkRealm();
            landmark.setId(routeId + "-" + name);
            landmark.setRouteId(routeId);
            landmark.setName(name);
            controller.addLandmark(landmark);
        }
    }

    private void save(String routeId) {
        controller.saveRoute(routeId, 1200, 300, "Title " + routeId, "Desc", 12, 22, "End " + routeId, 10, 20);
    }

    @Test
    public void storedRouteSurvivesParcelsRoundTrip() {
        track("a", 2, "Bridge");
        save("a");
        // Index 0 is route "a", the only route left after setUp cleared the table.
        RouteRealm route = controller.getAllRoutes().get(0);

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(Parcels.wrap(route), 0);
        // The Parcel must be rewound to position 0 after writing, or the read starts past the
        // data.
        parcel.setDataPosition(0);
        Parcelable wrapped = parcel.readParcelable(RouteRealm.class.getClassLoader());
        RouteRealm copy = Parcels.unwrap(wrapped);
        parcel.recycle();

        // The unwrapped copy must be a plain object detached from the realm, not a managed one.
        assertFalse(copy.isManaged());
        assertEquals("a", copy.getId());
        assertEquals("Title a", copy.getRouteTitle());
        assertEquals(route.getLandmarkRealm(), copy.getLandmarkRealm());
        assertEquals(route.getTrackingPointsRealm(), copy.getTrackingPointsRealm());
        // A delta of 0 makes this an exact double comparison.
        assertEquals(route.getDestLongitude(), copy.getDestLongitude(), 0);
        assertEquals(route.getCreatedDate(), copy.getCreatedDate());
    }
}
