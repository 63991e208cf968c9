/*
 * Groups event-bus message types. The nested ShowTutorialEvent carries no data and acts as a pure
 * signal.
 */
package com.lanlarel.trackntravel.model.eventbus;

public class BusEvent {

    public static class ShowTutorialEvent {

    }

}
