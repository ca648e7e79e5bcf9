/*
 * Turns raw touches on a view into four directional swipe callbacks. onTouch feeds every event to
 * a GestureDetector, whose inner listener classifies each fling and calls onSwipeRight,
 * onSwipeLeft, onSwipeUp or onSwipeDown on the outer instance. Subclasses override those hooks,
 * which do nothing by default.
 */
package com.pelvinex.android.common.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {
    private static final String TAG = OnSwipeTouchListener.class.getSimpleName();

    private GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        // Returns true for the down event because onDown does, which claims the gesture for this
        // view.
        return gestureDetector.onTouchEvent(motionEvent);
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        /**
         * Explicit reference to the outer listener, so the swipe hooks that subclasses override
         * are the ones called.
         */
        private OnSwipeTouchListener owner = OnSwipeTouchListener.this;

        @Override
        public final boolean onFling(MotionEvent a, MotionEvent b, float velocityX, float velocityY) {
            try {
                float diffY = b.getY() - a.getY();
                float diffX = b.getX() - a.getX();
                // The larger distance picks the axis, and a tie counts as vertical; the swipe then
                // needs more than 100 px along that axis and more than 100 px/s of speed on it.
                // E.g. start (0,0), end (150,40) and velocityX 300 call onSwipeRight; y grows
                // downward, so a positive diffY is a swipe down.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            owner.onSwipeRight();
                        } else {
                            owner.onSwipeLeft();
                        }
                    }
                } else {
                    if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffY > 0) {
                            owner.onSwipeDown();
                        } else {
                            owner.onSwipeUp();
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception, such as one from a null start event, is logged and that fling is
                // ignored.
                Log.e(TAG, "Error while calculating fling velocity on OnSwipeTouchListener - " + Log.getStackTraceString(e));
            }
            return false;
        }

        @Override
        public final boolean onDown(MotionEvent event) {
            // Must return true; otherwise GestureDetector stops reporting the rest of the gesture
            // and onFling never fires.
            return true;
        }

    }

    /**
     * Default no-op hooks for subclasses to override.
     */
    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeUp() {
    }

    public void onSwipeDown() {
    }

}
