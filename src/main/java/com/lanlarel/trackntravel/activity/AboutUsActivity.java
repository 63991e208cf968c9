/*
 * Shows the about screen: it fills in the app version label, turns the header's left image into a
 * back button, and starts an update check when the button is pressed. onCreate must set the layout
 * before initViews, because every lookup in initViews reads views from that layout.
 */
package com.lanlarel.trackntravel.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlarel.trackntravel.R;
import com.lanlarel.trackntravel.app.AppUtils;
import com.lanlarel.trackntravel.app.CheckForUpdate;

public class AboutUsActivity extends AppCompatActivity {

    private Button btnCheckUpdate;

    private TextView tvAppVersion, tvWebsite;

    private ImageView logo;

    private void initViews() {

        btnCheckUpdate = findViewById(R.id.btnCheckUpdate);
        tvWebsite = findViewById(R.id.tvWebsite);
        tvAppVersion = findViewById(R.id.tvAppVersion);
        logo = findViewById(R.id.logo);

        // Reveals the header's left image and shows it as a back arrow; its clicks go through
        // onBackPressed below.
        ImageView imgLeft = findViewById(R.id.imgLeft);
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setImageResource(R.drawable.ic_back);

        // Prefixes the version text, so a returned version of 1.2 reads "App Version 1.2".
        String versionName = "App Version " + AppUtils.getCurrentAppVersion();
        tvAppVersion.setText(versionName);

        btnCheckUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click builds and runs a fresh CheckForUpdate for this activity, passing
                // true as its second argument.
                new CheckForUpdate(AboutUsActivity.this, true).execute();
            }
        });

        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The exit transition is applied after super.onBackPressed and before finish, replacing
        // the default closing animation for this screen.
        super.onBackPressed();
        AppUtils.overridePendingTransitionExit(this);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initViews();
    }
}
