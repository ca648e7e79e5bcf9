/*
 * Hosts the card-controls screen. onCreate reads a pan GUID from the launching intent, sets a
 * toolbar with a back button, and loads a ManageCardFragment for that GUID into the fragment
 * container. The fragment reports back through listener callbacks. One callback sets whether back
 * presses are swallowed, and another shows a success message after a suspend or resume. A help
 * menu is added only when a help URL exists for the screen's help anchor.
 */
package com.pelvinex.android.vmcp.activities;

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
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.ManageCardFragment;
import com.pelvinex.android.vmcp.utils.Util;

public class ManageCardActivity extends BaseActivity implements
    ManageCardFragment.ManageCardFragmentEventListener {
  /**
   * Set by the fragment through isBackPressDisabled(boolean); onBackPressed returns early while it
   * is true. Being static, it is shared by every instance, and nothing in this class resets it
   * when a new instance is created.
   */
  public static boolean isBackPressDisabled;

  @BindString(R.string.ctc_card_controls_title) String strTitleCardControls;
  @BindString(R.string.message_card_deleted) String strMessageCardDeleted;

  private String mPanGuid = null;

  /**
   * Stores the GUID under "KEY_PAN_GUID", the same key onCreate reads back; a null GUID is passed
   * through to the fragment unchanged.
   */
  public static Intent createIntent(Context context, String panGuid) {
    Intent intent = new Intent(context, ManageCardActivity.class);
    intent.putExtra("KEY_PAN_GUID", panGuid);
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_general);
    ButterKnife.bind(this);

    // Without an intent, no toolbar is configured and no fragment is loaded, so the container
    // stays empty.
    if (getIntent() != null) {
      mPanGuid = getIntent().getStringExtra("KEY_PAN_GUID");
      configureToolbarWithBackButton(strTitleCardControls);

      loadFragment(ManageCardFragment.newInstance(mPanGuid), true, R.id.fragment_container);
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // Runs on every resume, so returning from another screen makes MANAGE_CARD the current flow
    // again.
    mUserSessionData.setCurrentFlowName(FlowName.MANAGE_CARD);
  }

  @Override public ScreenName getScreenName() {
    return ScreenName.CARD_CONTROLS;
  }

  @Override
  public boolean onCreateOptionsMenu (Menu menu) {
    // The help item is inflated only when Util.getHelpUrl gives a non-empty URL for this screen's
    // anchor; the method still returns true, so the menu is shown either way.
    if (!TextUtils.isEmpty(Util.getHelpUrl(this, getSmsHelpAnchor()))) {
      MenuInflater inflater = getMenuInflater();
      inflater.inflate(R.menu.menu_help, menu);
    }
    return true;
  }

  @Override public void isBackPressDisabled(boolean isPressDisabled) {
    isBackPressDisabled = isPressDisabled;
  }

  @Override public void onBackPressed() {
    if (isBackPressDisabled) {
      return;
    }

    super.onBackPressed();
  }

  /**
   * The message text comes from the fragment and is shown as a success message.
   */
  @Override public void onSuspendResumeSuccess(String message) {
    MessageDisplayUtil.showMessage(this, message, MessageDisplayUtil.MessageType.SUCCESS, false);
  }
}
