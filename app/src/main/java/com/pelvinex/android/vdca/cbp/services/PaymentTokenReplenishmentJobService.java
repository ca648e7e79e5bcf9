/*
 * Runs a scheduled JobScheduler job that replenishes payment tokens. onStartJob checks a stored
 * flag, picks an access token, and starts one asynchronous request-then-confirm chain per token
 * key. The access token is the user's session token when the app is in the foreground with a valid
 * session. Otherwise it comes from a device authentication call through the DMS repository. Each
 * step reports through a LiveData observer, and the shared pendingReplenishCount decides which
 * callback reports completion to the scheduler. onCreate must run first, because it fills the
 * injected repositories that every later step reads.
 */
package com.pelvinex.android.vdca.cbp.services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ReplenishEvent;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.params.IntegrationEventParams;
import com.pelvinex.android.common.rest.model.common.DeviceAuthenticationDetails;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.dependencyinjection.component.DaggerServiceComponent;
import com.pelvinex.android.dependencyinjection.component.ServiceComponent;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.cbp.repository.PaymentRepository;
import com.pelvinex.android.vdca.cbp.repository.PaymentTokenRepository;
import com.pelvinex.android.vdca.dms.repository.DMSRepository;
import com.pelvinex.android.vdca.success.respository.UserRepository;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.utils.ActivityLifecycleHandler;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;

import java.util.List;

import javax.inject.Inject;

public class PaymentTokenReplenishmentJobService extends JobService {

    private static final String TAG = PaymentTokenReplenishmentJobService.class.getSimpleName();
    @Inject
    PaymentTokenRepository tokenRepository;

    @Inject
    DMSRepository dmsRepository;

    @Inject
    PaymentRepository paymentRepository;

    @Inject
    UserRepository userRepository;

    private ServiceComponent serviceComponent;

    /**
     * Number of chains still running in the current job. It is set to the token count before any
     * chain starts, and isLastReplenishChain lowers it once per chain.
     */
    private int pendingReplenishCount;

    @Override
    public void onCreate() {
        super.onCreate();
        serviceComponent = DaggerServiceComponent.builder()
                .applicationComponent(VmcpApplication.get(this).getComponent())
                .build();
        // Fills the four @Inject repository fields; every method below reads them, so they are
        // null until this line has run.
        serviceComponent.inject(this);
    }

    @Override
    public boolean onStartJob(JobParameters params) {

        Log.v(TAG, "onStartJob ::" + params);
        IntegrationEventParams.Builder builder = new IntegrationEventParams.Builder();
        builder.setFlowName(FlowName.REPLENISH);
        builder.setEventLabel(EventLabel.REPLENISH_SCHEDULER_REQUEST);
        // The analytics event is logged on each start, including starts that end at the scheduled
        // check just below.
        Analytics.log(new ReplenishEvent(builder.build()));

        if (!paymentRepository.isTokenReplenishmentScheduled()) {
            Log.e(TAG, "TokenReplenish Status not scheduled yet ::" + params);
            // Returning false tells JobScheduler that no work is pending, so no jobFinished call
            // is expected for this run.
            return false;
        }

        if (ActivityLifecycleHandler.isApplicationInForeground() && userRepository.getUserSessionData().isValidSession()) {
            replenishAllTokens(userRepository.getUserSessionData().getoAuthDetails().getAccess_token(), params);
        } else {
            authenticateDeviceAndReplenish(params);
        }
        // Returning true tells JobScheduler that work goes on in callbacks, so one of the
        // jobFinished calls below has to end the job.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Log.d(TAG, "Stopping Job Scheduler::" + params.toString());
        // Returning false asks JobScheduler not to reschedule a job it stopped early.
        return false;
    }

    private List<TokenKey> getReplenishTokenList() {
        Log.d(TAG, "getReplenishTokenListFromVtsSdk ");

        // Tokens are looked up only when a VTS device ID is stored. A null or empty ID, or an
        // empty or null list, yields null, which replenishAllTokens treats as nothing to do.
        if (!TextUtils.isEmpty(paymentRepository.getVTSDeviceId())) {
            final List<TokenKey> tokenKeys = tokenRepository.getAllReplenishmentTokens(getApplicationContext());
            if (tokenKeys != null && tokenKeys.size() > 0) {
                Log.d(TAG, "getReplenishTokenListFromVtsSdk :: token keys list size :: " + tokenKeys.size());
                return  tokenKeys;
            }
        }

        return null;
    }

    private void authenticateDeviceAndReplenish(final JobParameters params) {
        // The device ID and key ID stored in the DMS repository are sent to obtain an access token
        // when no user session can be used.
        final LiveData<Resource<DeviceAuthenticationDetails>> deviceAuthLiveData = dmsRepository.authenticateDeviceWithDMS(dmsRepository.getDMSDeviceId(), dmsRepository.getDMSDeviceKeyId());
        // observeForever has no lifecycle owner, so the observer removes itself at the end of
        // onChanged and handles only the first value delivered.
        deviceAuthLiveData.observeForever(new Observer<Resource<DeviceAuthenticationDetails>>() {
            @Override
            public void onChanged(Resource<DeviceAuthenticationDetails> result) {
                if (Resource.Status.SUCCESS == result.status && result.data != null) {
                    //Validate Response
                    if (dmsRepository.validateDeviceLoginResponse(result)) {
                        // Only a response that has SUCCESS status, carries data and passes
                        // validateDeviceLoginResponse supplies the token; both other outcomes end
                        // the job at once.
                        replenishAllTokens(result.data.accessToken, params);
                    } else {
                        Log.e(TAG, "Device Authentication Failed, due to derivation SessionKey failed");
                        // Every jobFinished call in this class passes true for needsReschedule, so
                        // the scheduler runs the job again under its backoff policy, on success as
                        // well as on failure.
                        jobFinished(params, true);
                    }
                } else {
                    Log.e(TAG, "Device Authentication Failed");
                    jobFinished(params, true);
                }
                deviceAuthLiveData.removeObserver(this);
            }
        });

    }

    /**
     * Each token gets its own request-then-confirm chain, and jobFinished is called once, when
     * the last chain ends.
     */
    private void replenishAllTokens(final String accessToken,final  JobParameters params) {
        List<TokenKey> tokenKeys = getReplenishTokenList();

        if (tokenKeys != null && tokenKeys.size() > 0) {
            Log.d(TAG,"Triggered by VDCA, Replenish token keys list size :: " + tokenKeys.size());
            // observeForever delivers an already-set value at once, so a chain can end inside the
            // loop below; setting the count first keeps such an early end from reading an old
            // value. With 3 keys the count starts at 3, the chains lower it to 2, 1 and 0, and
            // only the third one calls jobFinished.
            pendingReplenishCount = tokenKeys.size();
            for (TokenKey key : tokenKeys) {
                replenishToken(params, accessToken, key);
            }
        } else {
            Log.d(TAG, "No Payment tokens available for replenish");
            // A null or empty token list ends the job here, with no chain started and the counter
            // unchanged.
            jobFinished(params, true);
        }
    }

    private void replenishToken(final JobParameters params, final String accessToken, final TokenKey key) {
        final LiveData<Resource<Boolean>> data = tokenRepository.requestReplenishToken(accessToken, key);
        data.observeForever(new Observer<Resource<Boolean>>() {
            @Override
            public void onChanged(Resource<Boolean> resource) {
                // A successful request does not touch the counter here; this chain's single
                // decrement happens later, in the confirm callback.
                if (Resource.Status.SUCCESS == resource.status && resource.data != null) {
                    Log.v(TAG, "Token Replenish Request Success ");
                    confirmReplenishToken(params, accessToken, key);
                } else {
                    Log.e(TAG, "Replenish Request failed ");
                    // A failed request ends its chain, so this chain's one decrement is taken here
                    // instead.
                    if (isLastReplenishChain()) {
                        jobFinished(params, true);
                    }
                }
                data.removeObserver(this);
            }
        });
    }

    private void confirmReplenishToken(final JobParameters params, final String accessToken, TokenKey key) {
        final LiveData<Resource<Boolean>> liveData = tokenRepository.confirmReplenishToken(accessToken, key);
        final PaymentTokenReplenishmentJobService service = this;
        liveData.observeForever(new Observer<Resource<Boolean>>() {
            @Override
            public void onChanged(Resource<Boolean> resource) {
                if (Resource.Status.SUCCESS == resource.status && resource.data != null) {
                    Log.e(TAG, "Confirm Token Replenish Request Success ");
                } else {
                    Log.e(TAG, "Confirm Token Replenish Request failed ");
                }
                liveData.removeObserver(this);
                // When the last chain has completed, notify the OS.
                if (isLastReplenishChain()) {
                    service.jobFinished(params, true);
                }
            }
        });
    }

    private boolean isLastReplenishChain() {
        // Pre-decrement: the method returns true when this call brings the count to zero or below.
        // A count of 1 returns true; a count of 2 returns false and leaves 1.
        return --pendingReplenishCount <= 0;
    }
}
