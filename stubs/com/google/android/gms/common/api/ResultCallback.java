/*
 * Stand-in for Google Play services (common.api): receives a PendingResult's result.
 */
package com.google.android.gms.common.api;

import android.support.annotation.NonNull;

public interface ResultCallback<R> {
    void onResult(@NonNull R result);
}
