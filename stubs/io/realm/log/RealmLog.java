/*
 * Stand-in for Realm: the library's log, written to android.util.Log.
 */
package io.realm.log;

import android.util.Log;

import java.util.Locale;

public final class RealmLog {

    private static final String TAG = "REALM";

    private RealmLog() {
    }

    public static void debug(String message, Object... args) {
        Log.d(TAG, String.format(Locale.US, message, args));
    }
}
