package com.lanlarel.trackntravel.utils;

import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow placed relative to an anchor view: below it, with their right edges aligned.
 */
public class RelativePopupWindow extends PopupWindow {

    /**
     * Vertical placements for {@link #showOnAnchor}.
     */
    public static final class VerticalPosition {
        /** The popup's top edge on the anchor's bottom edge. */
        public static final int BELOW = 2;
    }

    /**
     * Horizontal placements for {@link #showOnAnchor}.
     */
    public static final class HorizontalPosition {
        /** The popup's right edge on the anchor's right edge. */
        public static final int ALIGN_RIGHT = 2;
    }

    /**
     * Shows the popup at the given placement (BELOW and ALIGN_RIGHT are the only ones), moved by x
     * and y pixels.
     *
     * @param fitInScreen when true, the popup is pushed back inside the anchor's window wherever
     *                    it would stick out
     */
    public void showOnAnchor(@NonNull View anchor, int vertPos, int horizPos, int x, int y, boolean fitInScreen) {
        View contentView = getContentView();
        contentView.measure(measureSpec(getWidth()), measureSpec(getHeight()));
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();

        int[] anchorLocation = new int[2];
        anchor.getLocationInWindow(anchorLocation);

        int top = anchorLocation[1] + anchor.getHeight() + y;
        int left = anchorLocation[0] + anchor.getWidth() - width + x;

        if (fitInScreen) {
            View root = anchor.getRootView();
            left = Math.max(0, Math.min(left, root.getWidth() - width));
            top = Math.max(0, Math.min(top, root.getHeight() - height));
        }
        setClippingEnabled(fitInScreen);
        showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, left, top);
    }

    /**
     * A fixed size is measured exactly; WRAP_CONTENT and MATCH_PARENT let the content choose.
     */
    private static int measureSpec(int size) {
        return size >= 0
                ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }
}
