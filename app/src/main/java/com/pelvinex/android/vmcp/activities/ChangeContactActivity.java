/*
 * Hosts a ChangeEmailFragment for editing an email address and then forwards the result to
 * verification. onCreate reads the emailGuid extra and passes it to the fragment. When the
 * fragment reports a new address through onEmailChanged, a primary email Contact is built from the
 * guid and address and sent to VerifyContactActivity, and this screen finishes. Legal links from
 * the fragment open LegalActivity on the matching tab.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.rest.model.common.ContactType;
import com.pelvinex.android.common.rest.model.enrollment.Contact;
import com.pelvinex.android.common.rest.model.enrollment.ContactPreference;
import com.pelvinex.android.common.rest.model.termsConditions.LegalInformationData;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.ChangeEmailFragment;

public class ChangeContactActivity extends BaseActivity implements ChangeEmailFragment.ChangeEmailFragmentListener {

    @BindString(R.string.ce_screen_title) String strCeScreenTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSoftInputModeVisible();
        setContentView(R.layout.activity_general);
        ButterKnife.bind(this);
        // Null if the caller put no "emailGuid" extra; it is passed to the fragment unchanged.
        String emailGuid = getIntent().getStringExtra("emailGuid");
        // strCeScreenTitle is filled by ButterKnife.bind above, so the bind must come before this
        // call.
        configureToolbarWithBackButton(strCeScreenTitle);
        loadFragment(ChangeEmailFragment.newInstance(emailGuid), true, R.id.fragment_container);
    }

    @Override
    public void onEmailChanged(String emailGuid, String email) {
        // The guid from the launch intent goes back out on the Contact unchanged, together with
        // the new address.
        Contact contact = new Contact();
        contact.setContactValue(email);
        contact.setContactPreference(ContactPreference.PRIMARY);
        contact.setGuid(emailGuid);
        contact.setContactType(ContactType.EMAIL);
        Intent intent = new Intent(mContext, VerifyContactActivity.class);
        intent.putExtra("KEY_CONTACT", contact);
        intent.putExtra("key_email_address", email);
        // finish() removes this screen, so pressing back from verification does not return to the
        // edit form.
        startActivity(intent);
        finish();
    }

    @Override
    public FlowName getFlowName() {
        return FlowName.ENROLLMENT;
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.CHANGE_EMAIL_ADDRESS;
    }

    @Override
    public void onLinkClicked(LegalInformationData.LegalType legalType) {
        // The analytics event is sent before navigation, using this screen's name and the link's
        // resource.
        AnalyticsEventsManager
            .sendLinkClickedEvent(getScreenName().getValue(), legalType.getLinkResource());
        Intent intent = new Intent(this, LegalActivity.class);
        // Both URLs are passed every time; only the tab position changes with the link type.
        intent.putExtra("KEY_TAB_TO_LOAD", legalType.getTabPosition());
        intent.putExtra("KEY_TNC_URL", getString(R.string.terms_conditions));
        intent.putExtra("KEY_PRIVACY_URL", getString(R.string.privacy_policy));
        startActivity(intent);
    }
}
