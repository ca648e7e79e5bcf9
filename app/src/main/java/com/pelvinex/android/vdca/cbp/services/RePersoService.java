/*
 * Starts a reperso for one provisioned token when it receives an intent carrying the token id and
 * the notification id. onStartCommand checks the extras and a stored device id, then picks an
 * access token. It uses the user session's token when the app is in the foreground with a valid
 * session, and otherwise gets one by authenticating the device with DMS. Each network step returns
 * LiveData observed with the service as lifecycle owner, and its handler starts the next step:
 * authenticate, request reperso, then confirm reperso. A failed step only logs, and the chain ends
 * there.
 */
package com.pelvinex.android.vdca.cbp.services;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleService;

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

import javax.inject.Inject;

/**
 * Service that performs the reperso action for a provisioned token.
 */
public class RePersoService extends LifecycleService {

    private static final String TAG = RePersoService.class.getSimpleName();
    /**
     * The four repositories are set by serviceComponent.inject in onCreate and are null until it
     * runs.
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
        Log.v(TAG, "onCreate :: RePersoService");
        // The component is built on the application's component, and injection must finish here
        // because onStartCommand uses the repositories.
        serviceComponent = DaggerServiceComponent.builder()
                .applicationComponent(VmcpApplication.get(this).getComponent())
                .build();
        serviceComponent.inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts the service, so the action and extras
        // are read only after a null check.
        String intentAction = intent != null ? intent.getAction() : null;
        Log.v(TAG, "Intent Action is ::" + intentAction);

        // No request is made unless both id extras are present and a non-empty device id is
        // stored.
        if (intent != null && intent.hasExtra("vProvisionedTokenID") &&
                intent.hasExtra("KEY_V_NOTIFICATION_ID") &&
                !TextUtils.isEmpty(paymentRepository.getVTSDeviceId())) {
            String vProvisionedTokenID = intent.getStringExtra("vProvisionedTokenID");
            String vNotificationID = intent.getStringExtra("KEY_V_NOTIFICATION_ID");

            // The user's access token is used only when the app is in the foreground and the
            // session is valid; otherwise the device authenticates with its stored DMS ids to get
            // one.
            if (ActivityLifecycleHandler.isApplicationInForeground() && userRepository.getUserSessionData().isValidSession()) {
                requestRepersoUpdate(userRepository.getUserSessionData().getAccessToken(),
                        vProvisionedTokenID,
                        vNotificationID);
            } else {
                authenticateDevice(dmsRepository.getDMSDeviceId(), dmsRepository.getDMSDeviceKeyId(), vProvisionedTokenID, vNotificationID);
            }
        }
        // The super call lets LifecycleService move to started, and the LiveData observers below
        // need that state to receive results.
        return super.onStartCommand(intent, flags, startId);
    }


    private void authenticateDevice(String vDeviceID, String deviceKeyId, String vProvisionedTokenID, String vNotificationID) {
        // With the service as owner, results arrive only while it is started, and the observer is
        // removed when the service is destroyed.
        dmsRepository.authenticateDeviceWithDMS(vDeviceID, deviceKeyId)
                .observe(this, resource -> handleDeviceAuthentication(vProvisionedTokenID, vNotificationID, resource));
    }

    private void handleDeviceAuthentication(String vProvisionedTokenID, String vNotificationID, Resource<DeviceAuthenticationDetails> resource) {
        // The access token is used only if the status is SUCCESS, data is present and
        // validateDeviceLoginResponse also passes.
        if ((Resource.Status.SUCCESS == resource.status) && (resource.data != null)) {
            if (dmsRepository.validateDeviceLoginResponse(resource)) {
                requestRepersoUpdate(resource.data.accessToken, vProvisionedTokenID, vNotificationID);
            } else {
                Log.e(TAG, "Device Authentication Failed, due to derivation SessionKey failed");
            }
        } else {
            Log.e(TAG, "Device Authentication Failed");
        }
    }


    private void requestRepersoUpdate(String xVisaAuthorization, String vProvisionTokenID, String vNotificationID) {
        Log.d(TAG, "requestForUpdatedRepersoData :: VProvisionTokenID ::" + vProvisionTokenID + "VNotificationID ::" + vNotificationID);

        // The authorization value is passed into the handler so that the confirm call uses the
        // same one.
        paymentTokenRepository.requestReperso(xVisaAuthorization, vProvisionTokenID, vNotificationID)
                .observe(this, resource -> handleRepersoRequest(xVisaAuthorization, vProvisionTokenID, vNotificationID, resource));
    }

    private void handleRepersoRequest(String xVisaAuthorization, String vProvisionTokenID, String vNotificationID, Resource resource) {
        // Boolean.TRUE.equals treats null or non-Boolean data as failure, so only an explicit true
        // moves on to the confirm step.
        if ((Resource.Status.SUCCESS == resource.status) && Boolean.TRUE.equals(resource.data)) {
            // success message
            Log.v(TAG, "Token Replenish Request Success ");
            confirmTokenReplenish(xVisaAuthorization, vProvisionTokenID, vNotificationID);
        } else {
            // failed
            Log.e(TAG, "Replenish Request failed ");
        }
    }

    private void confirmTokenReplenish(String xVisaAuthorization, String vProvisionTokenID, String vNotificationID) {
        paymentTokenRepository.confirmReperso(xVisaAuthorization, vProvisionTokenID, vNotificationID)
                .observe(this, resource -> handleConfirmReplenish(resource));
    }

    /**
     * This is the last step of the chain and only logs; it reads no instance state, so it is
     * static.
     */
    private static void handleConfirmReplenish(Resource resource) {
        if ((Resource.Status.SUCCESS == resource.status) && (resource.data != null)) {
            // success message
            Log.v(TAG, "Confirm Token Replenish Request Success ");
        } else {
            // failed
            Log.e(TAG, "Confirm Token Replenish Request failed ");
        }

    }

}
