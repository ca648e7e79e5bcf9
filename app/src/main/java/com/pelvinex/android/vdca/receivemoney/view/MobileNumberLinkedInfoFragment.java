/*
 * Shows a bottom sheet explaining the linked mobile number. onCreateView inflates the layout,
 * binds the annotated fields, then fills the hint text and wires the two tappable views. A tap on
 * either the close image or the done button goes to onClick, which logs a button-tap analytics
 * event and dismisses the sheet.
 */
package com.pelvinex.android.vdca.receivemoney.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.ModalName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.vmcp.R;

/**
 * Fragment for displaying info about the mobile number
 * linking aspect
 */
public class MobileNumberLinkedInfoFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Format string whose placeholder receives the customer support text in initViews; it is read
     * from resources when the fields are bound.
     */
    @BindString(R.string.receive_money_linked_number_hint)
    String strReceiveMoneyLinkedNumberHint;

    @BindView(R.id.imgLinkedNumberInfoClose)
    ImageView imgLinkedNumberInfoClose;

    @BindView(R.id.btLinkedNumberDone)
    ProgressButton btLinkedNumberDone;

    @BindView(R.id.tvLinkedNumberInfoHint)
    AppCompatTextView tvLinkedNumberInfoHint;

    /**
     * Builds a new fragment on every call, with no arguments attached.
     */
    public static MobileNumberLinkedInfoFragment getInstance() {
        return new MobileNumberLinkedInfoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_linked_phone_number_info, container, false);
        // Binding must come before initViews, which reads the bound views and string; if called
        // earlier they would still be null.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        // String.format substitutes the customer support string into the hint's format specifier.
        tvLinkedNumberInfoHint.setText(String.format(strReceiveMoneyLinkedNumberHint, getString(com.pelvinex.android.common.R.string.customer_support)));
        imgLinkedNumberInfoClose.setOnClickListener(this);
        btLinkedNumberDone.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both the close image and the done button use this handler, so either tap is logged with
        // the DONE label before the sheet closes.
        ButtonTapParams buttonTapParams = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.DONE)
                .screenName(ScreenName.RECEIVE_MONEY_SETUP)
                .flowName(FlowName.RECEIVE_MONEY_SETUP)
                .subScreenName(ModalName.LINKED_PHONE_NUMBER)
                .build();
        Analytics.log(new ButtonTapEvent(buttonTapParams));
        dismiss();
    }
}
