/*
 * Second step of password recovery: it rebuilds ForgotPasswordVerifyOtpFragment from the username,
 * server data and valid-user flag that ForgotPasswordCollectUsernameActivity put into the intent.
 * When the code is accepted, the fragment hands back a new server data string. That string goes to
 * ResetPasswordActivity under the same key, and this screen closes. Failures show the technical
 * error dialog.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.ForgotPasswordVerifyOtpFragment;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;

@Deprecated
public class ForgotPasswordVerifyOtpActivity extends BaseActivity implements ForgotPasswordVerifyOtpFragment.ForgotPasswordVerifyOtpEventListener {

    @BindString(R.string.forgot_pass_verify_code)
    String strForgotPassVerifyCode;

    @BindString(R.string.technical_error_message)
    String strTechnicalError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for the soft keyboard to be visible on entry, before the layout is set.
        setSoftInputModeVisible();
        setContentView(R.layout.activity_general);
        ButterKnife.bind(this);

        configureToolbarWithBackButton(strForgotPassVerifyCode);
        ForgotPasswordVerifyOtpFragment forgotPasswordVerifyOtpFragment = null;
        // With no intent, no fragment is loaded and the container stays empty.
        if (getIntent() != null) {
            forgotPasswordVerifyOtpFragment = ForgotPasswordVerifyOtpFragment.newInstance(
                    getIntent().getStringExtra(ForgotPasswordCollectUsernameActivity.KEY_USERNAME),
                    getIntent().getStringExtra(ForgotPasswordCollectUsernameActivity.KEY_X_SERVER_DATA),
                    getIntent().getBooleanExtra(ForgotPasswordCollectUsernameActivity.KEY_VALID_USER, false));
            loadFragment(forgotPasswordVerifyOtpFragment, true, R.id.fragment_container);
        }
    }

    @Override
    public void onContinueClicked(String xServerData) {
        Intent intent = new Intent(mContext, ResetPasswordActivity.class);
        // This reuses the first step's key, so ResetPasswordActivity reads the data under that
        // same name.
        intent.putExtra(ForgotPasswordCollectUsernameActivity.KEY_X_SERVER_DATA, xServerData);
        startActivity(intent);
        finish();
    }

    @Override
    public void onFailure() {
        GenericAlertDialogBuilder.showErrorWithMessage(this, strTechnicalError, true);
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.ENTER_CODE;
    }

    @Override
    public void onBackPressed() {
        // The use case is set before delegating, so it is in place when the base back handling
        // runs.
        dialogUsecase = GenericAlertDialogBuilder.AlertDialogUsecase.FORGOT_PASS_VERIFY_OTP_BACK_PRESS_DIALOG;
        super.onBackPressed();
    }
}
