/*
 * Stand-in for Spotlight: a tutorial overlay. Builder.show(), unless its usage id was already shown,
 * lays a mask-coloured view over the activity with the heading and subheading beside the target view
 * and a line between them. A touch (dismissOnTouch) or Back (dismissOnBackPress) removes it, marks the
 * usage id shown in PreferencesManager and calls the listener's onUserClicked. The animation settings,
 * performClick, enableDismissAfterShown and showTargetArc are accepted and not acted on.
 */
package com.wooplr.spotlight;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wooplr.spotlight.prefs.PreferencesManager;
import com.wooplr.spotlight.utils.SpotlightListener;

public class SpotlightView extends FrameLayout {

    private final Activity activity;
    private final LinearLayout texts;
    private final TextView heading;
    private final TextView subHeading;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int margin;
    private View target;
    private int targetPadding;
    private boolean dismissOnTouch;
    private boolean dismissOnBackPress;
    private String usageId;
    private SpotlightListener listener;
    private float lineX, lineFromY, lineToY;

    private SpotlightView(Activity activity) {
        super(activity);
        this.activity = activity;
        margin = Math.round(16 * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
        setClickable(true);
        setFocusableInTouchMode(true);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        heading = new TextView(activity);
        subHeading = new TextView(activity);
        texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.addView(heading);
        texts.addView(subHeading);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = margin;
        params.rightMargin = margin;
        addView(texts, params);
    }

    /**
     * The target's bounds in this view; its centre when there is no target.
     */
    private Rect targetRect() {
        if (target == null) {
            return new Rect(getWidth() / 2, getHeight() / 2, getWidth() / 2, getHeight() / 2);
        }
        int[] own = new int[2];
        int[] at = new int[2];
        getLocationInWindow(own);
        target.getLocationInWindow(at);
        int left = at[0] - own[0];
        int top = at[1] - own[1];
        return new Rect(left, top, left + target.getWidth(), top + target.getHeight());
    }

    /**
     * Puts the texts below a target in the upper half, else above it, and the line between them.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Rect rect = targetRect();
        int height = texts.getMeasuredHeight();
        boolean below = rect.centerY() < getHeight() / 2;
        int textTop = below ? rect.bottom + targetPadding + margin : rect.top - targetPadding - margin - height;
        texts.layout(margin, textTop, margin + texts.getMeasuredWidth(), textTop + height);
        lineX = rect.centerX();
        lineFromY = below ? rect.bottom + targetPadding : rect.top - targetPadding;
        lineToY = below ? textTop : textTop + height;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.drawLine(lineX, lineFromY, lineX, lineToY, linePaint);
    }

    /** The overlay takes every touch; one ends it when dismissOnTouch is set. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dismissOnTouch && event.getActionMasked() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (dismissOnBackPress && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
        new PreferencesManager(activity).setDisplayed(usageId);
        if (listener != null) {
            listener.onUserClicked(usageId);
        }
    }

    public static class Builder {

        private final SpotlightView view;

        public Builder(Activity activity) {
            view = new SpotlightView(activity);
        }

        public Builder introAnimationDuration(long duration) {
            return this;
        }

        public Builder enableRevealAnimation(boolean enable) {
            return this;
        }

        public Builder performClick(boolean performClick) {
            return this;
        }

        public Builder fadeinTextDuration(long duration) {
            return this;
        }

        public Builder lineAnimDuration(long duration) {
            return this;
        }

        public Builder enableDismissAfterShown(boolean enable) {
            return this;
        }

        public Builder showTargetArc(boolean show) {
            return this;
        }

        public Builder headingTvColor(int color) {
            view.heading.setTextColor(color);
            return this;
        }

        /** @param size in sp */
        public Builder headingTvSize(int size) {
            view.heading.setTextSize(size);
            return this;
        }

        public Builder headingTvText(String text) {
            view.heading.setText(text);
            return this;
        }

        public Builder subHeadingTvColor(int color) {
            view.subHeading.setTextColor(color);
            return this;
        }

        /** @param size in sp */
        public Builder subHeadingTvSize(int size) {
            view.subHeading.setTextSize(size);
            return this;
        }

        public Builder subHeadingTvText(String text) {
            view.subHeading.setText(text);
            return this;
        }

        public Builder setTypeface(Typeface typeface) {
            view.heading.setTypeface(typeface);
            view.subHeading.setTypeface(typeface);
            return this;
        }

        /**
         * The colour fills the whole overlay, the target included, whereas the Spotlight library
         * leaves a clear circle around the target.
         */
        public Builder maskColor(int color) {
            view.setBackgroundColor(color);
            return this;
        }

        public Builder lineAndArcColor(int color) {
            view.linePaint.setColor(color);
            return this;
        }

        /** @param stroke the line's width in pixels */
        public Builder lineStroke(int stroke) {
            view.linePaint.setStrokeWidth(stroke);
            return this;
        }

        /** @param padding the gap in pixels between the target and the line */
        public Builder targetPadding(int padding) {
            view.targetPadding = padding;
            return this;
        }

        public Builder target(View target) {
            view.target = target;
            return this;
        }

        public Builder dismissOnTouch(boolean dismiss) {
            view.dismissOnTouch = dismiss;
            return this;
        }

        public Builder dismissOnBackPress(boolean dismiss) {
            view.dismissOnBackPress = dismiss;
            return this;
        }

        public Builder usageId(String usageId) {
            view.usageId = usageId;
            return this;
        }

        public Builder setListener(SpotlightListener listener) {
            view.listener = listener;
            return this;
        }

        /**
         * Lays the overlay over the activity, unless its usage id was already shown.
         */
        public void show() {
            if (new PreferencesManager(view.activity).isDisplayed(view.usageId)) {
                return;
            }
            ViewGroup decor = (ViewGroup) view.activity.getWindow().getDecorView();
            decor.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            view.requestFocus();
        }
    }
}
