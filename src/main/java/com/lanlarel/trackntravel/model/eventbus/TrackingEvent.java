/*
 * Message carrying one type string. The field is package-private, so code in the same package can
 * also change it.
 */
package com.lanlarel.trackntravel.model.eventbus;

public class TrackingEvent {

    String type;

    public TrackingEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
