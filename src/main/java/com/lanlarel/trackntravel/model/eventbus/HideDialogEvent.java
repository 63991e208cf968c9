/*
 * Empty message object with no fields; only its type tells a receiver anything.
 */
package com.lanlarel.trackntravel.model.eventbus;

public class HideDialogEvent {
    public HideDialogEvent() {
    }
}
