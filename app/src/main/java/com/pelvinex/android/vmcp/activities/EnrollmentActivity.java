/*
 * Hosts the sign-up screen: onCreate titles the toolbar, marks the shared session's user flow as
 * NEW and loads EnrollmentFragment into fragment_container. The fragment reports back through
 * EnrollFragmentEventListener. A created account passes the contact and email to
 * VerifyContactActivity and closes this screen. A legal link logs an analytics event and opens
 * LegalActivity on the matching tab.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.constants.UserFlow;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.enrollment.Contact;
import com.pelvinex.android.common.rest.model.termsConditions.LegalInformationData;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.EnrollmentFragment;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;

@Deprecated
public class EnrollmentActivity extends BaseActivity implements EnrollmentFragment.EnrollFragmentEventListener {

    private static final String TAG = EnrollmentActivity.class.getSimpleName();

    @BindString(R.string.mpi_title_enroll)
    String strMpiTitleEnroll;

    public static Intent createIntent(Context context) {
        return new Intent(context, EnrollmentActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        // Binding must come before the toolbar call because it is what fills strMpiTitleEnroll;
        // without it the title would still be null.
        ButterKnife.bind(this);
        configureToolbarWithBackButton(strMpiTitleEnroll);
        // This writes to process-wide session data, so screens opened later in this flow see the
        // user as new.
        VmcpAppData.getInstance().getUserSessionData().setUserFlow(UserFlow.NEW);
        loadFragment(EnrollmentFragment.newInstance(), true, R.id.fragment_container);
    }

    @Override
    public FlowName getFlowName() {
        return FlowName.ENROLLMENT;
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.ENROLL;
    }

    /**
     * The listener interface requires this method, but this screen has nothing to scroll to, so it
     * does nothing.
     */
    @Override
    public void scrollToCardView() {
    }

    @Override
    public void onCreateAccountSuccessful(Contact contactInfo, String emailAddress) {
        Intent intent = new Intent(mContext, VerifyContactActivity.class);
        // The extra keys must match what VerifyContactActivity reads. finish() then drops this
        // screen, so Back from verification does not return to the form.
        intent.putExtra("KEY_CONTACT", contactInfo);
        intent.putExtra("key_email_address", emailAddress);
        startActivity(intent);
        finish();
    }

    @Override
    public void onLinkClicked(LegalInformationData.LegalType linkType) {
        // The analytics event is sent before navigating and is tagged with this screen's name and
        // the link's resource.
        AnalyticsEventsManager.sendLinkClickedEvent(
                getScreenName().getValue(),
                linkType.getLinkResource()
        );

        Intent intent = new Intent(this, LegalActivity.class);
        intent.putExtra("KEY_TAB_TO_LOAD", linkType.getTabPosition());
        intent.putExtra("KEY_TNC_URL", getString(R.string.terms_conditions));
        intent.putExtra("KEY_PRIVACY_URL", getString(R.string.privacy_policy));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        Log.v(TAG, "onBackPressed");

        // The use case is set before delegating, so it is already in place when the base back
        // handling runs.
        dialogUsecase = GenericAlertDialogBuilder.AlertDialogUsecase.ENROLL_ACTIVITY_BACK_PRESS_DIALOG;
        super.onBackPressed();
    }
}
