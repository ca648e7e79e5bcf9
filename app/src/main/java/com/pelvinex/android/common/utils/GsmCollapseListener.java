/*
 * Animation listener given to every collapse of a banner shown by MessageDisplayUtil. When a
 * collapse finishes, it decrements the shared gsmCount. Only when the count reaches zero does it
 * hand the activity to LayoutUtils.setStatusBarColorBasedOnBackground, so a collapsing banner
 * leaves the status bar color of one still on screen in place.
 */
package com.pelvinex.android.common.utils;

import android.app.Activity;
import android.view.animation.Animation;

final class GsmCollapseListener implements Animation.AnimationListener {

    /**
     * Held so that the status bar of the same activity that showed the banner is the one
     * recolored.
     */
    private Activity activity;


    GsmCollapseListener(Activity activity) {
        this.activity = activity;
    }

    // Restores the status bar color once the last shown message has collapsed
    @Override
    public final void onAnimationEnd(Animation animation) {
        Log.d(MessageDisplayUtil.TAG, "GSM count before decrementing: " + String.valueOf(MessageDisplayUtil.gsmCount.get()));
        if (MessageDisplayUtil.gsmCount.decrementAndGet() == 0) {
            LayoutUtils.setStatusBarColorBasedOnBackground(activity);
        }
        Log.d(MessageDisplayUtil.TAG, "GSM count after decrementing: " + String.valueOf(MessageDisplayUtil.gsmCount.get()));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
