/*
 * Drives the app in a fixed order. The server starts first, and location permission and a fix are
 * in place before any activity is built. The splash's own start intent then opens MainActivity,
 * and each tab is clicked and captured in turn. The server is stopped in finally whatever step
 * fails.
 */
package com.lanlarel.trackntravel;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.lanlarel.trackntravel.activity.MainActivity;
import com.lanlarel.trackntravel.activity.SplashActivity;
import com.lanlarel.trackntravel.app.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.MapsApiServer;

/**
 * The start, not a test: launches the app from its launcher activity under Robolectric, with the maps-API and
 * store stand-in server on 127.0.0.1 and a GPS fix, and saves a PNG of each screen it shows under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server is started for the app's current version before any screen is built.
        MapsApiServer server = MapsApiServer.startForApp(AppUtils.getCurrentAppVersion());
        try {
            Context app = RuntimeEnvironment.getApplication();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(48.8584);
            fix.setLongitude(2.2945);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            // Both timestamps are set so that the fix reads as current to code that checks a
            // location's age.
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            save(splash, "1-splash");
            // Three seconds of main-looper time let the splash's scheduled tasks run, including
            // starting the next activity, whose intent is read below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(splash).getNextStartedActivity();

            // Building MainActivity from that intent gives it whatever extras the splash put
            // there.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // Each capture follows a second of idling so that posted work, such as fragment setup
            // after a tab click, has run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            save(main, "2-main-home");
            main.findViewById(R.id.tabRoutes).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            save(main, "3-main-routes");
            main.findViewById(R.id.tabSettings).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            save(main, "4-main-settings");
        } finally {
            server.stop();
        }
    }

    /** Draws the activity's window into a PNG under target/screens and prints where it is. */
    private static void save(Activity activity, String name) throws Exception {
        android.view.View decor = activity.getWindow().getDecorView();
        // The decor view must already be laid out by setup(); a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative, so the PNGs land under the working directory; mkdirs leaves an
        // existing folder as it is.
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + file.getAbsolutePath());
    }
}
