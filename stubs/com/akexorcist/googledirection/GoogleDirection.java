/*
 * Stand-in for the Google Direction client: the entry point that starts a Directions web service request.
 */
package com.akexorcist.googledirection;

import com.akexorcist.googledirection.request.DirectionRequest;

public class GoogleDirection {

    /**
     * Starts a request signed with the given key.
     */
    public static DirectionRequest withServerKey(String apiKey) {
        return new DirectionRequest(apiKey);
    }
}
