/*
 * Shows the popup_info layout in a popup window that wraps its content, closes on a touch outside
 * and has a see-through background. On Lollipop and later the window's own show animation is
 * turned off, and each showOnAnchor call instead reveals the content as a circle growing outward
 * from the anchor's center.
 */
package com.lanlarel.trackntravel.fragments.info;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

import com.lanlarel.trackntravel.R;
import com.lanlarel.trackntravel.utils.RelativePopupWindow;

public class InfoWindowTNT extends RelativePopupWindow {
    public InfoWindowTNT(Context context) {
        setContentView(LayoutInflater.from(context).inflate(R.layout.popup_info, null));
        // The popup sizes itself to the inflated layout in both directions.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Animation style 0 turns off the window's default animation, so the circular reveal
            // is the only entrance effect.
            setAnimationStyle(0);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void circularReveal(@NonNull final View anchor) {
        final View contentView = getContentView();
        // Posted so that both screen positions are read after the popup has been laid out.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                int[] contentLocation = new int[2];
                int[] anchorLocation = new int[2];
                contentView.getLocationOnScreen(contentLocation);
                anchor.getLocationOnScreen(anchorLocation);
                // The reveal center is the anchor's middle in content coordinates. For an anchor
                // at screen x 300 with width 100 and content at x 200, x = 100 + 50 = 150.
                int x = (anchorLocation[0] - contentLocation[0]) + (anchor.getWidth() / 2);
                int y = (anchorLocation[1] - contentLocation[1]) + (anchor.getHeight() / 2);
                contentView.measure(0, 0);
                // The end radius reaches the farthest corner. With x 150 in width 400 the
                // horizontal reach is 250, and with y 20 in height 200 the vertical reach is 180,
                // so the radius is hypot(250, 180) ≈ 308.
                Animator animator = ViewAnimationUtils.createCircularReveal(contentView, x, y, 0.0f, (float) Math.hypot(Math.max(x, contentView.getMeasuredWidth() - x), Math.max(y, contentView.getMeasuredHeight() - y)));
                animator.setDuration(500L);
                animator.start();
            }
        });
    }

    @Override
    public void showOnAnchor(@NonNull View anchor, int vertPos, int horizPos, int x, int y, boolean fitInScreen) {
        super.showOnAnchor(anchor, vertPos, horizPos, x, y, fitInScreen);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            circularReveal(anchor);
        }
    }
}
