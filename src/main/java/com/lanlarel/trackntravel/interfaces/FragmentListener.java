/*
 * Lets an implementer report a nullable back-stack tag and an integer title id.
 */
package com.lanlarel.trackntravel.interfaces;

import android.support.annotation.Nullable;

public interface FragmentListener {
    @Nullable
    String getBackStackTag();

    int getTitleId();
}
