package com.lanlarel.trackntravel.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lanlarel.trackntravel.app.AppUtils;

/**
 * Builds the app's confirmation dialogs.
 */
public class DialogUtils {

    /**
     * Builds, without showing it, an alert with a positive button and, when their flags are set,
     * a negative and a neutral button. Each button dismisses the dialog and then calls its
     * OnDialogClick, if one is given.
     *
     * @param title      shown only when not empty
     * @param cancelable whether Back or a touch outside may close the dialog
     */
    public static AlertDialog createDialog(Context context, String title, String message, boolean cancelable,
                                           String positiveLabel, OnDialogClick positiveClick,
                                           boolean showNegative, String negativeLabel, OnDialogClick negativeClick,
                                           boolean showNeutral, String neutralLabel, OnDialogClick neutralClick) {
        return AppUtils.createDialog(context, title, message, 0, cancelable, positiveLabel, listener(positiveClick),
                showNegative, negativeLabel, listener(negativeClick), showNeutral, neutralLabel, listener(neutralClick));
    }

    /**
     * The button's listener: a null click leaves the dialog's own dismissal as the only effect.
     */
    private static DialogInterface.OnClickListener listener(final OnDialogClick click) {
        if (click == null) {
            return null;
        }
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                click.onClick();
            }
        };
    }
}
