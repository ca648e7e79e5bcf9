/*
 * Error screen that offers to set up in-store payment. At launch it records whether the app was in
 * the foreground, and on resume it refreshes the last-interaction time when the session is valid.
 * On the button click it either opens pay-in-store setup for the remembered default card or
 * restarts from the splash screen in a fresh task.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.vdca.cbp.view.PayInStoreSetUpActivity;
import com.pelvinex.android.vdca.splash.SplashActivity;
import com.pelvinex.android.vmcp.R;

public class DefaultPaymentErrorActivity  extends BaseActivity {

    /**
     * Whether the app was in the foreground when this screen was launched.
     */
    private boolean mAppInForeground = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_payment_error);

        ButterKnife.bind(this);
        // Defaults to false when the extra is absent, which sends the button to the splash path.
        mAppInForeground = getIntent().getBooleanExtra("KEY_IS_APP_IN_FOREGROUND", false);
        LayoutUtils.setStatusBarColor(DefaultPaymentErrorActivity.this, ContextCompat.getColor(mContext,
                R.color.default_status_bar_color));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a valid session has its last-interaction time updated; resuming this screen counts
        // as user activity for the token lifecycle handler.
        if(VmcpAppData.getInstance().getUserSessionData().isValidSession()) {
            VmcpAppData.getInstance().getTokenLifecycleHandler().setTimeLastUserInteraction(System.currentTimeMillis());
        }
    }

    @Override
    public ScreenName getScreenName()
    {
        return ScreenName.CBP_DEFAULT_PAYMENT_ERROR;
    }

    @OnClick(R.id.btSetUpPayInStore)
    public void setupPayInStore(){
        // Both conditions must hold, launched in the foreground and still in a valid session;
        // otherwise the user goes through splash.
        if (mAppInForeground && VmcpAppData.getInstance().getUserSessionData().isValidSession()) {
            startActivity(PayInStoreSetUpActivity.createIntent(mContext, RememberedData.getDefaultAlwaysOnCard()));
            finish();
        } else {
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            // CLEAR_TASK combined with NEW_TASK discards the existing back stack, so splash starts
            // as the only activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(intent);
            finish();
        }
    }

}
