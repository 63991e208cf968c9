/*
 * Stand-in for Spotlight: told when the user dismisses a spotlight.
 */
package com.wooplr.spotlight.utils;

public interface SpotlightListener {

    /**
     * @param usageId the usage id of the dismissed spotlight
     */
    void onUserClicked(String usageId);
}
