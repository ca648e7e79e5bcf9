/*
 * Hosts PayInStoreSettingsFragment under a toolbar whose title comes from a bound string, and acts
 * as that fragment's listener. A default-card tap opens SelectDefaultCardActivity for a result. An
 * OK result from it is passed on as this activity's own RESULT_OK, so whoever started this screen
 * receives it too.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.PayInStoreSettingsFragment;
import com.pelvinex.android.vmcp.utils.Util;

/**
 * Container activity for the CBP settings page.
 */
public class PayInStoreSettingsActivity extends BaseActivity implements PayInStoreSettingsFragment.PayInStoreSettingsFragmentListener {

  /**
   * Identifies the SelectDefaultCardActivity result in onActivityResult.
   */
  private static final int REQUEST_CODE_SET_DEFAULT_CARD = 1;

  public static Intent createIntent(Context context) {
    return new Intent(context, PayInStoreSettingsActivity.class);
  }

  @BindString(R.string.cbp_settings_title)
  String strCbpSettingsTitle;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_general);
    // Binding must come before the toolbar setup, because strCbpSettingsTitle is filled by it.
    ButterKnife.bind(this);
    configureToolbarWithBackButton(strCbpSettingsTitle);
    loadFragment(PayInStoreSettingsFragment.newInstance(), true, R.id.fragment_container);
  }

  @Override
  public ScreenName getScreenName() {
    return ScreenName.CBP_SETTINGS;
  }

  @Override
  public String getSmsHelpAnchor() {
    return "PayinStore";
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // The help menu is inflated only when a help URL exists for the "PayinStore" anchor; returning
    // true still lets the options menu be shown.
    if (!TextUtils.isEmpty(Util.getHelpUrl(this, getSmsHelpAnchor()))) {
      getMenuInflater().inflate(R.menu.menu_help, menu);
    }
    return true;
  }

  @Override
  public void defaultCardClicked() {
    Intent intent = SelectDefaultCardActivity.createIntent(this, false);
    startActivityForResult(intent, REQUEST_CODE_SET_DEFAULT_CARD);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Other request codes and non-OK results leave this activity's result unchanged.
    if (requestCode == REQUEST_CODE_SET_DEFAULT_CARD && resultCode == RESULT_OK) {
      setResult(RESULT_OK);
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

}
