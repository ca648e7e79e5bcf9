/*
 * Hosts the screen for adding either a mobile number or an email address for the account
 * identified by a PAN GUID. createIntent puts the GUID, a mobile-or-email flag and the originating
 * flow into extras, and onCreate reads them back to pick the title and the fragment. The activity
 * implements both fragments' listener interfaces. On a save callback it hands off to
 * VerifyContactActivity and closes itself; on a legal-link callback it logs analytics and opens
 * LegalActivity. The flag and the derived suppressGSM value also decide which screen and flow
 * names are reported to analytics.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.rest.model.termsConditions.LegalInformationData;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.AddNewEmailFragment;
import com.pelvinex.android.vmcp.fragments.AddNewPhoneNumberFragment;
import com.pelvinex.android.vmcp.fragments.BaseFragment;

public class AddContactActivity extends BaseActivity implements AddNewEmailFragment.AddNewEmailFragmentEventListener, AddNewPhoneNumberFragment.AddNewPhoneNumberFragmentEventListener{

    /**
     * True shows the phone-number fragment and false the email fragment; the same value also
     * selects the toolbar title and the analytics screen and flow names.
     */
    private boolean shouldLaunchMobileFragment;
    private String panGuid;

    @BindString(R.string.mup_title_add_email)
    String strMupTitleAddEmail;
    @BindString(R.string.mup_title_add_mobile)
    String strMupTitleAddMobile;

    private String flowName;
    /**
     * True only when the originating flow is exactly "QUICK_ALERTS". It is forwarded to
     * VerifyContactActivity on the phone path and forces the ENTER_MOBILE screen name.
     */
    private boolean suppressGSM;

    /**
     * The extra keys written here must match the ones onCreate reads back.
     */
    public static Intent createIntent(Context context, String panGuid, boolean shouldLaunchMobileFragment, String flowName) {

        Intent intent = new Intent(context, AddContactActivity.class);
        intent.putExtra("KEY_PAN_GUID", panGuid);
        intent.putExtra("isMobile", shouldLaunchMobileFragment);
        intent.putExtra("KEY_ORIGINATING", flowName);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout is set and strings are bound before the title is chosen, because
        // ButterKnife.bind fills the two title fields and they are still null before that call.
        setContentView(R.layout.activity_general);
        ButterKnife.bind(this);

        panGuid = getIntent().getStringExtra("KEY_PAN_GUID");
        // A missing "isMobile" extra defaults to true, so the phone fragment is shown.
        shouldLaunchMobileFragment = getIntent().getBooleanExtra("isMobile", true);
        flowName = getIntent().getStringExtra("KEY_ORIGINATING");

        // A null flow name yields false rather than throwing.
        suppressGSM = (flowName != null && flowName.equals("QUICK_ALERTS"));

        String title = shouldLaunchMobileFragment ? strMupTitleAddMobile : strMupTitleAddEmail;

        BaseFragment fragment = shouldLaunchMobileFragment ? AddNewPhoneNumberFragment.newInstance(panGuid, flowName) : AddNewEmailFragment.newInstance(panGuid);

        // super.onCreate runs after the fragment is built but before the toolbar is configured and
        // the fragment is loaded.
        super.onCreate(savedInstanceState);
        if (!TextUtils.isEmpty(title)) {
            configureToolbarWithBackButton(title);
        }
        if (fragment != null) {
            loadFragment(fragment, true, R.id.fragment_container);
        }

    }

    @Override
    public void saveButtonClickedOnAddEmailScreen(String emailId, String panGuid) {

        // Starts verification and then finishes, so this screen is not left on the back stack.
        startActivity(VerifyContactActivity.createIntent(mContext, emailId, panGuid));
        finish();
    }

    @Override
    public void saveButtonClickedOnAddPhoneNumberScreen(String password, String phoneNumber, String panGuid) {
        // Unlike the email path, this path passes suppressGSM along with the password and the
        // number.
        startActivity(VerifyContactActivity.createIntent(mContext, panGuid,
                password, phoneNumber, suppressGSM));
        finish();
    }

    @Override
    public void onLinkClickedOnAddEmailScreen(LegalInformationData.LegalType type) {
        openLegalScreen(type);
    }

    @Override
    public void onLinkClickedOnAddPhoneNumberScreen(LegalInformationData.LegalType type) {
        openLegalScreen(type);
    }

    private void openLegalScreen(LegalInformationData.LegalType type){

        // Logs a generic link-tap event and then a separate link-clicked event keyed by screen
        // name and the legal type's link resource. It then opens LegalActivity on the type's tab,
        // passing both URL strings.
        LinkTapParams params = new LinkTapParams.Builder().linkLabel(LinkLabel.TERMS_AND_PRIVACY).screenName(getScreenName()).flowName(getFlowName()).build();
        Analytics.log(new LinkTapEvent(params));
        AnalyticsEventsManager.sendLinkClickedEvent(this.getScreenName().getValue(),type.getLinkResource());
        Intent tncPrivacyIntent = new Intent(this, LegalActivity.class);
        tncPrivacyIntent.putExtra("KEY_TAB_TO_LOAD", type.getTabPosition());
        tncPrivacyIntent.putExtra("KEY_TNC_URL", getString(R.string.terms_conditions));
        tncPrivacyIntent.putExtra("KEY_PRIVACY_URL", getString(R.string.privacy_policy));
        startActivity(tncPrivacyIntent);

    }

    @Override
    public ScreenName getScreenName() {

        // suppressGSM takes precedence: a QUICK_ALERTS launch reports ENTER_MOBILE even when the
        // email fragment is shown.
        if(suppressGSM)
            return ScreenName.ENTER_MOBILE;
        else
            return shouldLaunchMobileFragment ? ScreenName.ADD_MOBILE : ScreenName.ADD_EMAIL;
    }

    @Override
    public FlowName getFlowName() {

        // A flow already set to one of the three profile flows is kept. Any other value is
        // replaced and also written to the session data, so calling this getter has a side effect.
        // For example, PAYMENTS with the mobile flag set becomes MANAGE_MOBILE_NUMBER.
        FlowName flowName = super.getFlowName();
        if (flowName != FlowName.USER_PROFILE_SETTINGS && flowName != FlowName.MANAGE_MOBILE_NUMBER && flowName != FlowName.MANAGE_EMAIL_ADDRESS) {
            flowName = shouldLaunchMobileFragment ? FlowName.MANAGE_MOBILE_NUMBER : FlowName.MANAGE_EMAIL_ADDRESS;
            mUserSessionData.setCurrentFlowName(flowName);
        }
        return flowName;
    }
}
