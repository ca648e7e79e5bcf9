/*
 * Started service that replenishes payment tokens on request. onStartCommand reads token keys from
 * the intent or from the VTS SDK, gets an access token, and sends one replenish request per key,
 * following each successful request with a confirm request. The access token is the user's session
 * token when the app is in the foreground with a valid session; otherwise it comes from device
 * authentication through the DMS repository. Responses arrive through LiveData observed with the
 * service as lifecycle owner. pendingRequests is raised before each call and lowered in its
 * callback, and stopWhenIdle stops the service once the count is back at zero.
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
import com.pelvinex.android.vdca.cbp.repository.VtsSdkManager;
import com.pelvinex.android.vdca.dms.repository.DMSRepository;
import com.pelvinex.android.vdca.success.respository.UserRepository;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.utils.ActivityLifecycleHandler;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PaymentTokenReplenishmentService extends LifecycleService {

    private static final String TAG = PaymentTokenReplenishmentService.class.getSimpleName();

    @Inject
    PaymentTokenRepository tokenRepository;

    @Inject
    DMSRepository dmsRepository;

    @Inject
    UserRepository userRepository;

    @Inject
    PaymentRepository paymentRepository;

    private ServiceComponent serviceComponent;

    /** Requests sent and not yet answered; the service stops itself once none is left. */
    private int pendingRequests;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.v(TAG, "onCreate :: PaymentTokenReplenishmentService");
        serviceComponent = DaggerServiceComponent.builder()
                .applicationComponent(VmcpApplication.get(this).getComponent())
                .build();
        // Fills the injected repositories that onStartCommand and every callback read, so this has
        // to run before any start command is handled.
        serviceComponent.inject(this);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A sticky restart delivers a null intent, so there is nothing to replenish.
        if (intent == null) {
            Log.v(TAG, "onStartCommand :: Null intent, So Token Replenish call is not made");
            // The counter is shared across start commands, so this stops the service only if
            // nothing from an earlier start is still pending.
            stopWhenIdle();
            return super.onStartCommand(intent, flags, startId);
        }
        Log.v(TAG, "Intent Action is ::" +intent.getAction());

        // Without a VTS device ID, neither a token lookup nor a replenish call is made.
        if(TextUtils.isEmpty(paymentRepository.getVTSDeviceId())){
            Log.v(TAG, "onStartCommand :: VTS Device ID is empty, So Token Replenish call is not made");
            stopWhenIdle();
            return super.onStartCommand(intent, flags, startId);

        }

        List<TokenKey> tokenKeys = getTokenListFromIntent(intent);

        /*replenish Payment Token*/
        if(tokenKeys != null && tokenKeys.size()>0 ) {

            if (ActivityLifecycleHandler.isApplicationInForeground() && userRepository.getUserSessionData().isValidSession()) {
                // This path has no authentication call to wait for; replenishToken raises the
                // counter itself once per key.
                replenishTokens(userRepository.getUserSessionData().getoAuthDetails().getAccess_token(), tokenKeys);
            } else {
                authenticateAndReplenish(dmsRepository.getDMSDeviceId(), dmsRepository.getDMSDeviceKeyId(), tokenKeys);
            }
        } else {
            Log.v(TAG, "onStartCommand :: No tokens available for replenish for the Intent Action ::" +intent.getAction());
            stopWhenIdle();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void replenishTokens(final String accessToken, List<TokenKey> tokenKeys) {

        if (tokenKeys != null && tokenKeys.size() > 0) {

            Log.d(TAG, "extractTokenKey from Intent :: Triggered by app to replenish token keys of size :: " + tokenKeys.size());
            for (TokenKey key : tokenKeys) {
                replenishToken(accessToken,key);
            }
        } else {
            Log.w(TAG, "No tokens available for replenish");
        }
    }

    private void authenticateAndReplenish(final String deviceId, final String deviceKeyId, final List<TokenKey> tokenKeys) {
        // The authentication call counts as one pending request, so the service does not stop
        // while waiting for it. With two keys, the count goes from 0 to 1 here, rises to 3 when
        // both replenish requests start, and drops to 2 at the end of onDeviceAuthenticated.
        pendingRequests++;
        // observe with the service as owner keeps this observer until the service is destroyed, so
        // each value the LiveData delivers runs onDeviceAuthenticated again.
        dmsRepository.authenticateDeviceWithDMS(deviceId,deviceKeyId).observe(this, resource -> {
          onDeviceAuthenticated(tokenKeys, resource);
        });
    }

    private void onDeviceAuthenticated(final List<TokenKey> tokenKeys, Resource<DeviceAuthenticationDetails> resource) {

        // Tokens are replenished only when the status is SUCCESS, data is present and
        // validateDeviceLoginResponse accepts it. Each failure is only logged and releases the
        // count.
        if (Resource.Status.SUCCESS == resource.status && resource.data != null) {
            //Validate Response
            if (dmsRepository.validateDeviceLoginResponse(resource)) {
               //Replenish Tokens
                if (tokenKeys != null && tokenKeys.size() > 0) {
                    Log.d(TAG, "authenticateDevice :: Triggered by app to replenish token keys of size :: " + tokenKeys.size());
                    for (TokenKey key : tokenKeys) {
                        replenishToken(resource.data.accessToken,key);
                    }

                } else {
                    Log.w(TAG, "No tokens available for replenish");
                }
            } else {
                Log.e(TAG, "Device Authentication Failed, due to derivation SessionKey failed");
            }
        } else {
            Log.e(TAG, "Device Authentication Failed");
        }
        // Decrementing after the replenish calls above keeps the count above zero while those
        // requests are open; decrementing first could let stopWhenIdle stop the service at zero.
        pendingRequests--;
        stopWhenIdle();
    }


    private List<TokenKey> getTokenListFromIntent(Intent intent) {

        List<TokenKey> tokenKeys = null;
        final String intentAction = intent.getAction();

        // Outcome by action: the replenish action without a TOKENS extra does an SDK lookup; with
        // a non-empty TOKENS list it returns that list; with an empty or null list it returns
        // null. The alarm action does an SDK lookup, which may return null. Any other action, or
        // an empty one, returns null.
        if (!TextUtils.isEmpty(intentAction)) {
            if (TextUtils.equals("com.pelvinex.vdca.action.TOKEN.REPLENISH", intentAction)) {

                if(!intent.hasExtra("TOKENS")){
                    return getTokensFromVtsSdk();
                } else {

                    Log.d(TAG, "getTokenListFromIntent :: with intent action ::" + intentAction  + " has token key in  extras");

                    // getParcelableArrayListExtra requires a Parcelable element type, so TokenKey
                    // lists travel in the intent under the TOKENS key.
                    ArrayList<TokenKey> tokenKeyArray = intent.getParcelableArrayListExtra("TOKENS");
                    if (tokenKeyArray != null && tokenKeyArray.size() > 0) {
                        Log.d(TAG, "getTokenListFromIntent :: Triggered by VDCA, Replenish token keys list size :: " + tokenKeyArray.size());
                        return tokenKeyArray;
                    }
                    Log.d(TAG, " getTokenListFromIntent :: No tokens available for replenishment :: ");
                }

            } /*If alarm is triggered from receiver*/
            else if (TextUtils.equals("com.pelvinex.vdca.action.TOKEN.REPLENISH.ALARM", intentAction)) {

                //when the alarm triggers, no tokens are passed in, so look up all tokens which need replenishment
                tokenKeys = getTokensFromVtsSdk();
                if(tokenKeys != null) {
                   return tokenKeys;
                }

            }
        } else {
            Log.d(TAG, "No registered actions to start this service");
        }

        return null;
    }

    private List<TokenKey> getTokensFromVtsSdk(){

        if(!TextUtils.isEmpty(paymentRepository.getVTSDeviceId())){
            // This lookup calls the VtsSdkManager singleton directly rather than going through
            // tokenRepository. A null or empty result falls through to return null.
            List<TokenKey> tokenKeys = VtsSdkManager.getInstance(getApplicationContext()).getAllReplenishmentTokens();
            if (tokenKeys != null && tokenKeys.size() > 0) {
                Log.d(TAG, "getTokenKeysFromVTSSDK :: Token Available for Replenishment ,  token keys list size :: " + tokenKeys.size());
                return tokenKeys;
            }
        } else {
            Log.d(TAG, "Visa Payment SDK initialization failed ");
        }

        return null;
    }

    private void replenishToken(final String accessToken, TokenKey key) {

        Log.d(TAG, "replenishRequest :: Replenishing Token for token Id"+key.getTokenId());
        // One count per replenish request; onReplenishResponse releases it.
        pendingRequests++;
        tokenRepository.requestReplenishToken(accessToken, key).observe(this, resource -> {
            onReplenishResponse(accessToken, key, resource);
        });
    }

    private void onReplenishResponse(final String accessToken, final TokenKey key, Resource<Boolean> resource) {
        if (Resource.Status.SUCCESS == resource.status && resource.data != null) {
            Log.v(TAG, "Token Replenish Request Success ");
            // confirmReplenishToken raises the counter before this callback lowers it. For one key
            // the count goes 1, 2, 1, so the service keeps running until the confirm answer
            // arrives.
            confirmReplenishToken(accessToken,key);

        } else {
            Log.e(TAG, "Replenish Request failed ");
        }
        pendingRequests--;
        stopWhenIdle();
    }

    private void confirmReplenishToken(final String accessToken, final TokenKey key) {
        pendingRequests++;
        tokenRepository.confirmReplenishToken(accessToken,key).observe(this,resource -> {
            onConfirmResponse(resource);
        });
    }

    /**
     * The outcome is only logged; the last answer stops the service.
     */
    private void onConfirmResponse(Resource<Boolean> resource) {
        // Reached once per confirm answer delivered, whatever its status; the decrement below
        // balances the increment in confirmReplenishToken.
        if (Resource.Status.SUCCESS == resource.status && resource.data != null) {
            Log.v(TAG, "Confirm Token Replenish Request Success ");
        } else {
            Log.e(TAG, "Confirm Token Replenish Request failed ");
        }
        pendingRequests--;
        stopWhenIdle();
    }

    private void stopWhenIdle() {
        // Only an exact zero stops the service. stopSelf with no start ID stops it even if newer
        // start commands have arrived since.
        if (pendingRequests == 0) {
            stopSelf();
        }
    }
}
