/*
 * First step of password recovery: it shows ForgotPasswordCollectUsernameFragment, prefilled with
 * any username passed under KEY_USERNAME. When the fragment reports that instructions were sent,
 * the username, server data string and valid-user flag go to ForgotPasswordVerifyOtpActivity under
 * the same three keys. That activity reads them back, and this screen closes.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.ForgotPasswordCollectUsernameFragment;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;

@Deprecated
public class ForgotPasswordCollectUsernameActivity extends BaseActivity implements ForgotPasswordCollectUsernameFragment.ForgotPasswordCollectUsernameListener {

    /**
     * These keys are public because ForgotPasswordVerifyOtpActivity reads its extras with them, so
     * renaming one breaks the hand-off.
     */
    public static final String KEY_USERNAME = "key_username";
    public static final String KEY_X_SERVER_DATA = "key_xServerData";
    public static final String KEY_VALID_USER = "key_is_valid_user";

    @BindString(R.string.forgot_pass_title)
    String strForgotPassTitle;

    @BindString(R.string.technical_error_message)
    String strTechnicalError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkDfpSessionId(true);
        setContentView(R.layout.activity_general);
        ButterKnife.bind(this);

        configureToolbarWithBackButton(strForgotPassTitle);

        ForgotPasswordCollectUsernameFragment forgotPasswordCollectUsernameFragment =
                ForgotPasswordCollectUsernameFragment.newInstance(getIntent().getStringExtra(KEY_USERNAME));

        loadFragment(forgotPasswordCollectUsernameFragment, true, R.id.fragment_container);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flow name is set on every resume, not once in onCreate, so returning to this screen
        // restores it in the shared session data.
        mUserSessionData.setCurrentFlowName(FlowName.FORGOT_PASSWORD);
    }

    @Override
    public void onFailure() {
        // strTechnicalError is filled by ButterKnife.bind in onCreate, so this relies on onCreate
        // having run.
        GenericAlertDialogBuilder.showErrorWithMessage(this, strTechnicalError, true);
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.FORGOT_PASSWORD;
    }

    @Override
    public void onSendInstructionsClicked(String username, String xServerData, boolean isValidUser) {
        Intent intent = new Intent(mContext, ForgotPasswordVerifyOtpActivity.class);
        intent.putExtra(KEY_USERNAME, username);
        intent.putExtra(KEY_X_SERVER_DATA, xServerData);
        intent.putExtra(KEY_VALID_USER, isValidUser);
        startActivity(intent);
        // Finishing removes this step, so Back from code entry does not return to the username
        // form.
        finish();
    }
}
