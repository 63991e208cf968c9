package com.lanlarel.trackntravel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lanlarel.trackntravel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void splashOpensMainWhoseHeaderFollowsTheTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView title = main.findViewById(R.id.tvHeaderTitle);
        assertEquals("Home", title.getText().toString());
        main.findViewById(R.id.tabRoutes).performClick();
        assertEquals("Routes", title.getText().toString());
        main.findViewById(R.id.tabSettings).performClick();
        assertEquals("Settings", title.getText().toString());
        main.findViewById(R.id.tabHome).performClick();
        assertEquals("Home", title.getText().toString());
    }
}
