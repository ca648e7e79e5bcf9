/*
 * Given a provisioned token ID and a panGuid in its start intent, this lifecycle-aware service
 * obtains an access token, requests that token's provision response and records which token
 * belongs to the card. onStartCommand picks where the token comes from: the user's OAuth token
 * when the app is in the foreground with a valid session, otherwise a device login through the DMS
 * repository that must pass validation. Both routes end in fetchProvisionResponse, which observes
 * a LiveData tied to the service's lifecycle and passes each result to handleProvisionResponse. On
 * success that method stores the mapping, sets the default card and broadcasts in-app; on failure
 * it clears the card's stored token ID.
 */
package com.pelvinex.android.vdca.cbp.services;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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
import com.pelvinex.android.vmcp.utils.PayInStoreUtils;

import javax.inject.Inject;

/**
 * Service that fetches the provision response for a provisioned token, stores the panGuid to token
 * mapping and broadcasts a card verified event when the app is in the foreground.
 */

public class UpdateTokenStatusService extends LifecycleService {

    private static final String TAG = UpdateTokenStatusService.class.getSimpleName();

    /**
     * The repository fields are package-private so the members injector in this package can assign
     * them; they stay null until onCreate runs inject.
     */
    @Inject
    UserRepository userRepository;

    @Inject
    PaymentTokenRepository paymentTokenRepository;

    @Inject
    PaymentRepository paymentRepository;

    @Inject
    DMSRepository dmsRepository;

    private ServiceComponent serviceComponent;

    @Override
    public void onCreate() {
        super.onCreate();

        Log.v(TAG, "onCreate :: UpdateTokenStatusService");
        // The service component is built on the application component and injected in onCreate,
        // which Android runs before onStartCommand, so the repositories are set before any start
        // intent is handled.
        serviceComponent = DaggerServiceComponent.builder()
                .applicationComponent(VmcpApplication.get(this).getComponent()).build();
        serviceComponent.inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Log.v(TAG, "Intent Action is ::" + intent.getAction());
        }
        // Both extras must be present; if either is missing the start request does nothing beyond
        // logging the action.
        if (intent != null && intent.hasExtra("vProvisionedTokenID") && intent.hasExtra("KEY_PAN_GUID")) {
            // With no VTS device ID stored the request is dropped silently and no network call is
            // made.
            if (!TextUtils.isEmpty(paymentRepository.getVTSDeviceId())) {
                String vprovisionedTokenID = intent.getStringExtra("vProvisionedTokenID");
                String panGuid = intent.getStringExtra("KEY_PAN_GUID");
                // The session token is used only when both checks hold; a backgrounded app or an
                // expired session falls through to device authentication with the stored DMS
                // device ID and key ID.
                if ((ActivityLifecycleHandler.isApplicationInForeground()) && userRepository.getUserSessionData().isValidSession()) {
                    fetchProvisionResponse(vprovisionedTokenID, panGuid, userRepository.getUserSessionData().getoAuthDetails().getAccess_token());
                } else {
                    authenticateWithDms(dmsRepository.getDMSDeviceId(), dmsRepository.getDMSDeviceKeyId(), vprovisionedTokenID, panGuid);
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void authenticateWithDms(String deviceId, String deviceKeyId, String vprovisionedTokenID, String panGuid) {
        // The service is the lifecycle owner, so each value the LiveData emits while the service
        // is alive goes to handleDeviceAuthResponse, and observation stops when the service is
        // destroyed.
        dmsRepository.authenticateDeviceWithDMS(deviceId, deviceKeyId).observe(this, dmsOutput ->
                handleDeviceAuthResponse(vprovisionedTokenID, panGuid, dmsOutput));
    }

    private void handleDeviceAuthResponse(String vprovisionedTokenID, String panGuid, Resource dmsOutput) {
        boolean isDeviceAuthProcessSuccess = false;
        // Only a SUCCESS result that carries data is validated; any other status just logs, and no
        // provision request is made for this start.
        if (Resource.Status.SUCCESS == dmsOutput.status && dmsOutput.data != null) {
            // Validate the device login response
            isDeviceAuthProcessSuccess = dmsRepository.validateDeviceLoginResponse(dmsOutput);

            if (isDeviceAuthProcessSuccess) {
                // The data is cast to DeviceAuthenticationDetails, and its access token takes the
                // place of the user session token on this path.
                fetchProvisionResponse(vprovisionedTokenID, panGuid, ((DeviceAuthenticationDetails) dmsOutput.data).accessToken);
            } else {
                Log.e(TAG, "Device Authentication Failed, due to derivation SessionKey failed");
            }

        } else {
            //API Call is failed
            Log.e(TAG, "Device Authentication Failed");
        }
    }

    private void fetchProvisionResponse(String vprovisionedTokenID, String panGuid, String accessToken) {
        paymentTokenRepository
                .getProvisionResponse(accessToken, vprovisionedTokenID)
                .observe(this, provisionResult -> {
                    handleProvisionResponse(panGuid, vprovisionedTokenID, provisionResult);
                });
    }

    private void handleProvisionResponse(String panGuid, String vprovisionedTokenID, Resource provisionResult) {
        if (Resource.Status.SUCCESS == provisionResult.status && provisionResult.data != null) {
            Log.v(TAG, "Get Provision Response is success");

            // save panGuid and tokenID in UserOwnedData before setting Card as AlwaysOn
            if (TextUtils.isEmpty(panGuid))
                return;

            // The mapping is stored before the session check so that it is kept even on the
            // background device-auth path.
            userRepository.getUserOwnedData().addProvisionTokenToMap(
                    panGuid, vprovisionedTokenID);

            // Without a valid user session processing ends here, after the mapping is saved but
            // before the default card is set or any broadcast is sent.
            if (!userRepository.getUserSessionData().isValidSession())
                return;

            PayInStoreUtils.setFirstProvisionedAsDefaultCard(getApplicationContext(), panGuid, vprovisionedTokenID);

            // The broadcast goes through LocalBroadcastManager, so only receivers in this app
            // process see it, and it is sent only while the app is in the foreground.
            if (ActivityLifecycleHandler.isApplicationInForeground()) {
                // Broadcast to only current running app
                Intent cardVerifiedIntent = new Intent("cbp_silent_push_card_verified_gsm");
                cardVerifiedIntent.putExtra("KEY_PAN_GUID", panGuid);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(cardVerifiedIntent);
            }
        } else {
            Log.e(TAG, "Provision Response is failed");
            // Any non-SUCCESS status, or SUCCESS without data, removes the provisioned token ID
            // stored for this panGuid.
            userRepository.getUserOwnedData().clearProvisionedCardVProvisionedTokenId(panGuid);
        }
    }
}
