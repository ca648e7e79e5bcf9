/*
 * Measures user inactivity against a token's lifetime and, on each tick, picks one of three
 * callback actions: warn about a coming timeout, end the session, or ask for a token refresh
 * check. Inactive time comes from the shared token lifecycle handler, which this class also flags
 * when it warns. The isUserWarnedAboutSessionTimeOut flag lets the warning fire once, until a
 * refresh check clears it. onFinish reports expiry only when the handler says the session has
 * expired.
 */
package com.pelvinex.android.common.utils;

import android.os.CountDownTimer;

import com.pelvinex.android.common.datastore.VmcpAppData;

public class TokenTimeOutCountDownTimer extends CountDownTimer {

    private static final String TAG = TokenTimeOutCountDownTimer.class.getSimpleName();

    // time after which it will be considered for refreshing token
    private static final float PERCENTAGE_REMAINING_THRESHOLD = 10.0f;
    /**
     * The warning fires once inactivity reaches 100 - 25 = 75 percent of the token lifetime.
     */
    private static final float SESSION_WARNING_THRESHOLD = 25.0f;
    private long timeTokenExpiresIn;
    private TokenSessionEvents mCallback;
    private boolean isUserWarnedAboutSessionTimeOut;

    public interface TokenSessionEvents {
        void notifyRefreshTokenCheck();
        void warnUserAboutSessionTimeout();
        void notifySessionExpired();
    }

    public TokenTimeOutCountDownTimer(final TokenSessionEvents callback, final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        isUserWarnedAboutSessionTimeOut = false;
        // The starting duration is the 100 percent base for both percentages in onTick.
        this.timeTokenExpiresIn = millisInFuture;
        this.mCallback = callback;
        Log.d(TAG, "timeTokenExpiresIn :: " + timeTokenExpiresIn / 1000 + " seconds.");
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        Log.v(TAG, "onTick: millisUntilFinished ::" + millisUntilFinished + "timeTokenExpiresIn ::" + timeTokenExpiresIn);
        // Example: with 600000 ms lifetime and 50000 ms left, this is about 8.3, below the 10
        // percent refresh threshold.
        float percentageRemainingToExpire = (millisUntilFinished * 100.0f) / timeTokenExpiresIn;
        Log.v(TAG, "percentageRemainingToExpire: " + percentageRemainingToExpire);

        float userInactiveTime = VmcpAppData.getInstance().getTokenLifecycleHandler().getUserInactiveTime();
        float percentageUserInactive = userInactiveTime * 100.0f / timeTokenExpiresIn;
        Log.v(TAG, "percentageUserInactive: " + percentageUserInactive);
        // Example: 450000 ms inactive of 600000 gives 75, plus 25 reaches 100, so the warning
        // branch runs if no warning was sent yet.
        float percentageUserInactiveWithWarningThreshold = percentageUserInactive + SESSION_WARNING_THRESHOLD;
        if (percentageUserInactiveWithWarningThreshold >= 100.0f && !isUserWarnedAboutSessionTimeOut) {
            Log.v(TAG, "notifying user about session timeout");
            mCallback.warnUserAboutSessionTimeout();
            // Records the warning in the shared handler so other code can see it.
            VmcpAppData.getInstance().getTokenLifecycleHandler().setShouldWarnAboutSessionTimeout(true);
            isUserWarnedAboutSessionTimeOut = true;
        }
        else if (isUserWarnedAboutSessionTimeOut && percentageUserInactive >= 100.0f) {
            // Reuses the expiry path. The timer is not cancelled here, so later ticks can reach
            // this branch again.
            onFinish();
        }
        else if (percentageUserInactiveWithWarningThreshold <= 100.0f && percentageRemainingToExpire < PERCENTAGE_REMAINING_THRESHOLD) {
            // Re-arms the warning so it can fire again in a later inactivity period.
            isUserWarnedAboutSessionTimeOut = false;
            Log.v(TAG, "notifying to check whether to refresh token");
            mCallback.notifyRefreshTokenCheck();
        }
    }

    @Override
    public void onFinish() {
        Log.d(TAG, "TokenTimeOutCountDownTimer onFinish" +
                " isSessionExpired " + VmcpAppData.getInstance().getTokenLifecycleHandler().isSessionExpired());

        // The countdown reaching zero does not end the session by itself; the handler's expired
        // state decides.
        if (VmcpAppData.getInstance().getTokenLifecycleHandler().isSessionExpired()) {
            mCallback.notifySessionExpired();
        }
    }


}
