/*
 * Resets per-launch state on start: it blanks the ROUTE_ID preference and clears the landmark and
 * tracking point tables. It then makes sure a distance unit is set, and after three seconds it
 * opens MainActivity and finishes. The pending open is cancelled if the splash is destroyed first.
 */
package com.lanlarel.trackntravel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lanlarel.trackntravel.R;
import com.lanlarel.trackntravel.app.AppUtils;
import com.lanlarel.trackntravel.realm.RealmController;
import com.lanlarel.trackntravel.utils.SharedPrefsUtils;

public class SplashActivity extends AppCompatActivity {

    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stores an empty ROUTE_ID at the same time as the landmark and tracking tables are
        // cleared below.
        SharedPrefsUtils.setStringPreference(SplashActivity.this, "ROUTE_ID", "");
        RealmController.with(SplashActivity.this).clearLandMarkAndTrackingPointsTable();
        // Only a missing or empty unit is set to the miles label, so a unit chosen earlier is kept
        // across restarts.
        if (AppUtils.isNullOrEmpty(SharedPrefsUtils.getStringPreference(this, "SELECTED_UNIT"))) {
            SharedPrefsUtils.setStringPreference(SplashActivity.this, "SELECTED_UNIT", getString(R.string.radio_btn_label_miles));
        }

        // Hides the navigation bar while the splash is showing.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // Waits 3000 ms; the runnable is held by this Handler so that onDestroy can drop it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                AppUtils.overridePendingTransitionEnter(SplashActivity.this);
                // finish removes the splash from the back stack, so pressing Back in MainActivity
                // does not return here.
                finish();
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // A splash left before the delay opens nothing.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
