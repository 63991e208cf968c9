/*
 * Drives BackgroundLocationService the way the running app does. setUp grants location, turns GPS
 * on, and registers a local receiver that records every location broadcast in broadcasts. It then
 * opens MapsActivity and clicks its start icon, takes the service start the activity queued, and
 * delivers it to a Robolectric service. Tests feed fixes and GPS stop and start events through
 * TestHost. Later commands are taken with nextCommand in the order the app queued them and
 * delivered with handle. Each test then checks the recorded broadcasts, the foreground
 * notification and whether the service stopped itself.
 */
package com.lanlarel.trackntravel.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.support.v4.content.LocalBroadcastManager;

import com.lanlarel.trackntravel.R;
import com.lanlarel.trackntravel.TestHost;
import com.lanlarel.trackntravel.activity.MapsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowService;

import java.util.ArrayList;
import java.util.List;

/**
 * BackgroundLocationService, started with the intents the app sends (MapsActivity's start and clear route, the
 * service's own restart), with GPS fixes and GPS status events from the host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestHost.GpsStatusListeners.class)
public class BackgroundLocationServiceTest {

    /**
     * Prefix of the service actions; the tests append "startforeground", "stopforeground" or
     * "next".
     */
    private static final String ACTION = "com.lanlarel.trackntravel.action.";
    private final List<Intent> broadcasts = new ArrayList<>();
    private MapsActivity maps;
    private ServiceController<BackgroundLocationService> service;
    /**
     * Each delivered start gets the next id, so the first startCommand in setUp uses 1.
     */
    private int startId;

    @Before
    public void setUp() throws Exception {
        TestHost.reset();
        TestHost.grantLocation();
        TestHost.setGpsEnabled(true);
        LocalBroadcastManager.getInstance(TestHost.app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter(BackgroundLocationService.ACTION_LOCATION_BROADCAST));

        // Tracking starts on MapsActivity's start icon; the service gets the intent the activity sent.
        TestHost.sendFix(48.8500, 2.3500, 10);
        maps = Robolectric.buildActivity(MapsActivity.class).setup().get();
        TestHost.idle(0);
        maps.findViewById(R.id.imgStartStopTracking).performClick();
        Intent start = nextCommand(ACTION + "startforeground");
        // The service is created once, and each later command reuses this controller rather than
        // building a new service.
        service = Robolectric.buildService(BackgroundLocationService.class, start).create().startCommand(0, ++startId);
        TestHost.idle(0);
    }

    /** The next service start the app sent, checked to carry the given action. */
    private Intent nextCommand(String action) {
        // Robolectric pops queued service starts in order and returns null when none is left, so a
        // missing start fails the test at getComponent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BackgroundLocationService.class.getName(), intent.getComponent().getClassName());
        assertEquals(action, intent.getAction());
        return intent;
    }

    private void handle(Intent command) {
        // withIntent swaps in the new command before startCommand, so the service sees it as a
        // fresh start with a new id.
        service.withIntent(command).startCommand(0, ++startId);
        TestHost.idle(0);
    }

    private Notification foreground() {
        ShadowService shadow = shadowOf(service.get());
        // Every foreground check also requires notification id 101 on channel "TNT".
        assertEquals(101, shadow.getLastForegroundNotificationId());
        Notification notification = shadow.getLastForegroundNotification();
        assertEquals("TNT", notification.getChannelId());
        return notification;
    }

    private static String title(Notification notification) {
        return notification.extras.getString(Notification.EXTRA_TITLE);
    }

    @Test
    public void broadcastsFixesUnder100mUntilStopped() {
        assertEquals("TrackNTravel", title(foreground()));
        TestHost.sendFix(48.8510, 2.3500, 20);
        // Only the accuracy 20 fix is broadcast; the one at accuracy 150 is dropped, in line with
        // the 100 m limit in the test name.
        TestHost.sendFix(48.8520, 2.3500, 150);
        assertEquals(1, broadcasts.size());
        Intent fix = broadcasts.get(0);
        // The extras are strings, so 48.8510 arrives as "48.851" and 2.3500 as "2.35".
        assertEquals("48.851", fix.getStringExtra("extra_latitude"));
        assertEquals("2.35", fix.getStringExtra("extra_longitude"));
        assertEquals(20f, ((Location) fix.getParcelableExtra("extra_location")).getAccuracy(), 0f);

        // Clear route, confirmed, sends the stop action.
        maps.findViewById(R.id.fabClearRoute).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.idle(0);
        // The confirmed clear dialog queued a stopforeground start, which is delivered here.
        handle(nextCommand(ACTION + "stopforeground"));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        TestHost.sendFix(48.8530, 2.3500, 20);
        // After the stop, a new fix adds nothing and the count stays at 1.
        assertEquals(1, broadcasts.size());
    }

    @Test
    public void gpsStoppedNotifiesAndBroadcastsOffOncePerOutage() {
        // Two stop events in a row still give one notification change and one broadcast.
        TestHost.stopGps();
        TestHost.stopGps();
        assertEquals("Tracking Stopped", title(foreground()));
        assertEquals(1, broadcasts.size());
        assertEquals("off", broadcasts.get(0).getStringExtra("location of"));
        // isLocationOff is static, so its value outlives the service instance.
        assertTrue(BackgroundLocationService.isLocationOff);

        // Updates were removed; GPS coming back clears the flag and tracks again, and the next outage is told.
        TestHost.startGps();
        assertFalse(BackgroundLocationService.isLocationOff);
        TestHost.sendFix(48.8510, 2.3500, 20);
        // The count goes 1 after the outage, 2 after the fix once GPS is back, and 3 after the
        // next outage.
        assertEquals(2, broadcasts.size());
        TestHost.stopGps();
        assertEquals(3, broadcasts.size());
        assertEquals("off", broadcasts.get(2).getStringExtra("location of"));
    }

    @Test
    public void destroyedServiceNoLongerTracksOrHearsGps() {
        // A second start before destroy must still leave nothing tracking or listening once the
        // service is destroyed.
        handle(new Intent(TestHost.app(), BackgroundLocationService.class).setAction(ACTION + "startforeground"));
        service.destroy();
        TestHost.sendFix(48.8510, 2.3500, 20);
        TestHost.stopGps();
        assertTrue(broadcasts.isEmpty());
    }

    @Test
    public void removedTaskStopsAndStartsTrackingAgain() {
        // onTaskRemoved is called directly. The service then queues a "next" start that stops it,
        // followed by a "startforeground" start that brings tracking back.
        service.get().onTaskRemoved(new Intent());
        handle(nextCommand(ACTION + "next"));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        handle(nextCommand(ACTION + "startforeground"));
        assertEquals("TrackNTravel", title(foreground()));
        TestHost.sendFix(48.8510, 2.3500, 20);
        assertEquals(1, broadcasts.size());
    }
}
