/*
 * Lists the landmarks saved with one route. onCreate unwraps the route from the "DATA" intent
 * extra and fills the header, duration and address views from it. It then builds the RecyclerView
 * adapter over the landmarkList field and finally parses the route's landmark JSON into that same
 * list. The order matters: the views read routeRealm, and adding a landmark notifies the adapter,
 * so the adapter must already exist.
 */
package com.lanlarel.trackntravel.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lanlarel.trackntravel.R;
import com.lanlarel.trackntravel.adapter.LandmarkListAdapter;
import com.lanlarel.trackntravel.app.AppController;
import com.lanlarel.trackntravel.app.AppUtils;
import com.lanlarel.trackntravel.realm.model.LandmarkRealm;
import com.lanlarel.trackntravel.realm.model.RouteRealm;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class LandmarkListActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The route passed in by the caller; it is set once in onCreate and then read by initViews and
     * landmarksData.
     */
    private RouteRealm routeRealm;

    private LinearLayout footerView;

    private static final String TAG = LandmarkListActivity.class.getSimpleName();

    private TextView tvDestination, tvSource, tvRouteDuration, tvRouteDistance;

    private ImageView imgBack;

    private RecyclerView rcvLandmarks;

    LandmarkListAdapter landmarkAdapter;
    /**
     * Backing list shared with the adapter; entries are appended in place, so the adapter sees
     * them without the list being replaced.
     */
    private List<LandmarkRealm> landmarkList = new ArrayList<>();

    /**
     * add landmark points to list
     *
     * @param landmarkRealm
     */
    private void addLandmarkPoints(LandmarkRealm landmarkRealm) {
        // Each add refreshes the whole adapter, so this must only run after initListeners has
        // created it.
        landmarkList.add(landmarkRealm);
        landmarkAdapter.notifyDataSetChanged();
    }

    private void initListeners() {
        imgBack.setOnClickListener(this);
        // A vertical, non-reversed list; the adapter wraps the same landmarkList instance that
        // addLandmarkPoints fills later.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvLandmarks.setLayoutManager(layoutManager);
        landmarkAdapter = new LandmarkListAdapter(LandmarkListActivity.this, landmarkList);
        rcvLandmarks.setAdapter(landmarkAdapter);
    }

    private void initViews() {

        footerView = findViewById(R.id.footerView);
        tvDestination = findViewById(R.id.tvDestination);
        tvSource = findViewById(R.id.tvSource);
        rcvLandmarks = findViewById(R.id.rcvLandmarks);
        tvRouteDuration = findViewById(R.id.tvRouteDuration);
        tvRouteDistance = findViewById(R.id.tvRouteDistance);
        // The header's left image acts as the back button; onClick matches it by the imgLeft id.
        imgBack = findViewById(R.id.imgLeft);
        imgBack.setVisibility(View.VISIBLE);

        // Hides the tracking toggle and the more-landmarks link on this screen.
        ImageView imgStartStopTracking = findViewById(R.id.imgStartStopTracking);
        imgStartStopTracking.setVisibility(View.GONE);
        TextView moreLandmarks = findViewById(R.id.moreLandmarks);
        moreLandmarks.setVisibility(View.GONE);
        imgBack.setImageResource(R.drawable.ic_back);

        String header = routeRealm.getRouteTitle();
        TextView tvHeaderTitle = findViewById(R.id.tvHeaderTitle);
        // A null or empty route title falls back to the "Landmarks" header.
        if (AppUtils.isNullOrEmpty(header)) {
            header = "Landmarks";
        }
        tvHeaderTitle.setText(header);

        // AppUtils.formatTime turns the stored route duration into display text.
        String timeDuration = AppUtils.formatTime(routeRealm.getDuration());
        tvRouteDuration.setText(timeDuration);
        tvSource.setText(routeRealm.getSrcAddress());
        tvDestination.setText(routeRealm.getDestAddress());
    }

    private void landmarksData() {
        // A route without landmark JSON, or with "Empty Table" (a saved route without landmarks),
        // leaves the list empty.
        if (!AppUtils.isNullOrEmpty(routeRealm.getLandmarkRealm()) && !routeRealm.getLandmarkRealm().equalsIgnoreCase("Empty Table")) {
            String jsonLandmarks = routeRealm.getLandmarkRealm();
            Log.d(TAG, "Track" + jsonLandmarks);
            // The anonymous TypeToken subclass captures the generic List<LandmarkRealm> type, so
            // Gson builds LandmarkRealm elements rather than generic maps.
            Type listType = new TypeToken<List<LandmarkRealm>>() {
            }.getType();
            // The parsed landmarks are copied into the field one by one below.
            List<LandmarkRealm> landmarks = AppController.getInstance().getGson().fromJson(jsonLandmarks, listType);
            // An empty JSON array adds nothing and leaves the adapter unnotified.
            if (landmarks.size() != 0) {
                for (LandmarkRealm landmarkRealm : landmarks) {
                    addLandmarkPoints(landmarkRealm);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike the about screen, this screen closes with the downward transition, applied after
        // finish.
        super.onBackPressed();
        finish();
        AppUtils.overridePendingTransitionDown(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, so clicks from any other id are
        // ignored.
        if (v.getId() == R.id.imgLeft) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landmark_list);
        // This must run before initViews, which reads the route's title, duration and addresses.
        routeRealm = Parcels.unwrap(getIntent().getParcelableExtra("DATA"));
        initViews();
        initListeners();
        // Runs last because addLandmarkPoints notifies the adapter that initListeners creates.
        landmarksData();
    }
}
