package com.lanlarel.trackntravel.app;

import android.app.Application;

import com.google.gson.Gson;
import com.wooplr.spotlight.prefs.PreferencesManager;

import io.realm.Realm;

/**
 * The application: one instance for the process, with the app's shared Gson, its realm and the
 * record of the tutorial spotlights already shown.
 */
public class AppController extends Application {

    private static AppController mInstance;
    private Gson gson;
    private PreferencesManager spotLightPreference;

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        gson = new Gson();
        Realm.init(this);
        spotLightPreference = new PreferencesManager(this);
    }

    public Gson getGson() {
        return gson;
    }

    public PreferencesManager getSpotLightPreference() {
        return spotLightPreference;
    }
}
