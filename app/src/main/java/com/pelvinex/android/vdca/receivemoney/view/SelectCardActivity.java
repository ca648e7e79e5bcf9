/*
 * Lists the user's cards for a receive-money alias and lets them pick one to save, or unlink the
 * current card. The alias response and info-type name from the intent go to
 * SelectCardViewModel.init. The view model then pushes card rows into SelectCardListAdapter, and
 * row taps, save and unlink clicks are forwarded back to it. Results return through LiveData: a
 * chosen pan GUID comes back with RESULT_OK, UI destinations show or hide the unlink progress
 * dialog and unlink layout, an unlink request opens a confirmation dialog, and a delete outcome
 * finishes the screen with RESULT_FINISH or RESULT_CANCELED.
 */
package com.pelvinex.android.vdca.receivemoney.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.rest.model.receivemoney.GetAliasResponse;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;
import com.pelvinex.android.vdca.receivemoney.model.AliasUiInfoType;
import com.pelvinex.android.vdca.receivemoney.model.SelectCardRowUiInfo;
import com.pelvinex.android.vdca.receivemoney.model.SelectCardUiDestination;
import com.pelvinex.android.vdca.receivemoney.viewmodel.ReceiveMoneyViewModel;
import com.pelvinex.android.vdca.receivemoney.viewmodel.SelectCardViewModel;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;

import java.util.List;

import javax.inject.Inject;

public class SelectCardActivity extends VdcaActivity {

    private static final String EXTRA_ALIAS_RESPONSE = "extra_alias_response";
    private static final String EXTRA_ALIAS_INFO_TYPE = "extra_alias_info_type";

    @Inject
    SelectCardViewModel selectCardViewModel;

    @BindView(R.id.rvCardList)
    RecyclerView selectCardRecyclerView;

    @BindView(R.id.layoutUnlinkCard)
    ConstraintLayout layoutUnlinkCard;

    /**
     * Created in setUpRecyclerView; showCardList assumes it already exists.
     */
    private SelectCardListAdapter selectCardListAdapter;

    @BindString(R.string.select_card_title)
    String strSelectCardTitle;
    @BindString(R.string.receive_money_unlink_card_progress)
    String strUnlinkCardProgress;

    /**
     * Non-null only between a SHOW_PROGRESS_DIALOG and the next HIDE_PROGRESS_DIALOG.
     */
    private ProgressDialog unlinkingProgressDialog;

    /**
     * Stores the alias response as a Serializable extra and the info type as its enum name, so
     * onCreate reads a String back; a null aliasUiInfoType throws on name().
     */
    public static Intent createIntent(Context context, GetAliasResponse aliasResponse,
                                      AliasUiInfoType aliasUiInfoType) {
        Intent selectCardIntent = new Intent(context, SelectCardActivity.class);
        selectCardIntent.putExtra(EXTRA_ALIAS_RESPONSE, aliasResponse);
        selectCardIntent.putExtra(EXTRA_ALIAS_INFO_TYPE, aliasUiInfoType.name());
        return selectCardIntent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_card);
        // Binding must precede configureToolbarWithBackButton, because it fills
        // strSelectCardTitle.
        ButterKnife.bind(this);
        getActivityComponent().inject(this);

        configureToolbarWithBackButton(strSelectCardTitle);

        // The cast relies on createIntent having stored a GetAliasResponse; a missing extra
        // arrives as null and reaches init unchanged.
        GetAliasResponse aliasResponse =
                (GetAliasResponse) getIntent().getSerializableExtra(EXTRA_ALIAS_RESPONSE);
        String aliasInfoTypeName = getIntent().getStringExtra(EXTRA_ALIAS_INFO_TYPE);

        // The adapter and observers are in place before init, so whatever init emits has somewhere
        // to land.
        setUpRecyclerView();
        observeViewModel();

        selectCardViewModel.init(aliasResponse, aliasInfoTypeName);
    }

    private void observeViewModel() {
        selectCardViewModel.observeCardInfoLiveData().observe(this, this::showCardList);
        selectCardViewModel.observeGsmError().observe(this, this::showGsmError);

        //return the selected card to the caller
        selectCardViewModel.observeOnSelectedCardPanGuidUpdateLiveData().observe(this, this::returnSelectedCard);

        selectCardViewModel.observeOnUiDestinationLiveData().observe(this, this::handleUiDestination);
        selectCardViewModel.observeOnDeleteAliasLiveData().observe(this, this::finishAfterDelete);
        selectCardViewModel.observeOnUnlinkCardClickUpdateLiveData().observe(this, this::onUnlinkCardRequested);
    }

    /**
     * The Boolean is ignored: every emission, true or false, opens the confirmation dialog.
     */
    private void onUnlinkCardRequested(final Boolean unlinkRequested) {
        showConfirmationDialog();
    }

    private void showCardList(final List<SelectCardRowUiInfo> cardList) {
        selectCardListAdapter.setCards(cardList);
    }

    private void setUpRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Row taps go through onCardSelected to the view model rather than being handled in the
        // adapter.
        selectCardListAdapter = new SelectCardListAdapter(this::onCardSelected);
        selectCardRecyclerView.setLayoutManager(layoutManager);
        selectCardRecyclerView.setAdapter(selectCardListAdapter);
    }

    /**
     * Card has been selected on the UI
     *
     * @param selectCardRowUiInfo the SelectCardRowUiInfo of the selected card
     */
    private void onCardSelected(final SelectCardRowUiInfo selectCardRowUiInfo) {
        selectCardViewModel.updateCardList(selectCardRowUiInfo);
    }

    @OnClick(R.id.btPrimaryAction)
    public void onSaveBtnClicked() {
        selectCardViewModel.onSaveButtonClicked();
    }

    private void returnSelectedCard(final String selectedCardPanGuid) {
        // Uses the same key string as ReceiveMoneyTutorialActivity's KEY_PAN_GUID constant, here
        // holding the selected card's GUID.
        Intent intent = new Intent().putExtra("KEY_PAN_GUID", selectedCardPanGuid);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.layoutUnlinkCard)
    public void onUnlinkCardClicked() {
        selectCardViewModel.onUnlinkCardClicked();
    }

    public void showConfirmationDialog() {
        //unlink card confirmation dialog
        final AlertDialog dialog = GenericAlertDialogBuilder.getGenericAlertDialog(
                GenericAlertDialogBuilder.AlertDialogUsecase.UNLINK_CARD_FROM_RECEIVE_MONEY, mContext);
        // The listener is set before show so it receives this activity and the dialog once the
        // dialog is displayed.
        dialog.setOnShowListener(new SelectCardUnlinkDialogListener(this, dialog));
        dialog.show();
    }

    /**
     * Handle the ui destination according to viewmodel.
     *
     * @param selectCardUiDestination Where the UI needs to go for the next action
     * @see SelectCardViewModel
     */
    private void handleUiDestination(SelectCardUiDestination selectCardUiDestination) {
        // A null destination throws here; any value not listed falls to default and changes
        // nothing.
        switch (selectCardUiDestination) {

            case SHOW_PROGRESS_DIALOG:
                showUnlinkProgressDialog();
                break;

            case HIDE_PROGRESS_DIALOG:
                hideUnlinkProgressDialog();
                break;

            case UNLINK_CARD_LAYOUT_VISIBLE:
                layoutUnlinkCard.setVisibility(View.VISIBLE);
                break;

            case UNLINK_CARD_LAYOUT_NOT_VISIBLE:
                layoutUnlinkCard.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    private void showUnlinkProgressDialog() {
        unlinkingProgressDialog = new ProgressDialog(this);
        unlinkingProgressDialog.setMessage(strUnlinkCardProgress);
        // Back presses cannot dismiss it, so it stays until the view model sends
        // HIDE_PROGRESS_DIALOG.
        unlinkingProgressDialog.setCancelable(false);
        unlinkingProgressDialog.show();
    }

    private void hideUnlinkProgressDialog() {
        // Makes a HIDE without a prior SHOW harmless; clearing the field turns a repeated HIDE
        // into a no-op.
        if (unlinkingProgressDialog != null) {
            unlinkingProgressDialog.dismiss();
            unlinkingProgressDialog = null;
        }
    }

    /**
     * The LiveData Boolean is unboxed for this parameter, so a null value would throw. For
     * example, true sets RESULT_FINISH and false sets RESULT_CANCELED; either way the screen
     * closes.
     */
    private void finishAfterDelete(boolean deleteSuccess) {
        setResult(deleteSuccess ? ReceiveMoneyViewModel.RESULT_FINISH :
                Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.SELECT_CARD;
    }
}
