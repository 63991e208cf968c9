package com.lanlarel.trackntravel.app;

import android.app.Application;

import com.google.gson.Gson;

/**
 * The application: one instance for the process, with the app's shared Gson.
 */
public class AppController extends Application {

    private static AppController mInstance;
    private Gson gson;

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        gson = new Gson();
    }

    public Gson getGson() {
        return gson;
    }
}
