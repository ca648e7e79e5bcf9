/*
 * Opens the card controls screen for one card: createIntent stores the PAN GUID as an extra, and
 * onCreate reads it back and loads ManageCardFragment into the general layout. The fragment
 * reports back through the listener methods, which can block the back button or show a success
 * message. The flow name in the user session is set to MANAGE_CARD on resume and moved to
 * TRANSACTION_CONTROL whenever getFlowName is queried.
 */
package com.pelvinex.android.vdca.vctc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.utils.Util;

/** Hosts the card controls screen for a single card, identified by its PAN GUID. */
public class ManageCardActivity extends VdcaActivity
    implements ManageCardFragment.ManageCardFragmentEventListener {

  @BindString(R.string.ctc_card_controls_title)
  String strTitleCardControls;

  @BindString(R.string.message_card_deleted)
  String strMessageCardDeleted;

  private String mPanGuid = null;
  /**
   * Static, so the value is shared by every instance and stays set after this activity closes
   * until the fragment clears it again.
   */
  public static boolean isBackPressDisabled = false;

  /**
   * The extra key must match the one read in onCreate, or the fragment receives a null GUID.
   */
  public static Intent createIntent(Context context, String panGuid) {
    Intent intent = new Intent(context, ManageCardActivity.class);
    intent.putExtra("KEY_PAN_GUID", panGuid);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_general);
    ButterKnife.bind(this);

    // If there is no intent, no toolbar is set up and no fragment is loaded.
    if (getIntent() != null) {
      mPanGuid = getIntent().getStringExtra("KEY_PAN_GUID");
      configureToolbarWithBackButton(strTitleCardControls);
      ManageCardFragment manageCardFragment = ManageCardFragment.newInstance(mPanGuid);
      loadFragment(manageCardFragment, true, R.id.fragment_container);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    mUserSessionData.setCurrentFlowName(FlowName.MANAGE_CARD);
  }

  @Override
  public ScreenName getScreenName() {
    return ScreenName.CARD_CONTROLS;
  }

  @Override
  public FlowName getFlowName() {

    // This writes to the session only when the parent's value differs, then returns whatever the
    // parent reports after that write.
    if (super.getFlowName() != FlowName.TRANSACTION_CONTROL) {
      mUserSessionData.setCurrentFlowName(FlowName.TRANSACTION_CONTROL);
    }

    return super.getFlowName();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // The help action is only shown when getHelpUrl returns a non-empty URL
    if (!TextUtils.isEmpty(Util.getHelpUrl(this, getSmsHelpAnchor()))) {
      MenuInflater menuInflater = getMenuInflater();
      menuInflater.inflate(R.menu.menu_help, menu);
    }
    // Returning true shows the menu even when no help item was inflated.
    return true;
  }

  @Override
  public void isBackPressDisabled(boolean isBackPressDisabled) {
    ManageCardActivity.isBackPressDisabled = isBackPressDisabled;
  }

  @Override
  public void onBackPressed() {
    // While the fragment has disabled back presses, the event is dropped and the activity stays
    // open.
    if (isBackPressDisabled) {
      return;
    }
    super.onBackPressed();
  }

  @Override
  public void onSuspendResumeSuccess(String message) {
    MessageDisplayUtil.showMessage(this, message, MessageDisplayUtil.MessageType.SUCCESS, false);
  }
}
