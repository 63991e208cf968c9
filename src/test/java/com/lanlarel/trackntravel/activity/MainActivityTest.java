/*
 * Robolectric tests of the launch screens. They cover the splash hand-off and the header titles,
 * the splash's startup cleanup of the last route and its default unit, and MainActivity's
 * permission request followed by a fix that moves the home map. Each test starts from
 * TestHost.reset(), so the rows, EventBus subscribers and broadcast receivers of earlier tests are
 * gone.
 */
package com.lanlarel.trackntravel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.lanlarel.trackntravel.R;
import com.lanlarel.trackntravel.TestHost;
import com.lanlarel.trackntravel.fragments.HomeFragment;
import com.lanlarel.trackntravel.realm.model.LandmarkRealm;
import com.lanlarel.trackntravel.realm.model.TrackingPointsRealm;
import com.lanlarel.trackntravel.utils.SharedPrefsUtils;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestHost.reset();
    }

    @Test
    public void splashOpensMainWhoseHeaderFollowsTheTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of main-looper time are enough for the splash to start MainActivity and
        // finish itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView title = main.findViewById(R.id.tvHeaderTitle);
        // The header starts at Home and is checked after each tab, including the return to Home.
        assertEquals("Home", title.getText().toString());
        main.findViewById(R.id.tabRoutes).performClick();
        assertEquals("Routes", title.getText().toString());
        main.findViewById(R.id.tabSettings).performClick();
        assertEquals("Settings", title.getText().toString());
        main.findViewById(R.id.tabHome).performClick();
        assertEquals("Home", title.getText().toString());
    }

    @Test
    public void splashForgetsTheLastRouteAndStoresMilesOnlyWhenNoUnitIs() {
        Context app = TestHost.app();
        SharedPrefsUtils.setStringPreference(app, "ROUTE_ID", "r1");
        TrackingPointsRealm point = new TrackingPointsRealm();
        point.setId("p1");
        LandmarkRealm landmark = new LandmarkRealm();
        landmark.setId("l1");
        Realm.getDefaultInstance().executeTransaction(realm -> {
            realm.copyToRealm(point);
            realm.copyToRealm(landmark);
        });
        // No idling follows, so the cleanup asserted below happens during the splash's setup
        // itself.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The route id is overwritten with an empty string rather than removed, so the read gives
        // "" and not null.
        assertEquals("", SharedPrefsUtils.getStringPreference(app, "ROUTE_ID"));
        assertTrue(Realm.getDefaultInstance().where(TrackingPointsRealm.class).findAll().isEmpty());
        assertTrue(Realm.getDefaultInstance().where(LandmarkRealm.class).findAll().isEmpty());
        // Miles is written as the default. The second launch below, with Kilometers already
        // stored, shows that an existing unit is kept.
        assertEquals("Miles", SharedPrefsUtils.getStringPreference(app, "SELECTED_UNIT"));

        SharedPrefsUtils.setStringPreference(app, "SELECTED_UNIT", "Kilometers");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals("Kilometers", SharedPrefsUtils.getStringPreference(app, "SELECTED_UNIT"));
    }

    @Test
    public void mainAsksForLocationThenPostsEachFixToHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity asks for permission at creation, with fine location as the first requested
        // permission.
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);

        // The shadow grant and the enabled GPS provider come before the result callback, since
        // calling the callback only reports a grant and does not make one.
        TestHost.grantLocation();
        TestHost.setGpsEnabled(true);
        main.onRequestPermissionsResult(MainActivity.MY_PERMISSIONS_REQUEST_LOCATION, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // sendFix first advances ten seconds of clock, then delivers the fix and runs the looper
        // so listeners receive it.
        TestHost.sendFix(48.8584, 2.2945, 5);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        GoogleMap map = TestHost.map(home.getChildFragmentManager(), R.id.map);
        // The camera is expected exactly on the fix: 48.8584 and 2.2945, each within 1e-9 degrees.
        assertEquals(48.8584, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(2.2945, map.getCameraPosition().target.longitude, 1e-9);
        assertTrue(map.isMyLocationEnabled());
    }
}
