/*
 * Runs as a scheduled job that checks the notification status of every stored provisioned token
 * and replenishes token keys that the server reports as updated. onStartJob logs an analytics
 * event, checks the schedule flag and the stored device id, and collects a provisioned token id
 * for each stored token. It then gets an access token from the user session or from device
 * authentication with DMS. Each token starts its own chain of LiveData calls: get the status, and
 * for a key-status event, replenish, confirm the replenish and confirm the status. The shared
 * pendingChainCount counts open chains, and jobFinished is called with a reschedule request when
 * the count drops to zero.
 */
package com.pelvinex.android.vdca.cbp.services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.text.TextUtils;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ReplenishEvent;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.params.IntegrationEventParams;
import com.pelvinex.android.common.rest.model.common.DeviceAuthenticationDetails;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.dependencyinjection.component.DaggerServiceComponent;
import com.pelvinex.android.dependencyinjection.component.ServiceComponent;
import com.pelvinex.android.network.services.cbp.models.ProvisionTokenStatus;
import com.pelvinex.android.network.services.cbp.models.TokenNotificationStatus;
import com.pelvinex.android.network.services.cbp.models.TokenStatusEvent;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.cbp.repository.PaymentRepository;
import com.pelvinex.android.vdca.cbp.repository.PaymentTokenRepository;
import com.pelvinex.android.vdca.dms.repository.DMSRepository;
import com.pelvinex.android.vdca.success.respository.UserRepository;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.utils.ActivityLifecycleHandler;
import com.pelvinex.cbp.sdk.facade.data.TokenData;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TokenNotificationStatusJobService extends JobService {
    private static final String TAG = TokenNotificationStatusJobService.class.getSimpleName();

    @Inject
    UserRepository userRepository;
    @Inject
    PaymentTokenRepository paymentTokenRepository;
    @Inject
    PaymentRepository paymentRepository;
    @Inject
    DMSRepository dmsRepository;

    private ServiceComponent serviceComponent;

    /**
     * Counts the request chains still open. It is set once per token before any request is sent,
     * raised for each replenish started and lowered by finishChain. All updates come from
     * onStartJob and from LiveData observers, and both run on the main thread.
     */
    private int pendingChainCount;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection happens here so that the repositories are ready before the system calls
        // onStartJob.
        serviceComponent = DaggerServiceComponent.builder()
                .applicationComponent(VmcpApplication.get(this).getComponent())
                .build();
        serviceComponent.inject(this);
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Log.v(TAG, "onStartJob ::" + jobParameters);

        // The analytics event is logged on every run, before any of the checks below.
        IntegrationEventParams.Builder builder = new IntegrationEventParams.Builder();
        builder.setFlowName(FlowName.NOTIFICATIONS);
        builder.setEventLabel(EventLabel.GET_NOTIFICATION_SCHEDULER_REQUEST);
        Analytics.log(new ReplenishEvent(builder.build()));

        // Returning false tells JobScheduler the work is already done, so this path needs no
        // jobFinished call.
        if (!paymentRepository.isTokenNotificationStatusScheduled()) {
            Log.e(TAG, "TokenNotification Status not scheduled yet ::" + jobParameters);
            return false;
        }
        if (!TextUtils.isEmpty(paymentRepository.getVTSDeviceId())) {
            // One id is looked up per stored token, in list order, and each result is added as it
            // is, so the list has one entry per token.
            List<TokenData> provisionedTokens = paymentTokenRepository.getAllTokenData(VmcpApplication.getContext());

            ArrayList<String> vProvisionTokenIds = new ArrayList<>();
            for (TokenData tokenData : provisionedTokens) {
                String vProvisionTokenID = paymentTokenRepository.getVProvisionedTokenIDFromTokenKey(VmcpApplication.getContext(), tokenData.getTokenKey());
                vProvisionTokenIds.add(vProvisionTokenID);
            }

            // With no stored tokens, the method falls through and returns false without any
            // network call.
            if (vProvisionTokenIds.size() > 0) {
                // The session's OAuth access token is used only when the app is in the foreground
                // with a valid session; otherwise the device authenticates first.
                if (ActivityLifecycleHandler.isApplicationInForeground() && userRepository.getUserSessionData().isValidSession()) {
                    requestNotificationStatusForTokens(jobParameters, vProvisionTokenIds, userRepository.getUserSessionData().getoAuthDetails().getAccess_token());
                } else {
                    authenticateDevice(jobParameters, dmsRepository.getDMSDeviceId(), dmsRepository.getDMSDeviceKeyId(), vProvisionTokenIds);
                }
                // Returning true keeps the job running until a callback calls jobFinished.
                return true;
            }
        }

        // Nothing was requested, so the job ends at once.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks JobScheduler not to reschedule a job that the system stops.
        Log.d(TAG, "Stopping Job Scheduler::" + params.toString());
        return false;
    }

    private void authenticateDevice(final JobParameters jobParameters, final String vDeviceID, final String deviceKeyId, final ArrayList<String> vProvisionTokenIds) {
        // A JobService is not a LifecycleOwner, so the result is observed with observeForever.
        dmsRepository.authenticateDeviceWithDMS(vDeviceID, deviceKeyId).observeForever(resource -> handleDeviceAuthentication(jobParameters, vProvisionTokenIds, resource));
    }

    /**
     * An authentication failure ends the job directly with a reschedule request, because
     * pendingChainCount has not been set yet on this path.
     */
    private void handleDeviceAuthentication(JobParameters jobParameters, ArrayList vProvisionTokenIds, Resource<DeviceAuthenticationDetails> resource) {
        if ((Resource.Status.SUCCESS == resource.status) && (resource.data != null)) {
            if (dmsRepository.validateDeviceLoginResponse(resource)) {
                requestNotificationStatusForTokens(jobParameters, vProvisionTokenIds, resource.data.accessToken);
            } else {
                Log.e(TAG, "Device Authentication Failed, due to derivation SessionKey failed");
                jobFinished(jobParameters, true);
            }
        } else {
            Log.e(TAG, "Device Authentication Failed");
            jobFinished(jobParameters, true);
        }
    }

    /**
     * Sends one independent status request per token, all with the same access token. jobFinished
     * is called once, when the last request chain ends.
     */
    private void requestNotificationStatusForTokens(JobParameters jobParameters, ArrayList<String> vProvisionTokenIds, String oAuthToken) {
        // The count is set before the first request so that a callback delivered during the loop
        // cannot bring it to zero too early. For example, three ids give a count of 3, and the job
        // ends only after three chains end.
        pendingChainCount = vProvisionTokenIds.size();
        for (String vProvisionTokenId : vProvisionTokenIds) {
            fetchTokenNotificationStatus(jobParameters, oAuthToken, vProvisionTokenId);
        }
    }

    /**
     * Obtains the notification status of the given provisioned token.
     */
    private void fetchTokenNotificationStatus(final JobParameters jobParameters, final String oAuthToken, final String vProvisionTokenId) {
        Log.d(TAG, "getTokenNotificationServiceForVProvisionTokenId :: VProvisionTokenID ::" + vProvisionTokenId);
        paymentTokenRepository.getTokenNotificationStatus(oAuthToken, vProvisionTokenId).observeForever(resource -> handleTokenNotificationStatus(jobParameters, oAuthToken, vProvisionTokenId, resource));
    }

    /**
     * Handles the notification status; a key status update triggers a token replenishment.
     */
    private void handleTokenNotificationStatus(final JobParameters jobParameters, final String oAuthToken, final String vProvisionTokenId, Resource<TokenNotificationStatus> resource) {
        if ((Resource.Status.SUCCESS == resource.status) && (resource.data != null)) {
            Log.v(TAG, "TokenNotification Status is Success ");
            TokenStatusEvent[] tokenStatusEventDetails = resource.data.getTokenStatusEventDetails();
            // A null or empty event list still ends this chain below.
            if (tokenStatusEventDetails != null && tokenStatusEventDetails.length > 0) {
                for (TokenStatusEvent statusEvent : tokenStatusEventDetails) {
                    if (ProvisionTokenStatus.TOKEN_REPERSO_ADVICE.equals(statusEvent.getEvent())) {
                        // no action for reperso advice
                    } else if (ProvisionTokenStatus.KEY_STATUS_UPDATED.equals(statusEvent.getEvent())) {
                        // The count is raised before this chain's own finishChain below, so the
                        // replenish keeps the job open. For example, two tokens set the count to
                        // 2. A KEY_STATUS_UPDATED event for the first token raises it to 3, and
                        // that chain's finishChain lowers it to 2. The second token's status
                        // lowers it to 1, and the replenish chain's last step brings it to 0 and
                        // ends the job. Several such events for one token start one replenish
                        // each.
                        pendingChainCount++;
                        replenishToken(jobParameters, oAuthToken, vProvisionTokenId);
                    } else if (ProvisionTokenStatus.TOKEN_STATUS_UPDATED.equals(statusEvent.getEvent())) {
                        // no action for token status updates
                    } else {
                        // no action required
                    }
                }
            }
            // Each replenish started above counts as its own chain and ends when it completes.
            finishChain(jobParameters);
        } else {
            Log.e(TAG, "getTokenNotificationServiceForVProvisionTokenId  failed for vProvisionTokenId::" + vProvisionTokenId);
            // A failed status call ends its chain without a retry; the reschedule is requested
            // when the last chain finishes.
            finishChain(jobParameters);
        }
    }

    /**
     * Requests a replenishment for the token key of the given provisioned token.
     */
    private void replenishToken(final JobParameters jobParameters, final String oAuthToken, final String vProvisionTokenId) {
        Log.d(TAG, "tokenReplenishRequest :: Replenishing Tokens for VProvision Token Id" + vProvisionTokenId);
        // The token key is looked up again from the provisioned token id rather than passed along
        // from onStartJob.
        TokenKey tokenKeyFromTokenKeyBytes = paymentTokenRepository.getTokenKeyFromvProvisionedTokenID(getApplicationContext(), vProvisionTokenId);
        paymentTokenRepository.requestReplenishToken(oAuthToken, tokenKeyFromTokenKeyBytes)
                .observeForever(resource -> handleReplenishResult(jobParameters, oAuthToken, vProvisionTokenId, resource));
    }

    private void handleReplenishResult(final JobParameters jobParameters, final String oAuthToken, final String vProvisionTokenId, Resource resource) {
        if ((Resource.Status.SUCCESS == resource.status) && (resource.data != null)) {
            // success message
            Log.v(TAG, "Token Replenish Request Success ");
            // On success the chain continues, so finishChain is called later by a confirm handler.
            confirmReplenishToken(jobParameters, oAuthToken, vProvisionTokenId);
        } else {
            // failed
            Log.e(TAG, "Replenish Request failed ");
            finishChain(jobParameters);
        }
    }

    /**
     * Confirms the replenishment for the token key of the given provisioned token.
     */
    private void confirmReplenishToken(final JobParameters jobParameters, final String oAuthToken, final String vProvisionTokenId) {
        // The key is looked up again for the same id, and the confirm call is sent with the same
        // access token as the replenish.
        TokenKey tokenKeyFromTokenKeyBytes = paymentTokenRepository.getTokenKeyFromvProvisionedTokenID(getApplicationContext(), vProvisionTokenId);
        paymentTokenRepository.confirmReplenishToken(oAuthToken, tokenKeyFromTokenKeyBytes)
                .observeForever(resource -> handleConfirmReplenishResult(jobParameters, oAuthToken, vProvisionTokenId, resource));
    }

    private void handleConfirmReplenishResult(final JobParameters jobParameters, final String oAuthToken, final String vProvisionTokenId, Resource resource) {
        if ((Resource.Status.SUCCESS == resource.status) && (resource.data != null)) {
            // success message
            Log.v(TAG, "Confirm Token Replenish Request Success ");
            // The status confirmed is always KEY_STATUS_UPDATED, the only event that starts this
            // chain.
            confirmTokenNotificationStatus(jobParameters, oAuthToken, vProvisionTokenId, ProvisionTokenStatus.KEY_STATUS_UPDATED.name());
        } else {
            // failed
            Log.e(TAG, "Confirm Token Replenish Request failed ");
            finishChain(jobParameters);
        }
    }

    /**
     * Confirms the handled notification status of the given provisioned token.
     */
    private void confirmTokenNotificationStatus(final JobParameters jobParameters, final String oAuthToken, final String vProvisionTokenId, final String tokenStatus) {
        Log.d(TAG, "confirmTokenNotificationServiceForVProvisionTokenId :: VProvisionTokenID ::" + vProvisionTokenId);
        paymentTokenRepository.confirmTokenNotificationStatus(oAuthToken, vProvisionTokenId, tokenStatus)
                .observeForever(resource -> handleConfirmTokenNotificationResult(vProvisionTokenId, tokenStatus, jobParameters, resource));
    }

    private void handleConfirmTokenNotificationResult(final String vProvisionTokenId, final String tokenStatus, final JobParameters jobParameters, Resource resource) {
        if ((Resource.Status.SUCCESS == resource.status) && (resource.data != null)) {
            Log.v(TAG, "confirmTokenNotificationServiceForVProvisionTokenId :: " + vProvisionTokenId);
        } else {
            Log.e(TAG, "confirmTokenNotificationServiceForVProvisionTokenId failed for vProvisionTokenId::" + vProvisionTokenId +
                    " with token status" + tokenStatus);
        }
        // Finishes with reschedule requested on both success and failure, once the last chain ends.
        finishChain(jobParameters);
    }

    private void finishChain(JobParameters jobParameters) {
        // The count is lowered before the test, so the call that takes it from 1 to 0 is the one
        // that calls jobFinished.
        if (--pendingChainCount <= 0) {
            jobFinished(jobParameters, true);
        }
    }

}
