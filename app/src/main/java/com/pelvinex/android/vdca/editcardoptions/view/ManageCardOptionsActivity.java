/*
 * Hosts ManageCardOptionsFragment for one payment instrument that arrives as an intent extra,
 * under a back-button toolbar titled from a bound string. The fragment starts the PIN screen
 * through this activity with REQUEST_CODE_MANAGE_PIN, so the result lands in onActivityResult
 * here, which shows a success message only when that screen returns RESULT_OK.
 */
package com.pelvinex.android.vdca.editcardoptions.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;
import com.pelvinex.android.vmcp.R;

public class ManageCardOptionsActivity extends VdcaActivity {

    @BindString(R.string.manage_card_label)
    String strManageCard;
    @BindString(R.string.edit_card_options_pin_save_success)
    String strEditPinSaveSuccess;

    public static final int REQUEST_CODE_MANAGE_PIN = 78;
    /**
     * Package-private so the fragment reuses the same key for its argument bundle.
     */
    static final String KEY_PAYMENT_INSTRUMENT = "KEY_PAYMENT_INSTRUMENT";

    private PaymentInstrument paymentInstrument;

    /**
     * The instrument is stored as a Parcelable extra and read back with getParcelableExtra in
     * onCreate.
     */
    public static Intent createIntent(Context context, PaymentInstrument paymentInstrument) {
        Intent intent = new Intent(context, ManageCardOptionsActivity.class);
        intent.putExtra(KEY_PAYMENT_INSTRUMENT, paymentInstrument);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        // Binding must come before the toolbar setup because it fills strManageCard, which the
        // next call uses as the title.
        ButterKnife.bind(this);

        configureToolbarWithBackButton(strManageCard);

        paymentInstrument = getIntent().getParcelableExtra(KEY_PAYMENT_INSTRUMENT);

        loadFragment(ManageCardOptionsFragment.newInstance(paymentInstrument), true, R.id.fragment_container);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes pass through untouched, and a cancelled PIN edit shows nothing.
        if (requestCode == REQUEST_CODE_MANAGE_PIN) {
            if (resultCode == Activity.RESULT_OK) {
                MessageDisplayUtil.showMessage(this, strEditPinSaveSuccess, MessageDisplayUtil.MessageType.SUCCESS, false);
            }
        }
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.MANAGE_CARD;
    }
}
