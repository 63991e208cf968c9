/*
 * Shows one stored or shared route. It fills in the route's summary text, a landmark list panel
 * that slides in and out with a circular reveal, and a map with source and destination markers,
 * landmark pins and the tracked path. onCreate picks the route, fills the views from it, parses
 * its landmark JSON into the list and starts the spotlight tutorial; the map is drawn only once
 * getMapAsync calls onMapReady. Location work starts in onResume: Play services and permission
 * checks lead to checkLocationProvider, which either asks to turn on GPS or builds
 * googleApiClient, and its onConnected starts fused updates that keep mLastLocation current.
 * Tapping a marker or polyline asks the Directions service for a driving route from mLastLocation
 * to that point and draws it, removing the one drawn last.
 */
package com.lanlarel.trackntravel.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.GoogleDirection;
import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Route;
import com.akexorcist.googledirection.util.DirectionConverter;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.reflect.TypeToken;
import com.lanlarel.trackntravel.R;
import com.lanlarel.trackntravel.adapter.LandmarkListAdapter;
import com.lanlarel.trackntravel.app.AppConstant;
import com.lanlarel.trackntravel.app.AppController;
import com.lanlarel.trackntravel.app.AppUtils;
import com.lanlarel.trackntravel.model.eventbus.HideDialogEvent;
import com.lanlarel.trackntravel.realm.RealmController;
import com.lanlarel.trackntravel.realm.model.LandmarkRealm;
import com.lanlarel.trackntravel.realm.model.RouteRealm;
import com.lanlarel.trackntravel.realm.model.TrackingPointsRealm;
import com.wooplr.spotlight.SpotlightView;
import com.wooplr.spotlight.utils.SpotlightListener;

import io.codetail.animation.ViewAnimationUtils;
import io.codetail.widget.RevealFrameLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

/**
 * Acts as its own map-ready callback, click handler for the header and panel buttons, fused
 * location listener, and connection callback target for googleApiClient.
 */
public class RouteDetailActivity extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener,
        LocationListener, GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener {

    /**
     * Constant used in the location settings dialog.
     */
    private static final int REQUEST_CHECK_SETTINGS = 111;
    /**
     * Provides the entry point to Google Play services.
     */
    GoogleApiClient googleApiClient;
    /**
     * Smallest move, in meters, between delivered updates. It is used by both the settings-check
     * request and the request built in onConnected, so a move of under 10 m produces no callback.
     */
    private static int DISPLACEMENT = 10;

    private GoogleMap googleMap;
    /**
     * Holds only the most recent Directions polyline, so the next Directions result can remove it.
     * The tracked-path polyline from drawPolyLinesOfRoute is not kept here, so a new Directions
     * result leaves the tracked path on the map.
     */
    private Polyline polyline;
    private View mapView;
    /**
     * Set in onCreate before initViews. Every view and map method after that reads it without a
     * null check, so the order of the calls in onCreate matters.
     */
    private RouteRealm routeRealm;
    private LandmarkListAdapter landmarkListAdapter;
    /**
     * This same list object is handed to LandmarkListAdapter. addLandmarkPoints mutates it in
     * place so the adapter sees the change, and assigning a new list here would cut the adapter
     * off from later additions.
     */
    private List<LandmarkRealm> landmarkList = new ArrayList<>();
    private ImageButton scroll_right,scroll_left;
    /**
     * The landmark panel that the scroll buttons reveal and hide. Its INVISIBLE state is what the
     * scroll_right branch tests before animating.
     */
    private ScrollView landmark_view;
    private RecyclerView rcvLandmarks;
    private TextView tv_no_landmark;
    private ImageView imgBack,img_share;
    private TextView moreLandmarks;
    private RevealFrameLayout revealView;
    private static final String TAG = RouteDetailActivity.class.getSimpleName();
    /**
     * Request code to use when launching the resolution activity
     */
    private static final int REQUEST_RESOLVE_ERROR = 2404;
    /**
     * The desired interval for location updates. Inexact. Updates may be more or less frequent.
     */
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;

    /**
     * <p/>
     * The fastest rate for active location updates. Updates will never be more frequent
     * than this value.
     */
    public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS =
            UPDATE_INTERVAL_IN_MILLISECONDS / 2;

    /**
     * Created only in onConnected, and startLocationUpdates passes this object to the fused API.
     */
    private LocationRequest mLocationRequest;
    /**
     * Null until a fix arrives from onLocationChanged or displayLocation. The marker and polyline
     * click handlers return early while it is null, so no route can be requested before the first
     * fix.
     */
    private Location mLastLocation;
    /**
     * Request code for location permission request.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated here, before initViews looks up any view.
        setContentView(R.layout.activity_route_detail);

        //Hides progress dialog
        AppUtils.hideProgressDialog(this);
        // The IS_SHARE flag selects how DATA is read: as a Parceler-wrapped route when true, or as
        // an int index when false or absent.
        boolean isShare=getIntent().getBooleanExtra("IS_SHARE",false);
        if(isShare){
            routeRealm = Parcels.unwrap(getIntent().getParcelableExtra("DATA"));

        }else {
            // A missing DATA extra defaults to index 0, which is the first stored route. The index
            // must lie within getAllRoutes, or get fails before any view is filled.
            int position = getIntent().getIntExtra("DATA", 0);
            RealmController realmController = RealmController.with(this);
            List<RouteRealm> allRoutes = realmController.getAllRoutes();
            routeRealm = allRoutes.get(position);
        }
        // initViews must run before landmarksData, because that method needs the adapter and
        // tv_no_landmark. It must also run before landmarkTutorial, whose spotlight targets
        // scroll_right.
        initViews();

        initListeners();
        landmarksData();
        landmarkTutorial();

    }
    /**
     * Looks up the views and writes the route's formatted duration, distance, addresses and title
     * into them. It hides the start/stop tracking button and shows share, wires the back and
     * scroll buttons, asks for the map asynchronously, and binds the landmark RecyclerView to
     * landmarkList.
     */
    private void initViews() {
        // SCROLL IMAGEBUTTON
        mapView = findViewById(R.id.map);
        scroll_right = findViewById(R.id.scroll_right);
        scroll_left = findViewById(R.id.scroll_left);

        landmark_view = findViewById(R.id.landmark_view);
        revealView = findViewById(R.id.revealView);
        rcvLandmarks = findViewById(R.id.rcvLandmarks);
        //Route Distance and Duration
        TextView tvRouteDuration = findViewById(R.id.tvRouteDuration);
        TextView tvRouteDistance = findViewById(R.id.tvRouteDistance);
        TextView tv_source_name = findViewById(R.id.tv_source_name);
        TextView tv_dest_name = findViewById(R.id.tv_dest_name);
        tv_no_landmark = findViewById(R.id.tv_no_landmark);
        imgBack = findViewById(R.id.imgLeft);
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setImageResource(R.drawable.ic_back);
        imgBack.setOnClickListener(this);
        scroll_right.setOnClickListener(this);
        scroll_left.setOnClickListener(this);

        String distance = AppUtils.formatDistance(this, routeRealm.getDistance());
        tvRouteDuration.setText(AppUtils.formatTime(routeRealm.getDuration()));
        tvRouteDistance.setText(distance);
        tv_source_name.setText(routeRealm.getSrcAddress());
        tv_dest_name.setText(routeRealm.getDestAddress());

        //Hiding Start Stop Tracking Button
        ImageView imgStartStopTracking = findViewById(R.id.imgStartStopTracking);
        imgStartStopTracking.setVisibility(View.GONE);
        img_share=findViewById(R.id.img_share);
        img_share.setVisibility(View.VISIBLE);

        moreLandmarks = findViewById(R.id.moreLandmarks);
        moreLandmarks.setVisibility(View.GONE);
        TextView tvHeaderTitle = findViewById(R.id.tvHeaderTitle);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        if (mapFragment != null) {
            // onMapReady runs later on the main thread, and all marker and path drawing happens
            // there. If the fragment is absent, googleMap stays null and nothing is drawn.
            mapFragment.getMapAsync(this);
        }

        // A null or empty route title falls back to the literal "Route Detail".
        tvHeaderTitle.setText(AppUtils.isNullOrEmpty(routeRealm.getRouteTitle()) ? "Route Detail" : routeRealm.getRouteTitle());


        // The list is vertical and not reversed, and the divider follows the same orientation
        // taken from the layout manager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rcvLandmarks.setLayoutManager(linearLayoutManager);
        landmarkListAdapter = new LandmarkListAdapter(this, landmarkList);
        rcvLandmarks.setAdapter(landmarkListAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                rcvLandmarks.getContext(),
                linearLayoutManager.getOrientation()
        );
        rcvLandmarks.addItemDecoration(dividerItemDecoration);
    }
    /**
     * Runs a two-step spotlight tour. The wayback hint shows first, and the landmark hint on
     * scroll_right shows when the user clicks the first one. The method returns early only when
     * both usage ids are already recorded as displayed. IllegalStateException from show is caught,
     * so a failed tutorial does not stop the screen.
     */
    private void landmarkTutorial(){
        try {
            if (AppController.getInstance().getSpotLightPreference().isDisplayed(AppConstant.SHOWCASE_ID_LANDMARK) && AppController.getInstance().getSpotLightPreference().isDisplayed(AppConstant.SHOWCASE_ID_WAYBACK)) {

                return;
            }


            // This builder is only configured here and is shown later from the wayback listener.
            // It is final so the anonymous listener can capture it.
            final SpotlightView.Builder landmarkBuilder = new SpotlightView.Builder(this)
                    .introAnimationDuration(200)
                    .enableRevealAnimation(true)
                    .performClick(false)
                    .fadeinTextDuration(200)
                    .headingTvColor(AppUtils.getColor(this, R.color.black))
                    .headingTvSize(20)
                    .subHeadingTvColor(Color.WHITE)
                    .subHeadingTvSize(16)
                    .headingTvColor(AppUtils.getColor(this, R.color.colorPrimary))
                    .headingTvText(getResources().getString(R.string.tutorial_msg_landmark_title))
                    .subHeadingTvText(getResources().getString(R.string.tutorial_msg_landmark_subtitle))
                    .maskColor(AppUtils.getColor(this, R.color.black_media_overlay))
                    .target(scroll_right)
                    .lineAnimDuration(200)
                    .lineAndArcColor(AppUtils.getColor(this, R.color.colorPrimary))
                    .lineStroke((int) getResources().getDimension(R.dimen._1sdp))
                    .dismissOnTouch(true)
                    .dismissOnBackPress(true)
                    .enableDismissAfterShown(false)
                    .showTargetArc(false)
                    .targetPadding((int) getResources().getDimension(R.dimen._8sdp))
                    .usageId(AppConstant.SHOWCASE_ID_LANDMARK)
                    .setTypeface(ResourcesCompat.getFont(AppController.getInstance(), R.font.quicksand));


            // Targets the view with id wayback and carries the listener that chains to
            // landmarkBuilder.
            final SpotlightView.Builder waybackBuilder = new SpotlightView.Builder(this)
                    .introAnimationDuration(200)
                    .enableRevealAnimation(true)
                    .performClick(false)
                    .fadeinTextDuration(200)
                    .headingTvColor(AppUtils.getColor(this, R.color.black))
                    .headingTvSize(20)
                    .subHeadingTvColor(Color.WHITE)
                    .subHeadingTvSize(16)
                    .headingTvColor(AppUtils.getColor(this, R.color.colorPrimary))
                    .headingTvText(getResources().getString(R.string.tutorial_msg_Wayback_title))
                    .subHeadingTvText(getResources().getString(R.string.tutorial_msg_WayBack_subtitle))
                    .maskColor(AppUtils.getColor(this, R.color.black_media_overlay))
                    .target(findViewById(R.id.wayback))
                    .lineAnimDuration(200)
                    .lineAndArcColor(AppUtils.getColor(this, R.color.colorPrimary))
                    .lineStroke((int) getResources().getDimension(R.dimen._1sdp))
                    .dismissOnTouch(true)
                    .dismissOnBackPress(true)
                    .enableDismissAfterShown(false)
                    .showTargetArc(false)
                    .targetPadding((int) getResources().getDimension(R.dimen._8sdp))
                    .usageId(AppConstant.SHOWCASE_ID_WAYBACK)
                    .setTypeface(ResourcesCompat.getFont(AppController.getInstance(), R.font.quicksand))
                    .setListener(new SpotlightListener() {
                        @Override
                        public void onUserClicked(String s) {
                            try {
                                // Gets its own catch, because it runs later from a click, outside
                                // the try around the builders.
                                landmarkBuilder.show();
                            } catch (IllegalStateException ex) {
                                ex.printStackTrace();
                            }
                        }
                    });


            // Only the wayback spotlight is shown directly. The landmark one depends on the user
            // clicking it.
            waybackBuilder.show();
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Gets landmarks from the route's JSON string. A null or empty string, or the text "Empty
     * Table" in any letter case, means no landmarks. Anything else is parsed with the app's Gson
     * and each item is appended to landmarkList. noLandMarkView runs on every path, so the
     * empty-state label matches the list either way.
     */
    private void landmarksData() {
        if (!AppUtils.isNullOrEmpty(routeRealm.getLandmarkRealm())) {
            if(routeRealm.getLandmarkRealm().equalsIgnoreCase("Empty Table")){

            } else {
                String landmarkData = routeRealm.getLandmarkRealm();
                Log.d(TAG, "Track" + landmarkData);
                // The anonymous TypeToken subclass keeps the generic element type at runtime, so
                // Gson builds LandmarkRealm objects instead of generic maps.
                Type landmarkListType = new TypeToken<List<LandmarkRealm>>() {
                }.getType();
                List<LandmarkRealm> landmarkRealms = AppController.getInstance().getGson().
                        fromJson(landmarkData, landmarkListType);
                if (landmarkRealms.size() != 0) {
                    for (LandmarkRealm landmark : landmarkRealms) {
                        addLandmarkPoints(landmark);

                    }
                }
            }
        }

        noLandMarkView();
    }
    /**
     * Calls notifyDataSetChanged once per landmark, so n landmarks cause n full refreshes of the
     * adapter.
     */
    private void addLandmarkPoints(LandmarkRealm landmarkRealm) {
        landmarkList.add(landmarkRealm);
        landmarkListAdapter.notifyDataSetChanged();
    }
    /**
     * moreLandmarks was made GONE in initViews, so its listener has no visible effect while it
     * stays hidden.
     */
    private void initListeners() {
        moreLandmarks.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        img_share.setOnClickListener(this);

    }
    /**
     * The reveal center is taken as the midpoints of the panel's left/right and top/bottom edges,
     * and its radius as the larger side. For example, left 0, right 600, top 100 and bottom 900
     * give x 300, y 500 and endRadius max(600, 800) = 800.
     */
    @Override
    public void onClick(View view) {
        Animator circularReveal ;
        int x = (landmark_view.getLeft() + landmark_view.getRight())/2;
        int y = (landmark_view.getTop()+landmark_view.getBottom())/2;
        int startRadius = 0;
        int endRadius = Math.max(landmark_view.getWidth(), landmark_view.getHeight());

        switch (view.getId()) {

            case R.id.scroll_right :
                // The reveal runs only while the panel is INVISIBLE. A repeated tap while it is
                // visible skips the animation but still makes revealView visible.
                if(landmark_view.getVisibility()==View.INVISIBLE){
                    circularReveal = ViewAnimationUtils.createCircularReveal(landmark_view, x, y, startRadius, endRadius);

                    scroll_right.setVisibility(View.GONE);
                    scroll_left.setVisibility(View.VISIBLE);
                    // The panel is made visible before start, so the growing circle has content to
                    // show.
                    landmark_view.setVisibility(View.VISIBLE);
                    landmark_view.setClickable(true);
                    landmark_view.setEnabled(true);

                    circularReveal.start();
                }

                revealView.setVisibility(View.VISIBLE);
                break;
            case R.id.scroll_left :
                // The same center is used with the radii swapped, so the circle shrinks from
                // endRadius down to 0.
                circularReveal = ViewAnimationUtils.createCircularReveal(landmark_view,
                        x, y, endRadius, startRadius);
                // Hiding waits for the animation to end, or the shrink would not be seen. Both
                // views become INVISIBLE rather than GONE, which is the state the scroll_right
                // branch checks for.
                circularReveal.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        revealView.setVisibility(View.INVISIBLE);
                        landmark_view.setVisibility(View.INVISIBLE);
                    }
                });
                circularReveal.start();
                // The buttons swap at once, while the panel is still shrinking.
                scroll_right.setVisibility(View.VISIBLE);
                scroll_left.setVisibility(View.GONE);
                break;
            case R.id.imgLeft:
                onBackPressed();
                break;

            case R.id.img_share:
                AppUtils.routeShareHandleIntent(this,routeRealm);
                break;

        }
    }

    /**
     * Shows a toast when the device lacks GPS hardware but goes on anyway. When the GPS provider
     * is off on a device that has GPS, it shows a toast and the settings dialog. Otherwise it
     * builds googleApiClient if Play services are present and no client exists yet, and reads the
     * location right away only when that client is already connected. The null checks on
     * googleApiClient mean that at most one client is built per call, even though two branches can
     * reach buildGoogleApiClient.
     */
    private void checkLocationProvider() {
        if (!AppUtils.hasGPSDevice(this)) {
            Toast.makeText(this, getString(R.string.alert_msg_gps_not_supported), Toast.LENGTH_SHORT).show();
        }
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Passing this check builds the client here, so the null test at the else branch below
            // skips the second build.
            if (AppUtils.hasGPSDevice(this) && isGooglePlayServicesAvailable() && googleApiClient==null) {
                buildGoogleApiClient();
            }
        }
        if(manager != null) {
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && AppUtils.hasGPSDevice(this)) {
                Log.d(TAG, "Gps not enabled");
                Toast.makeText(this, R.string.alert_msg_gps_not_enable, Toast.LENGTH_SHORT).show();
                displayLocationSettingsRequest();

            } else {

                if (isGooglePlayServicesAvailable() && googleApiClient==null) {
                    buildGoogleApiClient();
                }

                // A client built just now shows the location from onConnected.
                if (googleApiClient != null && googleApiClient.isConnected())
                    displayLocation();

                Log.d(TAG, "Gps al ready enabled");
            }
        }
    }
    /**
     * Returns true only when fine and coarse location are both granted. Some other checks in this
     * class accept either one alone.
     */
    private boolean checkPermissions() {
        int fineLocationState = ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocationState = ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        return fineLocationState == PackageManager.PERMISSION_GRANTED && coarseLocationState == PackageManager.PERMISSION_GRANTED ;

    }

    /**
     * GPS Methods
     */
    private void displayLocation() {

        // Reads the fused provider's last known location into mLastLocation. A null result
        // overwrites any earlier fix with null, so the click handlers stop until a new fix
        // arrives. The fix is only logged here. Without permission it starts the request flow, and
        // the SecurityException catch covers a permission lost between the check and the call.
        try {
            if (checkPermissions()) {
                mLastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);

                if (mLastLocation != null) {
                    double latitude = mLastLocation.getLatitude();
                    double longitude = mLastLocation.getLongitude();
                    Log.d(TAG, "LAT AND LON : " + latitude + ", " + longitude);
                } else {
                    Log.d(TAG, "Couldn't get the location. Make sure location is enabled on the device");
                }
            } else {
                requestPermissions();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
    /**
     * Adds a pinned marker for the given landmark to the map.
     */
    private void addLandmarkOnMap(LandmarkRealm landmarkRealm) {
        Log.d(TAG, "<< addLandmarkOnMap" + landmarkRealm.getLatitude()+landmarkRealm.getLatitude());

        LatLng latLng = new LatLng(landmarkRealm.getLatitude(),landmarkRealm.getLongitude());
        MarkerOptions markerOptions = new MarkerOptions();

        markerOptions.position(latLng);
        markerOptions.title(landmarkRealm.getName());
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.pinned));
        // googleMap is set in onMapReady, and this is reached only through drawSelectedRouteOnMap,
        // which runs after it.
        Marker landmarkMarker = googleMap.addMarker(markerOptions);
        //Attaching tag to the marker for identification.
        landmarkMarker.setTag("landmark");
    }
    /**
     * Adds a red source marker and a green destination marker with their addresses as snippets. It
     * then parses and pins the landmarks again from the same JSON that landmarksData used, and
     * draws the tracked path. The camera bounds include only the source and destination, so
     * landmarks or path points outside them may be off screen.
     */
    private void drawSelectedRouteOnMap() {

         /*Add StartRoute to maps*/
         LatLng srcLatLng = new LatLng(routeRealm.getSrcLatitude(),routeRealm.getSrcLongitude());
         MarkerOptions srcMarkerOptions = new MarkerOptions();
         srcMarkerOptions.position(srcLatLng);
         srcMarkerOptions.title(getString(R.string.source_marker_title));
         srcMarkerOptions.snippet(routeRealm.getSrcAddress());
         srcMarkerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
         googleMap.addMarker(srcMarkerOptions);

         /*Add EndRoute to maps*/
         LatLng destLatLng = new LatLng(routeRealm.getDestLatitude(),routeRealm.getDestLongitude());

         MarkerOptions destMarkerOptions = new MarkerOptions();
         destMarkerOptions.position(destLatLng);
         destMarkerOptions.title(getString(R.string.destination_marker_title));
         destMarkerOptions.snippet(routeRealm.getDestAddress());
          destMarkerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
         googleMap.addMarker(destMarkerOptions);

         LatLngBounds.Builder builder = LatLngBounds.builder();
         builder.include(srcLatLng);
         builder.include(destLatLng);
        //plotting landmarks
        if (!AppUtils.isNullOrEmpty(routeRealm.getLandmarkRealm())) {
            if(routeRealm.getLandmarkRealm().equalsIgnoreCase("Empty Table")){

            } else {
                String landmarkData = routeRealm.getLandmarkRealm();
                Log.d(TAG, "Track" + landmarkData);
                Type landmarkListType = new TypeToken<List<LandmarkRealm>>() {
                }.getType();
                List<LandmarkRealm> landmarkRealms = AppController.getInstance().getGson().
                        fromJson(landmarkData, landmarkListType);
                if (landmarkRealms.size() != 0) {
                    for (LandmarkRealm landmark : landmarkRealms) {
                        addLandmarkOnMap(landmark);
                    }
                }
            }
        }
        //plotting tracked route
        if (!AppUtils.isNullOrEmpty(routeRealm.getTrackingPointsRealm())) {
            String trackingPointsString = routeRealm.getTrackingPointsRealm();

            Log.d(TAG, "Track" + trackingPointsString);

            Type trackingPointsRealmListType = new TypeToken<List<TrackingPointsRealm>>() {
            }.getType();
            // Starts as an empty list, so if parsing throws, the size check below sees zero and no
            // path is drawn.
            List<TrackingPointsRealm> trackingPointsRealmList = new ArrayList<>();
            try {
                trackingPointsRealmList = AppController.getInstance().getGson().
                        fromJson(trackingPointsString, trackingPointsRealmListType);
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, "<<  e.printStackTrace()" + e.getMessage());
            }

            if (trackingPointsRealmList.size() != 0) {
                drawPolyLinesOfRoute(trackingPointsRealmList);
            }
        }

        /*
         * Maps zoom to a level where src and dest markers will be in visibility,
         * with a padding of 42 % of the screen width.
         */
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // The padding is 42% of the screen width on each side. For a width of 1080 px that gives
        // 453 px, leaving 1080 − 2 × 453 = 174 px across for the two markers. Giving the width and
        // height explicitly lets newLatLngBounds work even before the map view is laid out.
        int padding = (int) (width * 0.42); // offset from edges of the map

        LatLngBounds bounds = builder.build();
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding));
    }
    /**
     * Returns without any feedback when there is no network. It asks for driving directions with
     * no alternatives. On an OK response it removes the last Directions line and draws the new one
     * 5 px wide. A response that is not OK changes nothing. On failure it redraws the route from
     * scratch and shows the error message.
     */
    private void getRouteForSourceDestination(LatLng origin, LatLng destination) {
        if(!AppUtils.isNetworkAvailable(this))
            return;
        GoogleDirection.withServerKey("YOUR_GOOGLE_DIRECTIONS_API_KEY")
                .from(origin)
                .to(destination)
                .transportMode("driving")
                .alternativeRoute(false)
                .execute(new DirectionCallback() {
                    @Override
                    public void onDirectionSuccess(Direction direction, String rawBody) {
                        if (direction.isOK()) {

                            if (polyline != null) {
                                polyline.remove();
                            }

                            for (int i = 0; i < direction.getRouteList().size(); i++) {
                                Route route = direction.getRouteList().get(i);
                                // Only the first leg of each route is drawn, and any later legs
                                // are skipped.
                                ArrayList<LatLng> sectionPositionList = route.getLegList().get(0).getDirectionPoint();

                                // The field is overwritten on each pass, so only the last route's
                                // line can be removed by the next call.
                                polyline = googleMap.addPolyline(
                                        DirectionConverter.createPolyline(RouteDetailActivity.this, sectionPositionList, 5, Color.parseColor("#66af3f")));
                            }
                        }
                    }

                    @Override
                    public void onDirectionFailure(Throwable t) {
                        // clear() removes every marker and polyline on the map, so the route's own
                        // markers and tracked path are drawn again.
                        googleMap.clear();
                        drawSelectedRouteOnMap();
                        AppUtils.showToast(RouteDetailActivity.this, t.getMessage());
                    }
                });
    }

    /**
     * Uses its own short-lived client, separate from the googleApiClient field. That client has no
     * connection callbacks, exists only for the settings check and is dropped once it answers.
     */
    private void displayLocationSettingsRequest() {
        final GoogleApiClient googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API).build();

        googleApiClient.connect();

        // Uses high accuracy, while onConnected uses balanced power. The interval, fastest
        // interval and displacement match the ones set there. setAlwaysShow asks Play services to
        // show the enable dialog without a "never" choice.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        locationRequest.setSmallestDisplacement(DISPLACEMENT);
        locationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi
                .checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult result) {
                // The temporary client is disconnected as soon as the answer arrives, because it
                // serves no purpose after that.
                googleApiClient.disconnect();
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied. The client can initialize location
                        // requests here.
                        Log.i(TAG, "All location settings are satisfied.");

                        // This refers to the field, not the local client. The client built here
                        // starts location updates from its own onConnected.
                        if (RouteDetailActivity.this.googleApiClient == null) {
                            buildGoogleApiClient();
                        }
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.
                        Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to " +
                                "upgrade location settings ");

                        try {
                            // Show the dialog by calling startResolutionForResult(), and check the result
                            // in onActivityResult().
                            status.startResolutionForResult(RouteDetailActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            Log.i(TAG, "PendingIntent unable to execute request.");
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way to fix the
                        // settings so we won't show the dialog.
                        Log.i(TAG, "Location settings are inadequate, and cannot be " +
                                "fixed here. Dialog not created.");
                        break;
                }
            }
        });
    }

    /**
     * Checks whether Google Play services are available and shows a resolution dialog if the
     * error can be resolved by the user.
     *
     * @return true if Google Play services are available
     */

    public boolean isGooglePlayServicesAvailable() {
        // Called on every onResume, so a resolvable error dialog can appear again each time the
        // screen comes back.
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(this);
        if (status != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(status)) {
                googleApiAvailability.getErrorDialog(this, status, REQUEST_RESOLVE_ERROR).show();
            }
            return false;
        }
        return true;
    }
    /**
     * Draws the tracked points of the route as a clickable polyline.
     *
     * @param trackingPoints tracked points of the route
     */
    private void drawPolyLinesOfRoute(List<TrackingPointsRealm> trackingPoints) {

        //Formatting points from GSON.

        ArrayList<LatLng> listMapPoints = new ArrayList<>();

        // Converts each stored point to a LatLng in order, so the line follows the points in the
        // order they were recorded.
        for (TrackingPointsRealm trackingPointsRealm : trackingPoints) {
            double latitude = trackingPointsRealm.getLatitude();
            double longitude = trackingPointsRealm.getLongitude();

            LatLng latLng = new LatLng(latitude, longitude);
            listMapPoints.add(latLng);
        }

        PolylineOptions polyLineOption = new PolylineOptions();
        polyLineOption.color(Color.RED);
        polyLineOption.width(10);
        polyLineOption.addAll(listMapPoints);

        Polyline trackPolyline = googleMap.addPolyline(polyLineOption);

        // Without this, the polyline click listener set in onMapReady would not receive taps on
        // the tracked path.
        trackPolyline.setClickable(true);

    }
    /**
     * If the system says a rationale is due for either permission, it shows an indefinite snackbar
     * and asks only when OK is tapped. Otherwise it asks at once. Both permissions go in one
     * request under MY_PERMISSIONS_REQUEST_LOCATION, whose answer arrives in
     * onRequestPermissionsResult.
     */
    private void requestPermissions() {
        boolean showFineRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION);  //For second time permission showing
        boolean showCoarseRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_COARSE_LOCATION);

        // Provide an additional rationale to the user. This would happen if the user denied the
        // request previously, but didn't check the "Don't ask again" checkbox.
        if (showFineRationale || showCoarseRationale) {
            Log.i(TAG, "Displaying permission rationale to provide additional context.");
            showSnackbar(R.string.permission_rationale,
                    android.R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Request permission
                            ActivityCompat.requestPermissions(RouteDetailActivity.this,
                                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                                    MY_PERMISSIONS_REQUEST_LOCATION);
                        }
                    });
        } else {
            //Display dialog for permission grant
            Log.i(TAG, "Requesting permission");
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    MY_PERMISSIONS_REQUEST_LOCATION);
        }
    }
    /**
     * Fits the camera to a Directions route's southwest and northeast corners, with 100 px padding
     * on every side.
     */
    private void setCameraWithCoordinationBounds(Route route) {
        LatLng southwest = route.getBound().getSouthwestCoordination().getCoordination();
        LatLng northeast = route.getBound().getNortheastCoordination().getCoordination();
        LatLngBounds bounds = new LatLngBounds(southwest, northeast);
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
    }
    /**
     * Zooms to the given location at level 14. It does nothing if the map is not ready yet.
     */
    private void showCurrentMarkerPin(Location location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (googleMap != null)
            googleMap.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(latLng, 14f)
            );
    }
    /**
     * Attaches to the activity's content root. LENGTH_INDEFINITE keeps the snackbar up until it is
     * dismissed or replaced, so the user can act on it later.
     */
    private void showSnackbar(final int mainTextStringId, final int actionStringId,
                              View.OnClickListener listener) {
        Snackbar.make(findViewById(android.R.id.content),
                getString(mainTextStringId),
                Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(actionStringId), listener).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Handles only the settings dialog request code. RESULT_OK starts updates, a cancel is
        // only logged, and other codes fall through untouched.
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Log.i(TAG, "User agreed to make required location settings changes.");
                        startLocationUpdates();
                        break;
                    case Activity.RESULT_CANCELED:
                        Log.i(TAG, "User chose not to make required location settings changes.");
                        break;
                }
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // super runs first, and the HideDialogEvent is then posted on the default EventBus for
        // whichever subscriber is listening. The exit transition comes after super so it applies
        // to the finishing activity.
        super.onBackPressed();
        EventBus.getDefault().post(new HideDialogEvent());
        AppUtils.overridePendingTransitionExit(this);
    }

    /*
     * Google Map Methods
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored for every later drawing call. Until this runs, googleMap is null.
        this.googleMap = googleMap;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        googleMap.setIndoorEnabled(true);
        googleMap.getUiSettings().setMapToolbarEnabled(false);



        // Moves the my-location button to the bottom right
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) ((View) mapView.findViewById(Integer.parseInt("1")).
                getParent()).findViewById(Integer.parseInt("2")).getLayoutParams();
        // position on right bottom
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        // ALIGN_PARENT_TOP is cleared with 0 so ALIGN_PARENT_BOTTOM can take effect. The margins
        // are raw pixels: left 0, top 180, right 50, bottom 50.
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        rlp.setMargins(0, 180, 50, 50);
        // Below API 23, permissions are granted at install time, so the my-location layer is
        // enabled directly. From 23 on, a request is made only when both fine and coarse are
        // denied, and if either one is granted the layer is turned on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(RouteDetailActivity.this,
                    android.Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    && (ContextCompat.checkSelfPermission(RouteDetailActivity.this,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED)) {
                requestPermissions();
            } else {
                this.googleMap.setMyLocationEnabled(true);
            }
        } else {
            this.googleMap.setMyLocationEnabled(true);
        }
        // Clearing first means a repeat onMapReady does not stack a second copy of the markers and
        // path.
        googleMap.clear();
        drawSelectedRouteOnMap();
        googleMap.setOnPolylineClickListener(new GoogleMap.OnPolylineClickListener() {
            @Override
            public void onPolylineClick(Polyline polyline) {

                // The tapped line's first point becomes the destination. For the tracked path that
                // is its first recorded point, and for a Directions line it is where that line
                // starts.
                Log.d(TAG, "Polyline" + polyline.getId() + " Lat Lng" + polyline.getPoints().get(0).latitude+" "+polyline.getPoints().get(0).longitude);
                // No current location known yet, so no route can be requested
                if (mLastLocation == null) {
                    return;
                }
                LatLng src = new LatLng(mLastLocation.getLatitude(),mLastLocation.getLongitude());
                LatLng dest = new LatLng(polyline.getPoints().get(0).latitude,polyline.getPoints().get(0).longitude);
                getRouteForSourceDestination(src,dest);
            }
        });
        // Returning false keeps the map's default marker behavior, such as the info window and
        // centering, alongside the route request.
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // No current location known yet, so no route can be requested
                if (mLastLocation == null) {
                    return false;
                }
                LatLng src = new LatLng(mLastLocation.getLatitude(),mLastLocation.getLongitude());
                getRouteForSourceDestination(src,marker.getPosition());
                return false;
            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only grantResults[0] is checked. Fine location was listed first in every request here,
        // so that entry is fine location. A grant re-checks fine location before enabling the
        // layer, and an empty array means the dialog was dismissed without a choice.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(RouteDetailActivity.this,
                            android.Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        googleMap.setMyLocationEnabled(true);
                    }
                } else if (grantResults.length <= 0) {
                    Log.i(TAG, "User interaction was cancelled.");
                } else {

                    // Permission denied.

                    // Notify the user via a SnackBar that they have rejected a core permission for the
                    // app and offer a shortcut to the app settings screen.
                    showSnackbar(R.string.permission_denied_explanation,
                            R.string.tab_label_settings, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Build intent that displays the App settings screen.
                                    Intent intent = new Intent();
                                    intent.setAction(
                                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // The settings page is opened for the literal package name
                                    // given here, not for getPackageName, so it stays correct only
                                    // while the two match.
                                    Uri uri = Uri.fromParts("package",
                                            "com.lanlarel.trackntravel", null);
                                    intent.setData(uri);
                                    // NEW_TASK opens the system settings screen in its own task,
                                    // apart from this activity's.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            });
                }
            break;
        }
    }

    /*
     * Google api client connection methods
     */
    @Override
    protected void onResume() {
        // Runs on every return to the screen, including after the permission dialog or the
        // location settings dialog, so the Play services, permission and GPS checks all run again.
        super.onResume();
        if (isGooglePlayServicesAvailable()) {
            if (checkPermissions()) {
                checkLocationProvider();
            } else {
                requestPermissions();
            }
        } else {
            Toast.makeText(getApplicationContext(), R.string.error_no_google_playservice_available, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On the first start the client is still null, because it is built later in the onResume
        // path. Connecting here matters only after a stop/start cycle.
        if (googleApiClient != null)
            googleApiClient.connect();

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Updates are removed only while connected, so stopping before any connection does
        // nothing. onStart connects the client again.
        stopLocationUpdates();
        if (googleApiClient != null)
            googleApiClient.disconnect();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stores the new fix, but displayLocation then replaces it with the fused provider's last
        // known location.
        this.mLastLocation = location;
        displayLocation();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // mLocationRequest must be built before startLocationUpdates runs below, since that call
        // passes it. The request uses balanced power with a 10 s interval, a 5 s fastest interval
        // and a 10 m displacement.
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setSmallestDisplacement(DISPLACEMENT);

        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        // Updates are requested here only with fine location granted. startLocationUpdates below
        // also requests them whenever the client exists.
        if (ContextCompat.checkSelfPermission(RouteDetailActivity.this,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, mLocationRequest, this);
        } else {
            requestPermissions();
        }
        displayLocation();
        startLocationUpdates();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
    /**
     * Requests location updates from the Google Api Client, asking for the location
     * permission first if it is missing.
     */

    protected void startLocationUpdates() {
        // Asks for permission only when both fine and coarse are denied. It does not return after
        // asking, and goes on to the request below.
        if (ContextCompat.checkSelfPermission(RouteDetailActivity.this,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && (ContextCompat.checkSelfPermission(RouteDetailActivity.this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED)) {
            requestPermissions();
        }
        if (googleApiClient != null)
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, mLocationRequest, this);

    }

    /**
     * Called from onStop. It removes this listener only from a connected client.
     */
    protected void stopLocationUpdates() {
        // The client is only built once location is available, so it may be missing here
        if (googleApiClient != null && googleApiClient.isConnected())
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);

    }
    /**
     * Registers this activity for connection callbacks and failures and starts an asynchronous
     * connect. onConnected arrives later and starts the updates, and each call replaces whatever
     * client the field held before.
     */
    synchronized protected void buildGoogleApiClient() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();

    }
    /**
     * Shows the empty-state label when landmarkList has no items, and the RecyclerView otherwise,
     * so only one of the two is visible at a time.
     */
    public void noLandMarkView(){
        if(landmarkList.size()==0){
            tv_no_landmark.setVisibility(View.VISIBLE);
            rcvLandmarks.setVisibility(View.GONE);
        }
        else{
            tv_no_landmark.setVisibility(View.GONE);
            rcvLandmarks.setVisibility(View.VISIBLE);
        }
    }
}
