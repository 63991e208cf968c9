/*
 * Runs the home map screen that records a travelled route. The Start button launches
 * BackgroundLocationService and stores a new active RouteRealm. Each location broadcast from the
 * service then adds a fix, writes a TrackingPointsRealm row and redraws the red track. The Stop
 * button opens a dialog that either saves the route with its summed distance and duration or
 * deletes it. The route in progress is shared through the ROUTE_ID preference, which onMapReady
 * reads to resume tracking after a restart. EventBus events supply the current location, direction
 * requests, delete notices and tutorial triggers, and landmarks are added by tapping the
 * my-location dot.
 */
package com.lanlarel.trackntravel.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.GoogleDirection;
import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.model.Route;
import com.akexorcist.googledirection.util.DirectionConverter;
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
import com.lanlarel.trackntravel.R;
import com.lanlarel.trackntravel.activity.MainActivity;
import com.lanlarel.trackntravel.app.AppConstant;
import com.lanlarel.trackntravel.app.AppController;
import com.lanlarel.trackntravel.app.AppUtils;
import com.lanlarel.trackntravel.model.eventbus.BusEvent;
import com.lanlarel.trackntravel.model.eventbus.LocationEvents;
import com.lanlarel.trackntravel.model.eventbus.OnDeleteRouteClick;
import com.lanlarel.trackntravel.model.eventbus.RouteDirectionEvent;
import com.lanlarel.trackntravel.model.eventbus.ShowHideViewEvent;
import com.lanlarel.trackntravel.realm.RealmController;
import com.lanlarel.trackntravel.realm.model.LandmarkRealm;
import com.lanlarel.trackntravel.realm.model.RouteRealm;
import com.lanlarel.trackntravel.realm.model.TrackingPointsRealm;
import com.lanlarel.trackntravel.service.BackgroundLocationService;
import com.lanlarel.trackntravel.utils.DialogUtils;
import com.lanlarel.trackntravel.utils.LocationAddress;
import com.lanlarel.trackntravel.utils.OnDialogClick;
import com.lanlarel.trackntravel.utils.SharedPrefsUtils;
import com.wooplr.spotlight.SpotlightView;
import com.wooplr.spotlight.utils.SpotlightListener;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The lifecycle sets up in this order. onAttach stores the host and registers with EventBus.
 * onCreateView finds the views and registers the location receiver. onResume requests the map, and
 * onMapReady configures it and resumes any stored route. Most map-drawing methods call googleMap
 * without a null check, so they rely on onMapReady having run first.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, OnMapReadyCallback {
    /**
     * Serves both as the log tag and as the back stack tag returned by getBackStackTag.
     */
    private final static String TAG = HomeFragment.class.getSimpleName();
    /**
     * Set by a cast in onAttach, so a host that is not a MainActivity fails there with
     * ClassCastException. The fragment reads imgFindRoute, destinationEditText and mRevealView
     * from it and calls its showRoutesFragment, toggleSearchPopup and
     * getRouteForSourceDestination.
     */
    private MainActivity mainActivity;
    /**
     * The selected state of this button is the tracking flag. isTrackingEnabled sets it, while
     * isTrackingRoute and the location receiver read it.
     */
    private Button btn_start_stop_route;
    /**
     * Null until onMapReady runs. onResume uses that null to decide whether to request the map
     * again.
     */
    private GoogleMap googleMap;
    private SupportMapFragment mapFragment;
    /**
     * Used only as targets for the spotlight tutorials: pinView for the add-landmark step and
     * welcome for the first step.
     */
    private View pinView, welcome;
    /**
     * Route totals in metres and seconds, recomputed from locationList by
     * calculateTrackingRouteDistanceDuration. addRouteLandMarkDB copies them into each landmark
     * when it is saved, and saveRoute copies them into the route row.
     */
    private double distance, duration;
    /**
     * The single red tracking line. drawPolyLinesOfRoute and drawCurrentRoute remove it before
     * adding its replacement, so one track line stays on the map.
     */
    private Polyline polyline;
    /**
     * Guards startTracking so that a route is created only while this is false. saveRoute and
     * clearTrackRoute reset it to false.
     */
    private boolean mAlreadyStartedService = false;
    /**
     * Fixes of the current route in arrival order, summed pairwise for distance and duration. It
     * is cleared on save and on cancel, and drawCurrentRoute replaces it with points rebuilt from
     * storage.
     */
    private ArrayList<Location> locationList = new ArrayList<>();
    /**
     * Landmarks of the route being tracked; used for the limit of 10.
     */
    private ArrayList<LandmarkRealm> landmarkRealmArrayList = new ArrayList<>();

    /**
     * routeDestLatLng holds the latest tracked position, routeSourceLatLng the first; both are
     * reset when a route starts.
     */
    private LatLng routeDestLatLng, routeSourceLatLng;
    /**
     * mLocation is the latest position from LocationEvents; lastLocation is where the last
     * landmark of the route was saved, reset when a route starts.
     */
    private Location mLocation, lastLocation;
    /**
     * Lines drawn for direction results. Each new result, failure or error removes them from the
     * map before anything new is drawn.
     */
    private ArrayList<Polyline> routePolyline = new ArrayList<>();
    /**
     * Colours for alternative direction routes, chosen by route index modulo the array length.
     */
    private String[] colors = {"#25a4ce", "#88888b"};
    /**
     * Markers for the source and destination of the last direction result. They are removed
     * together, and only when both are set.
     */
    private Marker destMarker, sourceMarker;
    /**
     * Receives the service's location broadcasts while this fragment has its view.
     */
    private BroadcastReceiver locationReceiver;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Supplies the home tab label as this fragment's title resource.
     */
    @Override
    public int getTitleId() {
        return R.string.tab_label_home;
    }

    @Nullable
    @Override
    public String getBackStackTag() {
        return TAG;
    }

    /**
     * Registration is checked first because EventBus throws if the same subscriber is registered
     * twice. Registering here lets location events arrive before the view exists.
     */
    @Override
    public void onAttach(Context context) {
        Log.d(TAG, "onAttach");
        mainActivity = (MainActivity) context;
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        super.onAttach(context);
    }

    /**
     * Pairs with onAttach so a detached fragment no longer receives bus events.
     */
    @Override
    public void onDetach() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        initViews(view);
        initiateBroadcastHandler();
        insertLog("onCreateView call");
        new Handler().postDelayed(new Runnable() {
            public void run() {
                EventBus.getDefault().post(new BusEvent.ShowTutorialEvent());

            }
        }, 400);
        return view;
    }

    private void initViews(View view) {
        insertLog("initViews call");
        // The map is a child fragment declared in fragment_home under the id map. onResume calls
        // getMapAsync on it.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        btn_start_stop_route = view.findViewById(R.id.btn_start_stop_route);
        pinView = view.findViewById(R.id.pin);
        welcome = view.findViewById(R.id.welcome);
        btn_start_stop_route.setOnClickListener(this);
    }

    /**
     * initiate handler to run broadcast to show current user location
     */
    private void initiateBroadcastHandler() {
        // Registered with LocalBroadcastManager for ACTION_LOCATION_BROADCAST and kept in
        // locationReceiver so onDestroyView can unregister this same instance.
        LocalBroadcastManager.getInstance(mainActivity).registerReceiver(locationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, final Intent intent) {
                // A "location of" extra means the service reports location turned off. It is
                // handled as such only while tracking; otherwise the intent falls through to the
                // fix-handling branch below.
                if (intent.getStringExtra("location of") != null && btn_start_stop_route.isSelected()) {
                    if (isAdded() && mainActivity != null) {
                        // The static flag on the service is set before the dialog opens, so the
                        // service can see the state while the user decides.
                        BackgroundLocationService.isLocationOff = true;
                        showDialogOnLocationOff();
                    }
                } else {
                    // Coordinates arrive as strings and are parsed with Double.parseDouble, which
                    // throws NumberFormatException for non-numeric text.
                    final String latitude = intent.getStringExtra("extra_latitude");
                    final String longitude = intent.getStringExtra("extra_longitude");
                    Location location = intent.getParcelableExtra("extra_location");
                    // The source is set only when no fix has been collected yet. For example, the
                    // first broadcast after locationList is cleared sets routeSourceLatLng, and
                    // later broadcasts leave it alone.
                    if (locationList.size() == 0 && latitude != null && longitude != null) {
                        routeSourceLatLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));

                    }
                    if (location != null) {
                        locationList.add(location);
                        insertLog("initiateBroadcastHandler call");
                        // The fix is added to locationList, but a tracking-point row is written
                        // and the line redrawn only while attached. Distance can therefore
                        // include fixes that have no stored point.
                        if (latitude != null && longitude != null && isAdded() && mainActivity != null) {
                            Log.d(TAG, "Tracking\n Latitude : " + latitude + "\n Longitude: " + longitude);
                            // routeDestLatLng follows every fix handled while attached, so at stop
                            // time it holds the latest position.
                            routeDestLatLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                            // Each point is tagged with the ROUTE_ID read at write time, which is
                            // the id startTracking stored for this route.
                            String routeId = SharedPrefsUtils.getStringPreference(mainActivity, "ROUTE_ID");
                            TrackingPointsRealm trackingPointsRealm = new TrackingPointsRealm();
                            trackingPointsRealm.setId(AppUtils.generateRealmID());
                            trackingPointsRealm.setRouteId(routeId);
                            trackingPointsRealm.setLatitude(Double.parseDouble(latitude));
                            trackingPointsRealm.setLongitude(Double.parseDouble(longitude));
                            // The fix's timestamp is stored so drawCurrentRoute can rebuild
                            // Location times and durations after a restart.
                            trackingPointsRealm.setTime(location.getTime());
                            RealmController.with(mainActivity).insertTrackingPoints(trackingPointsRealm);
                            // The redraw rereads every stored point for the route, so the track
                            // includes this new point.
                            drawPolyLinesOfRoute();
                        }
                    }
                }
            }
        }, new IntentFilter(BackgroundLocationService.ACTION_LOCATION_BROADCAST));
    }

    /**
     * Unregisters the receiver created in onCreateView, so a recreated view registers exactly one
     * new receiver.
     */
    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(mainActivity).unregisterReceiver(locationReceiver);
        super.onDestroyView();
    }

    /**
     * getMapAsync is requested only while googleMap is null. Once onMapReady has stored the map,
     * later resumes skip the request.
     */
    @Override
    public void onResume() {
        super.onResume();
        insertLog("onResume call");
        if (googleMap == null)
            mapFragment.getMapAsync(this);
    }

    /**
     * The button toggles: while tracking it opens the stop dialog, otherwise it checks GPS and
     * starts a route.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start_stop_route:
                insertLog("onClick btn_start_stop_route call");
                AppUtils.lockDoubleClick(btn_start_stop_route);
                if (isTrackingRoute()) {
                    stopTracking();
                } else {
                    LocationManager service = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                    // Only the GPS provider is checked, so a device with only network location
                    // enabled gets the GPS-off toast.
                    boolean enabled = service != null && service.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    if (enabled) {

                        // The informational dialog is shown, and startTracking runs right away
                        // without waiting for its OK button.
                        DialogUtils.createDialog(mainActivity,
                                getString(R.string.alert_title_tracking_started),
                                getString(R.string.alert_msg_not_kill_app),
                                true,
                                getString(R.string.alert_btn_ok),
                                new OnDialogClick() {
                                    @Override
                                    public void onClick() {
                                    }
                                },
                                false,
                                null,
                                null,
                                false,
                                "",
                                null)
                                .show();
                        // startTracking has no effect if no LocationEvents fix has arrived yet
                        // (mLocation is null) or if a route is already started.
                        startTracking();
                    } else {
                        AppUtils.showToast(getActivity(), getString(R.string.msg_gps_not_enable));
                    }

                }
                break;
        }
    }

    /**
     * @return : tracking status of current route.
     */
    private boolean isTrackingRoute() {
        return btn_start_stop_route.isSelected();
    }

    /**
     * Start background process for location tracking.
     */
    private void startTracking() {
        insertLog("startTracking call");
        // Both conditions are needed: mLocation supplies the source point, and
        // mAlreadyStartedService stops a second tap from creating a second route.
        if (!mAlreadyStartedService && mLocation != null) {
            startBackgroundLocationServiceTrack();
            mAlreadyStartedService = true;

            // Per-route state is reset. With lastLocation null, the first landmark of the new
            // route skips the 5 m same-place check.
            landmarkRealmArrayList.clear();
            routeSourceLatLng = routeDestLatLng = null;
            lastLocation = null;
            // Switches the button to its selected Stop state before anything is stored, so the
            // receiver treats incoming off-signals as happening during tracking.
            isTrackingEnabled(true);
            LatLng ll = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
            // The address lookup may return null. The marker snippet then uses an empty string,
            // while the route row stores the value as returned.
            String address = LocationAddress.getAddressFromLocation(ll, mainActivity);
            // The new id is written to preferences before the route row and before any fix
            // arrives, so the receiver tags tracking points with this route.
            String routeId = AppUtils.generateRealmID();
            SharedPrefsUtils.setStringPreference(mainActivity, "ROUTE_ID", routeId);

            RouteRealm routeRealm = new RouteRealm();
            routeRealm.setId(routeId);
            routeRealm.setSrcLatitude(ll.latitude);
            routeRealm.setSrcLongitude(ll.longitude);
            routeRealm.setSrcAddress(address);
            // The "active" status is what the my-location click handler checks before it allows a
            // landmark.
            routeRealm.setRouteStatus("active");
            RealmController.with(mainActivity).insertAndSaveRoute(routeRealm);

            MarkerOptions markerSource = new MarkerOptions();
            markerSource.position(ll).title(getString(R.string.source_marker_title)).snippet(address == null ? "" : address).icon(BitmapDescriptorFactory
                    .defaultMarker(BitmapDescriptorFactory.HUE_RED));
            googleMap.addMarker(markerSource);

            // Centres on the source at zoom 14, independent of the zoom saved in MAP_ZOOM_USER.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(ll, 14));
            afterStartTrackingTutorial();
        }
    }

    /**
     * Stop background service
     */
    private void stopTracking() {
        insertLog("stopTracking call");
        // Totals are computed from locationList before the dialog opens, so both save buttons
        // store the distance and duration of the fixes collected up to now.
        calculateTrackingRouteDistanceDuration();
        final Dialog routeDialog = new Dialog(mainActivity, R.style.DialogStyle);
        routeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        routeDialog.setContentView(R.layout.dialog_save_route);
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(routeDialog.getWindow().getAttributes());
        // The dialog is 90 % of the device width, for example 972 px on a 1080 px wide screen,
        // with height wrapping its content.
        params.width = (int) (AppUtils.getDeviceWidth(mainActivity) * 0.9);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        routeDialog.getWindow().setAttributes(params);
        // Touching outside closes the dialog without saving or deleting, so the route stays active
        // and the button keeps its Stop state.
        routeDialog.setCanceledOnTouchOutside(true);
        String routeId = SharedPrefsUtils.getStringPreference(mainActivity, "ROUTE_ID");
        RouteRealm routeRealm = RealmController.with(mainActivity).findByKey(RouteRealm.class, "id", routeId);
        List<TrackingPointsRealm> lastTrackingPointsRealm = RealmController.with(mainActivity).getTrackingPoints(routeId);
        // If no fix set the source during this session, the source is taken from the stored route
        // row.
        if (routeSourceLatLng == null) {
            routeSourceLatLng = new LatLng(routeRealm.getSrcLatitude(), routeRealm.getSrcLongitude());
        }
        // The destination falls back to the last stored tracking point, then to the latest
        // LocationEvents fix. If neither exists it stays null.
        if (routeDestLatLng == null) {
            if (lastTrackingPointsRealm.size() > 0) {
                TrackingPointsRealm trackingPointsRealm = lastTrackingPointsRealm.get(lastTrackingPointsRealm.size() - 1);
                routeDestLatLng = new LatLng(trackingPointsRealm.getLatitude(), trackingPointsRealm.getLongitude());
            } else if (mLocation != null) {
                routeDestLatLng = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
            }
        }

        // These reverse-geocoded addresses prefill the source and destination fields. The user may
        // edit them, and the edited text is what gets saved.
        String address = LocationAddress.getAddressFromLocation(routeDestLatLng, mainActivity);
        String srcAddress = LocationAddress.getAddressFromLocation(routeSourceLatLng, mainActivity);
        final TextInputEditText edtRouteTitle = routeDialog.findViewById(R.id.edt_route_title);

        final TextInputEditText edtDescription = routeDialog.findViewById(R.id.edt_src_address);
        final TextInputEditText edtDestination = routeDialog.findViewById(R.id.edt_dest_address);

        final ImageView imgClose = routeDialog.findViewById(R.id.img_cancel);
        final RelativeLayout btnSaveRoute = routeDialog.findViewById(R.id.layout_btn);
        final Button btnSaveLandmark = routeDialog.findViewById(R.id.btnSaveLandmark);
        final TextInputLayout inputLayoutName = routeDialog.findViewById(R.id.inputLayoutName);
        final TextInputLayout inputLayoutDescription = routeDialog.findViewById(R.id.inputLayoutDescription);

        final TextInputLayout inputLayoutDestination = routeDialog.findViewById(R.id.inputLayoutDestination);
        edtDescription.setText(srcAddress);
        edtDestination.setText(address);
        // The title error is shown while the field is empty and cleared once it has text. A toast
        // appears on every change that leaves 30 or more characters, for example at both 30 and
        // 31.
        edtRouteTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0)
                    inputLayoutName.setErrorEnabled(false);
                else {
                    inputLayoutName.setErrorEnabled(true);
                    inputLayoutName.setError(getString(R.string.err_msg_route_title));
                }

                if (editable.length() >= 30) {
                    AppUtils.showToast(getActivity(), getString(R.string.alert_msg_save_route_title_chars_limit));
                }
            }
        });

        // Same empty-field error handling for the source address field, without a length toast.
        edtDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0)
                    inputLayoutDescription.setErrorEnabled(false);
                else {
                    inputLayoutDescription.setErrorEnabled(true);
                    inputLayoutDescription.setError(getString(R.string.err_msg_source_add));
                }
            }
        });
        // Same empty-field error handling for the destination address field.
        edtDestination.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0)
                    inputLayoutDestination.setErrorEnabled(false);
                else {
                    inputLayoutDestination.setErrorEnabled(true);
                    inputLayoutDestination.setError(getString(R.string.err_msg_destination_add));
                }
            }
        });

        // Closing asks for confirmation. Yes dismisses the dialog and discards the route through
        // clearTrackRoute, while No leaves the dialog open.
        imgClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d(TAG, "<< btnCancel");

                DialogUtils.createDialog(mainActivity,
                        getString(R.string.label_alert),
                        getString(R.string.alert_cancel_save_route),
                        true,
                        getString(R.string.btn_label_yes),
                        new OnDialogClick() {
                            @Override
                            public void onClick() {
                                routeDialog.dismiss();
                                clearTrackRoute();
                                // Cleared so a later route starts without a previous landmark
                                // position for the 5 m check.
                                lastLocation = null;

                            }
                        },
                        true,
                        getString(R.string.btn_label_no),
                        null,
                        false,
                        "",
                        null)
                        .show();
            }
        });

        // Fields are checked in the order title, source, destination, and only the first empty one
        // (after trimming) gets its error. Saving happens only when all three have text.
        btnSaveRoute.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                AppUtils.lockDoubleClick(btnSaveRoute);

                if (AppUtils.isNullOrEmpty(
                        edtRouteTitle.getText().toString().trim())) {
                    inputLayoutName.setErrorEnabled(true);
                    inputLayoutName.setError(getString(R.string.err_msg_route_title));

                } else if (AppUtils.isNullOrEmpty(
                        edtDescription.getText().toString().trim())) {
                    inputLayoutName.setErrorEnabled(false);
                    inputLayoutDescription.setErrorEnabled(true);
                    inputLayoutDescription.setError(getString(R.string.err_msg_source_add));
                } else if (AppUtils.isNullOrEmpty(
                        edtDestination.getText().toString().trim())) {
                    inputLayoutName.setErrorEnabled(false);
                    inputLayoutDescription.setErrorEnabled(false);
                    inputLayoutDestination.setError(getString(R.string.err_msg_destination_add));
                } else {
                    inputLayoutName.setErrorEnabled(false);
                    inputLayoutDescription.setErrorEnabled(false);
                    inputLayoutDestination.setErrorEnabled(false);
                    // On success the find-route button is shown again and the button returns to
                    // Start. saveRoute then stores the route, and the dialog closes.
                    mainActivity.imgFindRoute.setVisibility(View.VISIBLE);
                    isTrackingEnabled(false);
                    saveRoute(edtRouteTitle.getText().toString().trim(), edtDescription.getText().toString().trim(), edtDestination.getText().toString().trim());
                    routeDialog.dismiss();

                }

            }
        });
        // This button runs the same checks and the same save as the layout_btn handler above.
        btnSaveLandmark.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                AppUtils.lockDoubleClick(btnSaveLandmark);

                if (AppUtils.isNullOrEmpty(
                        edtRouteTitle.getText().toString().trim())) {
                    inputLayoutName.setErrorEnabled(true);
                    inputLayoutName.setError(getString(R.string.err_msg_route_title));

                } else if (AppUtils.isNullOrEmpty(
                        edtDescription.getText().toString().trim())) {
                    inputLayoutName.setErrorEnabled(false);
                    inputLayoutDescription.setErrorEnabled(true);
                    inputLayoutDescription.setError(getString(R.string.err_msg_source_add));
                } else if (AppUtils.isNullOrEmpty(
                        edtDestination.getText().toString().trim())) {
                    inputLayoutName.setErrorEnabled(false);
                    inputLayoutDescription.setErrorEnabled(false);
                    inputLayoutDestination.setError(getString(R.string.err_msg_destination_add));
                } else {
                    inputLayoutName.setErrorEnabled(false);
                    inputLayoutDescription.setErrorEnabled(false);
                    inputLayoutDestination.setErrorEnabled(false);
                    mainActivity.imgFindRoute.setVisibility(View.VISIBLE);
                    isTrackingEnabled(false);
                    saveRoute(edtRouteTitle.getText().toString().trim(), edtDescription.getText().toString().trim(), edtDestination.getText().toString().trim());
                    routeDialog.dismiss();

                }

            }
        });
        routeDialog.show();
    }

    /**
     * Change text and tracking status.
     *
     * @param isTracking
     */
    private void isTrackingEnabled(boolean isTracking) {
        insertLog("isTrackingEnabled call");
        // The selected state doubles as the tracking flag, so the label and isTrackingRoute always
        // agree.
        btn_start_stop_route.setSelected(isTracking);
        btn_start_stop_route.setText(getString(isTracking ? R.string.btn_label_stop : R.string.btn_label_start));
    }

    /**
     * clear track location details from UI and DB
     */
    private void clearTrackRoute() {
        insertLog("clearTrackRoute call");
        // Discards the current route: fixes, the map overlays, the search text and the service are
        // all cleared or stopped, and the button returns to Start.
        locationList.clear();
        mainActivity.destinationEditText.getText().clear();
        if (googleMap != null)
            googleMap.clear();

        mainActivity.imgFindRoute.setVisibility(View.VISIBLE);
        isTrackingEnabled(false);
        stopBackgroundLocationServiceTrack();
        mAlreadyStartedService = false;
        String routeId = SharedPrefsUtils.getStringPreference(mainActivity, "ROUTE_ID");
        final RouteRealm routeRealm = RealmController.with(mainActivity).findByKey(RouteRealm.class, "id", routeId);
        // Inside one transaction it blanks ROUTE_ID and deletes the route row if that row is
        // managed by Realm. Tracking points and landmarks are not touched here.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                SharedPrefsUtils.setStringPreference(mainActivity, "ROUTE_ID", "");
                if (routeRealm != null) {
                    if (routeRealm.isManaged()) {
                        routeRealm.deleteFromRealm();
                    }
                }
            }
        });
    }

    /**
     * Stop tracking location and save route to the local database.
     */
    private void saveRoute(String title, String description, String destAddress) {
        insertLog("saveRoute call");
        // The service is stopped and fixes cleared first, so no broadcast adds points while the
        // route is being saved.
        stopBackgroundLocationServiceTrack();
        mAlreadyStartedService = false;
        locationList.clear();
        String routeId = SharedPrefsUtils.getStringPreference(mainActivity, "ROUTE_ID");
        MarkerOptions markerSource = new MarkerOptions();
        markerSource.position(routeDestLatLng).title(getString(R.string.destination_marker_title)).snippet(destAddress == null ? "" : destAddress).icon
                (BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
        googleMap.addMarker(markerSource);

        // routeDestLatLng and routeSourceLatLng must be non-null here; stopTracking fills them
        // from the stored row, the last point or mLocation. The distance and duration are the
        // values computed when the stop dialog opened.
        RealmController.with(mainActivity).saveRoute(routeId, distance, duration, title, description, routeDestLatLng.latitude, routeDestLatLng.longitude, destAddress
                , routeSourceLatLng.latitude, routeSourceLatLng.longitude);
        // The landmark and tracking point tables are cleared only after the route row has been
        // saved.
        RealmController.with(mainActivity).clearLandMarkAndTrackingPointsTable();
        googleMap.clear();
        mainActivity.destinationEditText.getText().clear();
        // ROUTE_ID is blanked so a later onMapReady does not resume this route.
        SharedPrefsUtils.setStringPreference(getActivity(), "ROUTE_ID", "");
        navigateToRouteListFragment();
        isTrackingEnabled(false);

    }

    /**
     * Launch screen which listed all records
     */
    private void navigateToRouteListFragment() {
        // Hides the find-route button, then asks the activity to show the routes list.
        mainActivity.imgFindRoute.setVisibility(View.GONE);
        mainActivity.showRoutesFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteRouteClick(OnDeleteRouteClick event) {
        if (!event.getFlag()) {
            insertLog("onDeleteRouteClick call");
            if (googleMap != null) {
                googleMap.clear();
                if (isTrackingRoute())
                    clearTrackRoute();
                focusMapOnCurrentLocation();
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        insertLog("onMapReady call");
        Log.d(TAG, "<<onMapReady");
        googleMap = map;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        googleMap.setIndoorEnabled(true);
        googleMap.setTrafficEnabled(false);
        // Starts at zoom 12. Later recentring uses the zoom saved in MAP_ZOOM_USER.
        googleMap.animateCamera(CameraUpdateFactory.zoomTo(12.0f));
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        try {
            // Enabling the my-location layer throws SecurityException without location permission;
            // it is caught, so the map still loads, just without the dot.
            googleMap.setMyLocationEnabled(true);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        googleMap.setOnMyLocationClickListener(new GoogleMap.OnMyLocationClickListener() {
            @Override
            public void onMyLocationClick(@NonNull Location location) {
                insertLog("setOnMyLocationClickListener call");
                Log.d("location", "" + location);
                // Landmarks are allowed only when ROUTE_ID names an existing route whose status is
                // "active", ignoring case.
                String routeId = SharedPrefsUtils.getStringPreference(mainActivity, "ROUTE_ID");
                if (!AppUtils.isNullOrEmpty(routeId)) {
                    RouteRealm routeRealm = RealmController.with(mainActivity).findByKey(RouteRealm.class, "id", routeId);
                    if (routeRealm != null && routeRealm.getRouteStatus().equalsIgnoreCase("active")) {
                        // A tap within 5 m of the last saved landmark is refused. For example, 3 m
                        // away shows the alert, exactly 5 m also shows it, and 6 m opens the
                        // dialog.
                        if (lastLocation != null && location.distanceTo(lastLocation) <= 5) {
                            AppUtils.showNormalAlertDialog(getActivity(),
                                    getString(R.string.label_alert),
                                    getString(R.string.alert_add_landmark_at_same_lat_lng));
                        } else if (landmarkRealmArrayList.size() < 10) {
                            showLandMarkDialog(location);
                        } else {
                            AppUtils.showNormalAlertDialog(getActivity(),
                                    getString(R.string.label_alert),
                                    getString(R.string.alert_msg_landmark_limit));
                        }
                    }
                }
            }
        });

        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A map tap closes the search popup when its reveal view is visible.
                if (mainActivity.mRevealView.getVisibility() == View.VISIBLE)
                    mainActivity.toggleSearchPopup();
            }
        });

        googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // Each time the camera settles, the zoom is saved as MAP_ZOOM_USER, which
                // focusMapOnCurrentLocation reads back.
                float currentZoom = map.getCameraPosition().zoom;
                SharedPrefsUtils.setFloatPreference(mainActivity, "MAP_ZOOM_USER", currentZoom);
            }
        });

        mainActivity.imgFindRoute.setVisibility(View.VISIBLE);
        String routeId = SharedPrefsUtils.getStringPreference(mainActivity, "ROUTE_ID");
        // Resumes a route left active when the app was closed: it restores the Stop state, redraws
        // source, landmarks and path, refills landmarkRealmArrayList from the stored landmarks, and
        // restarts the location service.
        if (!AppUtils.isNullOrEmpty(routeId)) {
            RouteRealm routeRealm = RealmController.with(mainActivity).findByKey(RouteRealm.class, "id", routeId);
            if (routeRealm != null) {
                isTrackingEnabled(true);
                drawCurrentRoute(routeRealm);
                startBackgroundLocationServiceTrack();
                mainActivity.getRouteForSourceDestination();
            }
        }
    }

    /**
     * start background location service
     */
    private void startBackgroundLocationServiceTrack() {
        insertLog("startBackgroundLocationServiceTrack call");
        // Sends the start-foreground action to BackgroundLocationService through startService.
        Intent intent = new Intent(mainActivity, BackgroundLocationService.class);
        intent.setAction("com.lanlarel.trackntravel.action.startforeground");
        mainActivity.startService(intent);
    }

    /**
     * stop background location service
     */
    private void stopBackgroundLocationServiceTrack() {
        insertLog("stopBackgroundLocationServiceTrack call");
        // Stopping also goes through startService, delivering the stop-foreground action to the
        // service rather than calling stopService.
        Intent intent = new Intent(mainActivity, BackgroundLocationService.class);
        intent.setAction("com.lanlarel.trackntravel.action.stopforeground");
        mainActivity.startService(intent);
    }

    /**
     * Draws a polyline on the map through the stored tracking points of the current route.
     */
    private void drawPolyLinesOfRoute() {
        insertLog("drawPolyLinesOfRoute call");
        // Rebuilds the whole track from every stored point for the current ROUTE_ID instead of
        // appending, so the line matches storage.
        ArrayList<LatLng> polylinePoints = new ArrayList<>();
        String routeId = SharedPrefsUtils.getStringPreference(mainActivity, "ROUTE_ID");
        List<TrackingPointsRealm> trackingPointsRealmList = RealmController.with(mainActivity).getTrackingPoints(routeId);

        for (TrackingPointsRealm trackingPointsRealm : trackingPointsRealmList) {
            double lat = trackingPointsRealm.getLatitude();
            double lng = trackingPointsRealm.getLongitude();
            polylinePoints.add(new LatLng(lat, lng));
        }
        if (polyline != null) {
            polyline.remove();
        }
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(Color.RED);
        polylineOptions.width(12);
        polylineOptions.addAll(polylinePoints);
        polylineOptions.geodesic(true);
        // Requires googleMap to be set. The new line replaces the removed one in the polyline
        // field.
        this.polyline = googleMap.addPolyline(polylineOptions);
        // Recomputes totals from locationList, not from the stored points just drawn.
        calculateTrackingRouteDistanceDuration();
    }

    public void calculateTrackingRouteDistanceDuration() {
        distance = 0;
        duration = 0;
        insertLog("calculateTrackingRouteDistanceDuration call");
        for (int i = 0; i < locationList.size() - 1; i++) {
            // Adds the gaps between consecutive fixes: metres from Location.distanceTo, and
            // seconds from the millisecond time difference divided by 1000. For example, three
            // fixes 100 m apart at 0, 4500 and 9000 ms give distance 200 and duration 4.5 + 4.5 = 9.
            // With zero or one fix the loop does not run, so both totals stay 0.
            distance = distance + locationList.get(i).distanceTo(locationList.get(i + 1));
            duration = duration + (locationList.get(i + 1).getTime() - locationList.get(i).getTime()) / 1000.0;
            Log.d(TAG, "Distance" + distance);
            Log.d(TAG, "duration" + duration);
        }
    }

    /**
     * draw current route on map(called either onMapReady or any case draw pollyline on map)
     */
    private void drawCurrentRoute(RouteRealm routeRealm) {
        insertLog("drawCurrentRoute");
        // Redraws the red source marker from the stored route row after a restart.
        LatLng ll = new LatLng(routeRealm.getSrcLatitude(), routeRealm.getSrcLongitude());
        MarkerOptions markerSource = new MarkerOptions();
        markerSource.position(ll);
        String address = LocationAddress.getAddressFromLocation(ll, mainActivity);
        markerSource.title(getString(R.string.source_marker_title));
        markerSource.snippet(address == null ? "" : address);
        markerSource.icon(
                BitmapDescriptorFactory
                        .defaultMarker(BitmapDescriptorFactory.HUE_RED));

        googleMap.addMarker(markerSource);

        String routeId = SharedPrefsUtils.getStringPreference(mainActivity, "ROUTE_ID");
        List<LandmarkRealm> landmarkRealmList = RealmController.with(mainActivity).getLandMarkListRoute(routeId);


        if (landmarkRealmList != null) {
            // Stored landmarks are appended to landmarkRealmArrayList, so they count toward the
            // limit of 10.
            landmarkRealmArrayList.addAll(landmarkRealmList);
            for (LandmarkRealm landmarkRealm : landmarkRealmList)
                addLandmarksOnCurrentRoute(landmarkRealm);
        }

        ArrayList<LatLng> latLngArrayList = new ArrayList<>();
        List<TrackingPointsRealm> trackingPointsRealmList = RealmController.with(mainActivity).getTrackingPoints(routeId);
        // locationList is replaced with Locations rebuilt from stored points and their times, so
        // distance and duration continue from the saved track.
        locationList = new ArrayList<>();
        for (TrackingPointsRealm trackingPointsRealm : trackingPointsRealmList) {
            double lat = trackingPointsRealm.getLatitude();
            double lng = trackingPointsRealm.getLongitude();
            latLngArrayList.add(new LatLng(lat, lng));
            Location location = new Location("");
            location.setLatitude(lat);
            location.setLongitude(lng);
            location.setTime(trackingPointsRealm.getTime());
            locationList.add(location);
        }
        if (polyline != null) {
            polyline.remove();
        }
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(Color.RED);
        polylineOptions.width(12);
        polylineOptions.addAll(latLngArrayList);
        polylineOptions.geodesic(true);
        // The rebuilt track becomes the current line, which the next drawPolyLinesOfRoute call
        // removes and replaces.
        polyline = googleMap.addPolyline(polylineOptions);
        calculateTrackingRouteDistanceDuration();
    }

    /**
     * add all landmarks for route on map
     *
     * @param landmarkRealm
     */
    private void addLandmarksOnCurrentRoute(LandmarkRealm landmarkRealm) {
        Log.d(TAG, "<< addRouteLandMarkDB" + landmarkRealm.getLatitude() + landmarkRealm.getLatitude());
        LatLng ll = new LatLng(landmarkRealm.getLatitude(), landmarkRealm.getLongitude());
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(ll);
        markerOptions.title(landmarkRealm.getName());
        // Uses the same pinned icon as newly added landmarks.
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.pinned));
        googleMap.addMarker(markerOptions);

    }

    /**
     * Animate the map camera to the current location with the user's saved zoom level
     */
    private void focusMapOnCurrentLocation() {
        // Needs both a known fix and a ready map. The zoom is the one last saved by the camera
        // listener, or 14 if none has been saved.
        if (mLocation != null) {
            LatLng currentLatLng = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
            if (googleMap != null) {
                float zoomLevel = SharedPrefsUtils.getFloatPreference(mainActivity, "MAP_ZOOM_USER", 14);
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, zoomLevel));
                try {
                    // Enables the my-location layer again, with the same SecurityException
                    // handling as onMapReady.
                    googleMap.setMyLocationEnabled(true);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @param location : location clicked on the map (my location marker)
     *                 to add landmark
     */
    private void showLandMarkDialog(final Location location) {
        insertLog("showLandMarkDialog call");
        // Uses the same centred, 90 %-width layout as the save-route dialog.
        final Dialog landmarkDialog = new Dialog(mainActivity, R.style.DialogStyle);
        landmarkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        landmarkDialog.setContentView(R.layout.dialog_landmark);
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(landmarkDialog.getWindow().getAttributes());
        params.width = (int) (AppUtils.getDeviceWidth(mainActivity) * 0.9);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        landmarkDialog.getWindow().setAttributes(params);
        landmarkDialog.setCanceledOnTouchOutside(true);
        final EditText editText = landmarkDialog.findViewById(R.id.editLandmark);

        final ImageView imgClose = landmarkDialog.findViewById(R.id.img_cancel);
        final Button btnSaveLandmark = landmarkDialog.findViewById(R.id.btnSaveLandmark);
        final TextInputLayout inputLayoutName = landmarkDialog.findViewById(R.id.inputLayoutName);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0)
                    inputLayoutName.setErrorEnabled(false);
                else {
                    inputLayoutName.setErrorEnabled(true);
                    inputLayoutName.setError(getString(R.string.alert_msg_landmark_name));
                }

                // Shows a toast on every change that leaves 30 or more characters in the landmark
                // name.
                if (editable.length() >= 30) {

                    AppUtils.showToast(getActivity(), getString(R.string.alert_msg_landmark_name_chars_limit));
                }
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d(TAG, "<< btnCancel");

                landmarkDialog.dismiss();
            }
        });

        btnSaveLandmark.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String name = editText.getText().toString().trim();

                // The name is trimmed first, so a name of only spaces is rejected with the same
                // error as an empty one.
                if (name.length() == 0) {
                    inputLayoutName.setErrorEnabled(true);
                    inputLayoutName.setError(getString(R.string.alert_msg_landmark_name));

                } else {
                    inputLayoutName.setErrorEnabled(false);
                    // The landmark is stored, then lastLocation records its position for the 5 m
                    // check on the next tap.
                    addRouteLandMarkDB(name, location);
                    lastLocation = location;
                    landmarkDialog.dismiss();

                }

            }
        });
        landmarkDialog.show();
    }

    /**
     * @param name     : landmark name
     * @param location : selected location for landmark
     *                 save landmark in DB and show a marker on the selected location
     */
    private void addRouteLandMarkDB(String name, Location location) {
        // The saved distance and duration are the totals from the most recent calculation. For
        // example, if the last redraw summed 200 m over 9 s, the landmark records 200 and 9.0.
        insertLog("addRouteLandMarkDB call");
        Log.d(TAG, "<< addRouteLandMarkDB" + name + location.getLatitude());
        String routeId = SharedPrefsUtils.getStringPreference(mainActivity, "ROUTE_ID");
        LandmarkRealm landmarkRealm = new LandmarkRealm();
        landmarkRealm.setId(AppUtils.generateRealmID());
        landmarkRealm.setName(name);
        landmarkRealm.setRouteId(routeId);
        landmarkRealm.setLatitude(location.getLatitude());
        landmarkRealm.setLongitude(location.getLongitude());
        LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(ll);
        markerOptions.title(name);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.pinned));
        googleMap.addMarker(markerOptions);
        landmarkRealm.setLandmarkDistance(distance);
        landmarkRealm.setLandmarkTime(duration);
        RealmController.with(mainActivity).addLandmark(landmarkRealm);
        // Adding the landmark to the list is what makes it count toward the 10-landmark limit.
        landmarkRealmArrayList.add(landmarkRealm);
    }

    /**
     * Event bus receiving the current location, focuses the map on it
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvents event) {
        // Each event replaces mLocation, which startTracking needs, and recentres the map on it.
        if (event != null) {
            mLocation = event.getLocation();
            focusMapOnCurrentLocation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRouteDirection(final RouteDirectionEvent event) {
        insertLog("onRouteDirection call");
        if (event != null) {
            // With no network the request is dropped without a message.
            if (!AppUtils.isNetworkAvailable(getActivity())) {
                return;
            }
            String unit = SharedPrefsUtils.getStringPreference(mainActivity,
                    "SELECTED_UNIT");
            // The metric unit is used only when SELECTED_UNIT matches the kilometres label,
            // ignoring case. A null or any other value gives imperial.
            if (unit != null && unit.equalsIgnoreCase(mainActivity.getString(R.string.radio_btn_label_kilometers)))
                unit = "metric";
            else
                unit = "imperial";

            // The progress dialog is dismissed in both the success and the failure callback.
            final ProgressDialog progressDialog = AppUtils
                    .createProgressDialog(getActivity(),
                            getString(R.string.progress_dialod_label_please_wait));
            progressDialog.show();
            final String transportMode = event.getTransportMode();
            // Alternative routes are requested, so the result may hold several routes, each drawn
            // in its own colour.
            GoogleDirection.withServerKey("YOUR_GOOGLE_DIRECTIONS_API_KEY")
                    .from(event.getSrcLatLng())
                    .to(event.getDesLatLng())
                    .unit(unit)
                    .transportMode(transportMode)
                    .alternativeRoute(true)
                    .execute(new DirectionCallback() {

                        @Override
                        public void onDirectionSuccess(Direction direction, String rawBody) {
                            if (direction.isOK()) {
                                // Previous results are cleared before new ones are drawn. The
                                // markers are removed only when both exist.
                                if (sourceMarker != null && destMarker != null) {
                                    sourceMarker.remove();
                                    destMarker.remove();
                                }


                                if (routePolyline.size() > 0) {
                                    for (Polyline line : routePolyline) {
                                        line.remove();
                                    }
                                }
                                sourceMarker = googleMap.addMarker(new MarkerOptions().
                                        position(event.getSrcLatLng()).
                                        icon(BitmapDescriptorFactory.
                                                defaultMarker(BitmapDescriptorFactory.HUE_RED)).
                                        title(getString(R.string.source_marker_title)).snippet(LocationAddress.
                                        getAddressFromLocation(event.getSrcLatLng(), getActivity())));
                                destMarker = googleMap.addMarker(new MarkerOptions().
                                        position(event.getDesLatLng()).icon(BitmapDescriptorFactory.
                                        defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
                                        .title(getString(R.string.destination_marker_title))
                                        .snippet(LocationAddress.getAddressFromLocation(event.getDesLatLng(), getActivity())));

                                // Colours cycle by index: route 0 gets colors[0], route 1
                                // colors[1], route 2 colors[0] again.
                                for (int i = 0; i < direction.getRouteList().size(); i++) {
                                    Route route = direction.getRouteList().get(i);
                                    String color = colors[i % colors.length];
                                    // Only the first leg of each route is drawn.
                                    ArrayList<LatLng> directionPositionList = route.getLegList().get(0).getDirectionPoint();
                                    Polyline polyline = googleMap.addPolyline(DirectionConverter.createPolyline(mainActivity, directionPositionList, 5, Color.parseColor(color)));
                                    routePolyline.add(polyline);
                                }
                                // Fits the camera to the first route's bounds.
                                setCameraWithCoordinationBounds(direction.getRouteList().get(0));
                            } else {
                                if (sourceMarker != null && destMarker != null) {
                                    sourceMarker.remove();
                                    destMarker.remove();
                                }
                                if (routePolyline.size() > 0) {
                                    for (Polyline line : routePolyline) {
                                        line.remove();
                                    }
                                }
                                // Appends the transport mode to the no-route message.
                                AppUtils.showToast(mainActivity, getString(R.string.error_no_route_found) + " " + transportMode);
                            }
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onDirectionFailure(Throwable t) {
                            insertLog("onDirectionFailure call");
                            if (sourceMarker != null && destMarker != null) {
                                sourceMarker.remove();
                                destMarker.remove();
                            }
                            if (routePolyline.size() > 0) {
                                for (Polyline line : routePolyline) {
                                    line.remove();
                                }
                            }
                            AppUtils.showToast(mainActivity, t.getMessage());
                            progressDialog.dismiss();
                        }
                    });

        }
    }

    /**
     * Animates to the given bounds with 100 px padding on each side.
     */
    private void setCameraWithCoordinationBounds(Route route) {
        LatLng southwest = route.getBound().getSouthwestCoordination().getCoordination();
        LatLng northeast = route.getBound().getNortheastCoordination().getCoordination();
        LatLngBounds bounds = new LatLngBounds(southwest, northeast);
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
    }

    /**
     * With no network, falls back to drawNormalRoute, which stores routeDestLatLng as a point.
     */
    public void drawPolyLinesByMapApi(final LatLng source, final LatLng dest) {
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            drawNormalRoute();
            return;
        }
        GoogleDirection.withServerKey("YOUR_GOOGLE_DIRECTIONS_API_KEY")
                .from(source)
                .to(dest)
                .transportMode("driving")
                .alternativeRoute(false)
                .execute(new DirectionCallback() {

                    @Override
                    public void onDirectionSuccess(Direction direction, String rawBody) {
                        if (direction.isOK()) {

                            ArrayList<LatLng> directionPositionList = direction.getRouteList().
                                    get(0).getLegList().get(0).getDirectionPoint();
                            // This line is kept in neither polyline nor routePolyline, so only a
                            // googleMap.clear call removes it.
                            googleMap.addPolyline(DirectionConverter.
                                    createPolyline(mainActivity,
                                            directionPositionList, 5,
                                    Color.RED));
                            // Each direction point is stored as a tracking point for the current
                            // route. No time is set on these points.
                            for (int i = 0; i < directionPositionList.size(); i++) {
                                String routeId = SharedPrefsUtils.getStringPreference(mainActivity, "ROUTE_ID");
                                TrackingPointsRealm trackingPointsRealm = new TrackingPointsRealm();
                                trackingPointsRealm.setId(AppUtils.generateRealmID());
                                trackingPointsRealm.setRouteId(routeId);
                                trackingPointsRealm.setLatitude(directionPositionList.get(i).latitude);
                                trackingPointsRealm.setLongitude(directionPositionList.get(i).longitude);
                                RealmController.with(mainActivity).insertTrackingPoints(trackingPointsRealm);
                            }

                        } else {
                            AppUtils.showToast(mainActivity, getString(R.string.error_no_route_found));
                            drawNormalRoute();
                        }
                    }

                    @Override
                    public void onDirectionFailure(Throwable t) {
                        drawNormalRoute();
                    }

                });
        // Runs once execute returns, using locationList, which none of these callbacks change.
        calculateTrackingRouteDistanceDuration();
    }

    /**
     * if api request for directions failed then the normal route will show (draw polyline for lat lng changes)
     */
    private void drawNormalRoute() {
        // Stores routeDestLatLng as a tracking point and redraws the track, so routeDestLatLng
        // must be non-null.
        String routeId = SharedPrefsUtils.getStringPreference(mainActivity,
                "ROUTE_ID");
        TrackingPointsRealm trackingPointsRealm = new TrackingPointsRealm();
        trackingPointsRealm.setId(AppUtils.generateRealmID());
        trackingPointsRealm.setRouteId(routeId);
        trackingPointsRealm.setLatitude(routeDestLatLng.latitude);
        trackingPointsRealm.setLongitude(routeDestLatLng.longitude);
        RealmController.with(mainActivity).insertTrackingPoints(trackingPointsRealm);
        drawPolyLinesOfRoute();
    }

    public void showDialogOnLocationOff() {
        insertLog("showDialogOnLocationOff call");
        // Offers a choice: Yes opens the stop dialog to save the route so far, and No discards the
        // route through clearTrackRoute.
        DialogUtils.createDialog(mainActivity,
                getString(R.string.label_alert),
                "It seems your location is off during tracking so please save your tracking route up to last location found \n do you want to save this route",
                false,
                getString(R.string.btn_label_yes),
                new OnDialogClick() {
                    @Override
                    public void onClick() {
                        stopTracking();
                    }
                },
                true,
                getString(R.string.btn_label_no),
                new OnDialogClick() {
                    @Override
                    public void onClick() {
                        clearTrackRoute();
                    }
                },
                false,
                "",
                null)
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showHideStartStopButton(ShowHideViewEvent event) {
        insertLog("showHideStartStopButton call");
        if (event.isShow()) {
            btn_start_stop_route.setVisibility(View.VISIBLE);
        } else {
            btn_start_stop_route.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShowTutorial(BusEvent.ShowTutorialEvent event) {
        homeTutorial();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "onHiddenChanged" + hidden);
        if (!hidden) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    EventBus.getDefault().post(new BusEvent.ShowTutorialEvent());

                }
            }, 400);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // System.gc only asks the runtime to collect; it may do nothing.
        System.gc();
        insertLog("onLowMemory call");
    }

    public void insertLog(String message) {
    }

    private void homeTutorial() {
        try {
            // The tutorial is skipped once all three showcase ids are marked displayed. Otherwise
            // it runs as a chain: welcome, then get-directions, then start-tracking.
            if (AppController.getInstance().
                    getSpotLightPreference().
                    isDisplayed(AppConstant.SHOWCASE_ID_HOME_START_BUTTON) &&
                    AppController.getInstance().
                            getSpotLightPreference().
                            isDisplayed(AppConstant.SHOWCASE_ID_HOME_DIRECTION_BUTTON) && AppController.getInstance().
                    getSpotLightPreference().
                    isDisplayed(AppConstant.SHOWCASE_ID_HOME_WELCOME)) {

            } else {
                if (getActivity() != null && !getActivity().isFinishing()) {

                    // Built here but not shown. It is shown from the get-directions step's click
                    // listener.
                    final SpotlightView.Builder startTrack = new SpotlightView.Builder(getActivity())
                            .introAnimationDuration(200)
                            .enableRevealAnimation(true)
                            .performClick(false)
                            .fadeinTextDuration(200)
                            .headingTvColor(AppUtils.getColor(getActivity(), R.color.black))
                            .headingTvSize(20)
                            .subHeadingTvColor(Color.WHITE)
                            .subHeadingTvSize(16)
                            .headingTvColor(AppUtils.getColor(getActivity(), R.color.colorPrimary))
                            .headingTvText(getResources().getString(R.string.tutorial_msg_start_tracing_title))
                            .subHeadingTvText(getResources().getString(R.string.tutorial_msg_start_tracing_subtitle))

                            .maskColor(AppUtils.getColor(getActivity(), R.color.black_media_overlay)).target(btn_start_stop_route)
                            .lineAnimDuration(200)
                            .lineAndArcColor(AppUtils.getColor(getActivity(), R.color.colorPrimary))
                            .lineStroke((int) getResources().getDimension(R.dimen._1sdp))
                            .dismissOnTouch(true)
                            .dismissOnBackPress(true)
                            .enableDismissAfterShown(false)
                            .showTargetArc(false)
                            .targetPadding((int) getResources().getDimension(R.dimen._8sdp))
                            .usageId(AppConstant.SHOWCASE_ID_HOME_START_BUTTON)
                            //optional usage id
                            .setTypeface(ResourcesCompat.getFont(AppController.getInstance(), R.font.quicksand));

                    final SpotlightView.Builder takeRoute = new SpotlightView.Builder(getActivity())
                            .introAnimationDuration(200)
                            .enableRevealAnimation(true)
                            .performClick(false)
                            .fadeinTextDuration(200)
                            .headingTvColor(AppUtils.getColor(getActivity(), R.color.black))
                            .headingTvSize(20)
                            .subHeadingTvColor(Color.WHITE)
                            .subHeadingTvSize(16)
                            .headingTvColor(AppUtils.getColor(getActivity(), R.color.colorPrimary))
                            .headingTvText(getResources().getString(R.string.tutorial_msg_get_direction_title))
                            .subHeadingTvText(getResources().getString(R.string.tutorial_msg_get_direction_subtitle))

                            .maskColor(AppUtils.getColor(getActivity(), R.color.black_media_overlay)).target(mainActivity.imgFindRoute)
                            .lineAnimDuration(200)
                            .lineAndArcColor(AppUtils.getColor(getActivity(), R.color.colorPrimary))
                            .lineStroke((int) getResources().getDimension(R.dimen._1sdp))
                            .dismissOnTouch(true)
                            .dismissOnBackPress(true)
                            .enableDismissAfterShown(false)
                            .showTargetArc(false)
                            .targetPadding((int) getResources().getDimension(R.dimen._8sdp))
                            .usageId(AppConstant.SHOWCASE_ID_HOME_DIRECTION_BUTTON)
                            //optional usage id
                            .setTypeface(ResourcesCompat.getFont(AppController.getInstance(), R.font.quicksand))
                            .setListener(new SpotlightListener() {
                                @Override
                                public void onUserClicked(String s) {
                                    try {
                                        // A step can throw IllegalStateException when shown, for
                                        // example after the activity has gone, so the chain stops
                                        // quietly.
                                        startTrack.show();
                                    } catch (IllegalStateException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    // The welcome step is the only one shown directly. Its click listener shows
                    // the get-directions step.
                    new SpotlightView.Builder(getActivity())
                            .introAnimationDuration(200)
                            .enableRevealAnimation(true)
                            .performClick(false)
                            .fadeinTextDuration(200)
                            .headingTvColor(AppUtils.getColor(getActivity(), R.color.black))
                            .headingTvSize(20)
                            .subHeadingTvColor(Color.WHITE)
                            .subHeadingTvSize(16)
                            .headingTvColor(AppUtils.getColor(getActivity(), R.color.colorPrimary))
                            .headingTvText(getResources().getString(R.string.tutorial_msg_welcom_title))
                            .subHeadingTvText(getResources().getString(R.string.tutorial_msg_welcome_subtitle))

                            .maskColor(AppUtils.getColor(getActivity(), R.color.black_media_overlay)).target(welcome)
                            .lineAnimDuration(200)
                            .lineAndArcColor(AppUtils.getColor(getActivity(), R.color.colorPrimary))
                            .lineStroke((int) getResources().getDimension(R.dimen._1sdp))
                            .dismissOnTouch(true)
                            .dismissOnBackPress(true)
                            .enableDismissAfterShown(false)
                            .showTargetArc(false)
                            .targetPadding((int) getResources().getDimension(R.dimen._8sdp))
                            .usageId(AppConstant.SHOWCASE_ID_HOME_WELCOME)
                            //optional usage id
                            .setTypeface(ResourcesCompat.getFont(AppController.getInstance(), R.font.quicksand))
                            .setListener(new SpotlightListener() {
                                @Override
                                public void onUserClicked(String s) {
                                    try {
                                        takeRoute.show();
                                    } catch (IllegalStateException e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .show();
                }
            }

        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void afterStartTrackingTutorial() {
        try {
            // Runs after a route starts and is skipped once both the add-landmark and stop
            // showcase ids are marked displayed.
            if (AppController.getInstance().
                    getSpotLightPreference().
                    isDisplayed(AppConstant.SHOWCASE_ID_HOME_ADD_LANDMARK) && AppController.getInstance().
                    getSpotLightPreference().
                    isDisplayed(AppConstant.SHOWCASE_ID_HOME_STOP_BUTTON)) {

            } else {
                if (getActivity() != null && !getActivity().isFinishing()) {

                    final SpotlightView.Builder stopTrack = new SpotlightView.Builder(getActivity())
                            .introAnimationDuration(200)
                            .enableRevealAnimation(true)
                            .performClick(false)
                            .fadeinTextDuration(200)
                            .headingTvColor(AppUtils.getColor(getActivity(), R.color.black))
                            .headingTvSize(20)
                            .subHeadingTvColor(Color.WHITE)
                            .subHeadingTvSize(16)
                            .headingTvColor(AppUtils.getColor(getActivity(), R.color.colorPrimary))
                            .headingTvText(getResources().getString(R.string.tutorial_msg_stop_tracing_title))
                            .subHeadingTvText(getResources().getString(R.string.tutorial_msg_stop_tracing_subtitle))

                            .maskColor(AppUtils.getColor(getActivity(), R.color.black_media_overlay)).target(btn_start_stop_route)
                            .lineAnimDuration(200)
                            .lineAndArcColor(AppUtils.getColor(getActivity(), R.color.colorPrimary))
                            .lineStroke((int) getResources().getDimension(R.dimen._1sdp))
                            .dismissOnTouch(true)
                            .dismissOnBackPress(true)
                            .enableDismissAfterShown(false)
                            .showTargetArc(false)
                            .targetPadding((int) getResources().getDimension(R.dimen._8sdp))
                            .usageId(AppConstant.SHOWCASE_ID_HOME_STOP_BUTTON)
                            //optional usage id
                            .setTypeface(ResourcesCompat.getFont(AppController.getInstance(), R.font.quicksand));

                    // The add-landmark step on pinView shows first, and clicking it shows the stop
                    // step.
                    new SpotlightView.Builder(getActivity())
                            .introAnimationDuration(200)
                            .enableRevealAnimation(true)
                            .performClick(false)
                            .fadeinTextDuration(200)
                            .headingTvColor(AppUtils.getColor(getActivity(), R.color.black))
                            .headingTvSize(20)
                            .subHeadingTvColor(Color.WHITE)
                            .subHeadingTvSize(16)
                            .headingTvColor(AppUtils.getColor(getActivity(), R.color.colorPrimary))
                            .headingTvText(getResources().getString(R.string.tutorial_msg_add_landmark_title))
                            .subHeadingTvText(getResources().getString(R.string.tutorial_msg_add_landmark_subtitle))

                            .maskColor(AppUtils.getColor(getActivity(), R.color.black_media_overlay)).target(pinView)
                            .lineAnimDuration(200)
                            .lineAndArcColor(AppUtils.getColor(getActivity(), R.color.colorPrimary))
                            .lineStroke((int) getResources().getDimension(R.dimen._1sdp))
                            .dismissOnTouch(true)
                            .dismissOnBackPress(true)
                            .enableDismissAfterShown(false)
                            .showTargetArc(false)
                            .targetPadding((int) getResources().getDimension(R.dimen._8sdp))
                            .usageId(AppConstant.SHOWCASE_ID_HOME_ADD_LANDMARK)
                            //optional usage id
                            .setTypeface(ResourcesCompat.getFont(AppController.getInstance(), R.font.quicksand))
                            .setListener(new SpotlightListener() {
                                @Override
                                public void onUserClicked(String s) {
                                    try {
                                        stopTrack.show();
                                    } catch (IllegalStateException e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .show();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
