package com.lanlarel.trackntravel.utils;

/**
 * Called when the user taps a button of a dialog made by {@link DialogUtils}; the dialog is
 * dismissed either way.
 */
public interface OnDialogClick {

    void onClick();
}
