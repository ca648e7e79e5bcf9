/*
 * Shows the payment-due screen for one card. createIntent builds a launch Intent that carries the
 * caller's extras. onCreate inflates a general layout, sets a toolbar with a back button, and
 * hands those same extras to PaymentDueFragment, which reads the two keys declared here.
 */
package com.pelvinex.android.vdca.ezcard.payments.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;
import com.pelvinex.android.vmcp.R;

public class PaymentDueActivity extends VdcaActivity {

    /**
     * Extra keys that callers put in the Bundle given to createIntent. PaymentDueFragment reads
     * the card title and the card identifier from its arguments under these names.
     */
    public static final String CARD_DETAILS_TITLE = "card_title";
    public static final String CARD_PANID = "panGuid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_general);
        configureToolbarWithBackButton(getString(R.string.ez_payments_title));

        // The whole extras Bundle becomes the fragment's arguments, so every extra a caller adds
        // is visible to the fragment.
        loadFragment(PaymentDueFragment.newInstance(getIntent().getExtras()), true, R.id.fragment_container);
    }

    public static Intent createIntent(Context context, Bundle extras) {
        Intent intent = new Intent(context, PaymentDueActivity.class);
        // putExtras copies the entries of the given Bundle into the Intent.
        intent.putExtras(extras);
        return intent;
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.CARD_PAYMENT;
    }
}
