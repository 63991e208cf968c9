/*
 * Stand-in for CircularReveal (io.codetail): the container of a revealed view; the framework's reveal
 * needs nothing more than a FrameLayout.
 */
package io.codetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RevealFrameLayout extends FrameLayout {

    public RevealFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
