/*
 * Runs the two-step quick-alerts setup for one card, identified by the PAN GUID passed in the
 * start intent. onCreate reads the intent extras, hides the toolbar and shows the details
 * fragment. The fragment's callbacks then reveal the toolbar, swap in the contacts fragment, or
 * end the flow. Every exit calls setResult and finish, and only a successful save uses RESULT_OK.
 * The abandonOnBackBtnTap flag is shared by showQuickAlertContacts and onBackPressed, and decides
 * whether a back press leaves the flow or only steps back to the details screen.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.rest.model.termsConditions.LegalInformationData;
import com.pelvinex.android.common.utils.FeaturesUtil;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.common.utils.MessageDisplayUtil.MessageDetail;
import com.pelvinex.android.common.utils.MessageDisplayUtil.MessageType;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.QuickAlertsDetailsFragment;
import com.pelvinex.android.vmcp.fragments.QuickAlertsSettingsFragment;

/**
 * <p>
 * Activity for setting up quick alerts. It first shows {@link QuickAlertsDetailsFragment} and then
 * {@link QuickAlertsSettingsFragment} for the quick alert contacts.
 *
 */
public class SetupQuickAlertsActivity extends BaseActivity
    implements QuickAlertsDetailsFragment.SetQuickAlertsListener {

  private static final String TAG = SetupQuickAlertsActivity.class.getSimpleName();

  @BindString(R.string.quick_alert_setting_title)
  String strSetQuickAlertsTitle;
  @BindString(R.string.message_card_added)
  String strCardAdded;
  @BindString(R.string.quick_alert_save_success)
  String strQuickAlertsSuccess;
  @BindString(R.string.quick_alert_save_failure)
  String strQuickAlertsFailure;

  public static final String EXTRA_SUPPRESS_GSM_ON_CANCEL = "EXTRA_SUPPRESS_GSM_ON_CANCEL";
  public static final String EXTRA_SUPPRESS_GSM = "EXTRA_SUPPRESS_GSM";

  private String mPanGuid;
  private boolean suppressGsmOnCancel;
  private boolean suppressAllGsm;
  /**
   * Starts true because the first screen is the details fragment, where a back press leaves the
   * flow.
   */
  private boolean abandonOnBackBtnTap = true;

    /**
     * Intent to start this activity.
     */
  public static Intent createIntent(Context context, String pan) {
    // Neither message flag is set, so the card-added message on cancel and all other messages stay
    // enabled.
    return createIntent(context, pan, false, false);
  }

  public static Intent createIntent(Context context, String pan, boolean suppressGsmOnCancel) {
    return createIntent(context, pan, suppressGsmOnCancel, false);
  }

    /**
     * Method creates the intent to start this activity.
     *
     * @param suppressGsmOnCancel Hides the card-added message when the flow is cancelled.
     * @param suppressAllGsm Hides all GSMs if true.
     */
  public static Intent createIntent(Context context, String pan, boolean suppressGsmOnCancel, boolean suppressAllGsm) {
    Intent intent = new Intent(context, SetupQuickAlertsActivity.class);
    // This key must match the one onCreate reads back into mPanGuid.
    intent.putExtra("KEY_PAN_GUID", pan);
    intent.putExtra(EXTRA_SUPPRESS_GSM_ON_CANCEL, suppressGsmOnCancel);
    intent.putExtra(EXTRA_SUPPRESS_GSM, suppressAllGsm);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_general);
    ButterKnife.bind(this);

    mPanGuid = getIntent().getStringExtra("KEY_PAN_GUID");
    suppressGsmOnCancel = getIntent().getBooleanExtra(EXTRA_SUPPRESS_GSM_ON_CANCEL, false);
    suppressAllGsm = getIntent().getBooleanExtra(EXTRA_SUPPRESS_GSM, false);

    // The toolbar stays hidden on the details screen until setPageTitle is called.
    setToolbarVisible(false);

    // The PAN GUID read above goes to the first fragment, and showQuickAlertContacts passes it
    // again to the second one.
    loadFragment(QuickAlertsDetailsFragment.newInstance(mPanGuid), true,
        R.id.fragment_container);
  }

  @Override
  public ScreenName getScreenName() {
    return ScreenName.SET_QUICK_ALERTS;
  }

  @Override
  public void setPageTitle() {
    setToolbarVisible(true);
    configureToolbarWithBackButton(strSetQuickAlertsTitle);
    // Pending MessageDisplayUtil messages are processed after the toolbar has been configured.
    MessageDisplayUtil.processMessages(this);
  }

  @Override
  public void onLinkClickedAlertsDialog(LegalInformationData.LegalType type) {
    // Logs the link tap under this screen's name, then opens LegalActivity on the tab that matches
    // the chosen legal type, with both URLs taken from string resources.
    String screenName = getScreenName().getValue();
    AnalyticsEventsManager.sendLinkClickedEvent(screenName, type.getLinkResource());
    Intent intent = new Intent(this, LegalActivity.class);
    intent.putExtra("KEY_TAB_TO_LOAD", type.getTabPosition());
    intent.putExtra("KEY_TNC_URL", this.getString(R.string.valerts_feature_phone));
    intent.putExtra("KEY_PRIVACY_URL", this.getString(R.string.privacy_policy));
    startActivity(intent);
  }

  /**
   * Load the second fragment to get the list of phone numbers from users to be set up.
   */
  @Override
  public void showQuickAlertContacts(int bankId) {
    // The next back press returns to the details screen instead of leaving the flow.
    abandonOnBackBtnTap = false;
    loadFragment(QuickAlertsSettingsFragment.newInstance(mPanGuid, bankId), true, R.id.fragment_container);
  }

  @Override
  public void saveQuickAlertSuccess() {
    // Passing true makes showMessageAndFinish set RESULT_OK, and this is the only call that passes
    // true.
    showMessageAndFinish(strQuickAlertsSuccess, MessageType.SUCCESS, true);
  }

  @Override
  public void saveQuickAlertFailure() {
    // A failed save still ends the flow, with RESULT_CANCELED and a critical message.
    showMessageAndFinish(strQuickAlertsFailure, MessageType.CRITICAL, false);
  }

    /**
     * On 'Maybe Later' click, shows the card-added message when the user has more than one card
     * and finishes with a cancelled result.
     */
  @Override
  public void onMayBeLaterClick() {
    // Example: with two cards, RECEIVE_PAYMENT unsupported and suppressGsmOnCancel false, the
    // card-added message is queued unless suppressAllGsm is set. With one card, or with the
    // feature on, the user leaves without a message.
    if (mUserOwnedData.getCards().size() > 1 && !FeaturesUtil.isFeatureSupported(AppFeatures.RECEIVE_PAYMENT)
        && !suppressGsmOnCancel) {
      showMessageAndFinish(strCardAdded, MessageType.SUCCESS, false);
    }
    setResult(RESULT_CANCELED);
    finish();
  }

  /**
   * The fullWidth flag picks the result code: true gives RESULT_OK and false gives
   * RESULT_CANCELED. suppressAllGsm only drops the message, and the result is still set and the
   * activity still finishes.
   */
  private void showMessageAndFinish(String message, MessageType messageType, boolean fullWidth) {
    if (!suppressAllGsm) {
      MessageDetail messageObj = new MessageDetail(message, messageType, true);
      MessageDisplayUtil.addMessage(messageObj);
    }
    if (fullWidth) {
      setResult(RESULT_OK);
    } else {
      setResult(RESULT_CANCELED);
    }
    finish();
  }

  private void setToolbarVisible(boolean visible) {
    // Both views must exist in activity_general, so this may only run after setContentView. GONE
    // also frees the space they take in the layout.
    Toolbar toolbar = findViewById(R.id.toolbar);
    TextView tvToolbarTitle = findViewById(R.id.tvToolbarTitle);

    toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    tvToolbarTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    if (abandonOnBackBtnTap) {
      // Unlike onMayBeLaterClick, this check ignores the RECEIVE_PAYMENT feature, so having two or
      // more cards is enough to show the card-added message.
      if (mUserOwnedData.getCards().size() > 1 && !suppressGsmOnCancel) {
        showMessageAndFinish(strCardAdded, MessageType.SUCCESS, false);
      }

      setResult(RESULT_CANCELED);
      finish();
    } else {
      // Back on the details screen; the next back press leaves the flow.
      abandonOnBackBtnTap = true;
    }
  }
}
