/*
 * Static helpers that each fetch the default SharedPreferences for the given context, so any
 * context of the app sees the same values. Each write goes through a one-key edit.
 */
package com.lanlarel.trackntravel.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's values in its default SharedPreferences.
 */
public class SharedPrefsUtils {

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * @return the stored value, or null when none is stored
     */
    public static String getStringPreference(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    public static void setStringPreference(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after this sees the new value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static float getFloatPreference(Context context, String key, float defaultValue) {
        return getPreferences(context).getFloat(key, defaultValue);
    }

    public static void setFloatPreference(Context context, String key, float value) {
        getPreferences(context).edit().putFloat(key, value).apply();
    }
}
