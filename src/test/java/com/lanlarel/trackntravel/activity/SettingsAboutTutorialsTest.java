/*
 * Checks the Settings tab, the About screen and the spotlight tutorials by driving MainActivity,
 * AboutUsActivity and RouteDetailActivity under Robolectric. setUp resets TestHost and stores one
 * saved route of 1609.344 m in the default Realm, so the Routes list always has a first row whose
 * distance text shows which unit is selected. Most tests first mark every id in SHOWCASES as
 * displayed so no spotlight covers the views, while eachTutorialChainShowsOnce starts with none
 * marked and taps through each chain. A MapsApiServer is started only by the tests that run an
 * update check, and tearDown stops it.
 */
package com.lanlarel.trackntravel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanlarel.trackntravel.R;
import com.lanlarel.trackntravel.TestHost;
import com.lanlarel.trackntravel.app.AppConstant;
import com.lanlarel.trackntravel.app.AppController;
import com.lanlarel.trackntravel.realm.model.RouteRealm;
import com.lanlarel.trackntravel.utils.SharedPrefsUtils;
import com.wooplr.spotlight.SpotlightView;
import com.wooplr.spotlight.prefs.PreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

import standin.MapsApiServer;

/**
 * The Settings tab, the About screen reached from the header's info icon, and the spotlight tutorials.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTutorialsTest {

    /**
     * The nine showcase ids across Home, Routes and route detail. seenAllTutorials marks each one,
     * and the tutorial tests check each one, so a tutorial step left out of this array is neither
     * suppressed nor verified.
     */
    private static final String[] SHOWCASES = {AppConstant.SHOWCASE_ID_HOME_WELCOME,
            AppConstant.SHOWCASE_ID_HOME_DIRECTION_BUTTON, AppConstant.SHOWCASE_ID_HOME_START_BUTTON,
            AppConstant.SHOWCASE_ID_HOME_ADD_LANDMARK, AppConstant.SHOWCASE_ID_HOME_STOP_BUTTON,
            AppConstant.SHOWCASE_ID_SAVES_ROUTE, AppConstant.SHOWCASE_ID_DELETE, AppConstant.SHOWCASE_ID_WAYBACK,
            AppConstant.SHOWCASE_ID_LANDMARK};
    /**
     * Stays null unless a test starts a server, which is why tearDown checks before stopping it.
     */
    private MapsApiServer server;

    @Before
    public void setUp() throws Exception {
        TestHost.reset();
        // 1609.344 m is exactly one mile, so this row reads "1.00 mi" in miles and 1.609344
        // rounded to "1.61 km" in kilometers.
        RouteRealm route = new RouteRealm();
        route.setId("walk");
        route.setRouteTitle("Walk");
        route.setRouteStatus("saved");
        route.setDistance(1609.344);
        route.setLandmarkRealm("Empty Table");
        route.setTrackingPointsRealm("[]");
        // copyToRealm runs inside executeTransaction because Realm refuses writes outside a
        // transaction.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealm(route));
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop();
    }

    private static MainActivity launchMain() {
        // Robolectric's setup() takes the activity through create, start, resume and visible, and
        // the idle lets posted work settle before any view is read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.idle(500);
        return main;
    }

    /**
     * Each click is followed by an idle so fragment changes and posted work finish before the
     * caller asserts.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestHost.idle(500);
    }

    /**
     * The shadow hands out started intents from a queue, removing each one it returns, so calls
     * must follow the order in which the app started the activities.
     */
    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Must run before launchMain, because the spotlights are decided while the activity starts.
     */
    private static void seenAllTutorials() {
        for (String showcase : SHOWCASES) new PreferencesManager(TestHost.app()).setDisplayed(showcase);
    }

    /**
     * Reads through AppController's own spotlight preference instead of a new PreferencesManager,
     * so it sees what the running app recorded.
     */
    private static boolean shown(String showcase) {
        return AppController.getInstance().getSpotLightPreference().isDisplayed(showcase);
    }

    /** The spotlight over the activity, or null. */
    private static SpotlightView spotlight(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Only the topmost child of the decor view is checked, so this returns null whenever no
        // spotlight is showing or another view sits above it.
        View top = decor.getChildAt(decor.getChildCount() - 1);
        return top instanceof SpotlightView ? (SpotlightView) top : null;
    }

    /** Checks the spotlight's heading and taps it away. */
    private static void tapSpotlight(Activity activity, int headingId) {
        SpotlightView spotlight = spotlight(activity);
        // The heading is taken as the first child of the spotlight's first child, so a change to
        // SpotlightView's layout breaks this cast.
        TextView heading = (TextView) ((ViewGroup) spotlight.getChildAt(0)).getChildAt(0);
        assertEquals(activity.getString(headingId), heading.getText().toString());
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same instant and at (10, 10) make a tap that dismisses the
        // spotlight, and the idle below lets the next spotlight of the chain appear.
        spotlight.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        spotlight.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        TestHost.idle(0);
    }

    /** The device has a browser and no store app: only http and https pages open. */
    private static void browserOnly() {
        ComponentName browser = new ComponentName("org.browser", "org.browser.Browser");
        // Registers a browser activity that has only a VIEW filter for http and https, so a
        // market: link has no activity to open it.
        shadowOf(TestHost.app().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(TestHost.app().getPackageManager()).addIntentFilterForActivity(browser, web);
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
        // that no registered activity matches, which sends the app down its browser fallback.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    private static String firstRouteDistance(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.routeListRecyclerView);
        // Reads the first visible row; with the single route from setUp, that row is "Walk".
        return ((TextView) list.getChildAt(0).findViewById(R.id.tvDistance)).getText().toString();
    }

    @Test
    public void settingsSwitchUnitsShareRateCheckAndResetTutorials() throws Exception {
        seenAllTutorials();
        MainActivity main = launchMain();
        click(main, R.id.tabRoutes);
        // No unit has been chosen yet, so the list shows miles.
        assertEquals("1.00 mi", firstRouteDistance(main));
        click(main, R.id.tabSettings);
        click(main, R.id.radioKm);
        // Picking the radio stores the unit label under SELECTED_UNIT, and the Routes list reads
        // it again when it is rebuilt.
        assertEquals("Kilometers", SharedPrefsUtils.getStringPreference(main, "SELECTED_UNIT"));
        click(main, R.id.tabRoutes);
        assertEquals("1.61 km", firstRouteDistance(main));
        click(main, R.id.tabSettings);

        click(main, R.id.tvShareApp);
        // Share opens through a chooser, so the ACTION_SEND intent is the EXTRA_INTENT carried
        // inside the chooser intent.
        Intent share = nextStarted(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The link must end with the store base from AppConstant.getStoreUrl() followed by this
        // app's details path.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                AppConstant.getStoreUrl() + "store/apps/details?id=com.lanlarel.trackntravel"));
        click(main, R.id.tvSimilarApps);
        // Similar apps opens a fixed https details page for another package, with no store-app
        // check involved.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.lanlarel.ontheway"),
                nextStarted(main).getData());

        // Rate us: no store app takes market:, so the store page opens in the browser.
        browserOnly();
        click(main, R.id.tvRateUs);
        // The http details page is what the browser receives once the market: intent finds no
        // store app.
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.lanlarel.trackntravel"),
                nextStarted(main).getData());
        // Turns the check off again so later startActivity calls in this test do not throw.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // The server reports version 1.0, the same version the About screen shows, so the check
        // ends in the up-to-date toast.
        server = MapsApiServer.startForApp("1.0");
        click(main, R.id.tvCheckforUpdate);
        // The check completes after the click returns, so the test waits for the toast instead of
        // idling for a fixed time.
        TestHost.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.msg_app_up_to_date), ShadowToast.getTextOfLatestToast());

        // The tutorial: Home, then a new main screen where every spotlight shows again.
        click(main, R.id.tvTutorial);
        // Tutorial switches the header to Home and clears every showcase flag, which the loop
        // below checks id by id.
        assertEquals("Home", ((TextView) main.findViewById(R.id.tvHeaderTitle)).getText().toString());
        for (String showcase : SHOWCASES) assertFalse(showcase, shown(showcase));
        Intent again = nextStarted(main);
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        // Building the new MainActivity from the intent the app started, and seeing the welcome
        // spotlight, shows the cleared flags take effect on the next launch.
        MainActivity fresh = Robolectric.buildActivity(MainActivity.class, again).setup().get();
        TestHost.idle(500);
        tapSpotlight(fresh, R.string.tutorial_msg_welcom_title);
    }

    @Test
    public void infoIconOpensAboutWhichShowsTheVersionAndGoesBack() throws Exception {
        seenAllTutorials();
        MainActivity main = launchMain();
        click(main, R.id.imgInfo);
        // The info icon shows a PopupWindow, which Robolectric records as the application's latest
        // popup.
        PopupWindow info = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(info.isShowing());
        info.getContentView().findViewById(R.id.tvAbout).performClick();
        // Tapping About dismisses the popup before AboutUsActivity starts.
        assertFalse(info.isShowing());
        Intent about = nextStarted(main);
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());

        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        // The version text here matches the "1.0" served by startForApp in the Settings test.
        assertEquals("App Version 1.0", ((TextView) activity.findViewById(R.id.tvAppVersion)).getText().toString());

        // A newer version's Update opens its store page in the browser when no store app answers.
        server = MapsApiServer.startForApp("1.1");
        // The server reports 1.1, newer than 1.0, so the check shows an update dialog, and
        // browserOnly makes the store link fall back to the browser.
        browserOnly();
        activity.findViewById(R.id.btnCheckUpdate).performClick();
        // The dialog appears only once the check completes, so the test waits for it.
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.idle(0);
        // The expected page starts with server.getBaseUrl(), so the Update link must be built on
        // the store base the running server supplies.
        assertEquals(Uri.parse(server.getBaseUrl() + "store/apps/details?id=com.lanlarel.trackntravel"),
                nextStarted(activity).getData());
        activity.findViewById(R.id.imgLeft).performClick();
        // The left header image finishes the activity, which is how About goes back.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachTutorialChainShowsOnce() {
        // Permission, GPS and a fix are set before launch so that tapping Start actually tracks
        // and brings up its own spotlight chain.
        TestHost.grantLocation();
        TestHost.setGpsEnabled(true);
        TestHost.sendFix(48.85, 2.35, 10);
        MainActivity main = launchMain();
        // Home shows welcome, direction and start in this order; each tap brings the next, and
        // after the third none is left.
        tapSpotlight(main, R.string.tutorial_msg_welcom_title);
        tapSpotlight(main, R.string.tutorial_msg_get_direction_title);
        tapSpotlight(main, R.string.tutorial_msg_start_tracing_title);
        assertNull(spotlight(main));

        // Starting a route brings the add-landmark and stop spotlights.
        click(main, R.id.btn_start_stop_route);
        tapSpotlight(main, R.string.tutorial_msg_add_landmark_title);
        tapSpotlight(main, R.string.tutorial_msg_stop_tracing_title);
        assertNull(spotlight(main));

        click(main, R.id.tabRoutes);
        // The Routes tab shows the row spotlight and then the delete spotlight for the saved route
        // from setUp.
        tapSpotlight(main, R.string.tutorial_msg_saveroute_row_title);
        tapSpotlight(main, R.string.tutorial_msg_saveroute_row_delete_title);
        assertNull(spotlight(main));

        RecyclerView routes = main.findViewById(R.id.routeListRecyclerView);
        // Tapping the row's container starts RouteDetailActivity, whose intent is reused below for
        // the second visit.
        routes.getChildAt(0).findViewById(R.id.layout_container).performClick();
        Intent detail = nextStarted(main);
        RouteDetailActivity route = Robolectric.buildActivity(RouteDetailActivity.class, detail).setup().get();
        tapSpotlight(route, R.string.tutorial_msg_Wayback_title);
        tapSpotlight(route, R.string.tutorial_msg_landmark_title);
        assertNull(spotlight(route));
        // After the four chains, all nine flags are recorded as displayed.
        for (String showcase : SHOWCASES) assertTrue(showcase, shown(showcase));

        // A second visit shows none.
        MainActivity second = launchMain();
        // A new MainActivity, the Routes tab and a rebuilt detail screen each show no spotlight
        // once every flag is set.
        assertNull(spotlight(second));
        click(second, R.id.tabRoutes);
        assertNull(spotlight(second));
        assertNull(spotlight(Robolectric.buildActivity(RouteDetailActivity.class, detail).setup().get()));
    }
}
