package com.lanlarel.trackntravel.realm;

import android.app.Activity;

import com.google.gson.Gson;
import com.lanlarel.trackntravel.app.AppController;
import com.lanlarel.trackntravel.realm.model.LandmarkRealm;
import com.lanlarel.trackntravel.realm.model.RouteRealm;
import com.lanlarel.trackntravel.realm.model.TrackingPointsRealm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * The app's data layer over the default realm: routes, and the tracking points and landmarks of the
 * route being tracked. The objects it returns are the stored (managed) ones, so callers change them
 * inside getRealm().executeTransaction.
 */
public class RealmController {

    /** routeStatus of a route being tracked. */
    private static final String STATUS_ACTIVE = "active";
    /** routeStatus of a saved route. */
    private static final String STATUS_SAVED = "saved";
    /** landmarkRealm of a saved route without landmarks, as RouteDetailActivity reads it. */
    private static final String EMPTY_TABLE = "Empty Table";

    private static RealmController instance;

    private RealmController() {
    }

    /**
     * @return the one controller that every screen shares
     */
    public static synchronized RealmController with(Activity activity) {
        if (instance == null) {
            instance = new RealmController();
        }
        return instance;
    }

    public Realm getRealm() {
        return Realm.getDefaultInstance();
    }

    /**
     * Stores a new route; a stored route with the same id is replaced.
     */
    public void insertAndSaveRoute(RouteRealm routeRealm) {
        copyToRealm(routeRealm);
    }

    /**
     * @return the first stored object whose field equals value, or null
     */
    public <T extends RealmObject> T findByKey(Class<T> clazz, String field, String value) {
        return getRealm().where(clazz).equalTo(field, value).findFirst();
    }

    public void insertTrackingPoints(TrackingPointsRealm trackingPointsRealm) {
        copyToRealm(trackingPointsRealm);
    }

    /**
     * @return the route's tracking points in the order they were inserted
     */
    public List<TrackingPointsRealm> getTrackingPoints(String routeId) {
        return getRealm().where(TrackingPointsRealm.class).equalTo("routeId", routeId).findAll();
    }

    public void addLandmark(LandmarkRealm landmarkRealm) {
        copyToRealm(landmarkRealm);
    }

    /**
     * @return the route's landmarks in the order they were added
     */
    public List<LandmarkRealm> getLandMarkListRoute(String routeId) {
        return getRealm().where(LandmarkRealm.class).equalTo("routeId", routeId).findAll();
    }

    /**
     * Deletes every stored landmark and tracking point; routes stay.
     */
    public void clearLandMarkAndTrackingPointsTable() {
        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(LandmarkRealm.class);
                realm.delete(TrackingPointsRealm.class);
            }
        });
    }

    /**
     * @return the saved routes, without a route still being tracked
     */
    public List<RouteRealm> getAllRoutes() {
        return getRealm().where(RouteRealm.class).notEqualTo("routeStatus", STATUS_ACTIVE).findAll();
    }

    /**
     * Saves the tracked route: fills in its summary, keeps its landmarks and tracking points as JSON
     * arrays ("Empty Table" when it has no landmarks), dates it and marks it no longer active.
     */
    public void saveRoute(String routeId, final double distance, final double duration, final String title,
                          final String description, final double destLat, final double destLng,
                          final String destAddress, final double srcLat, final double srcLng) {
        final RouteRealm routeRealm = findByKey(RouteRealm.class, "id", routeId);
        Gson gson = AppController.getInstance().getGson();
        List<LandmarkRealm> landmarks = getLandMarkListRoute(routeId);
        final String landmarkJson = landmarks.isEmpty() ? EMPTY_TABLE : gson.toJson(landmarks);
        final String trackingPointsJson = gson.toJson(getTrackingPoints(routeId));
        final String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                routeRealm.setDistance(distance);
                routeRealm.setDuration(duration);
                routeRealm.setRouteTitle(title);
                routeRealm.setRouteDescription(description);
                routeRealm.setDestLatitude(destLat);
                routeRealm.setDestLongitude(destLng);
                routeRealm.setDestAddress(destAddress);
                routeRealm.setSrcLatitude(srcLat);
                routeRealm.setSrcLongitude(srcLng);
                routeRealm.setLandmarkRealm(landmarkJson);
                routeRealm.setTrackingPointsRealm(trackingPointsJson);
                routeRealm.setCreatedDate(date);
                routeRealm.setUpdatedDate(date);
                routeRealm.setRouteStatus(STATUS_SAVED);
            }
        });
    }

    private void copyToRealm(final RealmObject object) {
        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(object);
            }
        });
    }
}
