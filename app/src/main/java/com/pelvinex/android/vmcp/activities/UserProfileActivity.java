/*
 * Shows the user profile screen and routes its three actions. Change password opens
 * ChangePasswordActivity, while phone and email management open ManageProfileActivity and name the
 * fragment it should load. Each action first logs a link-tap analytics event with this screen and
 * the flow returned by getFlowName. The session's current flow is set to MANAGE_USER_PROFILE on
 * every resume, and getFlowName may rewrite it.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.vdca.profile.view.ChangePasswordActivity;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.ManageEmailFragment;
import com.pelvinex.android.vmcp.fragments.ManagePhoneNumberFragment;
import com.pelvinex.android.vmcp.fragments.ProfileFragment;

public class UserProfileActivity extends BaseActivity implements
        ProfileFragment.ProfileFragmentEventListener {

    @BindString(R.string.mup_user_profile_title)
    String strMupUserProfileTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        ButterKnife.bind(this);
        configureToolbarWithBackButton(strMupUserProfileTitle);

        loadFragment(ProfileFragment.newInstance(), true, R.id.fragment_container);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to this screen, so any flow name set while another screen was in
        // front is replaced here.
        mUserSessionData.setCurrentFlowName(FlowName.MANAGE_USER_PROFILE);
    }

    @Override
    public void changePasswordClicked() {
        LinkTapParams params = new LinkTapParams.Builder()
                .linkLabel(LinkLabel.CHANGE_PASSWORD)
                .screenName(getScreenName())
                .flowName(getFlowName())
                .build();
        Analytics.log(new LinkTapEvent(params));
        Intent intent = new Intent(mContext, ChangePasswordActivity.class);
        startActivity(intent);
    }

    @Override
    public void managePhoneNumberClicked() {
        LinkTapParams params = new LinkTapParams.Builder()
                .linkLabel(LinkLabel.MANAGE_MOBILE)
                .screenName(getScreenName())
                .flowName(getFlowName())
                .build();
        Analytics.log(new LinkTapEvent(params));
        openManageProfile(ManagePhoneNumberFragment.class);
    }

    @Override
    public void manageEmailClicked() {
        LinkTapParams params = new LinkTapParams.Builder()
                .linkLabel(LinkLabel.MANAGE_EMAIL)
                .screenName(getScreenName())
                .flowName(getFlowName())
                .build();
        Analytics.log(new LinkTapEvent(params));
        openManageProfile(ManageEmailFragment.class);
    }

    private void openManageProfile(Class<? extends Fragment> fragmentClass) {
        Intent intent = new Intent(UserProfileActivity.this, ManageProfileActivity.class);
        // Only the simple class name travels in the extra, for example "ManageEmailFragment" for
        // the email action.
        intent.putExtra("fragment_to_load", fragmentClass.getSimpleName());
        startActivity(intent);
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.USER_PROFILE;
    }

    @Override
    public FlowName getFlowName() {
        // Maps the inherited flow: MANAGE_USER_PROFILE and USER_PROFILE_SETTINGS pass through
        // unchanged, SETTINGS becomes USER_PROFILE_SETTINGS, and anything else, null included,
        // becomes MANAGE_USER_PROFILE.
        FlowName flowName = super.getFlowName();
        if (flowName == FlowName.MANAGE_USER_PROFILE || flowName == FlowName.USER_PROFILE_SETTINGS) {
            return flowName;
        } else if (flowName == FlowName.SETTINGS) {
            flowName = FlowName.USER_PROFILE_SETTINGS;
        } else {
            flowName = FlowName.MANAGE_USER_PROFILE;
        }
        // Only remapped values are written back to the session data, so this getter also updates
        // the shared current flow.
        mUserSessionData.setCurrentFlowName(flowName);
        return  flowName;
    }
}
