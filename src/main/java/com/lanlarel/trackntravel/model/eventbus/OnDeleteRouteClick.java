/*
 * Message carrying one boolean flag. The no-argument constructor leaves the flag at false, the
 * Java default.
 */
package com.lanlarel.trackntravel.model.eventbus;

public class OnDeleteRouteClick {
    private boolean flag;

    public OnDeleteRouteClick() {
    }

    public boolean getFlag() {
        return this.flag;
    }

    public OnDeleteRouteClick(boolean flag) {
        this.flag = flag;
    }
}
