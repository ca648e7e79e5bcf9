/*
 * Keeps the user's OAuth access token renewed and reacts to session timeouts, acting as the
 * TokenSessionEvents listener for the countdown held by VmcpAppData's token lifecycle handler.
 * Starting the service, or binding it with the matching "code" extra, resets that countdown with
 * this service as listener. Its three callbacks request a renewal, broadcast a timeout warning, or
 * time the user out. A successful renewal stores the new token and expiry and restarts the
 * countdown. A failed one either runs the OAuth-failure handling or logs the user out and stops
 * the service. The volatile flag mIsCallInProgress is raised while a renewal request is
 * outstanding so further checks skip sending another.
 */
package com.pelvinex.android.vmcp.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.AbandonmentEvent;
import com.pelvinex.android.common.analytics.event.params.AbandonmentParams;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.common.OAuthDetails;
import com.pelvinex.android.common.rest.model.error.ErrorDetailWrapper;
import com.pelvinex.android.common.rest.model.signIn.SignInLandingEventType;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.TokenTimeOutCountDownTimer;
import com.pelvinex.android.dependencyinjection.component.DaggerServiceComponent;
import com.pelvinex.android.dependencyinjection.component.ServiceComponent;
import com.pelvinex.android.vdca.success.respository.UserRepository;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;
import com.pelvinex.android.vmcp.utils.RetrofitUtils;
import com.pelvinex.android.vmcp.utils.Util;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class TokenLifecycleService extends Service implements
        TokenTimeOutCountDownTimer.TokenSessionEvents {

    private static final String TAG = TokenLifecycleService.class.getSimpleName();

    //boolean to store the status of api call to renew the token is in progres or not
    private volatile boolean mIsCallInProgress;
    /**
     * Assigned only in onStartCommand; the renewal failure path passes it to the logout and
     * OAuth-failure helpers.
     */
    private Context mContext;
    private final IBinder mBinder = new TestServiceBinder();
    private ServiceComponent serviceComponent;

    /**
     * Set by the service component in onCreate, before any start or bind callback reads it.
     */
    @Inject
    UserRepository userRepository;

    @Override
    public void onCreate() {
        super.onCreate();
        // Builds a service-level component on top of the application component and injects
        // userRepository; this must happen before notifyRefreshTokenCheck reads the repository.
        serviceComponent = DaggerServiceComponent.builder().applicationComponent(VmcpApplication.get(this).getComponent()).build();
        serviceComponent.inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand() called with: intent = [" + (intent == null ? "null" :
                        intent.getPackage())
                        + "], flags = ["
                        + flags
                        + "], startId = ["
                        + startId
                        + "]"
        );
        mContext = TokenLifecycleService.this;
        // Every start command clears the renewal guard and restarts the countdown with this
        // service as listener.
        resetTokenCountdown();

        // START_NOT_STICKY: if the system kills the process, the service is not recreated until
        // something starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind: called");
        // A bind intent gets the binder only when its "code" extra equals this class's simple
        // name, ignoring case, and that bind also restarts the countdown. Every other bind returns
        // null, so the client gets no connection.
        if (intent.hasExtra("code")) {
            String testClassName = intent.getStringExtra("code");
            Log.d(TAG, "onBind called from TokenLifecycleServiceTest");
            if (!TextUtils.isEmpty(testClassName) && testClassName.equalsIgnoreCase(TAG)) {
                resetTokenCountdown();
                return mBinder;
            }
        }
        return null;
    }

    /**
     * Clears the renewal guard first, then hands this service as listener to the shared handler's
     * countdown reset.
     */
    private void resetTokenCountdown() {
        mIsCallInProgress = false;
        VmcpAppData.getInstance().getTokenLifecycleHandler().resetTokenCountdownTimer(this);
    }

    @Override
    public void notifyRefreshTokenCheck() {
        Log.d(TAG, "notifyRefreshTokenCheck: " + mIsCallInProgress);
        // Sends a renewal only when none is outstanding and the handler reports that a refresh is
        // needed; otherwise it just logs.
        if (!mIsCallInProgress && VmcpAppData.getInstance().getTokenLifecycleHandler().isRefreshNeeded()) {
            Map<String, String> oAuthFormData = new HashMap<>();
            oAuthFormData.put("grant_type", "access_token_renewal");

            // Raised before the request is sent so a check arriving meanwhile skips; each callback
            // lowers it again.
            mIsCallInProgress = true;
            // The current access token comes from the stored session and is sent with grant_type
            // "access_token_renewal".
            String previousAccessToken = userRepository.getUserSessionData().getoAuthDetails().getAccess_token();

            API.appServiceAuth.refreshToken(previousAccessToken,oAuthFormData, new ApiCallback<OAuthDetails>() {
                @Override
                public void success(OAuthDetails oAuthDetails, Response response) {
                    super.success(oAuthDetails, response);
                    mIsCallInProgress = false;
                    // A null body clears only the flag, leaving the old token and the countdown as
                    // they were.
                    if (oAuthDetails != null) {
                        Log.d(TAG, "success token refresh new access token");
                        VmcpAppData vmcpAppData = userRepository.getVmcpAppData();
                        // Creation time is taken as now on the device, so the new expiry window
                        // counts from when the response arrived.
                        vmcpAppData.getTokenLifecycleHandler().setTimeTokenCreated(System.currentTimeMillis());
                        vmcpAppData.getTokenLifecycleHandler().setTokenExpiresIn(oAuthDetails
                                .getExpiresIn());
                        userRepository.updateOauthDetailsInUserSession(oAuthDetails);
                        resetTokenCountdown();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                    Log.e(TAG, "failed to get new access token");
                    mIsCallInProgress = false;

                    try {
                        ErrorDetailWrapper errorDetails = ErrorDetailWrapper.getErrorDetails
                                (error);
                        // A missing error body becomes an empty message for the device-id check.
                        String errorMessage = errorDetails == null ? "" : errorDetails.getError();
                        // Invalid dynamic device id: hand over to the shared OAuth-failure
                        // handling; this branch does not stop the service.
                        if (RetrofitUtils.isInvalidDynamicDeviceId(error, errorMessage)) {
                            Log.d(TAG, "Failed token renewal - code:"
                                    + error.getResponse().getStatus() + " reason:"
                                    + error.getResponse().getReason());
                            RetrofitUtils.handleOAuthFailed(mContext,
                                    SignInLandingEventType.TOKEN_RENEWAL_OAUTH_FAILED);
                        } else {

                            // Any other error: update the nonce counter from the error, log an
                            // abandonment, log the user out and stop this service.
                            RetrofitUtils.updateNonceLludhnCounterIfAvailableOnError(mContext, error);
                            AbandonmentParams abandonmentParams = new AbandonmentParams.Builder().build();
                            Analytics.log(new AbandonmentEvent(abandonmentParams));
                            Util.logoutUser(mContext, SignInLandingEventType
                                    .TOKEN_RENEWAL_OAUTH_FAILED.value());
                            stopSelf();
                        }
                    } catch (RuntimeException rtException) {
                        Log.e(TAG, "Unable to handle failure response: "
                                + Log.getStackTraceString(rtException));
                    }
                }
            });
        } else {
            Log.d(TAG, "Token Renewal Call already in progress");
        }
    }

    @Override
    public void notifySessionExpired() {

        // Session expired: log an abandonment, time the user out through Util, then stop the
        // service.
        AbandonmentParams abandonmentParams = new AbandonmentParams.Builder().build();
        Analytics.log(new AbandonmentEvent(abandonmentParams));
        Util.timeOutUser(this);
        stopSelf();
    }

    @Override
    public void warnUserAboutSessionTimeout() {
        Intent sessionTimeoutIntent = new Intent("ACTION_SESSION_TIME_OUT_WARNING");
        // Sent through LocalBroadcastManager, so only receivers registered in this process for
        // "ACTION_SESSION_TIME_OUT_WARNING" get it.
        LocalBroadcastManager.getInstance(this).sendBroadcast(sessionTimeoutIntent);
    }

    /**
     * Binder returned by onBind for a matching "code" extra; getService gives the enclosing
     * service instance.
     */
    public class TestServiceBinder extends Binder {
        private TokenLifecycleService service;

        public TestServiceBinder() {
            this.service = TokenLifecycleService.this;
        }

        public TokenLifecycleService getService() {
            return service;
        }
    }
}
