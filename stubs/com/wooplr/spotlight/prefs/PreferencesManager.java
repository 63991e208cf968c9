/*
 * Stand-in for Spotlight: which spotlights, by usage id, were already shown, kept in SharedPreferences.
 */
package com.wooplr.spotlight.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesManager {

    private static final String PREFERENCES_NAME = "spotlight_view_preferences";

    private final SharedPreferences preferences;

    public PreferencesManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public boolean isDisplayed(String usageId) {
        return preferences.getBoolean(usageId, false);
    }

    public void setDisplayed(String usageId) {
        preferences.edit().putBoolean(usageId, true).apply();
    }

    /** Forgets every shown spotlight, so each shows again. */
    public void resetAll() {
        preferences.edit().clear().apply();
    }
}
