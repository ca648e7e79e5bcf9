package com.pelvinex.android.vdca.cbp.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.vdca.splash.SplashActivity;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.activities.BaseActivity;

/**
 * Activity(page) prompting the user to setup default payment for pay in store.
 */

public class DefaultPaymentErrorActivity extends BaseActivity {

    private boolean mAppInForeground = false;

    /**
     * Creates the intent that starts this activity.
     *
     * @param context Context used to create the intent
     * @param isAppInForeground Boolean for if app is in foreground or not
     *
     * @return Intent for the activity
     */
    public static Intent createIntent(Context context,
                                      boolean isAppInForeground){
        Intent intent = new Intent(context, DefaultPaymentErrorActivity.class);
        // FLAG_ACTIVITY_NEW_TASK allows this activity to be started from a context that is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_IS_APP_IN_FOREGROUND", isAppInForeground);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_default_payment_error);
        ButterKnife.bind(this);

        // A missing extra counts as not in the foreground, which sends the button to the splash
        // screen.
        mAppInForeground = getIntent().getBooleanExtra("KEY_IS_APP_IN_FOREGROUND", false);

        LayoutUtils.setStatusBarColor(this, ContextCompat.getColor(mContext,
                R.color.default_status_bar_color));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Record the time of the last user interaction
        if (VmcpAppData.getInstance().getUserSessionData().isValidSession()) {
            VmcpAppData.getInstance().getTokenLifecycleHandler().setTimeLastUserInteraction(System.currentTimeMillis());
        }
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.CBP_DEFAULT_PAYMENT_ERROR;
    }

    /**
     * Opens pay in store set up for the default card when possible, otherwise goes back to the
     * Splash screen.
     */
    @OnClick(R.id.btSetUpPayInStore)
    public void setupPayInStore() {
        // All four conditions must hold to open pay in store setup directly. The null check comes
        // before isEmpty so that isEmpty is never called on null.
        if (mAppInForeground
                && VmcpAppData.getInstance().getUserSessionData().isValidSession()
                && RememberedData.getDefaultAlwaysOnCard() != null
                && !RememberedData.getDefaultAlwaysOnCard().isEmpty()) {
            startActivity(PayInStoreSetUpActivity.createIntent(mContext,
                    RememberedData.getDefaultAlwaysOnCard()));
            finish();
        } else {
            // Go back to Splash
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            // CLEAR_TASK together with NEW_TASK removes every activity in the task, so back cannot
            // return here from splash.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(intent);
            finish();
        }
    }
}
