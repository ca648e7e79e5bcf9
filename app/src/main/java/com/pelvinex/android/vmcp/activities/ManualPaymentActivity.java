/*
 * Hosts ManualPaymentFragment full screen and passes it the pan and card-art values taken from the
 * launching intent.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.ManualPaymentFragment;

public class ManualPaymentActivity extends BaseActivity {

  /**
   * The "KEY_PAN_GUID" and "cardart" keys must match the ones onCreate reads.
   */
  public static Intent createIntent(Context context, String pan, String cardArt) {
    Intent intent = new Intent(context, ManualPaymentActivity.class);
    intent.putExtra("KEY_PAN_GUID", pan);
    intent.putExtra("cardart", cardArt);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_general_plain);
    ButterKnife.bind(this);

    // The title is a single non-breaking space, so no visible text appears while the title is
    // still not empty.
    setTitle("\u00A0");

    // A missing extra reaches the fragment as null.
    loadFragment(ManualPaymentFragment.newInstance(getIntent().getStringExtra("KEY_PAN_GUID"),
        getIntent().getStringExtra("cardart")), true, R.id.fragment_container);
  }

  @Override public ScreenName getScreenName() {
    return ScreenName.CBP_MANUAL_PAYMENT;
  }

}
