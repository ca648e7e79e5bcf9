/*
 * Lets the cardholder suspend or reactivate one card with a switch whose checked state means
 * suspended. onCreateView binds the views, shows the status from mUserOwnedData, installs the
 * switch listener, then asks CardStatusManager for the current status and redraws the switch when
 * the answer arrives. Turning the switch on opens a confirmation dialog, and the card is suspended
 * only if the user taps the positive button. Turning it off reactivates the card at once. During
 * each request the progress bar replaces the switch and the host activity is told to block back
 * presses; if the request fails, the switch is put back where it was.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.ModalLoadEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.ModalName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.analytics.event.params.ModalLoadParams;
import com.pelvinex.android.common.rest.model.cardbalance.CardStatus;
import com.pelvinex.android.common.rest.model.enums.CardStatusType;
import com.pelvinex.android.common.utils.HtmlAnchorUtil;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.rest.controller.CardStatusManager;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.managecarderrors.AddEditCardApiError;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;

import retrofit.RetrofitError;

public class ManageCardFragment extends BaseFragment {

  @BindView(R.id.swSuspendCard)
  SwitchCompat swSuspendCard;

  @BindView(R.id.tvSuspendCard)
  TextView tvSuspendCard;

  @BindView(R.id.tvSuspendCardToggleInfo)
  TextView tvSuspendCardToggleInfo;

  @BindString(R.string.settings_quick_access_on)
  String settings_quick_access_on;

  @BindString(R.string.settings_quick_access_off)
  String settings_quick_access_off;

  @BindView(R.id.pbSuspendCard)
  ProgressBar pbSuspendCard;

  @BindView(R.id.tvTransactionControlTerms)
  TextView tvTransactionControlTerms;

  @BindString(R.string.mpi_title_edit_card)
  String strMpiTitleEditCard;

  @BindString(R.string.mpi_suspend_card_success_text)
  String strMpiSuspendSuccess;

  @BindString(R.string.mpi_reactivate_card_success_text)
  String strMpiReactivateSuccess;

  @BindString(R.string.vctc_terms_info)
  String strVctcTermsInfo;

  @BindString(R.string.global_tos_url)
  String strTermsAndConditionUrl;

  @BindString(R.string.global_privacy_policy_url)
  String strPrivacyPolicyUrl;

  private String TAG = ManageCardFragment.class.getSimpleName();

  /**
   * Set in onAttach. showProgress calls it without a null check, so every UI method here relies on
   * onAttach having already run.
   */
  protected ManageCardFragmentEventListener mCallback;

  /**
   * Cardholder primary panId
   */
  private String mPanGuid;

  /**
   * Set on the first onResume and never cleared. It only gates the analytics in
   * setupSwitchListener's listener; the toggle itself is handled either way.
   */
  private boolean screenLoadHappened;
  /**
   * Holds the accessibility-style prefix built in onResume from the two label texts.
   */
  private String content;

  /**
   * Creates a new instance of this fragment
   *
   * @return the new fragment
   */
  public static ManageCardFragment newInstance(final String panId) {

    final ManageCardFragment fragment = new ManageCardFragment();

    final Bundle bundle = new Bundle();
    // This key must match the one onCreate reads.
    bundle.putString("KEY_PAN_GUID", panId);
    fragment.setArguments(bundle);

    return fragment;
  }

  /**
   * Initialize fragment data
   *
   * @param savedInstanceState - saved properties
   */
  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      // A missing key gives an empty id, while a fragment with no arguments at all leaves mPanGuid
      // null.
      mPanGuid = getArguments().getString("KEY_PAN_GUID", "");
    }
  }

  /**
   * Creates the fragment view from the XML layout
   *
   * @param inflater = the layout inflater
   * @return the fragment view
   */
  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_manage_card, container, false);

    ButterKnife.bind(this, view);

    //Load Card data
    loadCardData();

    // The order matters. loadCardData's setSuspendSwitchState installs its own listener, this call
    // replaces it, and the reply to fetchCardStatus later replaces it again through
    // setSuspendSwitchState.
    setupSwitchListener();

    fetchCardStatus();

    return view;
  }

  private void loadCardData() {
    // This also calls mCallback.isBackPressDisabled(false), so back presses start out enabled.
    showProgress(false);

    // The switch first reflects the status held in mUserOwnedData, so something shows while
    // fetchCardStatus waits for the server.
    updateCardStatusUi(mUserOwnedData.getCardStatusDetails(mPanGuid));

    setupTermsLink();
  }

  @Override
  public void onResume() {
    super.onResume();

    screenLoadHappened = true;

    // This clears the switch's own text. Its on and off labels then become the two label texts
    // plus the state word; for example, labels "A" and "B" give "A B " followed by the on or off
    // string.
    swSuspendCard.setText("");

    content = tvSuspendCard.getText().toString() + " " + tvSuspendCardToggleInfo.getText() + " ";

    swSuspendCard.setTextOff(content + settings_quick_access_off);
    swSuspendCard.setTextOn(content + settings_quick_access_on);

  }


  private void setupSwitchListener() {
    swSuspendCard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Analytics are skipped before the first onResume, but the toggle is still acted on below.
        if (screenLoadHappened) {

          ButtonTapParams.Builder builder = new ButtonTapParams.Builder()
              .screenName(getScreenName());

          if (isChecked) {
            builder.buttonLabel(ButtonLabel.SUSPEND_CARD_TOGGLE_ON);
          } else {
            builder.buttonLabel(ButtonLabel.SUSPEND_CARD_TOGGLE_OFF);
          }

          Analytics.log(new ButtonTapEvent(builder.build()));
        }
        handleSuspendToggle(isChecked);
      }
    });
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // Make sure our parent activity implements our listener
    try {
      mCallback = (ManageCardFragmentEventListener) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(
          context.toString() + " must implement " +
              ManageCardFragmentEventListener.class.getSimpleName());
    }
  }

  private void handleSuspendToggle(boolean isToggleON) {
    // Checked means the user asked to suspend, which needs confirmation first. Unchecked
    // reactivates with no dialog.
    if (isToggleON) {
      showSuspendConfirmation();
    } else {
      // Reactivate card
      reactivateCard();
    }
  }

  private void showSuspendConfirmation() {
    // The dialog is built from getActivity(), so nothing is shown once the fragment is detached.
    if (!isFragmentAttachedToActivity()) {
      return;
    }
    final AlertDialog alertDialog;
    alertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(GenericAlertDialogBuilder.AlertDialogUsecase.MANAGE_CARD_SUSPEND,
        getActivity());

    // Two modal-load events are sent: one through AnalyticsEventsManager and one through
    // Analytics.
    AnalyticsEventsManager.sendModalLoadEvent(ModalName.SUSPEND_CARD_WARNING.getValue());

    ModalLoadParams params = new ModalLoadParams.Builder()
        .screenName(getScreenName())
        .eventLabel(EventLabel.CARD_CONTROL_CONFIRMATION)
        .build();

    Analytics.log(new ModalLoadEvent(params));

    // On alert dialog shows
    alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialogInterface) {

        // on confirm listener
        Button btOkRemoteDismiss = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (btOkRemoteDismiss != null) {

          // Replacing the button's click listener stops the dialog from closing by itself, which
          // is why dismiss is called here.
          btOkRemoteDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

              // User clicks Suspend
              AnalyticsEventsManager
                  .sendButtonClickEvent(R.string.mpi_option_suspend,
                      ModalName.SUSPEND_CARD_WARNING.getValue());

              alertDialog.dismiss();

              // Log Button tap
              ButtonTapParams params = new ButtonTapParams.Builder()
                  .buttonLabel(ButtonLabel.CONTINUE)
                  .screenName(getScreenName()).build();

              Analytics.log(new ButtonTapEvent(params));

              suspendCard();
            }
          });
        }

        // on abort listener
        Button btCancel = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (btCancel != null) {
          btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

              // User clicks Cancel
              AnalyticsEventsManager
                  .sendButtonClickEvent(R.string.common_bt_cancel,
                      ModalName.SUSPEND_CARD_WARNING.getValue());

              alertDialog.dismiss();

              ButtonTapParams params = new ButtonTapParams.Builder()
                  .buttonLabel(ButtonLabel.CANCEL)
                  .screenName(getScreenName()).build();

              Analytics.log(new ButtonTapEvent(params));

              // Cancelling turns the switch back off without firing the toggle listener, so no
              // request is sent.
              setSuspendSwitchState(false);
            }
          });
        }
      }
    });
    alertDialog.show();
  }

  /**
   * Call to server to suspend card
   */
  final void suspendCard() {

    showProgress(true);

    // true asks for a suspend; reactivateCard passes false for the opposite call.
    CardStatusManager.updateCardStatus(mPanGuid, true, new CardStatusManager.UpdateCardStatusListener() {
      @Override
      public void onComplete() {
        if (isFragmentAttachedToActivity()) {
          showProgress(false);
          // The host receives the suspend success text to show.
          mCallback.onSuspendResumeSuccess(strMpiSuspendSuccess);
        }
      }

      @Override
      public void onFailure(RetrofitError error) {
        if (isFragmentAttachedToActivity()) {
          APIErrorHandler
              .handleError(getActivity(), new AddEditCardApiError(),
                  error, false);

          showProgress(false);
          // A failed suspend sets the switch back to unchecked, the state it had before the user
          // turned it on.
          setSuspendSwitchState(false);
        }
      }
    });
  }

  /**
   * Fetches the card status from the server and updates the switch; on failure the switch is
   * updated without a status
   */
  private void fetchCardStatus() {
    showProgress(true);

    CardStatusManager.getCardStatus(mPanGuid, new CardStatusManager.GetCardStatusListener() {
      @Override
      public void onComplete(CardStatus cardStatus, boolean isSyncCompleteData) {
        if (isFragmentAttachedToActivity()) {
          updateCardStatusUi(cardStatus);
          showProgress(false);
        }
      }

      @Override
      public void onFailure(RetrofitError error) {
        if (isFragmentAttachedToActivity()) {
          // A failed fetch passes null, which leaves the switch unchecked while eligibility is
          // still recomputed.
          updateCardStatusUi(null);
          showProgress(false);
        }
      }
    });
  }

  private void updateCardStatusUi(CardStatus cardStatus) {
    CardStatusType statusType = cardStatus == null ? null : cardStatus.getCardStatusType();

    // Eligibility depends only on mPanGuid, not on the status passed in.
    boolean isCardEligibleForActivation = CardStatusManager.isCardEligibleForSuspendResume(mPanGuid);

    setSwitchAndLabelEnable(isCardEligibleForActivation);

    // For example, CARD_ISSUER_SUSPENDED leaves the switch checked, while null or any other type
    // leaves it unchecked.
    setSuspendSwitchState(CardStatusType.CARD_SUSPEND == statusType || CardStatusType.CARD_ISSUER_SUSPENDED == statusType);
  }

  /**
   * Call server to reactivate card (card resume)
   */
  private void reactivateCard() {

    showProgress(true);

    CardStatusManager.updateCardStatus(mPanGuid, false, new CardStatusManager.UpdateCardStatusListener() {
      @Override
      public void onComplete() {
        if (isFragmentAttachedToActivity()) {
          showProgress(false);
          mCallback.onSuspendResumeSuccess(strMpiReactivateSuccess);
        }
      }

      @Override
      public void onFailure(RetrofitError error) {
        if (isFragmentAttachedToActivity()) {
          APIErrorHandler
              .handleError(getActivity(), new AddEditCardApiError(),
                  error, false);

          showProgress(false);
          // A failed reactivation puts the switch back to checked, meaning suspended.
          setSuspendSwitchState(true);
        }
      }
    });

    // This event is sent as soon as the request starts, before its result is known.
    AnalyticsEventsManager
        .sendButtonClickEvent(R.string.mpi_bt_reactivate, ScreenName.MANAGE_CARD_CONTROL.getValue());
  }

  final void setSuspendSwitchState(Boolean isChecked) {
    // The listener is removed first so setChecked does not call handleSuspendToggle and start
    // another server request.
    swSuspendCard.setOnCheckedChangeListener(null);

    swSuspendCard.setChecked(isChecked);

    // Unlike setupSwitchListener's version, this listener logs every change without checking
    // screenLoadHappened.
    swSuspendCard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ButtonTapParams.Builder builder = new ButtonTapParams.Builder()
            .screenName(getScreenName());

        if (isChecked) {
          builder.buttonLabel(ButtonLabel.SUSPEND_CARD_TOGGLE_ON);
        } else {
          builder.buttonLabel(ButtonLabel.SUSPEND_CARD_TOGGLE_OFF);
        }

        Analytics.log(new ButtonTapEvent(builder.build()));
        handleSuspendToggle(isChecked);
      }
    });
  }

  /**
   * The label is enabled or disabled along with the switch.
   */
  private void setSwitchAndLabelEnable(boolean isEnable) {
    swSuspendCard.setEnabled(isEnable);
    tvSuspendCard.setEnabled(isEnable);
  }

  private void showProgress(boolean show) {
    // The bar and the switch swap places. INVISIBLE keeps their layout space, so the row does not
    // shift.
    pbSuspendCard.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    swSuspendCard.setVisibility(!show ? View.VISIBLE : View.INVISIBLE);

    // Back presses are blocked for as long as a request is in flight and allowed again when it
    // ends.
    mCallback.isBackPressDisabled(show);
  }

  private void setupTermsLink() {
    HtmlAnchorUtil.addClickableSpanAndUpdateDrawstate(tvTransactionControlTerms, strVctcTermsInfo,
        new HtmlAnchorUtil.IHtmlAnchor() {
          @Override
          public void onHyperLinkClicked(String key) {
          }
         }, true);
  }

  /**
   * The hosting activity must implement this; onAttach throws ClassCastException otherwise.
   */
  public interface ManageCardFragmentEventListener {

    /**
     * Receives the success message for the completed action, either suspend or reactivate.
     */
    void onSuspendResumeSuccess(String strMpiSuspendSuccess);

    /**
     * Receives true while a card-status request runs and false once it ends.
     */
    void isBackPressDisabled(boolean isdisable);
  }

}
