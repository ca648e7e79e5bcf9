/*
 * Counts down eight minutes and, on reaching zero, logs an abandonment analytics event built with
 * default parameters. Ticks do nothing, so only the final callback has an effect, and the count
 * starts only once CountDownTimer.start() is called.
 */
package com.pelvinex.android.common.utils;

import android.content.Context;
import android.os.CountDownTimer;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.AbandonmentEvent;
import com.pelvinex.android.common.analytics.event.params.AbandonmentParams;

public class StaticSessionTimer extends CountDownTimer {

    /**
     * 480000 ms is eight minutes of total countdown.
     */
    private static final int STATIC_SESSION_TIME_FRAME = 480000;
    /**
     * One tick per minute; the ticks are ignored.
     */
    private static final int STATIC_SESSION_COUNTDOWN_INTERVAL = 60000;
    private Context mContext;

    public StaticSessionTimer(Context context) {
        super(STATIC_SESSION_TIME_FRAME, STATIC_SESSION_COUNTDOWN_INTERVAL);
        this.mContext = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        //log abandon event
        AbandonmentParams abandonmentParams
                = new AbandonmentParams.Builder().build();
        // Fires once the full eight minutes pass without cancel().
        Analytics.log(new AbandonmentEvent(abandonmentParams));
    }
}
