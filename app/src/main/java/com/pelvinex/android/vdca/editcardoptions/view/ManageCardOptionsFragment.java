/*
 * Shows the option rows for one payment instrument and turns row taps into actions through the
 * injected view model, which replies through the three callback interfaces this class implements.
 * Setup runs in order: onCreate injects the view model and hands it the instrument, onViewCreated
 * wires the rows, and onActivityCreated starts initialization, whose result reveals the rows.
 * Deleting is the longest path: a confirm dialog, a non-cancelable progress dialog, the delete
 * request, a destination lookup, then a cleared-task jump to that screen with a flash message.
 * Screens are launched through the host activity kept from onAttach.
 */
package com.pelvinex.android.vdca.editcardoptions.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.dependencyinjection.component.VdcaComponent;
import com.pelvinex.android.network.services.pinmanagement.models.PinSettings;
import com.pelvinex.android.vdca.cardnumber.view.CardNumberActivity;
import com.pelvinex.android.vdca.digitalissuance.pin.view.PinActivity;
import com.pelvinex.android.vdca.directdepositinfo.view.DirectDepositInformationActivity;
import com.pelvinex.android.vdca.editcardoptions.viewmodel.DeleteCardCallback;
import com.pelvinex.android.vdca.editcardoptions.viewmodel.InitializationCallback;
import com.pelvinex.android.vdca.editcardoptions.viewmodel.ManageCardOptionsModel;
import com.pelvinex.android.vdca.editcardoptions.viewmodel.ManageCardOptionsViewModel;
import com.pelvinex.android.vdca.editcardoptions.viewmodel.NavigationProviderCallback;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.activities.BaseActivity;
import com.pelvinex.android.vmcp.activities.ReviewCardDetailActivity;
import com.pelvinex.android.vmcp.fragments.BaseFragment;
import com.pelvinex.android.vmcp.mainmenu.views.MainMenuActivity;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;

import javax.inject.Inject;

public class ManageCardOptionsFragment extends BaseFragment implements
    DeleteCardCallback, InitializationCallback, NavigationProviderCallback {

  private static final String PAN_GUID_BUNDLE_ID = "PAN_GUID";
  /**
   * Null until onCreate runs the component injection, and every other method relies on it being
   * set.
   */
  @Inject
  ManageCardOptionsViewModel viewModel;
  @BindView(R.id.edit_card_options_card_number_container)
  LinearLayout cardNumberContainerView;
  @BindView(R.id.edit_card_options_manage_pin_container)
  LinearLayout managePinContainerView;
  @BindView(R.id.edit_card_options_direct_deposit_container)
  LinearLayout directDepositInfoContainerView;
  @BindView(R.id.edit_card_options_loading_indicator)
  ProgressBar loadingIndicator;
  @BindView(R.id.edit_card_options_review_card_container)
  LinearLayout reviewCardContainerView;
  @BindView(R.id.edit_card_options_delete_card_container)
  LinearLayout deleteCardContainerView;
  @BindString(R.string.mpi_deleting_card_progress)
  String strMessageCardDeletingProgress;
  @BindString(R.string.message_card_deleted)
  String strMessageCardDeleted;
  /**
   * Set in onAttach and cleared in onDetach; activities are launched and finished through it.
   */
  private BaseActivity containingActivity;
  /**
   * Non-null only while a delete is in progress; dismissDeletingProgress nulls it so later dismiss
   * calls do nothing.
   */
  private ProgressDialog deletingProgressDialog;

  /**
   * The instrument goes into the arguments under the activity's key, where onCreate reads it back.
   */
  public static ManageCardOptionsFragment newInstance(PaymentInstrument paymentInstrument) {
    ManageCardOptionsFragment fragment = new ManageCardOptionsFragment();

    Bundle args = new Bundle();
    args.putParcelable(ManageCardOptionsActivity.KEY_PAYMENT_INSTRUMENT, paymentInstrument);

    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to happen before the next step, which calls into viewModel.
    getComponent(VdcaComponent.class).inject(this);

    if (getArguments() != null) {
      viewModel.setPaymentInstrument(
          (PaymentInstrument) getArguments().getParcelable(ManageCardOptionsActivity.KEY_PAYMENT_INSTRUMENT));
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_edit_card_options, null);
    // Binds views and strings to this root so that onViewCreated and the later callbacks can use
    // them.
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Four rows hand the tap to the view model and pass this fragment as the callback it uses to
    // launch the matching screen.
    cardNumberContainerView.setOnClickListener(this::onCardNumberContainerClicked);
    directDepositInfoContainerView.setOnClickListener(this::onDirectDepositContainerClicked);
    reviewCardContainerView.setOnClickListener(this::onReviewCardContainerClicked);
    managePinContainerView.setOnClickListener(this::onManagePinContainerClicked);
    // Delete is handled here instead, because it first needs the confirmation dialog.
    deleteCardContainerView.setOnClickListener(this::onDeleteCardContainerClicked);
  }

  private void onCardNumberContainerClicked(View view) {
    viewModel.onCardNumberClicked(this);
  }

  private void onDirectDepositContainerClicked(View view) {
    viewModel.onDirectDepositInformationClicked(this);
  }

  private void onReviewCardContainerClicked(View view) {
    viewModel.onReviewCardClicked(this);
  }

  private void onManagePinContainerClicked(View view) {
    viewModel.onManagePinClicked(this);
  }

  private void onDeleteCardContainerClicked(View view) {
    showDeleteCardDialog();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    viewModel.setScreenName(getScreenName());
    // The screen name is set first so the view model already has it when initialize runs.
    viewModel.initialize(this);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      containingActivity = (BaseActivity) context;
    } catch (ClassCastException e) {
      // A host that is not a BaseActivity fails at attach time with a message naming the context
      // and the required base class.
      throw new ClassCastException(context.toString() +
          " must extend " +
          BaseActivity.class.getSimpleName());
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    containingActivity = null;
  }

  /**
   * The review row is always shown. The other rows show
   * only when the model asks for them. Rows are enabled unless the card is disabled, and card
   * number and PIN also need an unexpired card. Delete stays enabled in every case.
   */
  @Override
  public void onViewModelInitialized(ManageCardOptionsModel model) {
    boolean isEnabled = model.isCardDisabled() == false;
    boolean isExpired = model.isCardExpired();

    loadingIndicator.setVisibility(View.GONE);

    setContainerEnabled(reviewCardContainerView, isEnabled);
    if (model.shouldDisplayCardNumber()) {
      // Example: a card that is not disabled but is expired gives isEnabled true and isExpired
      // true, so this row gets true && false = false. It then shows at half opacity and ignores
      // taps, while the review and direct deposit rows stay enabled.
      setContainerEnabled(cardNumberContainerView, isEnabled && !isExpired);
    }

    if (model.shouldDisplayDirectDepositInformation()) {
      setContainerEnabled(directDepositInfoContainerView, isEnabled);
    }

    if (model.shouldDisplayManagePin()) {
      setContainerEnabled(managePinContainerView, isEnabled && !isExpired);
    }

    if (model.shouldDisplayDeleteCard()) {
      setContainerEnabled(deleteCardContainerView, true);
    }
  }

  @Override
  public void onSuccessfullyDeletedCard() {
    // The progress dialog stays up here while the view model works out the next screen, which is
    // reported through the NavigationProviderCallback methods below, each of which dismisses it.
    viewModel.determineNavigationDestination(containingActivity, mUserOwnedData, this);
  }

  @Override
  public void onUnsuccessfulCardDelete(String errorMsg) {
    // Only the progress dialog closes, and the delete row stays enabled so the user can try again.
    dismissDeletingProgress();
  }

  @Override
  public void onDestinationDetermined(Class<? extends Activity> destination) {
    dismissDeletingProgress();

    // Progress is dismissed either way, but navigation is skipped when the host is gone or already
    // finishing.
    if (containingActivity != null && !containingActivity.isFinishing()) {
      navigateToDestination(destination, strMessageCardDeleted);
    }
  }

  @Override
  public void launchCardNumber(PaymentInstrument paymentInstrument) {
    Intent intent = CardNumberActivity.createIntent(containingActivity, paymentInstrument);
    containingActivity.startActivity(intent);
  }

  @Override
  public void launchDirectDepositInfo(String panGuid) {
    Intent intent = DirectDepositInformationActivity.createIntent(containingActivity, panGuid);
    containingActivity.startActivity(intent);
  }

  @Override
  public void launchReviewCard(String panGuid) {
    // Launch Review Card Activity
    Intent intent = ReviewCardDetailActivity.createIntent(containingActivity, panGuid);
    containingActivity.startActivity(intent);
  }

  @Override
  public void launchManagePin(String panGuid, PinSettings pinSettings) {
    Intent intent = PinActivity.createIntent(containingActivity, panGuid, pinSettings, true);
    // Started on the host with REQUEST_CODE_MANAGE_PIN so that ManageCardOptionsActivity receives
    // the result and shows the save-success message.
    containingActivity.startActivityForResult(intent, ManageCardOptionsActivity.REQUEST_CODE_MANAGE_PIN);
  }

  @Override
  public void onFailureToDetermineDestination(String errorMsg) {
    dismissDeletingProgress();
  }

  private void showDeleteCardDialog() {
    // Start with default dialog
    GenericAlertDialogBuilder.AlertDialogUsecase deleteCard = GenericAlertDialogBuilder.AlertDialogUsecase.DELETE_CARD_DIALOG;

    // Update dialog used for modal with receive money feature on
    if(viewModel.isReceiveMoneyFeatureEnabled()) {
      deleteCard = GenericAlertDialogBuilder.AlertDialogUsecase.DELETE_CARD_WITH_RECEIVE_MONEY_ENABLED_DIALOG;
    }

    AlertDialog deleteCardDialog = GenericAlertDialogBuilder.getGenericAlertDialog(deleteCard, mContext);
    // The buttons are wired in the show listener because AlertDialog.getButton returns null until
    // the dialog is shown. Replacing their click listeners also removes the automatic dismiss, so
    // each handler dismisses explicitly.
    deleteCardDialog.setOnShowListener(dialogInterface -> bindDeleteDialogButtons(deleteCardDialog, dialogInterface));
    deleteCardDialog.show();
    viewModel.onDeleteCardModalShown();
  }

  private void bindDeleteDialogButtons(AlertDialog deleteCardDialog, DialogInterface dialogInterface) {
    Button primaryButton = deleteCardDialog.getButton(DialogInterface.BUTTON_POSITIVE);
    if (primaryButton != null) {
      primaryButton.setOnClickListener(view -> onDeleteConfirmClicked(deleteCardDialog, view));
    }
    Button cancelButton = deleteCardDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
    if (cancelButton != null) {
      cancelButton.setOnClickListener(view -> onDeleteCancelClicked(deleteCardDialog, view));
    }
  }

  private void onDeleteConfirmClicked(AlertDialog deleteCardDialog, View view) {
    // Order matters: the confirm dialog closes, then the non-cancelable progress dialog appears
    // before the request starts, so the screen is blocked while the request runs.
    deleteCardDialog.dismiss();
    showDeletingProgress();
    viewModel.onDeleteCardConfirmClick(containingActivity, mUserOwnedData, getNavigator(), mUserSessionData, this);
  }

  private void onDeleteCancelClicked(AlertDialog deleteCardDialog, View view) {
    deleteCardDialog.dismiss();
    viewModel.onDeleteCardCancelClick();
  }

  private void navigateToDestination(Class<? extends Activity> navTo, String message) {
    Intent startIntent = new Intent(containingActivity, navTo);

    // NEW_TASK with CLEAR_TOP drops any activities above an existing instance of the destination
    // in the back stack, and the host is finished below as well.
    startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

    // Example: an empty or null message adds no flash_message extra.
    if (!TextUtils.isEmpty(message)) {
      startIntent.putExtra("flash_message", message);
    }

    if (MainMenuActivity.class.equals(navTo)) {
      // Only MainMenuActivity gets KEY_PAN_GUID, which is set from the panGuid of the instrument
      // held by the view model.
      startIntent.putExtra("KEY_PAN_GUID", viewModel.getPaymentInstrument().panGuid);
    }

    startActivity(startIntent);

    if (containingActivity != null) {
      containingActivity.finish();
    }
  }

  private void showDeletingProgress() {
    deletingProgressDialog = new ProgressDialog(getActivity());
    deletingProgressDialog.setMessage(strMessageCardDeletingProgress);
    // Not cancelable, so back presses leave it up; only dismissDeletingProgress closes it.
    deletingProgressDialog.setCancelable(false);
    deletingProgressDialog.show();
  }

  private void dismissDeletingProgress() {
    if (deletingProgressDialog != null) {
      deletingProgressDialog.dismiss();
      deletingProgressDialog = null;
    }
  }

  private void setContainerEnabled(View container, boolean enable) {
    container.setVisibility(View.VISIBLE);
    // Every row is shown through here, the only place a row is made visible. A disabled row does
    // not fire its click listener and is drawn at 0.5 alpha.
    container.setEnabled(enable);
    container.setAlpha(enable ? 1F : 0.5F);
  }

}
