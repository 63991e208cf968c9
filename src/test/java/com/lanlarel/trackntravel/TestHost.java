package com.lanlarel.trackntravel;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Point;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.lanlarel.trackntravel.realm.model.LandmarkRealm;
import com.lanlarel.trackntravel.realm.model.RouteRealm;
import com.lanlarel.trackntravel.realm.model.TrackingPointsRealm;
import com.lanlarel.trackntravel.service.BackgroundLocationService;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The host's part in tests: location permission, GPS fixes and provider state, the main looper, and taps on the
 * stand-in map.
 */
public final class TestHost {

    private TestHost() {
    }

    /**
     * Forgets what earlier tests left in the process: the stored rows, the EventBus subscribers and local
     * broadcast receivers of their screens, and the service's location-off flag.
     */
    public static void reset() throws Exception {
        Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
        defaultInstance.setAccessible(true);
        defaultInstance.set(null, null);
        Realm.getDefaultInstance().executeTransaction(realm -> {
            realm.delete(RouteRealm.class);
            realm.delete(LandmarkRealm.class);
            realm.delete(TrackingPointsRealm.class);
        });
        BackgroundLocationService.isLocationOff = false;
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static LocationManager locationManager() {
        return (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
    }

    public static void setGpsEnabled(boolean enabled) {
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
    }

    /**
     * Sends a GPS fix, 10 s of clock after the previous one so that no request's interval drops it.
     */
    public static Location sendFix(double latitude, double longitude, float accuracy) {
        idle(10_000);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(accuracy);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager()).simulateLocation(fix);
        idle(0);
        return fix;
    }

    /** Runs the main looper's tasks due within the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds, waiting for background threads (at most 10 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The map of the SupportMapFragment with id map in the given fragment manager. */
    public static GoogleMap map(FragmentManager fragmentManager, int mapId) {
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) fragmentManager.findFragmentById(mapId)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        return map[0];
    }

    /** Taps the map view at the given place; mapView is the fragment's view. */
    public static void tap(View mapView, GoogleMap map, LatLng at) {
        Point point = map.getProjection().toScreenLocation(at);
        View surface = mapView.findViewById(1);
        long now = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, point.x, point.y, 0));
        idle(0);
    }

    // ---- GPS status events (BackgroundLocationService) ----

    /**
     * The GPS status listeners that Android keeps for an app targeting SDK 28 (Robolectric refuses them above
     * SDK 30): each is carried on a GnssStatus callback, so it hears GPS_EVENT_STARTED and GPS_EVENT_STOPPED from
     * startGps() and stopGps(). Use with {@code @Config(shadows = TestHost.GpsStatusListeners.class)}.
     */
    @Implements(LocationManager.class)
    public static class GpsStatusListeners extends ShadowLocationManager {
        private final Map<GpsStatus.Listener, GnssStatus.Callback> callbacks = new HashMap<>();

        @Implementation
        protected boolean addGpsStatusListener(final GpsStatus.Listener listener) {
            GnssStatus.Callback callback = new GnssStatus.Callback() {
                @Override
                public void onStarted() {
                    listener.onGpsStatusChanged(GpsStatus.GPS_EVENT_STARTED);
                }

                @Override
                public void onStopped() {
                    listener.onGpsStatusChanged(GpsStatus.GPS_EVENT_STOPPED);
                }
            };
            callbacks.put(listener, callback);
            return registerGnssStatusCallback(Runnable::run, callback);
        }

        @Implementation
        protected void removeGpsStatusListener(GpsStatus.Listener listener) {
            GnssStatus.Callback callback = callbacks.remove(listener);
            if (callback != null) {
                unregisterGnssStatusCallback(callback);
            }
        }
    }

    /** Stops the GPS engine, as turning the GPS provider off does. */
    public static void stopGps() {
        setGpsEnabled(false);
        shadowOf(locationManager()).simulateGnssStatusStopped();
        idle(0);
    }

    /** Starts the GPS engine again, as turning the GPS provider on does. */
    public static void startGps() {
        setGpsEnabled(true);
        shadowOf(locationManager()).simulateGnssStatusStarted();
        idle(0);
    }
}
