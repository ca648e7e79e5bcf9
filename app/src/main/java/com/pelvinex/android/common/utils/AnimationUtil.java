package com.pelvinex.android.common.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * Shared animation timings and helpers. Durations are in milliseconds.
 */
public class AnimationUtil {
    //Duration variables
    public static final long DURATION_START_DELAY = 50L;
    public static final long DURATION_PULSE_ANIMATION = 130L;
    public static final long DURATION_RESTORE_ANIMATION = 120L;

    //Scale variables
    public static final float SCALE_ANIMATE_UP = 0.2f;
    public static final float SCALE_ANIMATE_RESTORE = 1.0f;

    //Expand and collapse variables
    private static final int GSM_COLLAPSE_DURATION = 300;
    private static final int GSM_EXPAND_DURATION = 300;
    private static final float GSM_ANIMATION_ACCEL = 0.5f;

    /**
     * Expand the passed view, setting its visibility to View.VISIBLE
     *
     * @param view The view to expand
     */
    public static void expand(View view) {
        // Measure the size of the expanded view at its parent's width (match parent), with the
        // height left to wrap its content
        final int parentWidth = view.getParent() instanceof View ? ((View) view.getParent()).getWidth() : 0;
        view.measure(parentWidth > 0
                        ? View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
                        : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // Create the initial height to which the view should be set, which
        // will be hidden above the top of the visible screen.
        int measuredHeight = view.getMeasuredHeight();

        // Made visible before the animation starts so that the slide-in is drawn.
        view.setVisibility(View.VISIBLE);

        // Create a new animation that will slide the view down from
        // above by its measured height (calculated above)
        Animation a = new TranslateAnimation(0, 0, -measuredHeight, 0);
        a.setDuration(GSM_EXPAND_DURATION);
        a.setInterpolator(new AccelerateInterpolator(GSM_ANIMATION_ACCEL));

        // Let the view wrap its content
        view.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        view.startAnimation(a);
    }

    /**
     * Animate the view upwards from its current location by its height
     *
     * @param view The view to collapse
     */
    public static void collapse(View view, Animation.AnimationListener listener) {
        // Create an animation that will move the view upwards by its height
        Animation a = new TranslateAnimation(0, 0, 0, -view.getHeight());

        if (null != listener) {
            a.setAnimationListener(listener);
        }

        a.setDuration(GSM_COLLAPSE_DURATION);
        a.setInterpolator(new AccelerateInterpolator(GSM_ANIMATION_ACCEL));
        view.startAnimation(a);
    }

    public static void startPulseAnimation(final View view) {
        if (null == view) {
            return;
        }

        // Pulse: waits 50 ms, grows by 0.2 over 130 ms, then the end listener restores the scale
        // to 1.0 over 120 ms, about 300 ms in total.
        view.animate()
                .scaleXBy(SCALE_ANIMATE_UP)
                .scaleYBy(SCALE_ANIMATE_UP)
                .setStartDelay(DURATION_START_DELAY)
                .setDuration(DURATION_PULSE_ANIMATION)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        if (null != view) {
                            // Uses absolute scaleX and scaleY, so the view returns to exactly 1.0
                            // whatever scale it reached.
                            view.animate()
                                    .scaleX(SCALE_ANIMATE_RESTORE)
                                    .scaleY(SCALE_ANIMATE_RESTORE)
                                    .setDuration(DURATION_RESTORE_ANIMATION)
                                    .setListener(null)
                                    .setInterpolator(new AccelerateInterpolator());
                        }
                    }
                });
    }
}
