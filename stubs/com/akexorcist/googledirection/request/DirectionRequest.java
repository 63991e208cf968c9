/*
 * Stand-in for the Google Direction client: builds the Directions web service request on the maps API base URL
 * (system property maps.api.url), fetches it on a background thread, parses it with Gson and calls back on the
 * main thread.
 */
package com.akexorcist.googledirection.request;

import android.os.Handler;
import android.os.Looper;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.model.Direction;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class DirectionRequest {

    private final String apiKey;
    private LatLng origin;
    private LatLng destination;
    private String transportMode = "driving";
    private String unit;
    private boolean alternativeRoute;

    public DirectionRequest(String apiKey) {
        this.apiKey = apiKey;
    }

    public DirectionRequest from(LatLng origin) {
        this.origin = origin;
        return this;
    }

    public DirectionRequest to(LatLng destination) {
        this.destination = destination;
        return this;
    }

    public DirectionRequest transportMode(String transportMode) {
        this.transportMode = transportMode;
        return this;
    }

    public DirectionRequest unit(String unit) {
        this.unit = unit;
        return this;
    }

    public DirectionRequest alternativeRoute(boolean alternativeRoute) {
        this.alternativeRoute = alternativeRoute;
        return this;
    }

    /**
     * Sends the request off the main thread; the callback runs on the main thread.
     */
    public void execute(final DirectionCallback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String rawBody = fetch(buildUrl());
                    final Direction direction = new Gson().fromJson(rawBody, Direction.class);
                    if (direction == null) {
                        throw new IOException("Empty directions answer");
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.onDirectionSuccess(direction, rawBody);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.onDirectionFailure(e);
                        }
                    });
                }
            }
        }, "direction-request").start();
    }

    private String buildUrl() throws IOException {
        // Unlike the real client, which always sends its requests to the Google Maps web service
        // host, this stub takes the base URL from the maps.api.url system property and falls back
        // to that host only when the property is unset.
        StringBuilder url = new StringBuilder(System.getProperty("maps.api.url", "https://maps.googleapis.com/"))
                .append("maps/api/directions/json?origin=").append(format(origin))
                .append("&destination=").append(format(destination))
                .append("&mode=").append(URLEncoder.encode(String.valueOf(transportMode), "UTF-8"))
                .append("&alternatives=").append(alternativeRoute);
        if (unit != null) {
            url.append("&units=").append(URLEncoder.encode(unit, "UTF-8"));
        }
        return url.append("&key=").append(URLEncoder.encode(String.valueOf(apiKey), "UTF-8")).toString();
    }

    private static String format(LatLng latLng) {
        return latLng == null ? "" : latLng.latitude + "," + latLng.longitude;
    }

    private static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from the directions service");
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
}
