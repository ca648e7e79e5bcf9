package com.pelvinex.android.vdca.digitalissuance.verification.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;
import com.pelvinex.android.vmcp.R;

/**
 * <p>VerifyIdentityActivity hosts the VerifyIdentityFragment</p>
 */
public class VerifyIdentityActivity extends VdcaActivity {

  /**
   * Returns an intent that is fired to launch the screen
   * @param context the context that launches the screen
   * @return the intent that launches {@link VerifyIdentityActivity}
   */
  public static Intent createIntent(Context context) {
    // Carries no extras; the screen needs no input from its caller.
    return new Intent(context, VerifyIdentityActivity.class);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must precede loadFragment so that R.id.fragment_container exists when the fragment is
    // placed.
    setContentView(R.layout.activity_general);
    configureToolbarWithBackButton(getString(R.string.di_verify_identity));
    loadFragment(VerifyIdentityFragment.newInstance(), true, R.id.fragment_container);
  }

  @Override
  public ScreenName getScreenName() {
    return ScreenName.DIGITAL_ISSUANCE_VERIFY_IDENTITY;
  }
}
