/*
 * Switches among three tab fragments by showing and hiding them, and drives a search panel that
 * opens and closes with a circular reveal. Source and destination are picked through place
 * autocomplete; each field shows the address and keeps the coordinates in its view tag, and those
 * tags are posted in a RouteDirectionEvent. The fragments hear from this activity only through
 * EventBus posts (route requests, delete and clear requests, panel open or close, reload and
 * location fixes), but they may also use its public views and methods. Location follows once fine
 * location is granted: a GoogleApiClient is built, and on connect it requests periodic fixes and
 * replays the last known one. Each fix is kept in lastLocation and posted.
 */
package com.lanlarel.trackntravel.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.model.LatLng;
import com.lanlarel.trackntravel.R;
import com.lanlarel.trackntravel.app.AppUtils;
import com.lanlarel.trackntravel.fragments.BaseFragment;
import com.lanlarel.trackntravel.fragments.HomeFragment;
import com.lanlarel.trackntravel.fragments.RoutesFragment;
import com.lanlarel.trackntravel.fragments.SettingsFragment;
import com.lanlarel.trackntravel.fragments.info.InfoWindowTNT;
import com.lanlarel.trackntravel.model.eventbus.GetRouteEvent;
import com.lanlarel.trackntravel.model.eventbus.LocationEvents;
import com.lanlarel.trackntravel.model.eventbus.OnDeleteRouteClick;
import com.lanlarel.trackntravel.model.eventbus.RouteDirectionEvent;
import com.lanlarel.trackntravel.model.eventbus.ShowHideViewEvent;
import com.lanlarel.trackntravel.utils.LocationAddress;
import com.lanlarel.trackntravel.utils.RelativePopupWindow;

import io.codetail.animation.ViewAnimationUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Main screen: hosts the Home, Routes and Settings tabs under a header, holds the directions search
 * panel, and follows the device location, posting each fix as a LocationEvents.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Matched in onRequestPermissionsResult; only a grant under this code builds the location
     * client.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    /**
     * The two autocomplete request codes must differ, since onActivityResult uses them to decide
     * which field gets the picked place.
     */
    private static final int PLACE_SOURCE_AUTOCOMPLETE_REQUEST_CODE = 13;
    private static final int PLACE_DESTINATION_AUTOCOMPLETE_REQUEST_CODE = 12;

    /**
     * Views the fragments use: the find-route icon, the delete icon, the search panel and its
     * destination field.
     */
    public ImageView imgFindRoute, img_action_right;
    public EditText destinationEditText;
    public LinearLayout mRevealView;

    /**
     * The text of the source and destination fields is only for display; their tags hold the
     * LatLng that is sent with RouteDirectionEvent.
     */
    private EditText sourceEditText;
    private TextInputLayout destinationInputLayout;
    private RadioGroup directionGroup;
    private TextView tvHeaderTitle;
    private ImageView imgInfo;

    private HomeFragment homeFragment;
    private RoutesFragment routesFragment;
    private SettingsFragment settingsFragment;

    private GoogleApiClient googleApiClient;
    /**
     * Null until the first fix arrives; while null, opening the panel leaves the source field as
     * it was.
     */
    private Location lastLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before showHomeFragment, because showFragment reads tvHeaderTitle,
        // img_action_right, imgFindRoute and mRevealView.
        initViews();

        // Each tab is added the first time it is shown, so its view is created while visible (the
        // Routes tutorial points at the first row of its list), and then only shown and hidden, so
        // it keeps its state and onHiddenChanged runs on every switch.
        homeFragment = new HomeFragment();
        routesFragment = new RoutesFragment();
        settingsFragment = new SettingsFragment();
        showHomeFragment();

        // Only fine location is checked here; when it is missing, both permissions are asked for
        // and the client is built later, in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            buildGoogleApiClient();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    MY_PERMISSIONS_REQUEST_LOCATION);
        }
    }

    private void initViews() {
        imgFindRoute = findViewById(R.id.imgLeft);
        img_action_right = findViewById(R.id.img_action_right);
        imgInfo = findViewById(R.id.imgInfo);
        tvHeaderTitle = findViewById(R.id.tvHeaderTitle);
        mRevealView = findViewById(R.id.reveal_items);
        sourceEditText = findViewById(R.id.sourceEditText);
        destinationEditText = findViewById(R.id.destinationEditText);
        destinationInputLayout = findViewById(R.id.destinationInputLayout);
        directionGroup = findViewById(R.id.directionGroup);

        // INVISIBLE rather than GONE keeps the panel laid out, so toggleSearchPopup reads its real
        // top, width and height for the reveal.
        mRevealView.setVisibility(View.INVISIBLE);
        img_action_right.setVisibility(View.GONE);
        // Not focusable, so a tap opens the place picker instead of the keyboard.
        sourceEditText.setFocusable(false);
        destinationEditText.setFocusable(false);
        // Driving is the default, matching the fallback mode in getRouteForSourceDestination.
        directionGroup.check(R.id.rbtnDriving);

        // All ten views share the one onClick switch below, so a new clickable id needs an entry
        // both here and there.
        for (int id : new int[]{R.id.imgLeft, R.id.img_action_right, R.id.imgInfo, R.id.sourceEditText,
                R.id.destinationEditText, R.id.btnFindRoute, R.id.btnClearRoute, R.id.tabHome,
                R.id.tabRoutes, R.id.tabSettings}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Shows the given tab, hides the other two, and takes the header title from it.
     */
    private void showFragment(BaseFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Example: opening Routes for the first time hides Home, adds Routes, and skips Settings,
        // because a tab that was never added has nothing to hide.
        for (BaseFragment tab : new BaseFragment[]{homeFragment, routesFragment, settingsFragment}) {
            if (tab == fragment) {
                if (tab.isAdded()) {
                    transaction.show(tab);
                } else {
                    transaction.add(R.id.fragment_container, tab);
                }
            } else if (tab.isAdded()) {
                transaction.hide(tab);
            }
        }
        // Applies the change at once rather than queuing it, so Routes is already added when
        // showRoutesFragment posts GetRouteEvent right after.
        transaction.commitNow();
        findViewById(R.id.tabHome).setSelected(fragment == homeFragment);
        findViewById(R.id.tabRoutes).setSelected(fragment == routesFragment);
        findViewById(R.id.tabSettings).setSelected(fragment == settingsFragment);
        tvHeaderTitle.setText(fragment.getTitleId());
        // The delete icon is hidden on every switch; a fragment that needs it must show it again
        // through the public field.
        img_action_right.setVisibility(View.GONE);
        imgFindRoute.setVisibility(fragment == homeFragment ? View.VISIBLE : View.GONE);
        // Leaving Home with the panel open closes it, which also posts ShowHideViewEvent(true)
        // once the animation ends.
        if (fragment != homeFragment && mRevealView.getVisibility() == View.VISIBLE) {
            toggleSearchPopup();
        }
    }

    public void showHomeFragment() {
        showFragment(homeFragment);
    }

    /**
     * Shows the saved routes and asks them to reload, so a route saved a moment ago is listed.
     */
    public void showRoutesFragment() {
        showFragment(routesFragment);
        // Posted after showFragment, so the reload request follows the tab being shown.
        EventBus.getDefault().post(new GetRouteEvent());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgLeft:
                // The source is prefilled only when the panel is about to open and a fix exists.
                // Its tag gets the fix's coordinates even when geocoding returns null and the text
                // falls back to "Your Location".
                if (mRevealView.getVisibility() != View.VISIBLE && lastLocation != null) {
                    LatLng latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                    String address = LocationAddress.getAddressFromLocation(latLng, this);
                    sourceEditText.setText(address == null ? "Your Location" : address);
                    sourceEditText.setTag(latLng);
                }
                toggleSearchPopup();
                break;
            case R.id.img_action_right:
                // Posts true here, while clearRouteDirection posts false, so receivers can tell
                // the header's delete icon from clearing the drawn directions.
                EventBus.getDefault().post(new OnDeleteRouteClick(true));
                break;
            case R.id.imgInfo:
                // A new popup is built on each tap. Its About link dismisses the popup before
                // starting the next screen.
                final InfoWindowTNT infoWindow = new InfoWindowTNT(this);
                infoWindow.getContentView().findViewById(R.id.tvAbout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        infoWindow.dismiss();
                        startActivity(new Intent(MainActivity.this, AboutUsActivity.class));
                        AppUtils.overridePendingTransitionEnter(MainActivity.this);
                    }
                });
                infoWindow.showOnAnchor(imgInfo, RelativePopupWindow.VerticalPosition.BELOW,
                        RelativePopupWindow.HorizontalPosition.ALIGN_RIGHT, 0, 0, true);
                break;
            case R.id.sourceEditText:
                pickPlace(PLACE_SOURCE_AUTOCOMPLETE_REQUEST_CODE);
                break;
            case R.id.destinationEditText:
                pickPlace(PLACE_DESTINATION_AUTOCOMPLETE_REQUEST_CODE);
                break;
            case R.id.btnFindRoute:
                getRouteForSourceDestination();
                break;
            case R.id.btnClearRoute:
                clearRouteDirection();
                break;
            case R.id.tabHome:
                showHomeFragment();
                break;
            case R.id.tabRoutes:
                showRoutesFragment();
                break;
            case R.id.tabSettings:
                showFragment(settingsFragment);
                break;
        }
    }

    /**
     * Opens the search panel, or closes it. The Start button of Home is hidden while it is open.
     */
    public void toggleSearchPopup() {
        int cy = mRevealView.getTop();
        // The larger side of the panel is used as the radius: a 1080 by 600 panel reveals to a
        // radius of 1080.
        int radius = Math.max(mRevealView.getWidth(), mRevealView.getHeight());
        if (mRevealView.getVisibility() != View.VISIBLE) {
            Animator revealAnimator = ViewAnimationUtils.createCircularReveal(mRevealView, 0, cy, 0, radius);
            mRevealView.setVisibility(View.VISIBLE);
            // ShowHideViewEvent(false) is posted as the opening starts, while true is posted only
            // once the closing animation has ended.
            EventBus.getDefault().post(new ShowHideViewEvent(false));
            revealAnimator.start();
        } else {
            // The keyboard is hidden before the panel disappears.
            AppUtils.hideSoftKeyboard(this, mRevealView);
            Animator anim = ViewAnimationUtils.createCircularReveal(mRevealView, 0, cy, radius, 0);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // INVISIBLE, not GONE, so the next reveal still measures the panel's real
                    // size.
                    mRevealView.setVisibility(View.INVISIBLE);
                    EventBus.getDefault().post(new ShowHideViewEvent(true));
                }
            });
            anim.start();
        }
    }

    /**
     * Asks Home to draw the directions from the panel's source to its destination.
     */
    public void getRouteForSourceDestination() {
        // Trimmed first, so a destination of only spaces counts as empty.
        if (AppUtils.isNullOrEmpty(destinationEditText.getText().toString().trim())) {
            // Home also calls this when it resumes a route, with the panel closed: then there is
            // nothing to draw and no error to show.
            if (mRevealView.getVisibility() == View.VISIBLE) {
                destinationInputLayout.setError("Please enter destination");
            }
            return;
        }
        destinationInputLayout.setError(null);
        // Any checked id not matched below, including driving, keeps "driving".
        String mode = "driving";
        switch (directionGroup.getCheckedRadioButtonId()) {
            case R.id.rbtnTransist:
                mode = "transit";
                break;
            case R.id.rbtnWalk:
                mode = "walking";
                break;
            case R.id.rbtnBicycle:
                mode = "bicycling";
                break;
        }
        // The panel is closed before the event is posted, which also restores Home's Start button
        // once the animation ends.
        if (mRevealView.getVisibility() == View.VISIBLE) {
            toggleSearchPopup();
        }
        // The source tag is null when neither a location fix nor a pick has set it.
        EventBus.getDefault().post(new RouteDirectionEvent(mode, (LatLng) sourceEditText.getTag(),
                (LatLng) destinationEditText.getTag()));
    }

    /**
     * After a confirmation, empties the panel and asks Home to clear the drawn directions.
     */
    private void clearRouteDirection() {
        AppUtils.createDialog(this, "", "Sure you want to clear the current route ?", 0, true, "Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The tag is cleared together with the text, so a later search can't reuse
                        // the old destination coordinates.
                        destinationEditText.setText("");
                        destinationEditText.setTag(null);
                        directionGroup.check(R.id.rbtnDriving);
                        // Posted only after Yes; the null No listener just closes the dialog.
                        EventBus.getDefault().post(new OnDeleteRouteClick(false));
                    }
                }, true, "No", null, false, "", null).show();
    }

    private void pickPlace(int requestCode) {
        try {
            // Overlay mode with an empty filter, so place types are not restricted. On any
            // exception the stack trace is printed and no picker opens.
            Intent intent = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY)
                    .setFilter(new AutocompleteFilter.Builder().build())
                    .build(this);
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result for another request code, leaves both fields unchanged.
        if (resultCode != RESULT_OK
                || (requestCode != PLACE_SOURCE_AUTOCOMPLETE_REQUEST_CODE && requestCode != PLACE_DESTINATION_AUTOCOMPLETE_REQUEST_CODE)) {
            return;
        }
        Place place = PlaceAutocomplete.getPlace(this, data);
        EditText field = requestCode == PLACE_SOURCE_AUTOCOMPLETE_REQUEST_CODE ? sourceEditText : destinationEditText;
        field.setText(place.getAddress());
        field.setTag(place.getLatLng());
        // The clear button is enabled only while the destination text, trimmed, is non-empty.
        AppUtils.enableDisableView(findViewById(R.id.btnClearRoute), !AppUtils.isNullOrEmpty(destinationEditText.getText().toString().trim()));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is fine location, the first permission asked
        // for. On denial no client is built, so no fixes arrive and lastLocation stays null.
        if (requestCode == MY_PERMISSIONS_REQUEST_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            buildGoogleApiClient();
        }
    }

    private void buildGoogleApiClient() {
        // The null check means a second call never builds or connects a second client.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
            googleApiClient.connect();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        LocationRequest locationRequest = LocationRequest.create();
        // Updates are asked for every 10 s at high accuracy, but are accepted as often as every 5
        // s.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        try {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
            // The last known fix, when there is one, goes through onLocationChanged at once, so
            // subscribers don't wait for the first periodic update.
            Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            if (location != null) {
                onLocationChanged(location);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
        // Every fix is posted, including the replayed last known one.
        EventBus.getDefault().post(new LocationEvents(location));
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    protected void onDestroy() {
        // Updates can only be removed through a connected client; if it never connected, none were
        // requested.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        }
        super.onDestroy();
    }
}
