/*
 * Launches a step-up flow in a Chrome Custom Tab for the main menu activity it was built with.
 * Only when PartnerLoginManager.launchChromeCustomTabs returns true does it write two values to
 * the activity's user session data: a flag that the partner consumer started the step-up, and the
 * launch code that was current at that moment.
 */
package com.pelvinex.android.vmcp.mainmenu.views;

import android.os.Bundle;

import com.pelvinex.android.vmcp.rest.controller.PartnerLoginManager;

public class MainMenuActivityHelper {
    public static final String TAG = MainMenuActivityHelper.class.getSimpleName();
    public static final long DELAY_MILLIS = 2000L;

    private MainMenuActivity mainMenuActivity;

    public MainMenuActivityHelper(MainMenuActivity mainMenuActivity) {
        this.mainMenuActivity = mainMenuActivity;
    }

    void launchStepUpInCustomTab(Bundle bundle) {
        MainMenuActivity mainMenuActivity = this.mainMenuActivity;
        // A false return leaves the session data untouched, so the flag and previous screen code
        // are only set for launches that report success.
        if (PartnerLoginManager.launchChromeCustomTabs(mainMenuActivity, bundle)) {
            // set partner initiated flag
            mainMenuActivity.vmcpAppData.getUserSessionData().setStepupInitiatedByPartnerConsumer(true);
            // save the value of currentActivityLaunchCode as a previous screen code
            mainMenuActivity.vmcpAppData.getUserSessionData().setPreviousScreenCode(
                    mainMenuActivity.mCurrentActivityLaunchCode);
        }

    }
}
