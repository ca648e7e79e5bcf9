/*
 * Shows ForgotUsernameFragment under a titled toolbar. When the fragment reports a submit, the
 * activity returns RESULT_OK to whichever activity started it for a result, then closes.
 */
package com.pelvinex.android.vmcp.activities;

import android.os.Bundle;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.ForgotUsernameFragment;

@Deprecated
public class ForgotUsernameActivity extends BaseActivity implements ForgotUsernameFragment.ForgotUsernameListener {

    @BindString(R.string.forgot_username_title)
    String strForgotUsernameTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkDfpSessionId(true);
        setContentView(R.layout.activity_general);
        ButterKnife.bind(this);

        configureToolbarWithBackButton(strForgotUsernameTitle);

        ForgotUsernameFragment forgotUsernameFragment = ForgotUsernameFragment.newInstance();
        loadFragment(forgotUsernameFragment, true, R.id.fragment_container);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flow is set on each resume, so the shared session data names it whenever this screen
        // is in front.
        mUserSessionData.setCurrentFlowName(FlowName.FORGOT_USERNAME);
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.FORGOT_USERNAME;
    }

    @Override
    public void onForgotUsernameSubmitClicked() {
        // The result must be set before finish(), or the caller does not receive it.
        setResult(RESULT_OK);
        finish();
    }
}
