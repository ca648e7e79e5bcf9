// Stand-in for the Ingo check-deposit SDK's com.tordaria.ingosdk.android.manager.GoogleAnalyticsHelper:
// the app's analytics, told of the SDK's screens and of what the user does in them.
package com.tordaria.ingosdk.android.manager;

import android.app.Activity;
import android.content.Context;

public interface GoogleAnalyticsHelper {

    void trackActivityStart(Activity activity);

    void trackActivityStop(Activity activity);

    void attemptedPromo(Context context);

    void promoSuccess(Context context);

    void promoFailure(Context context);

    void declinedPrivacyPolicy(Context context);

    void declinedTermsAndConditions(Context context);

    void retakeCheckImage(Context context);

    void feeTypeSwitched(Context context);

    void positiveExperience(Context context);

    void negativeExperience(Context context);
}
