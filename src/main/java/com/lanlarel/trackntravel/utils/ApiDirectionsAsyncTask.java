/*
 * Runs one Distance Matrix request per execute call. doInBackground builds the query URL from two
 * points, fetches it through AppUtils.readUrl and parses it with the app's shared Gson, all off
 * the main thread. onPostExecute then hands any non-null result to the callback.
 */
package com.lanlarel.trackntravel.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.lanlarel.trackntravel.app.AppConstant;
import com.lanlarel.trackntravel.app.AppController;
import com.lanlarel.trackntravel.app.AppUtils;
import com.lanlarel.trackntravel.interfaces.DistanceDurationCallback;
import com.lanlarel.trackntravel.model.DistanceMatrixResponse;

/**
 * Asks the Distance Matrix web service for the driving distance and duration from the first point to the
 * second. The callback gets the answer on the main thread; it is not called when the request fails.
 */
public class ApiDirectionsAsyncTask extends AsyncTask<LatLng, Void, DistanceMatrixResponse> {

    private static final String TAG = ApiDirectionsAsyncTask.class.getSimpleName();
    private static final String API_KEY = "YOUR_GOOGLE_DIRECTIONS_API_KEY";

    private final Context context;
    private final DistanceDurationCallback callback;

    public ApiDirectionsAsyncTask(Context context, DistanceDurationCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected DistanceMatrixResponse doInBackground(LatLng... latLngs) {
        // execute must get at least two points; only the first two are read, as origin and
        // destination.
        LatLng origin = latLngs[0];
        LatLng destination = latLngs[1];
        // For example, an origin of (48.8584, 2.2945) adds origins=48.8584,2.2945 after the base
        // URL from AppConstant.
        String url = AppConstant.getMapsApiUrl() + "maps/api/distancematrix/json?origins="
                + origin.latitude + "," + origin.longitude
                + "&destinations=" + destination.latitude + "," + destination.longitude
                + "&mode=driving&key=" + API_KEY;
        try {
            // A failure in reading or in parsing lands in the catch below and yields null.
            return AppController.getInstance().getGson().fromJson(AppUtils.readUrl(url), DistanceMatrixResponse.class);
        } catch (Exception e) {
            Log.e(TAG, "Distance matrix request failed", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(DistanceMatrixResponse response) {
        // A non-null response can still hold no rows, so the callback has to check the lists
        // itself.
        if (response != null && callback != null) {
            callback.distanceDurationResult(response);
        }
    }
}
