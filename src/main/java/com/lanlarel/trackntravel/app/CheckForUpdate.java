package com.lanlarel.trackntravel.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.lanlarel.trackntravel.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the published version of the app from its store page and compares it with the installed one. A newer
 * version offers the store; the same version says so when showUpToDate is set; a failed check says so.
 */
public class CheckForUpdate extends AsyncTask<Void, Void, String> {

    private static final String TAG = CheckForUpdate.class.getSimpleName();
    private static final Pattern VERSION = Pattern.compile("itemprop=\"softwareVersion\"[^>]*>\\s*([^<\\s]+)");

    private final Context context;
    private final boolean showUpToDate;

    public CheckForUpdate(Context context, boolean showUpToDate) {
        this.context = context;
        this.showUpToDate = showUpToDate;
    }

    /**
     * @return the published version, or null when the page can't be read or shows none.
     */
    @Override
    protected String doInBackground(Void... voids) {
        try {
            Matcher matcher = VERSION.matcher(AppUtils.readUrl(storePage()));
            return matcher.find() ? matcher.group(1) : null;
        } catch (Exception e) {
            Log.e(TAG, "Update check failed", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String publishedVersion) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (publishedVersion == null) {
            Toast.makeText(context, R.string.msg_update_check_failed, Toast.LENGTH_SHORT).show();
        } else if (compareVersions(publishedVersion, AppUtils.getCurrentAppVersion()) > 0) {
            new AlertDialog.Builder(context)
                    .setTitle(R.string.title_update_available)
                    .setMessage(context.getString(R.string.msg_update_available, publishedVersion))
                    .setPositiveButton(R.string.btn_update, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openStore();
                        }
                    })
                    .setNegativeButton(R.string.btn_later, null)
                    .show();
        } else if (showUpToDate) {
            Toast.makeText(context, R.string.msg_app_up_to_date, Toast.LENGTH_SHORT).show();
        }
    }

    private String storePage() {
        return AppConstant.getStoreUrl() + "store/apps/details?id=" + context.getPackageName();
    }

    /**
     * Opens the app in the store app, or its store page in the browser when no store app answers.
     */
    private void openStore() {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storePage())));
        }
    }

    /**
     * Compares dotted versions part by part as numbers; a missing part counts as 0.
     */
    private static int compareVersions(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int difference = Long.compare(part(left, i), part(right, i));
            if (difference != 0) return difference;
        }
        return 0;
    }

    private static long part(String[] parts, int index) {
        if (index >= parts.length) return 0;
        String digits = parts[index].replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
