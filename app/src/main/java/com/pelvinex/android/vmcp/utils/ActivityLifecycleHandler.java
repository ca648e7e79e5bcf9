/*
 * Tracks app visibility with a static counter raised on each activity start and resume and lowered
 * on each pause and stop. It also records the current activity and screen name in the user
 * session. When a stop leaves the counter at zero or below for a BaseActivity with a screen name,
 * it logs an abandonment and sends a background exit event.
 */
package com.pelvinex.android.vmcp.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.AbandonmentEvent;
import com.pelvinex.android.common.analytics.event.params.AbandonmentParams;
import com.pelvinex.android.common.analytics.eventbuilders.ExitEventBuilder;
import com.pelvinex.android.common.datastore.UserSessionData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.vmcp.activities.BaseActivity;

import java.util.concurrent.atomic.AtomicInteger;

public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    private final static String TAG = ActivityLifecycleHandler.class.getSimpleName();
    /**
     * Static, so every handler instance and the static queries share one count. A single resumed
     * activity counts 2. Moving from A to B gives A paused (1), B started (2), B resumed (3), A
     * stopped (2), so it never reaches 0.
     */
    private static AtomicInteger count = new AtomicInteger(0);
    private Context mContext;

    /**
     * Read once when the handler is constructed.
     */
    protected UserSessionData mUserSessionData = VmcpAppData.getInstance().getUserSessionData();

    public ActivityLifecycleHandler(Context context) {
        mContext = context;
    }

    /**
     * Discards all counted starts and resumes; callbacks after this count from 0 again.
     */
    public synchronized static void resetCounters() {
        count = new AtomicInteger(0);
    }

    public static boolean isApplicationInForeground() {
        return count.get() > 0;
    }

    public static boolean isAppPartiallyVisible() {
        // 1 means one activity is started but not resumed, for example while it is paused but
        // still visible.
        return count.get() == 1;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mUserSessionData.setCurrentActivityName(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        count.incrementAndGet();
        if (activity instanceof AnalyticsEventsManager.AnalyticsEventData) {
            mUserSessionData.setCurrentScreenName(((AnalyticsEventsManager.AnalyticsEventData) activity)
                    .getScreenName());
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        count.incrementAndGet();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        count.decrementAndGet();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        count.decrementAndGet();
        // isApplicationInForeground is tested after the decrement, so the exit event fires only
        // when this stop leaves no started or resumed activity.
        if (activity instanceof BaseActivity
                && !isApplicationInForeground()) {
            BaseActivity baseActivity = (BaseActivity) activity;
            if (baseActivity.getScreenName() != null) {
                AbandonmentParams abandonmentParams = new AbandonmentParams.Builder()
                        .build();
                Analytics.log(new AbandonmentEvent(abandonmentParams));
                AnalyticsEventsManager
                        .sendExitEvent(baseActivity.getScreenName().getValue(),
                                ExitEventBuilder.ExitAction.BACKGROUND);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
