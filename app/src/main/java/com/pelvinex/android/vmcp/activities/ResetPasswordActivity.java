/*
 * Hosts ResetPasswordFragment, handing it the "key_xServerData" extra, and listens for its events.
 * When the fragment reports a reset, the session timer stops, an abandonment event is logged and
 * the user is logged out with the PASSWORD_RESET landing type.
 */
package com.pelvinex.android.vmcp.activities;

import android.os.Bundle;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.AbandonmentEvent;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.AbandonmentParams;
import com.pelvinex.android.common.datastore.TokenLifecycleHandler;
import com.pelvinex.android.common.rest.model.signIn.SignInLandingEventType;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.ResetPasswordFragment;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;

/**
 * <p>This activity controls the Reset Password page.
 *
 **/

@Deprecated
public class ResetPasswordActivity extends BaseActivity implements ResetPasswordFragment.ResetPasswordEventListener {

    @BindString(R.string.forgot_pass_reset_password)
    String strForgotPassResetPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSoftInputModeVisible();
        setContentView(R.layout.activity_general);
        ButterKnife.bind(this);
        configureToolbarWithBackButton(strForgotPassResetPassword);
        // The fragment receives the raw string extra, which is null when the caller did not set
        // it.
        loadFragment(ResetPasswordFragment.newInstance((getIntent().getStringExtra("key_xServerData"))), true, R.id.fragment_container);
    }

    /**
     * Runs in a fixed order: it stops the static session timer, logs the abandonment for this
     * screen, then logs out, passing the PASSWORD_RESET value as the landing event type.
     */
    @Override
    public void resetPasswordClicked() {
        TokenLifecycleHandler.getInstance().stopStaticSessionTimer();
        AbandonmentParams abandonmentParams = new AbandonmentParams.Builder().
                screenName(getScreenName()).
                build();
        Analytics.log(new AbandonmentEvent(abandonmentParams));
        Util.logoutUser(mContext, SignInLandingEventType.PASSWORD_RESET.value());
    }

    @Override
    public void onBackPressed() {
        // dialogUsecase is assigned before super.onBackPressed(), so any use of it during that
        // call sees the forgot-password OTP back-press use case.
        dialogUsecase = GenericAlertDialogBuilder.AlertDialogUsecase.FORGOT_PASS_VERIFY_OTP_BACK_PRESS_DIALOG;
        super.onBackPressed();
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.RESET_PASSWORD;
    }
}
