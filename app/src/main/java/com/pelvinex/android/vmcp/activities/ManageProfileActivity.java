/*
 * Hosts one of three profile screens: phone numbers, password change or email, chosen by the
 * simple class name passed under KEY_FRAGMENT_TO_LOAD. createFragmentToLoad runs in onCreate,
 * records that name, sets the toolbar title and picks the menu resource that onCreateOptionsMenu
 * later inflates; getScreenName maps the same name to an analytics screen. Fragment callbacks and
 * menu taps start other activities for verifying contacts, adding contacts, legal documents and
 * help, and menu taps log analytics first. The single-identity-management feature flag hides the
 * add menus and turns off editing in the phone and email fragments.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.rest.model.termsConditions.LegalInformationData;
import com.pelvinex.android.common.utils.FeaturesUtil;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.ChangePasswordFragment;
import com.pelvinex.android.vmcp.fragments.ManageEmailFragment;
import com.pelvinex.android.vmcp.fragments.ManagePhoneNumberFragment;
import com.pelvinex.android.vmcp.utils.Util;

public class ManageProfileActivity extends BaseActivity implements
    ChangePasswordFragment.ChangePasswordFragmentEventListener, ManageEmailFragment.ManageEmailFragmentEventListener,
    ManagePhoneNumberFragment.ManagePhoneNumberFragmentEventListener {

  /**
   * menu_general acts as the "no extra menu" value, and onCreateOptionsMenu never inflates it;
   * only the phone and email branches replace it.
   */
  private int menuResourceToLoad = R.menu.menu_general;
  /**
   * Null until createFragmentToLoad runs; getScreenName compares it against each fragment's simple
   * class name.
   */
  private String fragmentNameToLoad;
  /**
   * The extra's value must equal a fragment's getSimpleName() exactly to match a branch.
   */
  public static final String KEY_FRAGMENT_TO_LOAD = "fragment_to_load";

  @BindString(R.string.mup_manage_mobile_number) String strMupManageMobileNumber;
  @BindString(R.string.mup_change_password) String strMupChangePassword;
  @BindString(R.string.mup_manage_email) String strMupManageEmail;
  @BindString(R.string.mup_title_add_email) String strMupTitleAddEmail;
  @BindString(R.string.mup_title_add_mobile) String strMupTitleAddMobile;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_manage_profile);
    ButterKnife.bind(this);

    //Define fragment to load.
    Fragment fragmentToLoad = createFragmentToLoad();
    // A missing or unknown name gives a null fragment, so nothing loads, no toolbar title is set
    // and getScreenName returns UNDEFINED.
    if (fragmentToLoad != null) {
      loadFragment(fragmentToLoad, true, R.id.fragment_container);
    }
  }

  private Fragment createFragmentToLoad() {
    Fragment fragment = null;
    // This must run before onCreateOptionsMenu and getScreenName, because both read the fields set
    // here.
    fragmentNameToLoad = getIntent().getStringExtra(KEY_FRAGMENT_TO_LOAD);

    if (ManagePhoneNumberFragment.class.getSimpleName().equals(fragmentNameToLoad)) {
      configureToolbarWithBackButton(strMupManageMobileNumber);
      menuResourceToLoad = R.menu.menu_manage_phone;
      ManagePhoneNumberFragment managePhoneNumberFragment = ManagePhoneNumberFragment.newInstance();
      // Phone numbers can be modified only when single identity management is not supported.
      managePhoneNumberFragment.canModifyPhoneNumbers = !isSingleIdentityManagement();
      fragment = managePhoneNumberFragment;
    } else if (ChangePasswordFragment.class.getSimpleName().equals(fragmentNameToLoad)) {
      configureToolbarWithBackButton(strMupChangePassword);
      // Only the password branch sets the flow here; the other screens rely on getFlowName's
      // fallback.
      mUserSessionData.setCurrentFlowName(FlowName.CHANGE_PASSWORD);
      fragment = ChangePasswordFragment.newInstance();
    } else if (ManageEmailFragment.class.getSimpleName().equals(fragmentNameToLoad)) {
      configureToolbarWithBackButton(strMupManageEmail);
      menuResourceToLoad = R.menu.menu_manage_email;
      ManageEmailFragment manageEmailFragment = ManageEmailFragment.newInstance();
      // The email fragment shows its popup only when single identity management is off.
      manageEmailFragment.canShowPopup = !isSingleIdentityManagement();
      fragment = manageEmailFragment;
    }

    return fragment;
  }

  /*===========================ChangePasswordFragmentEventListener methods===========================*/
  @Override public void changePasswordClicked() {
    // After a password change, the activity closes and returns to the previous screen.
    finish();
  }

  /*===========================ManageEmailFragmentEventListener methods===========================*/
  @Override public void verifyEmailAddressClicked(String name, String emailId) {
    Intent verifyContactIntent = VerifyContactActivity.createIntent(mContext, name, emailId);
    startActivity(verifyContactIntent);
  }

  /*===========================ManagePhoneNumberFragmentEventListener methods===========================*/
  @Override public void doVerifyUnverifiedPhoneNumber(String number, String type) {
    // The name argument is null here; the number and its type identify the contact to verify.
    Intent verifyContactIntent = VerifyContactActivity.createIntent(mContext, null, number, type);
    startActivity(verifyContactIntent);
  }

  @Override public void onLinkClickedOnManagePhoneNumberScreen(LegalInformationData.LegalType linkType) {
    openLegalDocument(linkType);
  }

  private void openLegalDocument(LegalInformationData.LegalType legalType) {
    // Logs the link tap against the current screen before the legal screen opens.
    AnalyticsEventsManager.sendLinkClickedEvent(getScreenName().getValue(), legalType.getLinkResource());

    Intent legalIntent = new Intent(this, LegalActivity.class);

    // The tab position decides which tab LegalActivity shows; both document URLs are always
    // passed.
    legalIntent.putExtra("KEY_TAB_TO_LOAD", legalType.getTabPosition());
    legalIntent.putExtra("KEY_TNC_URL", getString(R.string.terms_conditions));
    legalIntent.putExtra("KEY_PRIVACY_URL", getString(R.string.privacy_policy));
    startActivity(legalIntent);
  }

  @Override public void addPhoneNumberClicked() {
    // true selects phone entry; "PROFILE" is passed as the source value.
    Intent editIntent = AddContactActivity.createIntent(mContext, null, true, "PROFILE");
    startActivity(editIntent);
  }

  private void openAddEmail() {
    // Same call as addPhoneNumberClicked, but false selects email entry.
    Intent editIntent = AddContactActivity.createIntent(mContext, null, false, "PROFILE");
    startActivity(editIntent);
  }

  private void openHelp() {
    Bundle bundle = new Bundle();
    // Help opens on the USING_APP tab with the fromTutorial flag set.
    bundle.putSerializable("specificTab", HelpActivity.HelpTabs.USING_APP);
    bundle.putBoolean("fromTutorial", true);
    Intent helpIntent = HelpActivity.createIntent(this, getSmsHelpAnchor(), bundle);
    startActivity(helpIntent);
  }

  /**
   * Returns a boxed Boolean, which callers unbox in their conditions.
   */
  private Boolean isSingleIdentityManagement() {
    return FeaturesUtil.isFeatureSupported(AppFeatures.SINGLE_IDENTITY_MANAGEMENT);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Depends on the menu chosen in createFragmentToLoad. For example, the password screen keeps
    // menu_general, so it gets neither an add menu nor a help item.
    Boolean isPhoneOrEmail = menuResourceToLoad == R.menu.menu_manage_phone || menuResourceToLoad == R.menu.menu_manage_email;
    // The add-phone or add-email menu appears only when the feature flag is off and a phone or
    // email menu was chosen.
    if (!isSingleIdentityManagement() && menuResourceToLoad != R.menu.menu_general) {
      MenuInflater inflater = getMenuInflater();
      inflater.inflate(menuResourceToLoad, menu);
    }

    // The help item depends on the screen type and a non-empty help URL, not on the feature flag,
    // so it can appear even when the add menu is hidden.
    if (isPhoneOrEmail) {
      if (!TextUtils.isEmpty(Util.getHelpUrl(this, getSmsHelpAnchor()))) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_help, menu);
      }
    }

    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    // Each handled item logs a tap event with the screen and flow names before acting, and returns
    // true to consume the tap.
    if (id == R.id.action_add_phone) {
      ButtonTapParams buttonParams = new ButtonTapParams.Builder()
          .buttonLabel(ButtonLabel.ADD_MOBILE_NUMBER)
          .screenName(getScreenName())
          .flowName(getFlowName()).build();
      Analytics.log(new ButtonTapEvent(buttonParams));
      addPhoneNumberClicked();
      return true;
    }
    if (id == R.id.action_add_email) {
      ButtonTapParams buttonParams = new ButtonTapParams.Builder()
          .buttonLabel(ButtonLabel.ADD_EMAIL)
          .screenName(getScreenName())
          .flowName(getFlowName()).build();
      Analytics.log(new ButtonTapEvent(buttonParams));
      openAddEmail();
      return true;
    }

    if (item.getItemId() == R.id.action_help) {
      LinkTapParams linkParams = new LinkTapParams.Builder()
          .linkLabel(LinkLabel.HELP)
          .screenName(getScreenName())
          .flowName(getFlowName()).build();
      Analytics.log(new LinkTapEvent(linkParams));
      openHelp();
      return true;
    }

    // Unhandled items, such as the toolbar's back button, go to the base class.
    return super.onOptionsItemSelected(item);
  }

  /**
   * Uses the same name comparisons as createFragmentToLoad; a missing or unknown name maps to
   * UNDEFINED.
   */
  @Override public ScreenName getScreenName() {
    if (ManageEmailFragment.class.getSimpleName().equals(fragmentNameToLoad)) {
      return ScreenName.MANAGE_EMAIL;
    } else if (ChangePasswordFragment.class.getSimpleName().equals(fragmentNameToLoad)) {
      return ScreenName.CHANGE_PASSWORD;
    } else if (ManagePhoneNumberFragment.class.getSimpleName().equals(fragmentNameToLoad)) {
      return ScreenName.MANAGE_MOBILE;
    }
    return ScreenName.UNDEFINED;
  }

  /**
   * This call has a side effect. Unless the inherited flow is USER_PROFILE_SETTINGS, it writes
   * MANAGE_USER_PROFILE into the session flow, then asks the base class again. So the
   * CHANGE_PASSWORD flow set in createFragmentToLoad can be overwritten the first time analytics
   * asks for the flow.
   */
  @Override public FlowName getFlowName() {
    if (super.getFlowName() != FlowName.USER_PROFILE_SETTINGS) {
      mUserSessionData.setCurrentFlowName(FlowName.MANAGE_USER_PROFILE);
    }
    return super.getFlowName();
  }

  /**
   * This anchor is used both for the help-URL check in onCreateOptionsMenu and when opening
   * HelpActivity.
   */
  @Override protected String getSmsHelpAnchor() {
    return "MobileNumbers";
  }

}
