/*
 * Requests ODA certificate replenishment for a list of payment token keys. onStartCommand takes
 * the keys from the intent, or from the payment token repository when the intent's list is empty.
 * With the app in the foreground and a valid user session, the session's OAuth access token is
 * used directly; otherwise the device first authenticates with DMS and the returned token is used.
 * Each network call is observed as LiveData bound to the service lifecycle. A shared count of
 * unanswered requests lets the service stop itself once all have replied.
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
import com.pelvinex.cbp.sdk.facade.data.TokenKey;

import java.util.List;

import javax.inject.Inject;

public class ODACertReplenishmentService extends LifecycleService {

    private static final String TAG = ODACertReplenishmentService.class.getSimpleName();
    /**
     * Intent extra key under which callers pass an ArrayList of parcelable TokenKey objects.
     */
    public static final String REPLENISH_TOKEN_KEY = "TOKENS";

    @Inject
    UserRepository userRepository;

    @Inject
    PaymentTokenRepository paymentTokenRepository;

    @Inject
    PaymentRepository paymentRepository;

    @Inject
    DMSRepository dmsRepository;

    private ServiceComponent serviceComponent;

    /** Requests sent and not yet answered; the service stops itself once none is left. */
    private int pendingRequests;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.v(TAG, "onCreate :: ODACertReplenishmentService");

        // Injection happens here, so the repository fields are set before onStartCommand uses
        // them.
        serviceComponent = DaggerServiceComponent.builder()
                .applicationComponent(VmcpApplication.get(this).getComponent())
                .build();
        serviceComponent.inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.v(TAG, "onStartCommand::" + (intent != null ? intent.getAction() : null));
        // A null intent, as the system can deliver when it restarts a service, counts as having no
        // tokens.
        List<TokenKey> tokenKeys = intent != null ? getTokenListFromIntent(intent) : null;
        if (tokenKeys != null && tokenKeys.size() > 0) {
            // The session path skips DMS authentication. If either check fails, the device is
            // authenticated first, which adds one pending request.
            if (ActivityLifecycleHandler.isApplicationInForeground() && userRepository.getUserSessionData().isValidSession()) {
                replenishOdaTokens(tokenKeys, userRepository.getUserSessionData().getoAuthDetails().getAccess_token());
            } else {
                authenticateDevice(dmsRepository.getDMSDeviceId(), dmsRepository.getDMSDeviceKeyId(), tokenKeys);
            }
        } else {
            Log.v(TAG, "No tokens available to replenish ODA");
            // With nothing to send, the count is normally zero and the service stops; requests
            // still pending from an earlier start keep it running.
            stopWhenIdle();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    // Authenticates the device with DMS and replenishes the tokens with the resulting access token
    private void authenticateDevice(String dmsDeviceId, String dmsDeviceKeyId, List<TokenKey> tokenKeys) {
        // Counted before observing, so the service cannot reach zero and stop while authentication
        // is outstanding.
        pendingRequests++;
        dmsRepository
                .authenticateDeviceWithDMS(dmsDeviceId, dmsDeviceKeyId)
                .observe(this, resource -> onDeviceAuthenticated(tokenKeys, resource));
    }

    private void onDeviceAuthenticated(List<TokenKey> tokenKeys, Resource<DeviceAuthenticationDetails> authenticationDetailsResource) {
        // Replenishment proceeds only on SUCCESS with data and when validateDeviceLoginResponse
        // returns true; every other outcome only logs.
        if (Resource.Status.SUCCESS == authenticationDetailsResource.status && authenticationDetailsResource.data != null) {
            boolean isServiceEnabled = dmsRepository.validateDeviceLoginResponse(authenticationDetailsResource);
            if (isServiceEnabled) {
                String accessToken = authenticationDetailsResource.data.accessToken;
                replenishOdaTokens(tokenKeys, accessToken);
            } else {
                Log.e(TAG, "Device Authentication Failed, due to derivation SessionKey failed");
            }
        } else {
            Log.e(TAG, "Device Authentication Failed");
        }
        // The decrement follows replenishOdaTokens so the new requests are counted first. For
        // example, with 3 tokens the count goes to 1, then to 4 after sending, 3 after this line,
        // and 0 once all three replies arrive, which stops the service.
        pendingRequests--;
        stopWhenIdle();
    }

    private void replenishOdaTokens(List<TokenKey> tokenKeys, String accessToken) {
        // One request per token key, all sharing the same access token; each raises the pending
        // count by one.
        for (TokenKey tokenKey : tokenKeys) {
            Log.d(TAG, "authenticateDevice :: Triggering ODA replenishment for the token :: " + tokenKey.getTokenId());
            requestOdaCertReplenish(accessToken, tokenKey);
        }
    }

    private List<TokenKey> getTokenListFromIntent(Intent intent) {
        String action = intent.getAction();
        Log.d(TAG, "getTokenListFromIntent " + action);
        // A missing extra yields null. An extra that is present but null or empty falls back to
        // the repository's full list of tokens needing replenishment.
        if (intent.hasExtra(REPLENISH_TOKEN_KEY)) {
            List<TokenKey> tokenList = intent.getParcelableArrayListExtra(REPLENISH_TOKEN_KEY);
            if (tokenList != null && tokenList.size() > 0) {
                Log.d(TAG, "getTokenListFromIntent :: Triggered by app, Replenish token keys list size :: " + tokenList.size());
                return tokenList;
            } else {
                return getTokenListFromVtsSdk();
            }
        } else {
            Log.d(TAG, "getTokenListFromIntent :: No tokens available for replenishment :: ");
        }
        return null;
    }

    private List<TokenKey> getTokenListFromVtsSdk() {
        // Tokens are looked up only when a VTS device id is set. An empty id or an empty list
        // gives null, which onStartCommand treats as no work.
        if (!TextUtils.isEmpty(paymentRepository.getVTSDeviceId())) {
            List<TokenKey> tokenKeys = paymentTokenRepository.getAllODAReplenishmentTokens(getApplicationContext());

            if (tokenKeys != null && tokenKeys.size() > 0) {
                Log.d(TAG, "getTokenKeysFromVTSSDK :: Token Available for Replenishment ,  token keys list size :: " + tokenKeys.size());
                return tokenKeys;
            }
        } else {
            Log.d(TAG, "Visa Payment SDK initialization failed ");
        }
        return null;
    }

    private void requestOdaCertReplenish(String accessToken, TokenKey tokenKey) {
        pendingRequests++;
        paymentTokenRepository
                .requestODACertReplenish(accessToken, tokenKey)
                .observe(this, resource -> onReplenishResponse(resource));
    }

    private void onReplenishResponse(Resource<?> replenishResponse) {
        // Success needs both SUCCESS status and data equal to Boolean.TRUE; a false or null
        // payload is logged as a failure.
        if (Resource.Status.SUCCESS == replenishResponse.status && Boolean.TRUE.equals(replenishResponse.data)) {
            Log.v(TAG, "ODA Token Replenish Request Success ");
        } else {
            Log.e(TAG, "ODA Replenish Request failed ");
        }
        pendingRequests--;
        stopWhenIdle();
    }

    /**
     * stopSelf runs only at zero, so a reply that arrives while others are still pending leaves
     * the service running.
     */
    private void stopWhenIdle() {
        if (pendingRequests == 0) {
            stopSelf();
        }
    }
}
