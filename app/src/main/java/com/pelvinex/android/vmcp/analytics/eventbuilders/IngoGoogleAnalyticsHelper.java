/*
 * Adapts the SDK's GoogleAnalyticsHelper callbacks to the Google Analytics client. Only the
 * activity start and stop callbacks forward to GoogleAnalytics, each through the singleton that
 * getInstance returns for the given activity. The remaining event callbacks return without doing
 * any work.
 */
package com.pelvinex.android.vmcp.analytics.eventbuilders;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.tordaria.ingosdk.android.manager.GoogleAnalyticsHelper;

public final class IngoGoogleAnalyticsHelper implements GoogleAnalyticsHelper {

    @Override
    public void trackActivityStart(Activity activity) {
        // The same activity serves as both the Context for looking up the client and the activity
        // being reported.
        GoogleAnalytics.getInstance(activity).reportActivityStart(activity);
    }

    @Override
    public void trackActivityStop(Activity activity) {
        GoogleAnalytics.getInstance(activity).reportActivityStop(activity);
    }

    @Override
    public void attemptedPromo(Context context) {
    }

    @Override
    public void promoSuccess(Context context) {
    }

    @Override
    public void promoFailure(Context context) {
    }

    @Override
    public void declinedPrivacyPolicy(Context context) {
    }

    @Override
    public void declinedTermsAndConditions(Context context) {
    }

    @Override
    public void retakeCheckImage(Context context) {
    }

    @Override
    public void feeTypeSwitched(Context context) {

    }

    @Override
    public void positiveExperience(Context context) {
    }

    @Override
    public void negativeExperience(Context context) {
    }
}
