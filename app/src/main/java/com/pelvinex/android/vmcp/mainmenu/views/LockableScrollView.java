package com.pelvinex.android.vmcp.mainmenu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.pelvinex.android.common.utils.Log;

/**
 * The purpose of this class is to be able to disable scrolling of the ScrollView
 */

public class LockableScrollView extends ScrollView {
    private static final String TAG = LockableScrollView.class.getSimpleName();
    // false if we want to disable scrolling
    private boolean mScrollable = true;

    public LockableScrollView(Context context) {
        super(context);
    }

    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollingEnabled(boolean enabled) {
        mScrollable = enabled;
    }

    public boolean isScrollable() {
        return mScrollable;
    }

    /**
     * Only ACTION_DOWN is gated. When locked it returns false, so no later events of that gesture
     * reach this view, but a gesture already under way still scrolls.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // if we can scroll pass the event to the superclass
                Log.d(TAG, "LockableScrollView onTouchEvent mScrollable " + mScrollable);
                result = mScrollable && super.onTouchEvent(ev);
                break;
            default:
                result = super.onTouchEvent(ev);
        }

        return result;
    }
    /**
     * False when locked, so this view never takes a drag away from its children; otherwise the
     * ScrollView decides.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.d(TAG, "LockableScrollView onInterceptTouchEvent mScrollable " + mScrollable);
        return mScrollable && super.onInterceptTouchEvent(ev);
    }
}
