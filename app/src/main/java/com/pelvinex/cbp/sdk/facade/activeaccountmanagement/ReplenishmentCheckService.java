/*
 * Runs one replenishment check each time it is started and then stops itself. It gets the due
 * token keys through the SDK facade and forwards any it finds to the app's own package. Nothing is
 * kept between starts.
 */
package com.pelvinex.cbp.sdk.facade.activeaccountmanagement;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pelvinex.cbp.sdk.EmvLogger;
import com.pelvinex.cbp.sdk.facade.VisaPaymentSDKImpl;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.exception.VisaPaymentSDKException;

import java.util.ArrayList;

/**
 * Started after a payment and by the periodic check: asks the app to replenish the tokens that
 * need it, with the action com.pelvinex.cbp.action.REPLENISH and their keys as TOKENS.
 */
public class ReplenishmentCheckService extends Service {
    private static final String TAG = ReplenishmentCheckService.class.getSimpleName();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // A VisaPaymentSDKException from the check is logged rather than rethrown, so the
            // service still stops normally.
            ArrayList<TokenKey> tokenKeys = VisaPaymentSDKImpl.getInstance(this).getListOfTokensForReplenishment(this);
            if (!tokenKeys.isEmpty()) {
                Intent replenish = new Intent("com.pelvinex.cbp.action.REPLENISH");
                replenish.putParcelableArrayListExtra("TOKENS", tokenKeys);
                // Android requires an explicit package or component when starting a service, and
                // this also keeps the request inside the app.
                replenish.setPackage(getPackageName());
                startService(replenish);
            }
        } catch (VisaPaymentSDKException e) {
            EmvLogger.error(TAG, "Replenishment check failed: " + e.getMessage());
        }
        // Stopping by startId leaves the service running if a newer start arrived meanwhile.
        // START_NOT_STICKY means the check is not re-run after the process is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
