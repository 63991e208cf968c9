package com.lanlarel.trackntravel.model.eventbus;

/**
 * Holder for event classes; ShowTutorialEvent carries no data at all.
 */
public class BusEvent {

    // 1st Step: Provide an event class
    public static class ShowTutorialEvent {

    }

}
