/*
 * Lets the user look up directions between two places on a Google map, and record a travelled
 * route with named landmarks, stored in Realm. The "ROUTE_ID" shared preference names the route
 * being recorded. startTracking creates the route record with the current location as its source,
 * writes its id there and starts BackgroundLocationService. The local broadcast receiver then
 * saves each reported point under that id and redraws the red track, and stopTracking saves the
 * route with the last reported point as destination. Landmarks added by tapping the my-location
 * dot are stored and listed under the same id, and clearTrackRoute empties the preference and
 * deletes the route record. Location access runs from onResume through Play services, permission
 * and GPS checks to a GoogleApiClient, whose onConnected requests fused updates into
 * onLocationChanged, keeping lastLocation current for the source field and startTracking.
 */
package com.lanlarel.trackntravel.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.GoogleDirection;
import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Route;
import com.akexorcist.googledirection.util.DirectionConverter;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.lanlarel.trackntravel.R;
import com.lanlarel.trackntravel.adapter.LandmarkAdapter;
import com.lanlarel.trackntravel.app.AppUtils;
import com.lanlarel.trackntravel.interfaces.DistanceDurationCallback;
import com.lanlarel.trackntravel.model.DistanceMatrixResponse;
import com.lanlarel.trackntravel.realm.RealmController;
import com.lanlarel.trackntravel.realm.model.LandmarkRealm;
import com.lanlarel.trackntravel.realm.model.RouteRealm;
import com.lanlarel.trackntravel.realm.model.TrackingPointsRealm;
import com.lanlarel.trackntravel.service.BackgroundLocationService;
import com.lanlarel.trackntravel.utils.ApiDirectionsAsyncTask;
import com.lanlarel.trackntravel.utils.DialogUtils;
import com.lanlarel.trackntravel.utils.LocationAddress;
import com.lanlarel.trackntravel.utils.OnDialogClick;
import com.lanlarel.trackntravel.utils.SharedPrefsUtils;

import io.codetail.animation.ViewAnimationUtils;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own map-ready, client-connection, location, click and landmark-delete
 * listener, so all of these events arrive in the methods below and share the fields declared here.
 */
public class MapsActivity extends AppCompatActivity implements
        OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener, View.OnClickListener, LandmarkAdapter.LandmarkAdapterListener {

    /**
     * Tag for every Log call in this class.
     */
    private static final String TAG = MapsActivity.class.getSimpleName();

    /**
     * Update interval in milliseconds, used both by the client's update request in onConnected and
     * by the settings check in displayLocationSettingsRequest; 10000 asks for a location about
     * every 10 seconds.
     */
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    /**
     * Lower bound on the spacing of updates when locations are available sooner; 5000 lets them
     * arrive at most every 5 seconds.
     */
    public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 5000;
    /**
     * Smallest displacement in meters for both location requests: an update is delivered only
     * after the device has moved at least this far, so a device standing still gets none even when
     * the interval passes.
     */
    private static int DISPLACEMENT = 10; // 10 meters
    /**
     * These request codes tell onActivityResult which place picker answered; they have to differ
     * from each other and from 11, which the settings resolution uses.
     */
    private static final int PLACE_SOURCE_AUTOCOMPLETE_REQUEST_CODE = 13;
    private static final int PLACE_DESTINATION_AUTOCOMPLETE_REQUEST_CODE = 12;
    /**
     * Id to identify a Location permission request.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    /**
     * Checked in onConnected; when true, startLocationUpdates runs after the update request made
     * there.
     */
    private boolean mRequestingLocationUpdates = false;

    /**
     * The picked places: each field's text holds the shown address, and its tag holds the LatLng
     * that getRouteForSourceDestination reads.
     */
    private EditText destinationEditText, sourceEditText;
    private TextInputLayout destinationInputLayout, sourceInputLayout;
    private AppCompatRadioButton rbtnDriving, rbtnTransist, rbtnWalk, rbtnBicycle;
    private Button btnFindRoute, btnClearRoute;
    private LinearLayout mRevealView;
    /**
     * imgFindRoute opens the search panel, imgStartStopTracking starts tracking or opens the save
     * dialog, and img_refresh_tracking appears after a route is saved and resets the screen.
     */
    private ImageView imgFindRoute, imgStartStopTracking, img_refresh_tracking;
    private RelativeLayout rootView;

    /**
     * Latest known device location, set by displayLocation and onLocationChanged; startTracking
     * does nothing while it is null, and the search panel takes it as the source when it is set.
     */
    Location lastLocation;
    /**
     * Built in onConnected, so it is null until the client first connects; startLocationUpdates
     * passes it to the fused API.
     */
    LocationRequest locationRequest;
    private GoogleMap googleMap;
    /**
     * Created lazily by buildGoogleApiClient; the null checks around each call keep a second main
     * client from being built.
     */
    GoogleApiClient googleApiClient;
    /**
     * The source marker placed by startTracking; onLocationChanged removes it on the next location
     * update.
     */
    Marker currentMarker;
    /**
     * Position of the last point broadcast by the tracking service; stopTracking saves it as the
     * route's destination.
     */
    private double destLat, destLng;
    /**
     * True while a route is being recorded, and also set by onMapReady when an active route is
     * restored; it decides whether the tracking button starts tracking or opens the save dialog.
     */
    private  boolean isStartTracking = false;

    /**
     * Guards startTracking against sending a second start command; each path that sends the stop
     * action resets it.
     */
    private boolean mAlreadyStartedService = false;
    private RadioGroup directionGroup;
    /**
     * Colours for the alternative routes, picked by route index modulo three: routes 0, 1 and 2
     * get the three colours, and route 3 gets the first again.
     */
    private String[] colors = {"#1c48ce", "#88888b", "#da304c"};
    private FloatingActionMenu fab_menu;
    private FloatingActionButton fabClearRoute, fabTutorial, fabRouteList;
    /**
     * The landmarks of the route being tracked, listed with their remove icons.
     */
    private List<LandmarkRealm> landmarkList = new ArrayList<>();
    /**
     * Renders landmarkList and reports delete taps to onLandmarkDelete through the listener set in
     * initViews.
     */
    private LandmarkAdapter landmarkAdapter;
    /**
     * Kept so onDestroy can unregister the same receiver instance that initiateBroadcastHandler
     * registered.
     */
    private BroadcastReceiver locationReceiver;

    /***
     * Method to initilize the views.
     */
    private void initViews() {
        imgFindRoute = findViewById(R.id.imgLeft);
        imgStartStopTracking = findViewById(R.id.imgStartStopTracking);
        img_refresh_tracking = findViewById(R.id.img_action_right);
        rootView = findViewById(R.id.rootView);

        // Hidden until saveRouteDialog shows it after a route is saved; its click case in onClick
        // resets the screen for a new route.
        img_refresh_tracking.setVisibility(View.GONE);
        img_refresh_tracking.setOnClickListener(this);

        TextView tvHeaderTitle = findViewById(R.id.tvHeaderTitle);

        // The list comes first: a map that is ready at once lists the active route's landmarks.
        RecyclerView rcvLandmarks = findViewById(R.id.rcvLandmarks);
        rcvLandmarks.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        landmarkAdapter = new LandmarkAdapter(this, landmarkList);
        landmarkAdapter.setListener(this);
        rcvLandmarks.setAdapter(landmarkAdapter);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map loads asynchronously, and onMapReady assigns googleMap, so until that callback
        // googleMap is null.
        mapFragment.getMapAsync(this);

        fab_menu = findViewById(R.id.fab_menu);
        // A touch outside the open floating menu closes it.
        fab_menu.setClosedOnTouchOutside(true);

        fabClearRoute = findViewById(R.id.fabClearRoute);
        fabRouteList = findViewById(R.id.fabRouteList);
        fabTutorial = findViewById(R.id.fabTutorial);

        imgFindRoute.setOnClickListener(this);
        imgStartStopTracking.setOnClickListener(this);

        tvHeaderTitle.setText(getString(R.string.app_name));

        mRevealView = findViewById(R.id.reveal_items);
        // INVISIBLE is the closed state that toggleSearchPopup tests for, so the first toggle
        // opens the panel.
        mRevealView.setVisibility(View.INVISIBLE);

        directionGroup = findViewById(R.id.directionGroup);
        rbtnDriving = findViewById(R.id.rbtnDriving);
        rbtnTransist = findViewById(R.id.rbtnTransist);
        rbtnWalk = findViewById(R.id.rbtnWalk);
        rbtnBicycle = findViewById(R.id.rbtnBicycle);

        btnFindRoute = findViewById(R.id.btnFindRoute);
        btnClearRoute = findViewById(R.id.btnClearRoute);

        sourceEditText = findViewById(R.id.sourceEditText);
        destinationEditText = findViewById(R.id.destinationEditText);

        destinationInputLayout =  findViewById(R.id.destinationInputLayout);
        sourceInputLayout =  findViewById(R.id.sourceInputLayout);

        // Neither field takes focus or brings up a keyboard; a tap goes to onClick, which opens
        // the place picker instead.
        sourceEditText.setFocusable(false);
        sourceEditText.setFocusableInTouchMode(false);

        destinationEditText.setFocusable(false);
        destinationEditText.setFocusableInTouchMode(false);

        // The floating menu shows either the route list button or the clear-route button. The
        // clear button appears only when the stored id names a route whose status is "active" in
        // any letter case; for example, an empty id, an id whose record was deleted, or a route
        // with another status all show the list button.
        String savedRouteID = SharedPrefsUtils.getStringPreference(MapsActivity.this, "ROUTE_ID");
        if (AppUtils.isNullOrEmpty(savedRouteID)) {
            fabRouteList.setVisibility(View.VISIBLE);
            fabClearRoute.setVisibility(View.GONE);
        } else {
            RouteRealm currentRouteRealm = RealmController.with(MapsActivity.this).findByKey(RouteRealm.class, "id", savedRouteID);
            if (currentRouteRealm == null || !currentRouteRealm.getRouteStatus().equalsIgnoreCase("active")) {
                fabRouteList.setVisibility(View.VISIBLE);
                fabClearRoute.setVisibility(View.GONE);
            } else {
                fabRouteList.setVisibility(View.GONE);
                fabClearRoute.setVisibility(View.VISIBLE);
            }
        }
    }
    /***
     * Initilize Listeners on UI views.
     */
    private void initListeners() {
        // All of these clicks go to onClick, which switches on the view id.
        destinationEditText.setOnClickListener(this);
        sourceEditText.setOnClickListener(this);
        btnClearRoute.setOnClickListener(this);
        btnFindRoute.setOnClickListener(this);
        fabTutorial.setOnClickListener(this);
        fabRouteList.setOnClickListener(this);
        fabClearRoute.setOnClickListener(this);

        // Driving is preselected, matching the default mode in getRouteForSourceDestination.
        rbtnDriving.setChecked(true);

        // Runs after every layout pass of the root view, so the floating menu hides while the soft
        // keyboard is up and comes back when it closes.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                // With a root height of 2000 px, a visible frame ending at 1300 px gives 700 px,
                // above the 300 px threshold, so the menu hides; a frame ending at 1900 px gives
                // 100 px and shows it again.
                int screenHeight = rootView.getRootView().getHeight();

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = screenHeight - r.bottom;

                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    // keyboard is opened
                    fab_menu.setVisibility(View.GONE);
                }
                else {
                    // keyboard is closed
                    fab_menu.setVisibility(View.VISIBLE);
                }
            }
        });

    }
    /***
     * Broadcast Handler to receive current location as marking tracking on and Auto update polyline on tracking.
     */
    private void initiateBroadcastHandler() {
        // Every location broadcast from the service is stored as a tracking point of the current
        // route and the track is redrawn. This runs only while this activity's receiver is
        // registered, from onCreate to onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(locationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Coordinates arrive as string extras and are parsed to doubles; a broadcast
                // missing either extra is ignored.
                String latitude = intent.getStringExtra("extra_latitude");
                String longitude = intent.getStringExtra("extra_longitude");
                if (latitude != null && longitude != null) {

                    Log.d(TAG, "Location Tracking\n Latitude : " + latitude + "\n Longitude: " + longitude);

                    // Remembered as the latest point so stopTracking can use it as the
                    // destination.
                    destLat =  Double.parseDouble(latitude);
                    destLng =  Double.parseDouble(longitude);

                    // The route id is read on every broadcast, so each point is stored under
                    // whatever route the preference names at that moment.
                    String savedRouteID = SharedPrefsUtils.getStringPreference(MapsActivity.this, "ROUTE_ID");

                    TrackingPointsRealm trackingPointsRealm = new TrackingPointsRealm();
                    trackingPointsRealm.setId(AppUtils.generateRealmID());
                    trackingPointsRealm.setRouteId(savedRouteID);
                    trackingPointsRealm.setLatitude(Double.parseDouble(latitude));
                    trackingPointsRealm.setLongitude(Double.parseDouble(longitude));

                    RealmController.with(MapsActivity.this).insertTrackingPoints(trackingPointsRealm);
                    // Each call adds a new polyline holding all stored points on top of the
                    // earlier ones, instead of changing an existing line.
                    drawPolyLinesOfRoute();
                }
            }
        }, new IntentFilter(BackgroundLocationService.ACTION_LOCATION_BROADCAST));
    }
    /***
     * Method to get Directinos and drawing on google maps.
     */
    private void getRouteForSourceDestination() {
        // A blank destination shows an error on its input layout, and no request is sent.
        if (AppUtils.isNullOrEmpty(destinationEditText.getText().toString().trim())) {
            destinationInputLayout.setError("Please enter destination");
            return;
        }
        // The checked radio button picks the Directions travel mode string; "driving" stays when
        // none of the listed buttons is checked.
        String mode = "driving";
        switch (directionGroup.getCheckedRadioButtonId()) {
            case R.id.rbtnDriving:
                mode = "driving";
                break;
            case R.id.rbtnTransist:
                mode = "transit";
                break;
            case R.id.rbtnWalk:
                mode = "walking";
                break;
            case R.id.rbtnBicycle:
                mode = "bicycling";
        }

        // The tags hold the LatLng values set when the places were picked or, for the source, when
        // the search panel opened with a known location.
        final LatLng sourceLatLng = (LatLng) sourceEditText.getTag();
        final LatLng destinationLatLng = (LatLng) destinationEditText.getTag();
        // Copied to a final local so the callback can name the mode in its message.
        final String selectedMode = mode;
        // Alternative routes are requested, so the response can hold several routes, each drawn in
        // its own colour.
        GoogleDirection.withServerKey("YOUR_GOOGLE_DIRECTIONS_API_KEY")
                .from(sourceLatLng)
                .to(destinationLatLng)
                .transportMode(mode)
                .alternativeRoute(true)
                .execute(new DirectionCallback() {
                    @Override
                    public void onDirectionSuccess(Direction direction, String rawBody) {
                        if (direction.isOK()) {
                            // Clearing first removes earlier routes, markers and any drawn track
                            // before the new source and destination markers go on.
                            googleMap.clear();
                            googleMap.addMarker(new MarkerOptions().position(sourceLatLng));
                            googleMap.addMarker(new MarkerOptions().position(destinationLatLng));
                            for (int index = 0; index < direction.getRouteList().size(); index++) {
                                Route route = direction.getRouteList().get(index);
                                String color = colors[index % colors.length];
                                // Only the first leg of each route is drawn; with no waypoints in
                                // the request, a route has a single leg from source to
                                // destination.
                                ArrayList<LatLng> directionPositionList = route.getLegList().get(0).getDirectionPoint();
                                googleMap.addPolyline(DirectionConverter.createPolyline(MapsActivity.this, directionPositionList, 5, Color.parseColor(color)));
                            }
                            // The camera fits the bounds of the first route, the one drawn in the
                            // first colour.
                            setCameraWithCoordinationBounds(direction.getRouteList().get(0));
                        } else {
                            // A response that is not OK, such as no route for the chosen mode,
                            // clears the map and names the mode in a toast.
                            googleMap.clear();
                            AppUtils.showToast(MapsActivity.this, "No Route found for selected mode " + selectedMode);
                        }
                    }

                    @Override
                    public void onDirectionFailure(Throwable t) {
                        // A failed request also clears the map, then shows the error's message.
                        googleMap.clear();
                        AppUtils.showToast(MapsActivity.this, t.getMessage());
                    }
                });
    }
    //Check if source and destination are already choosen.
    private boolean checkIsAlreadyChosen(String source, String destination) {
        // Compares the two address texts exactly, and answers false if either is null. For
        // example, a source reading "Your Location" matches only a destination with that same
        // text; the toast appears only on a match.
        boolean isAlreadyAdded = false;
        if (source != null && destination != null) {
            if (source.equals(destination)) {
                isAlreadyAdded = true;
            }
        }
        if (isAlreadyAdded) {
            AppUtils.showToast(MapsActivity.this, "source & destination can't be same");
        }
        return isAlreadyAdded;
    }
    /**
     * Open place picker (destination address) intent
     */
    private void pickDestination() {
        try {
            // A filter built with no settings puts no restriction on the suggestions.
            AutocompleteFilter typeFilter = new AutocompleteFilter.Builder()
                    .build();
            // Overlay mode shows the search over this activity; the picked place returns to
            // onActivityResult under the destination request code.
            Intent intent =
                    new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY)
                            .setFilter(typeFilter)
                            .build(this);
            startActivityForResult(intent, PLACE_DESTINATION_AUTOCOMPLETE_REQUEST_CODE);
        } catch (Exception e) {
            // When the intent cannot be built, for example because Play services are missing or
            // need an update, the stack trace is printed and no picker opens.
            e.printStackTrace();
        }
    }
    /**
     * Open place picker (source address) intent
     */
    private void pickSource() {
        try {
            AutocompleteFilter typeFilter = new AutocompleteFilter.Builder()
                    .build();
            Intent intent =
                    new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY)
                            .setFilter(typeFilter)
                            .build(this);
            // Same as pickDestination except for the request code, which makes onActivityResult
            // fill the source field.
            startActivityForResult(intent, PLACE_SOURCE_AUTOCOMPLETE_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /***
     * Display Complete Route and related Polyline on map.
     * @param routeRealm Selected Route.
     */
    private void drawCurrentRoute(RouteRealm routeRealm) {

        // Called from onMapReady for an active route. The source marker uses the coordinates
        // stored in the route record, with the reverse-geocoded address as its snippet, or an
        // empty snippet when none is found.
        LatLng srcLatLng = new LatLng(routeRealm.getSrcLatitude(), routeRealm.getSrcLongitude());
        MarkerOptions srcMarker = new MarkerOptions();
        srcMarker.position(srcLatLng);

        String srcAddress = LocationAddress.getAddressFromLocation(srcLatLng, MapsActivity.this);
        srcMarker.title("Source");
        srcMarker.snippet(srcAddress == null ? "" : srcAddress);

        srcMarker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE));

        googleMap.addMarker(srcMarker);

        // The destination point only feeds the camera bounds built below.
        LatLng destLatLng = new LatLng(routeRealm.getDestLatitude(), routeRealm.getDestLongitude());
        MarkerOptions destMarker = new MarkerOptions();
        destMarker.position(destLatLng);

        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(srcLatLng);
        builder.include(destLatLng);

        // Landmarks and tracking points are loaded by the id in the preference, the same id
        // onMapReady used to find this record.
        String savedRouteID = SharedPrefsUtils.getStringPreference(MapsActivity.this, "ROUTE_ID");
        List<LandmarkRealm> landmarkRealmList = RealmController.with(MapsActivity.this).getLandMarkListRoute(savedRouteID);

        // A null landmark list adds no markers; refreshLandmarkList then fills the horizontal list
        // either way.
        if (landmarkRealmList != null) {
            for (LandmarkRealm landmarkRealm : landmarkRealmList) {
                addLandmarksOnCurrentRoute(landmarkRealm);
            }
        }
        refreshLandmarkList();

        ArrayList<LatLng> points = new ArrayList<>();
        List<TrackingPointsRealm> trackingPointsRealmList = RealmController.with(MapsActivity.this).getTrackingPoints(savedRouteID);
        for (TrackingPointsRealm trackingPointsRealm : trackingPointsRealmList) {
            LatLng latLng = new LatLng(trackingPointsRealm.getLatitude(), trackingPointsRealm.getLongitude());
            points.add(latLng);
        }

        PolylineOptions lineOptions = new PolylineOptions();
        lineOptions.color(Color.RED);
        lineOptions.width(12);
        lineOptions.addAll(points);
        googleMap.addPolyline(lineOptions);

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // The padding is 40 % of the screen width: on a 1080 px wide screen that leaves 432 px
        // between the bounds and the edges.
        int padding = (int) (width * 0.40);
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), width, height, padding));

    }
    /***
     * draw Polylines first, when new location updates are coming.
     */
    private void drawPolyLinesOfRoute() {
        // The whole track is rebuilt from storage for the current route id on each call, so the
        // line matches everything saved so far.
        ArrayList<LatLng> points = new ArrayList<>();
        String savedRouteID = SharedPrefsUtils.getStringPreference(MapsActivity.this, "ROUTE_ID");
        List<TrackingPointsRealm> trackingPointsRealmList = RealmController.with(MapsActivity.this).getTrackingPoints(savedRouteID);
        for (TrackingPointsRealm trackingPointsRealm : trackingPointsRealmList) {
            LatLng latLng = new LatLng(trackingPointsRealm.getLatitude(), trackingPointsRealm.getLongitude());
            points.add(latLng);
        }
        PolylineOptions lineOptions = new PolylineOptions();
        lineOptions.color(Color.RED);
        lineOptions.width(12);
        lineOptions.addAll(points);
        googleMap.addPolyline(lineOptions);
    }
    /***
     * Method to add landmarks on current route.
     * @param landmarkRealm Landmark to show on the map.
     */
    private void addLandmarksOnCurrentRoute(LandmarkRealm landmarkRealm) {
        Log.d(TAG, "<< addRouteLandMarkDB" + landmarkRealm.getLatitude() + landmarkRealm.getLatitude());
        // Draws only a magenta marker titled with the landmark name; nothing is stored here.
        LatLng landmarkLatLng = new LatLng(landmarkRealm.getLatitude(), landmarkRealm.getLongitude());
        MarkerOptions landmarkMarker = new MarkerOptions();
        landmarkMarker.position(landmarkLatLng);
        landmarkMarker.title(landmarkRealm.getName());
        landmarkMarker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_MAGENTA));
        googleMap.addMarker(landmarkMarker);
    }
    /***
     * Method to add Landmark to Database and on Map.
     * @param landmarkName Landmark name
     * @param location Location of the landmark
     */
    private void addRouteLandMarkDB(String landmarkName, Location location) {

        Log.d(TAG, "<< addRouteLandMarkDB" + landmarkName + location.getLatitude());
        // The route record supplies the source point that the distance request below starts from.
        String savedRouteID = SharedPrefsUtils.getStringPreference(MapsActivity.this, "ROUTE_ID");
        RouteRealm routeRealm = RealmController.with(MapsActivity.this).findByKey(RouteRealm.class, "id", savedRouteID);

        // The new landmark gets a generated id and the current route id, so getLandMarkListRoute
        // finds it later.
        final LandmarkRealm landmarkRealm = new LandmarkRealm();
        landmarkRealm.setId(AppUtils.generateRealmID());
        landmarkRealm.setName(landmarkName);
        landmarkRealm.setRouteId(savedRouteID);
        landmarkRealm.setLatitude(location.getLatitude());
        landmarkRealm.setLongitude(location.getLongitude());

        LatLng landmarkLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        MarkerOptions landmarkMarker = new MarkerOptions();
        landmarkMarker.position(landmarkLatLng);
        landmarkMarker.title(landmarkName);
        landmarkMarker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_MAGENTA));
        // The marker goes on the map at once, before the landmark is stored.
        googleMap.addMarker(landmarkMarker);

        // The landmark is written and the list refreshed only inside this callback, so the list
        // changes once the request answers.
        ApiDirectionsAsyncTask directionsAsyncTask = new ApiDirectionsAsyncTask(MapsActivity.this, new DistanceDurationCallback() {

            @Override
            public void distanceDurationResult(DistanceMatrixResponse response) {

                Log.d(TAG, "Response" + response.getRows().size());

                List<DistanceMatrixResponse.RowsBean> rows = response.getRows();
                for (DistanceMatrixResponse.RowsBean row : rows) {
                    List<DistanceMatrixResponse.RowsBean.ElementsBean> elementsBeanList = row.getElements();
                    for (DistanceMatrixResponse.RowsBean.ElementsBean elementsBean : elementsBeanList) {
                    }
                }
                RealmController.with(MapsActivity.this).addLandmark(landmarkRealm);
                refreshLandmarkList();

            }
        });
        // The request runs from the route's source to the landmark.
        directionsAsyncTask.execute(new LatLng(routeRealm.getSrcLatitude(), routeRealm.getSrcLongitude()), landmarkLatLng);
    }
    /**
     * Lists the stored landmarks of the route being tracked.
     */
    private void refreshLandmarkList() {
        String savedRouteID = SharedPrefsUtils.getStringPreference(MapsActivity.this, "ROUTE_ID");
        // The list is cleared and refilled in place because the adapter holds this same object;
        // notifyDataSetChanged then redraws every row.
        landmarkList.clear();
        landmarkList.addAll(RealmController.with(MapsActivity.this).getLandMarkListRoute(savedRouteID));
        landmarkAdapter.notifyDataSetChanged();
    }
    /***
     * Method to Clear Route (stop tracking, clear the map and remove the route from database)
     */
    private void clearTrackRoute() {
        // The screen goes back to the no-route state: list button, empty map, search button and
        // start icon.
        fabRouteList.setVisibility(View.VISIBLE);
        fabClearRoute.setVisibility(View.GONE);

        if (googleMap != null) {
            googleMap.clear();
        }

        imgFindRoute.setVisibility(View.VISIBLE);
        isStartTracking = false;
        imgStartStopTracking.setImageResource(R.drawable.start_tracking);
        // The stop action goes to the tracking service, and the started flag is reset so
        // startTracking can run again.
        Intent startIntent = new Intent(this, BackgroundLocationService.class);
        startIntent.setAction("com.lanlarel.trackntravel.action.stopforeground");
        startService(startIntent);
        mAlreadyStartedService = false;
        final String savedRouteID = SharedPrefsUtils.getStringPreference(MapsActivity.this, "ROUTE_ID");
        // The record is looked up before the transaction so it can be deleted inside it.
        final RouteRealm routeRealm = RealmController.with(MapsActivity.this).findByKey(RouteRealm.class, "id", savedRouteID);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Emptying the preference marks that no route is current; a record that Realm does
                // not manage is not deleted.
                SharedPrefsUtils.setStringPreference(MapsActivity.this, "ROUTE_ID", "");
                if (routeRealm.isManaged()) {
                    routeRealm.deleteFromRealm();
                }
            }
        });
        // With the id now empty, the landmark list is reloaded for no route.
        refreshLandmarkList();
    }

    @Override
    public void onClick(View v) {
        // Dispatches every click registered in initViews and initListeners by view id.
        switch (v.getId()) {
            case R.id.imgLeft:
                fab_menu.close(true);

                // The source is the current location once displayLocation or onLocationChanged
                // has set it; until then the source picker gives one.
                if (lastLocation != null) {
                    String addressFromLocation = LocationAddress.getAddressFromLocation(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), MapsActivity.this);
                    sourceEditText.setText(addressFromLocation == null ? "Your Location" : addressFromLocation);
                    sourceEditText.setTag(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
                }
                // Opens the search panel, or closes it if it is already open.
                toggleSearchPopup();
                break;

            // The same button starts recording or, once recording, asks for a title and
            // description to stop and save the route.
            case R.id.imgStartStopTracking:
                fab_menu.close(true);
                if (!isStartTracking) {
                    startTracking();
                } else {
                    saveRouteDialog();
                }
                break;

            // The refresh icon, shown after a route is saved, resets only views and flags so a new
            // route can be tracked; no stored data changes here.
            case R.id.img_action_right:
                fabRouteList.setVisibility(View.VISIBLE);
                fabClearRoute.setVisibility(View.GONE);
                if (googleMap!=null){
                    googleMap.clear();
                }
                imgFindRoute.setVisibility(View.VISIBLE);
                isStartTracking = false;
                imgStartStopTracking.setVisibility(View.VISIBLE);
                imgStartStopTracking.setImageResource(R.drawable.start_tracking);
                img_refresh_tracking.setVisibility(View.GONE);
                break;

            case R.id.destinationEditText:
                pickDestination();
                break;

            case R.id.sourceEditText:
                pickSource();
                break;

            // The panel closes and the directions request goes out in the same tap.
            case R.id.btnFindRoute:
                toggleSearchPopup();
                getRouteForSourceDestination();
                break;

            case R.id.fabRouteList:
                fab_menu.close(true);

                break;

            // Clearing the tracked route needs confirmation; only the yes button runs
            // clearTrackRoute.
            case R.id.fabClearRoute:
                fab_menu.close(true);
                DialogUtils.createDialog(MapsActivity.this, "Alert", "Are you sure you want to clear current route?", true, getString(R.string.btn_label_yes), new OnDialogClick() {
                    @Override
                    public void onClick() {
                        clearTrackRoute();
                    }
                }, true, getString(R.string.btn_label_no), null, false,
                        "", null).show();

                break;
            case R.id.fabTutorial:
                fab_menu.close(true);

                break;

            // btnClearRoute is enabled in onActivityResult once the destination field has text.
            case R.id.btnClearRoute:
                clearRouteDirection();
                break;
        }
    }
    /***
     * Method to remove current drawn route.
     */
    private void clearRouteDirection() {
        // On yes, the map, the destination text and the travel mode go back to their starting
        // state, and the source is reset to the current location when one is known; no stored
        // route is touched.
        AppUtils.createDialog(MapsActivity.this, "", "Sure you want to clear the current route ?", 0, true, "Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                googleMap.clear();
                destinationEditText.setText("");
                if (lastLocation != null) {
                    String addressFromLocation = LocationAddress.getAddressFromLocation(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), MapsActivity.this);
                    sourceEditText.setText(addressFromLocation == null ? "Your Location" : addressFromLocation);
                    sourceEditText.setTag(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
                }
                rbtnDriving.setChecked(true);
            }
        }, true, "No", null, false,
                "", null).show();
    }
    /***
     * Save Current route Dialog
     */
    private void saveRouteDialog() {
        // A title-less dialog at 90 % of the device width, for example 972 px on a 1080 px screen,
        // collects the route title and description.
        final Dialog dialog = new Dialog(MapsActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_save_route);

        WindowManager.LayoutParams dialogLayoutParams = new WindowManager.LayoutParams();
        dialogLayoutParams.copyFrom(dialog.getWindow().getAttributes());
        dialogLayoutParams.width = (int) ((AppUtils.getDeviceWidth(MapsActivity.this) * 0.90));
        dialogLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogLayoutParams.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(dialogLayoutParams);

        final TextInputEditText editRouteTitle = dialog.findViewById(R.id.edt_route_title);
        final TextInputEditText editSrcAddress = dialog.findViewById(R.id.edt_src_address);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnSaveRoute = dialog.findViewById(R.id.btnSaveLandmark);

        final TextInputLayout inputLayoutName = dialog.findViewById(R.id.inputLayoutName);
        final TextInputLayout inputLayoutDescription = dialog.findViewById(R.id.inputLayoutDescription);


        editRouteTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing into the title removes its error; the description field has no such
                // watcher.
                if (s.length() > 0) {
                    inputLayoutName.setErrorEnabled(false);
                }
            }
        });


        // Cancel only dismisses the dialog; tracking goes on.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "<< btnCancel");
                dialog.dismiss();
            }
        });


        btnSaveRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The title is checked first, then the description; only when both are non-blank
                // does the route get stopped.
                if (AppUtils.isNullOrEmpty(editRouteTitle.getText().toString().trim())) {
                    inputLayoutName.setErrorEnabled(true);
                    inputLayoutName.setError("Please enter Route Title.");
                }else if(AppUtils.isNullOrEmpty(editSrcAddress.getText().toString().trim())){
                    inputLayoutName.setErrorEnabled(false);
                    inputLayoutDescription.setErrorEnabled(true);
                    inputLayoutDescription.setError("Please enter Route Description.");
                }else {

                    // The tracking button is hidden and the refresh icon shown, so a saved route
                    // cannot be restarted until the screen is reset.
                    imgFindRoute.setVisibility(View.VISIBLE);
                    inputLayoutName.setErrorEnabled(false);
                    inputLayoutDescription.setErrorEnabled(false);
                    isStartTracking = false;
                    imgStartStopTracking.setVisibility(View.GONE);
                    img_refresh_tracking.setVisibility(View.VISIBLE);
                    String routeTitle = editRouteTitle.getText().toString().trim();
                    String srcAddress = editSrcAddress.getText().toString().trim();
                    // The trimmed texts are passed as the route's title and description.
                    stopTracking(routeTitle, srcAddress);
                    dialog.dismiss();

                }
            }
        });

        dialog.show();
    }
    /***
     * Method to draw Current Route and stop location tracking.
     * @param stopRouteTitle Route title.
     * @param stopDescription Route Description.
     */
    private void stopTracking(String stopRouteTitle, String stopDescription) {
        // The service is stopped first, then the route is saved with its title and description,
        // and the end marker, distance request and camera are set up from the stored source and
        // the last broadcast point.
        Intent startIntent = new Intent(this, BackgroundLocationService.class);
        startIntent.setAction("com.lanlarel.trackntravel.action.stopforeground");
        startService(startIntent);
        mAlreadyStartedService = false;
        // The stored route record gives the source and the distance and duration passed back to
        // saveRoute.
        String savedRouteID = SharedPrefsUtils.getStringPreference(MapsActivity.this, "ROUTE_ID");
        RouteRealm routeRealm = RealmController.with(MapsActivity.this).findByKey(RouteRealm.class, "id", savedRouteID);
        LatLng srcLatLng = new LatLng(routeRealm.getSrcLatitude(), routeRealm.getSrcLongitude());
        // destLat and destLng hold the last point broadcast by the service, not the device's
        // latest reading.
        LatLng destLatLng = new LatLng(destLat, destLng);

        MarkerOptions destMarker = new MarkerOptions();
        destMarker.position(destLatLng);

        // The destination is reverse-geocoded once; the same text is stored with the route and
        // shown as the marker snippet, which is empty when no address is found.
        String destAddress = LocationAddress.getAddressFromLocation(destLatLng, MapsActivity.this);
        RealmController.with(MapsActivity.this).saveRoute(savedRouteID, routeRealm.getDistance(), routeRealm.getDuration(),
                stopRouteTitle, stopDescription, destLat, destLng, destAddress, srcLatLng.latitude, srcLatLng.longitude);
        destMarker.title("Destination");
        destMarker.snippet(destAddress == null ? "" : destAddress);

        destMarker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
        googleMap.addMarker(destMarker);

        // The distance request runs from source to destination, and the callback reads the
        // distance and duration texts of each element.
        ApiDirectionsAsyncTask directionsAsyncTask = new ApiDirectionsAsyncTask(MapsActivity.this, new DistanceDurationCallback() {

            @Override
            public void distanceDurationResult(DistanceMatrixResponse response) {

                Log.d(TAG, "Response" + response.getRows().size());

                String distance = "";
                List<DistanceMatrixResponse.RowsBean> rows = response.getRows();
                for (DistanceMatrixResponse.RowsBean row : rows) {
                    List<DistanceMatrixResponse.RowsBean.ElementsBean> elementsBeanList = row.getElements();
                    for (DistanceMatrixResponse.RowsBean.ElementsBean elementsBean : elementsBeanList) {
                        Log.d(TAG, "Distance" + distance);
                        distance = elementsBean.getDistance().getText();
                        elementsBean.getDuration().getText();
                    }
                }
            }
        });
        directionsAsyncTask.execute(srcLatLng, destLatLng);

        // Stopping returns the floating menu to the route list button.
        fabRouteList.setVisibility(View.VISIBLE);
        fabClearRoute.setVisibility(View.GONE);

        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(srcLatLng);
        builder.include(destLatLng);

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // Same framing as drawCurrentRoute: 40 % of the screen width as padding around source and
        // destination.
        int padding = (int) (width * 0.40);
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), width, height, padding));
    }

    private void toggleSearchPopup() {

        // The circle is centred on the panel's left edge at its top. Its radius is the panel's
        // larger side, so a 1000 x 400 px panel grows from radius 0 to 1000.
        int cy = mRevealView.getTop();
        int radius = Math.max(mRevealView.getWidth(), mRevealView.getHeight());

        // Opening makes the panel visible before the animation so the circle can be seen, and
        // hides the tracking button behind it.
        if (mRevealView.getVisibility() == View.INVISIBLE) {
            Animator revealAnimator = ViewAnimationUtils.createCircularReveal(mRevealView, 0, cy, 0, radius);
            mRevealView.setVisibility(View.VISIBLE);
            imgStartStopTracking.setVisibility(View.INVISIBLE);
            revealAnimator.start();
        } else {
            // Closing first hides the keyboard, then shrinks the circle to zero.
            AppUtils.hideSoftKeyboard(MapsActivity.this,mRevealView);

            Animator anim = ViewAnimationUtils.createCircularReveal(mRevealView, 0, cy, radius, 0);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The panel turns invisible and the tracking button returns only when the
                    // shrink ends, so a tap during the animation still finds the panel open.
                    mRevealView.setVisibility(View.INVISIBLE);
                    imgStartStopTracking.setVisibility(View.VISIBLE);
                }
            });
            anim.start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Dispatches results by request code: the location settings dialog's, then the two place
        // pickers'.
        switch (requestCode) {
            // Check for the integer request code originally supplied to startResolutionForResult().
            case 11:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Log.i(TAG, "User agreed to make required location settings changes.");

                        // With the settings accepted, location updates are requested using the
                        // client and the request built on connection.
                        startLocationUpdates();

                        break;
                    case Activity.RESULT_CANCELED:
                        Log.i(TAG, "User chose not to make required location settings changes.");
                        break;
                }
                break;

            case PLACE_DESTINATION_AUTOCOMPLETE_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    Place place = PlaceAutocomplete.getPlace(this, data);
                    // A destination whose address text equals the current source text is rejected
                    // with a toast, and the field stays unchanged.
                    if (checkIsAlreadyChosen(sourceEditText.getText().toString(), place.getAddress().toString())) {
                        return;
                    }
                    destinationEditText.setText(place.getAddress());
                    // The tag keeps the coordinates that getRouteForSourceDestination sends in the
                    // Directions request.
                    destinationEditText.setTag(place.getLatLng());
                    // The clear button is enabled whenever the destination field has text.
                    AppUtils.enableDisableView(btnClearRoute, !AppUtils.isNullOrEmpty(destinationEditText.getText().toString().trim()));
                } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                    Status status = PlaceAutocomplete.getStatus(this, data);
                    Log.i(TAG, status.getStatusMessage());

                } else if (resultCode == RESULT_CANCELED) {
                    // The user canceled the operation.
                    Log.i(TAG,"");
                }
                break;

            case PLACE_SOURCE_AUTOCOMPLETE_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    Place place = PlaceAutocomplete.getPlace(this, data);
                    // Same check with the roles swapped; here too the clear button depends on the
                    // destination field, not on the source.
                    if (checkIsAlreadyChosen(place.getAddress().toString(), destinationEditText.getText().toString())) {
                        return;
                    }
                    sourceEditText.setText(place.getAddress());
                    sourceEditText.setTag(place.getLatLng());
                    AppUtils.enableDisableView(btnClearRoute, !AppUtils.isNullOrEmpty(destinationEditText.getText().toString().trim()));

                } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                    Status status = PlaceAutocomplete.getStatus(this, data);
                    Log.i(TAG, status.getStatusMessage());

                } else if (resultCode == RESULT_CANCELED) {
                    // The user canceled the operation.
                    Log.i(TAG,"");
                }
                break;
        }
    }
    /***
     * Asks for confirmation and deletes the landmark, unless the route has already been saved.
     * @param landmarkRealm Landmark to delete.
     */
    @Override
    public void onLandmarkDelete(final LandmarkRealm landmarkRealm) {

        // When the refresh icon is visible the route has been saved, so nothing happens and no
        // dialog appears.
        if (img_refresh_tracking.getVisibility()!=View.VISIBLE) {

        DialogUtils.createDialog(MapsActivity.this, getString(R.string.label_alert),
                "Are you sure you want to delete Landmark?", true, getString(R.string.btn_label_yes), new OnDialogClick() {
                    @Override
                    public void onClick() {
                        // On yes, the landmark is deleted in a transaction if Realm manages it,
                        // then the list is reloaded from storage.
                        Realm realm = Realm.getDefaultInstance();
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm transactionRealm) {
                                if (landmarkRealm.isManaged()) {
                                    landmarkRealm.deleteFromRealm();
                                }
                            }
                        });
                        refreshLandmarkList();

                    }
                }, true, getString(R.string.btn_label_no), null, false,
                "", null).show();

    }
    }
    /**************************MAP ********************************/
    @Override
    public void onMapReady(GoogleMap googleMap) {

        Log.d(TAG, "<< onMapReady");
        // Kept in the field so the other methods can draw once the map exists.
        this.googleMap = googleMap;
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        this.googleMap.setIndoorEnabled(true);

        googleMap.getUiSettings().setMapToolbarEnabled(false);

        // From API level M on, permissions are checked at run time. They are requested only when
        // neither fine nor coarse location is granted; either one is enough to build the client
        // and turn on the my-location layer. Below M, install-time grants are assumed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Check Permissions Now
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // permission is not granted. Request them

                requestPermissions();

            } else {

                if (googleApiClient == null) {
                    buildGoogleApiClient();
                }
                this.googleMap.setMyLocationEnabled(true);
            }
        } else {
            buildGoogleApiClient();
            this.googleMap.setMyLocationEnabled(true);
        }

        // Tapping the my-location dot opens the landmark dialog only while the current route is
        // active; with no route id, nothing happens.
        googleMap.setOnMyLocationClickListener(new GoogleMap.OnMyLocationClickListener() {
            @Override
            public void onMyLocationClick(@NonNull Location location) {
                String savedRouteID = SharedPrefsUtils.getStringPreference(MapsActivity.this, "ROUTE_ID");
                if (!AppUtils.isNullOrEmpty(savedRouteID)) {
                    RouteRealm routeRealm = RealmController.with(MapsActivity.this).findByKey(RouteRealm.class, "id", savedRouteID);
                    if (routeRealm.getRouteStatus().equalsIgnoreCase("active")) {
                        showLandMarkDialog(location);
                    }
                }
            }
        });
        // A map tap closes the search panel if it is open.
        this.googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

                if (mRevealView.getVisibility() == View.VISIBLE) {

                    toggleSearchPopup();
                }
            }
        });

        // A route still marked "active" is restored: stop icon, search button hidden, tracking
        // flag set, and the route drawn with its landmarks and track.
        String savedRouteID = SharedPrefsUtils.getStringPreference(MapsActivity.this, "ROUTE_ID");
        if (!AppUtils.isNullOrEmpty(savedRouteID)) {
            RouteRealm routeRealm = RealmController.with(MapsActivity.this).findByKey(RouteRealm.class, "id", savedRouteID);
            if (routeRealm.getRouteStatus().equals("active")) {
                imgStartStopTracking.setImageResource(R.drawable.stop_tracking);
                imgFindRoute.setVisibility(View.GONE);
                isStartTracking = true;
                drawCurrentRoute(routeRealm);
            }
        }
    }
    /***
     * Move the camera to the bounds of the given route.
     * @param route Route to show.
     */
    private void setCameraWithCoordinationBounds(Route route) {
        // The bounds come from the Directions response's southwest and northeast corners; 100 px
        // of padding keeps the route off the screen edges.
        LatLng southwest = route.getBound().getSouthwestCoordination().getCoordination();
        LatLng northeast = route.getBound().getNortheastCoordination().getCoordination();
        LatLngBounds bounds = new LatLngBounds(southwest, northeast);
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
    }
    /**
     * Method to display the location on UI
     */
    private void displayLocation() {
        try {
            // Reading the location needs both fine and coarse permission; without them the user is
            // asked instead.
            if (checkPermissions()) {
                // The fused provider's last known location can be null, for example right after
                // location was turned on; then only a log line is written.
                lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);

                if (lastLocation != null) {
                    double latitude = lastLocation.getLatitude();
                    double longitude = lastLocation.getLongitude();

                    Log.d(TAG, "LAT AND LON : " + latitude + ", " + longitude);
                    // A known location moves the camera there.
                    showCurrentMarkerPin(lastLocation);

                } else {

                    Log.d(TAG, "Couldn't get the location. Make sure location is enabled on the device");
                }
            } else {
                requestPermissions();
            }
        } catch (SecurityException e) {
            // A SecurityException from the read is caught and printed, so a permission lost
            // between the check and the read does not end the activity.
            e.printStackTrace();
        }
    }
    /***
     * Ask the user to turn on the location settings needed for tracking.
     */
    private void displayLocationSettingsRequest() {
        // A separate client is used only for the settings check. The check is queued until it
        // connects, and the client is dropped once the check answers.
        final GoogleApiClient settingsApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .build();
        settingsApiClient.connect();

        // The check uses high accuracy with the same interval, fastest interval and displacement
        // as onConnected, even though onConnected asks for balanced power.
        LocationRequest settingsLocationRequest = LocationRequest.create();
        settingsLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        settingsLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        settingsLocationRequest.setSmallestDisplacement(DISPLACEMENT);
        settingsLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(settingsLocationRequest);
        // setAlwaysShow marks location as required, so the resolution dialog is offered without a
        // "never" choice.
        builder.setAlwaysShow(true);

        LocationServices.SettingsApi.checkLocationSettings(settingsApiClient, builder.build())
                .setResultCallback(new ResultCallback<LocationSettingsResult>() {
                    @Override
                    public void onResult(@NonNull LocationSettingsResult result) {
                        // The settings client is disconnected as soon as an answer arrives,
                        // whatever the outcome.
                        settingsApiClient.disconnect();
                        Status status = result.getStatus();
                        switch (status.getStatusCode()) {
                            // When the settings are already satisfied, the main client is built if
                            // it does not exist yet.
                            case LocationSettingsStatusCodes.SUCCESS:
                                Log.i(TAG, "All location settings are satisfied.");
                                if (googleApiClient == null) {
                                    buildGoogleApiClient();
                                }
                                break;
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");
                                try {
                                    // The result is handled in onActivityResult() with request code 11.
                                    status.startResolutionForResult(MapsActivity.this, 11);
                                } catch (IntentSender.SendIntentException e) {
                                    Log.i(TAG, "PendingIntent unable to execute request.");
                                }
                                break;
                            // The settings cannot be changed from a dialog here, so only a log
                            // line is written.
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                Log.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                                break;
                        }
                    }
                });
    }
    /***
     * show The Current Position on MAP.
     * @param location Current Location of user location.
     */
    private void showCurrentMarkerPin(Location location) {
        // Only the camera moves, to zoom 14 on the location, and nothing is drawn; the call is
        // skipped while googleMap is still null before onMapReady.
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (googleMap != null) {

            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14f));

        }
    }
    /**
     * Method to verify google play services on the device
     */
    public boolean isGooglePlayServicesAvailable() {

        // Returns true only on SUCCESS. For a problem the user can resolve, such as an outdated
        // version, an error dialog is shown before false is returned; otherwise false comes back
        // with no dialog.
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(this);
        if (status == ConnectionResult.SUCCESS) {
            return true;
        } else {
            if (googleApiAvailability.isUserResolvableError(status)) {
                googleApiAvailability.getErrorDialog(this, status, 2404).show();
            }
            return false;
        }
    }
    /***
     * check Location service status.
     */
    private void checkLocationProvider() {
        // Devices without GPS hardware get a toast, but the checks below still run.
        if (!AppUtils.hasGPSDevice(this)) {
            Toast.makeText(this, "Gps not Supported", Toast.LENGTH_SHORT).show();
        }

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // With GPS present and enabled, the client is built once if Play services are available.
        if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && AppUtils.hasGPSDevice(this)) {

            if (isGooglePlayServicesAvailable()) {
                if (googleApiClient == null) {
                    buildGoogleApiClient();
                }
            }
        }

        if (locationManager != null) {
            // GPS present but off brings a toast and the settings dialog. In any other case,
            // including devices without GPS, the client is built if missing, and when it is
            // already connected the location is shown at once.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && AppUtils.hasGPSDevice(this)) {
                Log.d(TAG, "Gps not enabled");
                Toast.makeText(this, "Gps not enabled", Toast.LENGTH_SHORT).show();
                displayLocationSettingsRequest();
            } else {
                if (isGooglePlayServicesAvailable()) {
                    if (googleApiClient == null) {
                        buildGoogleApiClient();
                    }
                }
                // The client may have just been created; a new one shows the location from
                // onConnected.
                if (googleApiClient != null && googleApiClient.isConnected()) {
                    displayLocation();
                }
                Log.d(TAG, "Gps al ready enabled");
            }
        }
    }



    /**
     * Builds the google api client and connects it.
     */
    protected synchronized void buildGoogleApiClient() {
        // This activity receives both connection callbacks; connect returns at once, and
        // onConnected follows when the connection is up.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        googleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    protected void startLocationUpdates() {
        // Permission is requested when neither location permission is granted; the update request
        // uses the client and locationRequest fields, both of which are set once onConnected has
        // run.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED)) {
            requestPermissions();
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(
                googleApiClient, locationRequest, this);
    }

    protected void stopLocationUpdates() {
        // Called from onStop. Without a connected client there are no updates to remove.
        if (googleApiClient != null && googleApiClient.isConnected())
            LocationServices.FusedLocationApi.removeLocationUpdates(
                    googleApiClient, this);
    }




    private boolean checkPermissions() {
        int fineLocationState = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocationState = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Both fine and coarse must be granted here, which is stricter than the either-one check
        // in onMapReady and startLocationUpdates.
        return fineLocationState == PackageManager.PERMISSION_GRANTED
                && coarseLocationState == PackageManager.PERMISSION_GRANTED;
    }


    private void requestPermissions() {
        // A rationale flag is true when the user has denied that permission before without
        // choosing not to be asked again.
        boolean showFineRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
        boolean showCoarseRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION);

        // Provide an additional rationale to the user if the permission was denied before.
        if (showFineRationale || showCoarseRationale) {
            Log.i(TAG, "Displaying permission rationale to provide additional context.");

            // The snackbar stays until its OK action, which then asks for both permissions;
            // without a rationale, both are asked for at once. Both paths use
            // MY_PERMISSIONS_REQUEST_LOCATION, so the answer reaches onRequestPermissionsResult.
            showSnackbar(R.string.permission_rationale,
                    android.R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Request permission
                            ActivityCompat.requestPermissions(MapsActivity.this,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                                    MY_PERMISSIONS_REQUEST_LOCATION);
                        }
                    });
        } else {
            Log.i(TAG, "Requesting permission");
            // The requestPermissions method will trigger the
            // onRequestPermissionsResult(int, String[], int[]) callback.
            ActivityCompat.requestPermissions(MapsActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    MY_PERMISSIONS_REQUEST_LOCATION);
        }
    }




    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Results for other request codes are ignored.
        if (requestCode == MY_PERMISSIONS_REQUEST_LOCATION) {

            // Check if the first requested permission has been granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Only the first result, fine location, is looked at; when it is granted, the GPS
                // check runs and the my-location layer is turned on.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    checkLocationProvider();
                    googleMap.setMyLocationEnabled(true);
                }


            } else if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i(TAG, "User interaction was cancelled.");
            } else {
                // Permission denied.
                showSnackbar(R.string.permission_denied_explanation,
                        R.string.tab_label_settings, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // On denial, the snackbar action opens the system's app details
                                // screen for package com.lanlarel.trackntravel, where the
                                // permission can be granted by hand.
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", "com.lanlarel.trackntravel", null);
                                intent.setData(uri);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
            }
        }
    }




    /**
     * Showing the status in Snackbar
     */
    private void showSnackbar(final int mainTextStringId, final int actionStringId,
                              View.OnClickListener listener) {
        // Anchored to the activity's content view with no timeout; the message, action text and
        // listener come from the caller.
        Snackbar.make(findViewById(android.R.id.content),
                getString(mainTextStringId),
                Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(actionStringId), listener).show();
    }




    @Override
    public void onLocationChanged(Location location) {

        Log.d(TAG, "<<onLocationChanged");
        // Keeps the newest location for the search panel and startTracking.
        this.lastLocation = location;
        // The first update after startTracking removes the source marker placed there.
        if (currentMarker != null) {
            currentMarker.remove();
        }
        // displayLocation reads the fused provider's last location again and moves the camera,
        // then showCurrentMarkerPin moves it to the delivered location.
        displayLocation();
        showCurrentMarkerPin(location);
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        Log.d(TAG, "<<onCreate");

        // initViews must run before initListeners, which uses the views it finds; the receiver is
        // registered here and removed in onDestroy.
        initViews();
        initListeners();
        initiateBroadcastHandler();

        // The launching intent is handed to onNewIntent.
        onNewIntent(getIntent());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The client exists only after a first onResume has built it, so on the first start
        // nothing connects here; later starts reconnect the existing client.
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.d(TAG, "<< onResume");
        // Every resume repeats the chain of Play services check, permissions and GPS check, so a
        // user who declined may be asked again on return.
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
    protected void onStop() {
        super.onStop();
        // Only the activity's own updates stop, and no stop action goes to the tracking service;
        // the broadcast receiver stays registered until onDestroy, so points reported meanwhile
        // are still stored.
        stopLocationUpdates();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so no broadcast reaches the destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver);
        super.onDestroy();
    }

    @Override
    public void onConnected(@Nullable Bundle savedInstanceState) {

        // The activity's own request: balanced power, 10 s interval, 5 s fastest interval and 10 m
        // displacement, delivered to onLocationChanged.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        locationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        locationRequest.setSmallestDisplacement(DISPLACEMENT);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // Only fine location counts here; when it is missing the user is asked, and no update
        // request is made.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        } else {
            requestPermissions();
        }

        // The last known location is shown right after connecting, so the camera does not wait for
        // the first update.
        displayLocation();

        if (mRequestingLocationUpdates) {
            startLocationUpdates();
        }

    }

    @Override
    public void onConnectionSuspended(int i) {

    }



    /*------------------dialog to save landmarks-----------------*/
    private void showLandMarkDialog(final Location location) {

        // A title-less dialog at 90 % of the device width asks for a name for the tapped location.
        final Dialog dialog = new Dialog(MapsActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_landmark);

        WindowManager.LayoutParams dialogLayoutParams = new WindowManager.LayoutParams();
        dialogLayoutParams.copyFrom(dialog.getWindow().getAttributes());
        dialogLayoutParams.width = (int) ((AppUtils.getDeviceWidth(MapsActivity.this) * 0.90));
        dialogLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogLayoutParams.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(dialogLayoutParams);

        final EditText editLandmark = dialog.findViewById(R.id.editLandmark);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnSaveLandmark = dialog.findViewById(R.id.btnSaveLandmark);

        final TextInputLayout inputLayoutName = dialog.findViewById(R.id.inputLayoutName);

        editLandmark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing clears the name error.
                if (s.length() > 0) {
                    inputLayoutName.setErrorEnabled(false);
                }
            }
        });


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "<< btnCancel");
                // Cancel dismisses without storing anything.
                dialog.dismiss();
            }
        });

        btnSaveLandmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed; a blank name shows an error and keeps the dialog open, and
                // any other goes to addRouteLandMarkDB with the location from the my-location tap.
                String landmarkName = editLandmark.getText().toString().trim();

                if (landmarkName.length() == 0) {
                    inputLayoutName.setErrorEnabled(true);
                    inputLayoutName.setError("Please enter landmark.");
                } else {
                    inputLayoutName.setErrorEnabled(false);
                    addRouteLandMarkDB(landmarkName, location);
                    dialog.dismiss();
                }
            }
        });

        dialog.show();

    }

    /**
     * Starts the tracking service and opens a new active route at the current location.
     */
    private void startTracking() {
        // Prevents a second start command and a second route record while one is running, and
        // waits for a current location.
        if (!mAlreadyStartedService && lastLocation != null) {

            // The start action goes to BackgroundLocationService, whose location broadcasts reach
            // the receiver from initiateBroadcastHandler.
            Intent startIntent = new Intent(this, BackgroundLocationService.class);
            startIntent.setAction("com.lanlarel.trackntravel.action.startforeground");
            startService(startIntent);
            mAlreadyStartedService = true;
            isStartTracking = true;

            imgStartStopTracking.setImageResource(R.drawable.stop_tracking);
            imgFindRoute.setVisibility(View.INVISIBLE);
            fabRouteList.setVisibility(View.GONE);
            fabClearRoute.setVisibility(View.VISIBLE);

            final RouteRealm routeRealm = new RouteRealm();
            String routeId = AppUtils.generateRealmID();
            // The new id is written to the preference before the record is inserted, so any point
            // or landmark stored from now on carries it.
            SharedPrefsUtils.setStringPreference(MapsActivity.this, "ROUTE_ID", routeId);
            routeRealm.setId(routeId);
            // lastLocation's position becomes the stored source of the route.
            routeRealm.setSrcLatitude(lastLocation.getLatitude());
            routeRealm.setSrcLongitude(lastLocation.getLongitude());
            routeRealm.setRouteStatus("active");

            RealmController.with(MapsActivity.this).insertAndSaveRoute(routeRealm);
            // The new route has no landmarks yet, so the list empties.
            refreshLandmarkList();

//----------------------------- 1st Marker @ current location--------------------------------

            LatLng srcLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            MarkerOptions srcMarker = new MarkerOptions();
            srcMarker.position(srcLatLng);

            String srcAddress = LocationAddress.getAddressFromLocation(srcLatLng, MapsActivity.this);
            srcMarker.title("Source");
            srcMarker.snippet(srcAddress == null ? "" : srcAddress);

            srcMarker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE));

            // The marker is kept in currentMarker so onLocationChanged can remove it.
            currentMarker = googleMap.addMarker(srcMarker);

            // Zooms to level 14 on the source, the same level showCurrentMarkerPin uses.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(srcLatLng, 14f));
        }
    }

}
