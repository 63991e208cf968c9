package com.lanlarel.trackntravel.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;
import com.lanlarel.trackntravel.activity.RouteListActivity;
import com.lanlarel.trackntravel.app.AppController;
import com.lanlarel.trackntravel.realm.model.LandmarkRealm;
import com.lanlarel.trackntravel.realm.model.RouteRealm;
import com.lanlarel.trackntravel.realm.model.TrackingPointsRealm;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class RealmControllerTest {

    private RealmController controller;

    @Before
    public void setUp() {
        controller = RealmController.with(Robolectric.buildActivity(RouteListActivity.class).get());
        // The realm lives for the whole process, so each test starts from empty tables.
        controller.getRealm().executeTransaction(realm -> realm.delete(RouteRealm.class));
        controller.clearLandMarkAndTrackingPointsTable();
    }

    /** Starts tracking a route, as HomeFragment does, with the given tracking points and landmarks. */
    private void track(String routeId, int points, String... landmarks) {
        RouteRealm route = new RouteRealm();
        route.setId(routeId);
        route.setSrcAddress("Start " + routeId);
        route.setRouteStatus("active");
        controller.insertAndSaveRoute(route);
        for (int i = 0; i < points; i++) {
            TrackingPointsRealm point = new TrackingPointsRealm();
            point.setId(routeId + "-p" + i);
            point.setRouteId(routeId);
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
    public void saveRouteStoresJsonOrEmptyTableAndOnlySavedRoutesAreListed() {
        track("a", 3);
        track("b", 1, "Bridge", "Tower");
        save("a");

        List<RouteRealm> routes = controller.getAllRoutes();
        assertEquals(1, routes.size());
        RouteRealm a = routes.get(0);
        assertEquals("Title a", a.getRouteTitle());
        assertEquals("End a", a.getDestAddress());
        assertEquals("Start a", a.getSrcAddress());
        assertEquals(1200, a.getDistance(), 0);
        assertNotNull(a.getCreatedDate());
        assertFalse("active".equalsIgnoreCase(a.getRouteStatus()));
        assertEquals("Empty Table", a.getLandmarkRealm());
        List<TrackingPointsRealm> points = AppController.getInstance().getGson().fromJson(
                a.getTrackingPointsRealm(), new TypeToken<List<TrackingPointsRealm>>() {}.getType());
        assertEquals(3, points.size());
        assertEquals(12, points.get(2).getLatitude(), 0);

        save("b");
        RouteRealm b = controller.findByKey(RouteRealm.class, "id", "b");
        List<LandmarkRealm> landmarks = AppController.getInstance().getGson().fromJson(
                b.getLandmarkRealm(), new TypeToken<List<LandmarkRealm>>() {}.getType());
        assertEquals("Tower", landmarks.get(1).getName());
        assertEquals(2, controller.getAllRoutes().size());
    }

    @Test
    public void clearingEmptiesBothTablesAndKeepsTheRoute() {
        track("a", 2, "Bridge");
        assertNull(controller.findByKey(RouteRealm.class, "id", "unknown"));

        controller.clearLandMarkAndTrackingPointsTable();

        assertTrue(controller.getTrackingPoints("a").isEmpty());
        assertTrue(controller.getLandMarkListRoute("a").isEmpty());
        assertNotNull(controller.findByKey(RouteRealm.class, "id", "a"));
    }

    @Test
    public void deletedRouteIsNoLongerValid() {
        track("a", 1);
        save("a");
        RouteRealm route = controller.getAllRoutes().get(0);
        assertTrue(route.isManaged());
        assertTrue(route.isValid());

        controller.getRealm().executeTransaction(realm -> route.deleteFromRealm());

        assertFalse(route.isValid());
        assertTrue(controller.getAllRoutes().isEmpty());
        assertNull(controller.findByKey(RouteRealm.class, "id", "a"));
    }

    @Test
    public void storedRouteSurvivesParcelsRoundTrip() {
        track("a", 2, "Bridge");
        save("a");
        RouteRealm route = controller.getAllRoutes().get(0);

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(Parcels.wrap(route), 0);
        parcel.setDataPosition(0);
        Parcelable wrapped = parcel.readParcelable(RouteRealm.class.getClassLoader());
        RouteRealm copy = Parcels.unwrap(wrapped);
        parcel.recycle();

        assertFalse(copy.isManaged());
        assertEquals("a", copy.getId());
        assertEquals("Title a", copy.getRouteTitle());
        assertEquals(route.getLandmarkRealm(), copy.getLandmarkRealm());
        assertEquals(route.getTrackingPointsRealm(), copy.getTrackingPointsRealm());
        assertEquals(route.getDestLongitude(), copy.getDestLongitude(), 0);
        assertEquals(route.getCreatedDate(), copy.getCreatedDate());
    }
}
