/*
 * Receives a DistanceMatrixResponse through its single method once an implementer is handed one.
 */
package com.lanlarel.trackntravel.interfaces;

import com.lanlarel.trackntravel.model.DistanceMatrixResponse;

public interface DistanceDurationCallback {
    void distanceDurationResult(DistanceMatrixResponse distanceMatrixResponse);
}
