/*
 * Shows a tutorial screen. On continue, it asks ReceiveMoneyViewModel for an alias using the pan
 * GUID passed in the launching intent, then opens ReceiveMoneyActivity with the response. Three
 * view model LiveData streams drive the screen: loading state toggles the primary button's
 * spinner, an error string shows a critical message, and an alias response starts navigation.
 * Whatever ReceiveMoneyActivity returns, this screen then finishes with RESULT_OK, while maybe
 * later finishes it with RESULT_CANCELED. Both taps first log a button-tap analytics event for the
 * add-card flow.
 */
package com.pelvinex.android.vdca.receivemoney.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.rest.model.receivemoney.GetAliasResponse;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;
import com.pelvinex.android.vdca.receivemoney.viewmodel.ReceiveMoneyViewModel;
import com.pelvinex.android.vmcp.R;

import javax.inject.Inject;

public class ReceiveMoneyTutorialActivity extends VdcaActivity {

    /**
     * Request code handed to startActivityForResult; onActivityResult never checks it.
     */
    private static final int RECEIVE_MONEY_REQUEST_CODE = 2356;

    private static final String KEY_PAN_GUID = "KEY_PAN_GUID";

    @BindView(R.id.btPrimaryAction)
    ProgressButton btPrimaryAction;

    @Inject
    ReceiveMoneyViewModel viewModel;

    /**
     * Launch through this so onContinueClicked finds the GUID under KEY_PAN_GUID; without it
     * getStringExtra yields null and that null is passed on to the view model.
     */
    public static Intent createIntent(final Context context, final String panGuid) {
        Intent intent = new Intent(context, ReceiveMoneyTutorialActivity.class);
        intent.putExtra(KEY_PAN_GUID, panGuid);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before observeViewModel, which dereferences viewModel.
        getActivityComponent().inject(this);

        setContentView(R.layout.activity_receive_money_tutorial);
        // Binding must follow setContentView so btPrimaryAction is found in the inflated layout.
        ButterKnife.bind(this);

        observeViewModel();
    }

    private void observeViewModel() {
        // Observers are tied to this activity's lifecycle, so callbacks stop once it is destroyed.
        viewModel.observeLoadingState().observe(this, this::updateLoadingState);
        viewModel.observeForGetAliasError().observe(this, this::showGetAliasError);
        viewModel.observeOnAliasResponseMutableLiveData().observe(this, this::navigateToReceiveMoney);
    }

    private void showGetAliasError(final String errorResponse) {
        MessageDisplayUtil.showMessage(this, errorResponse, MessageDisplayUtil.MessageType.CRITICAL, false);
    }

    private void updateLoadingState(final Boolean isLoading) {
        btPrimaryAction.setLoadingState(isLoading);
    }

    private void navigateToReceiveMoney(final GetAliasResponse getAliasResponse) {
        Intent intent = ReceiveMoneyActivity.createIntent(this, getAliasResponse);
        startActivityForResult(intent, RECEIVE_MONEY_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Ignores requestCode, resultCode and data: any return from the launched screen, including
        // a cancel, ends this one with RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.btPrimaryAction)
    public void onContinueClicked() {
        ButtonTapParams params = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.CONTINUE)
                .screenName(getScreenName())
                .flowName(FlowName.ADD_CARD)
                .build();
        Analytics.log(new ButtonTapEvent(params));

        // Read at tap time from the intent that createIntent built, not cached in a field.
        String panGuid = getIntent().getStringExtra(KEY_PAN_GUID);
        viewModel.getAliasResponse(panGuid);
    }

    @OnClick(R.id.tvMaybeLater)
    public void onMayBeLaterClicked() {
        ButtonTapParams params = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.MAYBE_LATER)
                .screenName(getScreenName())
                .flowName(FlowName.ADD_CARD)
                .build();
        Analytics.log(new ButtonTapEvent(params));

        // Tells the caller the user skipped the receive-money setup.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.RECEIVE_MONEY_TUTORIAL;
    }
}
