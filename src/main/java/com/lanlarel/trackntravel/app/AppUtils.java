package com.lanlarel.trackntravel.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.lanlarel.trackntravel.R;
import com.lanlarel.trackntravel.realm.model.RouteRealm;
import com.lanlarel.trackntravel.utils.SharedPrefsUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.UUID;

/**
 * Helpers shared by the screens: formatting, device checks, toasts, dialogs, sharing and screen
 * transitions.
 */
public class AppUtils {

    private static final double METRES_PER_MILE = 1609.344;

    /** How long lockDoubleClick keeps a view disabled, in milliseconds. */
    private static final long DOUBLE_CLICK_LOCK_MS = 1000;

    /** The dialog of the last createProgressDialog, closed by hideProgressDialog. */
    private static ProgressDialog progressDialog;

    /**
     * Reads the page at the URL as UTF-8 text, with 15 s timeouts.
     *
     * @throws IOException when it can't be read or answers other than 200 OK
     */
    public static String readUrl(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(url + " answered " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            in.close();
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * Metres as miles, or as kilometres when the stored SELECTED_UNIT is the kilometres label,
     * with two decimals: 1609.344 gives "1.00 mi", or "1.61 km".
     */
    public static String formatDistance(Context context, double metres) {
        String unit = SharedPrefsUtils.getStringPreference(context, "SELECTED_UNIT");
        if (unit != null && unit.equalsIgnoreCase(context.getString(R.string.radio_btn_label_kilometers))) {
            return String.format(Locale.US, "%.2f km", metres / 1000);
        }
        return String.format(Locale.US, "%.2f mi", metres / METRES_PER_MILE);
    }

    /**
     * Seconds as hours, minutes and seconds: 3725 gives "01:02:05". Fractions of a second are
     * dropped.
     */
    public static String formatTime(double seconds) {
        long total = (long) seconds;
        return String.format(Locale.US, "%02d:%02d:%02d", total / 3600, (total % 3600) / 60, total % 60);
    }

    /**
     * The versionName of the manifest, or "" when the package cannot be read.
     */
    public static String getCurrentAppVersion() {
        AppController app = AppController.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A new id, unique for every call.
     */
    public static String generateRealmID() {
        return UUID.randomUUID().toString();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Whether the device has a GPS location provider, whether or not it is on.
     */
    public static boolean hasGPSDevice(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.getAllProviders().contains(LocationManager.GPS_PROVIDER);
    }

    /**
     * Disables the view for a second, so a quick second tap does nothing.
     */
    public static void lockDoubleClick(final View view) {
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, DOUBLE_CLICK_LOCK_MS);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A progress dialog with the message, not yet shown, that Back cannot close;
     * hideProgressDialog closes it.
     */
    public static ProgressDialog createProgressDialog(Context context, String message) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    /**
     * Closes the dialog of the last createProgressDialog, if it is showing.
     */
    public static void hideProgressDialog(Context context) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * Shows an alert with the title, the message and an OK button that closes it.
     */
    public static void showNormalAlertDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Builds, without showing it, an alert with a positive button and, when their flags are set,
     * a negative and a neutral button; a null listener only closes the dialog.
     *
     * @param title      shown only when not empty
     * @param icon       drawable resource of the title icon, 0 for none
     * @param cancelable whether Back or a touch outside may close the dialog
     */
    public static AlertDialog createDialog(Context context, String title, String message, int icon, boolean cancelable,
                                           String positiveLabel, DialogInterface.OnClickListener positiveListener,
                                           boolean showNegative, String negativeLabel, DialogInterface.OnClickListener negativeListener,
                                           boolean showNeutral, String neutralLabel, DialogInterface.OnClickListener neutralListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setIcon(icon)
                .setCancelable(cancelable)
                .setPositiveButton(positiveLabel, positiveListener);
        if (!isNullOrEmpty(title)) {
            builder.setTitle(title);
        }
        if (showNegative) {
            builder.setNegativeButton(negativeLabel, negativeListener);
        }
        if (showNeutral) {
            builder.setNeutralButton(neutralLabel, neutralListener);
        }
        return builder.create();
    }

    /**
     * Opens the share chooser with a summary of the route: title, from, to, distance and time.
     */
    public static void routeShareHandleIntent(Context context, RouteRealm routeRealm) {
        String text = "Route: " + routeRealm.getRouteTitle()
                + "\nFrom: " + routeRealm.getSrcAddress()
                + "\nTo: " + routeRealm.getDestAddress()
                + "\nDistance: " + formatDistance(context, routeRealm.getDistance())
                + "\nTime: " + formatTime(routeRealm.getDuration());
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, routeRealm.getRouteTitle())
                .putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, "Share route"));
    }

    /**
     * Opens the share chooser with the app's store link.
     */
    public static void appShareHandleIntent(Context context) {
        String link = AppConstant.getStoreUrl() + "store/apps/details?id=" + context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
                .putExtra(Intent.EXTRA_TEXT, "Record your trips with " + context.getString(R.string.app_name) + ": " + link);
        context.startActivity(Intent.createChooser(intent, "Share app"));
    }

    /**
     * For a screen being opened: it comes in from the right as the old one leaves to the left.
     */
    public static void overridePendingTransitionEnter(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * For a screen being closed: it leaves to the right as the one below comes back from the left.
     */
    public static void overridePendingTransitionExit(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * For a screen being closed downwards: it slides down out of sight.
     */
    public static void overridePendingTransitionDown(Activity activity) {
        activity.overridePendingTransition(0, R.anim.slide_out_down);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * The screen's width in pixels.
     */
    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Hides the soft keyboard from the window of the given view.
     */
    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void enableDisableView(View view, boolean enabled) {
        view.setEnabled(enabled);
    }
}
