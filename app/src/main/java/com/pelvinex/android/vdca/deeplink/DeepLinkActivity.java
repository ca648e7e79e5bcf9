/*
 * Routes incoming links and "3ds" notification intents onward, then closes itself on the link
 * path. onCreate first refuses rooted devices: it clears deep-link state and session data, then
 * shows a dialog. Next it handles a "3ds" extra by storing the transaction id and forwarding all
 * extras, and otherwise reads a VIEW intent's data URI. Both routes go to the main menu only when
 * the session holds a non-empty access token and user guid, and fall back to the splash screen
 * otherwise. The link route also logs an analytics event.
 */
package com.pelvinex.android.vdca.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.DeepLinkURLEvent;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.DeepLinkParams;
import com.pelvinex.android.common.datastore.DeepLinkStateHandler;
import com.pelvinex.android.common.datastore.UserSessionData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vdca.addEditCard.view.AddCardActivity;
import com.pelvinex.android.vdca.deeplink.util.DeepLinkUtils;
import com.pelvinex.android.vdca.splash.SplashActivity;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.activities.BaseActivity;
import com.pelvinex.android.vmcp.mainmenu.views.MainMenuActivity;

public class DeepLinkActivity extends BaseActivity {
    public static final String TAG = DeepLinkActivity.class.getCanonicalName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_link);

        // State is reset before the dialog appears, so no pending deep link or session data
        // remains on a rooted device.
        if (VmcpApplication.isRootedDevice()) {
            DeepLinkStateHandler.getInstance().reset();
            VmcpAppData.getInstance().resetUserSessionData();

            showRootDetectorDialog();

            return;
        }
        if (tryHandleThreeDs()) {
            return;
        }

        try {
            handleViewIntent();
        } catch (IllegalArgumentException e) {
            Log.d(TAG, "Uri is null");
            return;
        } finally {
            // finally runs after a normal return and after the caught exception, so the link path
            // always ends this activity; the earlier returns skip it.
            finish();
        }
    }

    /**
     * Returns true only when the extras carry "3ds" under DEEP_LINK_DESTINATION. The transaction
     * id is stored even when its extra is absent, in which case null is stored.
     */
    private boolean tryHandleThreeDs() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && "3ds".equals(extras.getString("DEEP_LINK_DESTINATION"))) {
            String transactionId = extras.getString("DEEP_LINK_TRANSACTION_ID");
            VmcpAppData.getInstance().getUserOwnedData().setTransactionId(transactionId);

            launchThreeDsTarget(extras);
            return true;
        }

        return false;
    }

    /**
     * The data URI is checked before the action, so an intent without a URI throws whatever its
     * action is. A non-VIEW intent that has a URI launches nothing.
     */
    private void handleViewIntent() {
        Uri uri = getIntent().getData();
        if (uri == null) {
            throw new IllegalArgumentException("Uri cannot be null");
        }

        if (Intent.ACTION_VIEW.equalsIgnoreCase(getIntent().getAction())) {
            // The last path segment is used both to record the deep-link feature and as the URL
            // value logged to analytics.
            DeepLinkUtils.setInfoFromDeepLinkFeature(uri.getLastPathSegment());
            launchDeepLinkTarget(uri.getLastPathSegment());
        }
    }

    private void launchDeepLinkTarget(String destination) {
        UserSessionData userSessionData = VmcpAppData.getInstance().getUserSessionData();
        String authToken = null;
        String userGuid = null;
        String isUserLoggedIn = "undefined";
        // The token and guid are read only when a session exists, has oAuth details and has a
        // non-empty access token; otherwise both stay null and the splash branch is taken.
        if (userSessionData != null
                && VmcpAppData.getInstance().getUserSessionData().getoAuthDetails() != null
                && !TextUtils.isEmpty(VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token())) {

            authToken = VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token();
            userGuid = VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getUserGuid();
        }

        Class targetClass;
        // A user with a token and guid goes to the main menu if a deep-link payment instrument is
        // stored, and to add card otherwise. Both start with NEW_TASK and CLEAR_TOP, while splash
        // starts without flags.
        if (!TextUtils.isEmpty(authToken) && !TextUtils.isEmpty(userGuid)) {
            if (VmcpAppData.getInstance().getUserOwnedData().getDeepLinkPaymentInstrument() != null) {
                targetClass = MainMenuActivity.class;
            } else {
                targetClass = AddCardActivity.class;
            }

            // The analytics status is "true" for the main menu and "false" for add card, and stays
            // "undefined" when routing to splash.
            isUserLoggedIn = targetClass == MainMenuActivity.class ? "true" : "false";
            Intent intent = new Intent(mContext, targetClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, SplashActivity.class);
            mContext.startActivity(intent);
        }

        DeepLinkParams deepLinkNotificationParams = new DeepLinkParams.Builder()
                .deeplinkURL(destination)
                .deeplinkStatus(isUserLoggedIn)
                .build();
        Analytics.log(new DeepLinkURLEvent(deepLinkNotificationParams));
    }

    private void launchThreeDsTarget(Bundle launchingBundle) {
        // A missing session, missing oAuth details, or an empty token or guid falls back to splash.
        UserSessionData userSessionData = VmcpAppData.getInstance().getUserSessionData();
        String authToken = null;
        String userGuid = null;
        if (userSessionData != null && userSessionData.getoAuthDetails() != null) {
            authToken = userSessionData.getoAuthDetails().getAccess_token();
            userGuid = userSessionData.getoAuthDetails().getUserGuid();
        }

        Intent intent;
        if (!TextUtils.isEmpty(authToken) && !TextUtils.isEmpty(userGuid)) {
            intent = new Intent(mContext, MainMenuActivity.class);
        } else {
            intent = new Intent(mContext, SplashActivity.class);
        }
        // NEW_TASK combined with CLEAR_TASK clears the existing task before the target starts, so
        // the target becomes the task's root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Forwards every extra, including DEEP_LINK_DESTINATION and DEEP_LINK_TRANSACTION_ID, to
        // the target activity.
        intent.putExtras(launchingBundle);
        mContext.startActivity(intent);
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.DEEP_LINK;
    }
}
