/*
 * Message carrying one boolean, fixed at construction and read back through isShow.
 */
package com.lanlarel.trackntravel.model.eventbus;

public class ShowHideViewEvent {
    private boolean isShow;

    public ShowHideViewEvent(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }


}
