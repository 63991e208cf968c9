package com.lanlarel.trackntravel;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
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

import io.realm.Realm;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The host's part in tests: location permission, GPS fixes and provider state, the main looper, and taps on the
 * stand-in map.
 */
public final class TestHost {

    private TestHost() {
    }

    /**
     * Forgets what earlier tests left in the process: the stored rows, the EventBus subscribers of their
     * screens, and the service's location-off flag.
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
        BackgroundLocationService.isLocatonOff = false;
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

    // ---- jobs-c: GPS status events and local broadcasts (BackgroundLocationService, MapsActivity) ----

    /**
     * Test shadow of LocationManager that takes GpsStatus listeners. Robolectric's ShadowLocationManager refuses
     * addGpsStatusListener on every API above 30, while Android refuses it only to apps targeting above 30 (this
     * app targets 28) and, for the others, carries each listener on a GnssStatus callback. This shadow does the
     * same, so Robolectric's simulateGnssStatusStarted()/simulateGnssStatusStopped() reach the listeners as
     * GPS_EVENT_STARTED/GPS_EVENT_STOPPED. Use with {@code @Config(shadows = TestHost.GpsStatusCarrier.class)}.
     */
    @org.robolectric.annotation.Implements(LocationManager.class)
    public static class GpsStatusCarrier extends org.robolectric.shadows.ShadowLocationManager {
        private final java.util.Map<android.location.GpsStatus.Listener, android.location.GnssStatus.Callback> carriers =
                new java.util.HashMap<>();

        @org.robolectric.annotation.Implementation
        protected boolean addGpsStatusListener(final android.location.GpsStatus.Listener listener) {
            android.location.GnssStatus.Callback carrier = new android.location.GnssStatus.Callback() {
                @Override
                public void onStarted() {
                    listener.onGpsStatusChanged(android.location.GpsStatus.GPS_EVENT_STARTED);
                }

                @Override
                public void onStopped() {
                    listener.onGpsStatusChanged(android.location.GpsStatus.GPS_EVENT_STOPPED);
                }

                @Override
                public void onFirstFix(int ttffMillis) {
                    listener.onGpsStatusChanged(android.location.GpsStatus.GPS_EVENT_FIRST_FIX);
                }

                @Override
                public void onSatelliteStatusChanged(android.location.GnssStatus status) {
                    listener.onGpsStatusChanged(android.location.GpsStatus.GPS_EVENT_SATELLITE_STATUS);
                }
            };
            carriers.put(listener, carrier);
            return registerGnssStatusCallback(carrier, new android.os.Handler());
        }

        @org.robolectric.annotation.Implementation
        protected void removeGpsStatusListener(android.location.GpsStatus.Listener listener) {
            android.location.GnssStatus.Callback carrier = carriers.remove(listener);
            if (carrier != null) {
                unregisterGnssStatusCallback(carrier);
            }
        }
    }

    /** The GPS engine stops (as when location is turned off): GPS_EVENT_STOPPED to every GpsStatus listener. */
    public static void gpsStopped() {
        shadowOf(locationManager()).simulateGnssStatusStopped();
        idle(0);
    }

    /** The GPS engine starts again: GPS_EVENT_STARTED to every GpsStatus listener. */
    public static void gpsStarted() {
        shadowOf(locationManager()).simulateGnssStatusStarted();
        idle(0);
    }

    /**
     * Drops every local broadcast receiver: LocalBroadcastManager is a process-wide static, so receivers that
     * screens of earlier tests registered and never unregistered would still take the broadcasts.
     */
    public static void resetBroadcasts() throws Exception {
        Field instance = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
