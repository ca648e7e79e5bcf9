/*
 * Lets the user link a card to their mobile number so they can receive money. onCreate reads the
 * alias response from the intent, subscribes to the view model's LiveData streams, and only then
 * hands the response to the view model, which pushes alias details, card icon state, loading
 * state, errors and navigation back through those streams. Clicks are either forwarded to the view
 * model or open the card picker or the info bottom sheet, or close the screen. The card guid
 * received with the alias details is what the link action sends. The activity finishes with
 * RESULT_OK when the navigation stream fires and with RESULT_CANCELED on the secondary action.
 */
package com.pelvinex.android.vdca.receivemoney.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.ModalLoadEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.analytics.event.params.ModalLoadParams;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.receivemoney.GetAliasResponse;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;
import com.pelvinex.android.vdca.receivemoney.model.AliasInfoWrapperWithResponse;
import com.pelvinex.android.vdca.receivemoney.model.AliasUiInfo;
import com.pelvinex.android.vdca.receivemoney.viewmodel.ReceiveMoneyViewModel;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.RoundedCardArtView;

import javax.inject.Inject;

/**
 * Activity to initially inform person receive money options.
 *
 * An owner of the account should be identified and linked to
 * a selected card to allow them to receive money
 */
public class ReceiveMoneyActivity extends VdcaActivity {

    /**
     * Intent key shared by createIntent and onCreate; the value travels as a Serializable extra.
     */
    public static final String EXTRA_ALIAS_RESPONSE = "extra_alias_response";

    /**
     * Request code for the card picker started in openSelectCard; onActivityResult does not
     * compare against it.
     */
    private static final int REQUEST_CODE_SELECT_CARD = 111;

    @Inject
    ReceiveMoneyViewModel viewModel;

    @BindString(R.string.receive_money_screen_title)
    String strReceiveMoneyTitle;

    @BindView(R.id.tvNameInitials)
    AppCompatTextView tvNameInitials;

    @BindView(R.id.tvContactName)
    AppCompatTextView tvContactName;

    @BindView(R.id.tvMobileNumber)
    AppCompatTextView tvMobileNumber;

    @BindView(R.id.tvCardName)
    AppCompatTextView tvCardName;

    @BindView(R.id.tvCardHint)
    AppCompatTextView tvCardHint;

    @BindView(R.id.tvCardFooter)
    AppCompatTextView tvCardFooter;

    @BindView(R.id.imgCardIcon)
    RoundedCardArtView imgCardIcon;

    @BindView(R.id.imgCardIconUnknown)
    AppCompatImageView imgCardIconUnknown;

    @BindView(R.id.btPrimaryAction)
    ProgressButton linkCardButton;

    @BindView(R.id.receiveMoneyMainLayout)
    ConstraintLayout receiveMoneyMainLayout;

    /**
     * Set from each alias update in showAliasInfo and sent by onLinkCardToMobileClicked; it is
     * null until the first update arrives.
     */
    private String cardPanGuid;

    /**
     * Created on the first info tap and reused for later taps.
     */
    private MobileNumberLinkedInfoFragment mobileNumberLinkedInfoFragment;

    public static Intent createIntent(Context context, GetAliasResponse getAliasResponse) {
        Intent intent = new Intent(context, ReceiveMoneyActivity.class);
        intent.putExtra(EXTRA_ALIAS_RESPONSE, getAliasResponse);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_money);
        ButterKnife.bind(this);
        // Injection must come before observeViewModel, which dereferences viewModel.
        getActivityComponent().inject(this);
        configureToolbarWithBackButton(strReceiveMoneyTitle);
        GetAliasResponse getAliasResponse = (GetAliasResponse) getIntent().getSerializableExtra(EXTRA_ALIAS_RESPONSE);
        // Observers are registered before initViewModel, so whatever it publishes finds a
        // subscriber already attached to this lifecycle owner.
        observeViewModel();
        viewModel.initViewModel(getAliasResponse);
    }

    private void observeViewModel() {
        // Each stream is observed with this activity as owner, so callbacks run only while it is
        // at least started, and they stop when it is destroyed.
        viewModel.observeOnReceiveMoneyUI().observe(this, this::showAliasInfo);
        viewModel.observeOnCardIconDefaultLiveData().observe(this, this::showCardIcon);
        viewModel.observeOnCardIconUnknownLiveData().observe(this, this::showUnknownCardIcon);
        viewModel.observeOnCardIconUrlLiveData().observe(this, this::showCardArt);
        viewModel.observePrimaryButtonLoadingState().observe(this, this::showPrimaryButtonLoading);
        viewModel.observeOnFlowNavigationLiveData().observe(this, this::showSuccessAndFinish);
        viewModel.observeGsmError().observe(this, this::showGsmError);
        viewModel.observeDialogError().observe(this, this::showDialogError);
        viewModel.observeOnSelectCardClickUpdateLiveData().observe(this, this::openSelectCard);
        viewModel.observeOnCardHintVisibilityUpdateLiveData().observe(this,this::hideCardHint);
    }

    /**
     * Hides the hint whatever value is emitted; the argument is not read.
     */
    private void hideCardHint(Boolean showCardHint){
       tvCardHint.setVisibility(View.GONE);
    }

    private void showAliasInfo(AliasUiInfo aliasUiInfo) {
        tvNameInitials.setText(aliasUiInfo.getCardUserNameInitials());
        tvContactName.setText(aliasUiInfo.getCardUserName());
        tvMobileNumber.setText(aliasUiInfo.getPhoneNumberText());
        tvCardName.setText(aliasUiInfo.getCardName());
        tvCardHint.setText(aliasUiInfo.getCardHint());
        tvCardFooter.setText(aliasUiInfo.getReceiveMoneyDesciption());
        // Keeps the guid for the link button, which reads this field later rather than asking the
        // view model.
        cardPanGuid = aliasUiInfo.getCardPanGuid();
    }

    private void showCardArt(PaymentInstrument paymentInstrument) {
        imgCardIconUnknown.setVisibility(View.GONE);
        imgCardIcon.setVisibility(View.VISIBLE);
        // The suffix from Util is passed to the instrument to build the art URL; if Picasso cannot
        // load it, the default card art drawable is shown instead.
        String cardArtUrl = paymentInstrument.getCardArtUrl(Util.getCardArtUrlSuffix(mContext));
        VmcpApplication.getPicassoClient()
                .load(cardArtUrl)
                .error(R.drawable.img_default_card_art)
                .into(imgCardIcon);
    }

    private void showCardIcon(int cardIcon) {
        imgCardIconUnknown.setVisibility(View.GONE);
        imgCardIcon.setVisibility(View.VISIBLE);
        imgCardIcon.setImageResource(cardIcon);
    }

    /**
     * The known-card view becomes INVISIBLE rather than GONE, so it keeps its layout space while
     * the unknown icon shows; showCardArt and showCardIcon do the reverse.
     */
    private void showUnknownCardIcon(int cardIcon) {
        imgCardIconUnknown.setVisibility(View.VISIBLE);
        imgCardIcon.setVisibility(View.INVISIBLE);
        imgCardIconUnknown.setImageResource(cardIcon);
    }

    private void showPrimaryButtonLoading(boolean loading) {
        linkCardButton.setLoadingState(loading);
    }

    private void showSuccessAndFinish(String cardMobileNumber) {
        // Queues a success message with the number text in MessageDisplayUtil, then returns
        // RESULT_OK to the caller.
        MessageDisplayUtil.addMessage(new MessageDisplayUtil.MessageDetail(cardMobileNumber, MessageDisplayUtil.MessageType.SUCCESS, true));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void showDialogError(String description) {
        APIErrorHandler.showFatalModal(this, description, false);
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.RECEIVE_MONEY_SETUP;
    }

    @OnClick(R.id.imgSelectCard)
    public void onSelectCardClicked() {
        viewModel.onSelectCardClicked();
    }

    private void openSelectCard(AliasInfoWrapperWithResponse response) {
        // Passes the wrapper's alias response and UI info type to the card picker, whose result
        // comes back through onActivityResult.
        startActivityForResult(SelectCardActivity.createIntent(this, response.getGetAliasResponse(), response.getAliasUiInfoType()), REQUEST_CODE_SELECT_CARD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result reaches the view model with its code and data, whatever the requestCode.
        viewModel.onActivityResult(resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.imgMobileNumberInfo)
    public void onMobileNumberInfoClicked() {

        // Lazy creation means one fragment instance serves every tap on the info icon.
        if (mobileNumberLinkedInfoFragment == null) {
            mobileNumberLinkedInfoFragment = MobileNumberLinkedInfoFragment.getInstance();
        }

        ModalLoadParams modalLoadParams = new ModalLoadParams.Builder()
                .eventLabel(EventLabel.LINKED_PHONE_NUMBER)
                .screenName(getScreenName())
                .flowName(FlowName.RECEIVE_MONEY_SETUP)
                .build();
        // The modal-load event is logged on each tap, before the sheet is shown.
        Analytics.log(new ModalLoadEvent(modalLoadParams));
        mobileNumberLinkedInfoFragment.show(getSupportFragmentManager(), mobileNumberLinkedInfoFragment.getTag());
    }

    @OnClick(R.id.btSecondaryAction)
    public void onMaybeLaterClicked() {
        ButtonTapParams buttonTapParams = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.MAYBE_LATER)
                .screenName(getScreenName())
                .flowName(FlowName.RECEIVE_MONEY_SETUP)
                .build();
        Analytics.log(new ButtonTapEvent(buttonTapParams));
        // Finishes with RESULT_CANCELED after logging the tap, without calling the view model.
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.btPrimaryAction)
    public void onLinkCardToMobileClicked() {
        // Hands the view model the guid last stored by showAliasInfo.
        viewModel.linkCardToMobile(cardPanGuid);
    }
}
