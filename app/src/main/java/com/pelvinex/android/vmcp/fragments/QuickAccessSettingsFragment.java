/*
 * Settings screen where the last logged-on user turns on quick access (the card balance) and, when
 * both the payments and passcode features are supported, quick pay, which depends on a passcode
 * held on the server. The quick-access switch writes the balance flag to RememberedData at once.
 * Turning it on asks the server whether a passcode exists, and turning it off clears the local
 * passcode flag. The quick-pay checkbox either opens SetPasscodeActivity to create a passcode or,
 * after a confirmation dialog, deletes it on the server. Most paths end in updateQuickPayUi, which
 * rebuilds the quick-pay rows from the stored flags and logs toggle analytics once the screen has
 * resumed.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.AnalyticsUtils;
import com.pelvinex.android.common.analytics.event.ButtonToggleEvent;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.ModalLoadEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonToggleParams;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.analytics.event.params.ModalLoadParams;
import com.pelvinex.android.common.analytics.eventbuilders.SettingsToggleEventsBuilder;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.utils.FeaturesUtil;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.activities.SetPasscodeActivity;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.common.DefaultApiError;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;
import com.pelvinex.android.vmcp.rest.service.CbpApiClient;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class QuickAccessSettingsFragment extends BaseFragment {

  private static final String TAG = QuickAccessSettingsFragment.class.getSimpleName();
  /**
   * Set when SetPasscodeActivity is launched, so the next onResume rebuilds the quick-pay rows
   * from flags the passcode flow may have changed; it is then cleared.
   */
  private boolean isWaitingForCreatePasscodeResult = false;
  private static String CARD_BALANCE_TOGGLE = "Card balance Toggle";
  private static String ENABLE_PAY_IN_STORE = "Enable Pay In-Store in Quick access Toggle";
  /**
   * Stays false through onCreateView and becomes true at the first onResume, so the
   * updateQuickPayUi call made while the view is built sends no toggle analytics. It is never
   * reset afterwards.
   */
  private boolean isScreenLoadDone = false;
  /**
   * Filled by the binding class and used as the body of the disable-quick-pay dialog.
   */
  @BindString(R.string.cbp_qp_modal_warning_msg) String strCbpQpModalWarningMsg;
  @BindView(R.id.swQuickAccess) SwitchCompat swQuickAccess;
  @BindView(R.id.cbQuickPay) CheckBox cbQuickPay;
  @BindView(R.id.pbQuickPay) ProgressBar pbQuickPay;
  @BindView(R.id.tvQuickPay) TextView tvQuickPay;
  @BindView(R.id.llQuickPay) LinearLayout llQuickPay;
  @BindView(R.id.llChangePasscode) LinearLayout llChangePasscode;

  public static QuickAccessSettingsFragment newInstance() {
    return new QuickAccessSettingsFragment();
  }

  private boolean isQuickBalanceEnabled() {
    // Reads the per-user balance flag, keyed by the last logged-on user name.
    return RememberedData.isQuickBalanceEnabled(RememberedData.getLastLoggedOnUser());
  }

  private boolean isQuickPayEnabled() {
    // Quick pay counts as on only when both flags hold. With quick access off it reads false even
    // if the passcode flag is still true.
    return isQuickBalanceEnabled() && Util.isPasscodeEnabledForCurrentUser();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_quick_access_settings, container, false);
    ButterKnife.bind(this, view);
    // The switch can only change when some user has logged on before, because every flag written
    // here is keyed by that user name.
    swQuickAccess.setEnabled(!TextUtils.isEmpty(RememberedData.getLastLoggedOnUser()));
    // This must run before initQuickAccessSwitch: it calls showProgress(false), which would
    // otherwise hide the spinner that a passcode check started there has just shown.
    updateQuickPayUi();
    initQuickAccessSwitch(isQuickBalanceEnabled());
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    isScreenLoadDone = true;
    Log.d(TAG, "onResume() called with: isWaitingForCreatePasscodeResult - " + isWaitingForCreatePasscodeResult);
    // On the first resume the flag is false, so the UI built in onCreateView is kept as it is.
    if (isWaitingForCreatePasscodeResult) {
      updateQuickPayUi();
      isWaitingForCreatePasscodeResult = false;
    }
  }

  final void updateQuickPayUi() {
    // Hides the spinner first, so every caller, including the server callbacks, leaves the
    // checkbox visible again.
    showProgress(false);
    final boolean isPaymentsSupported = FeaturesUtil.isPaymentsSupported();
    final boolean isPasscodeSupported = FeaturesUtil.isPasscodeSupported();
    Log.v(TAG, " Payments status :" +isPaymentsSupported + "Passcode status :" + isPasscodeSupported);
    // With neither feature supported, the layout's default visibility is left alone and no
    // analytics are sent.
    if (!isPaymentsSupported && !isPasscodeSupported) return;

    // Both rows need both features; if only one is supported, both rows are hidden.
    llQuickPay.setVisibility(isPaymentsSupported && isPasscodeSupported ? View.VISIBLE : View.GONE);
    llChangePasscode.setVisibility(isPaymentsSupported && isPasscodeSupported ? View.VISIBLE : View.GONE);

    boolean quickAccessEnabled = isQuickBalanceEnabled();
    tvQuickPay.setEnabled(quickAccessEnabled);
    cbQuickPay.setEnabled(quickAccessEnabled);

    boolean isQuickPayEnabled = isQuickPayEnabled();
    cbQuickPay.setChecked(isQuickPayEnabled);
    // Overrides the visibility set above: the change-passcode row shows only while quick pay is
    // on. For example, with both features supported but no passcode stored, the row is GONE.
    llChangePasscode.setVisibility(isQuickPayEnabled && isPasscodeSupported ? View.VISIBLE : View.GONE);

    sendToggleAnalytics(quickAccessEnabled, isQuickPayEnabled);
  }

  /**
   * Logs two toggle events: one for the card balance and one for pay-in-store. Each carries the ON
   * or OFF label that matches the flag passed in. Nothing is logged until the first onResume.
   */
  private void sendToggleAnalytics(boolean quickAccessEnabled, boolean isQuickPayEnabled) {
    if (isScreenLoadDone) {
      ButtonToggleParams.Builder buttonToggleParams =
              new ButtonToggleParams.Builder().screenName(ScreenName.QUICK_ACCESS_PROFILE).flowName(getFlowName());
      if (quickAccessEnabled) {
        buttonToggleParams.buttonLabel(ButtonLabel.CARD_BALANCE_TOGGLE_ON);
      } else {
        buttonToggleParams.buttonLabel(ButtonLabel.CARD_BALANCE_TOGGLE_OFF);
      }
      ButtonToggleParams params = buttonToggleParams.build();
      Analytics.log(new ButtonToggleEvent(params));

      ButtonToggleParams.Builder buttonToggleParams2 =
              new ButtonToggleParams.Builder().screenName(ScreenName.QUICK_ACCESS_PROFILE).flowName(getFlowName());
      if (isQuickPayEnabled) {
        buttonToggleParams2.buttonLabel(ButtonLabel.ENABLE_PAY_IN_STORE_ON);
      } else {
        buttonToggleParams2.buttonLabel(ButtonLabel.ENABLE_PAY_IN_STORE_OFF);
      }
      ButtonToggleParams params2 = buttonToggleParams2.build();
      Analytics.log(new ButtonToggleEvent(params2));
    }
  }

  /**
   * Bound to both the text and its row; either one opens the passcode flow in change mode (false).
   */
  @OnClick({R.id.tvChangePasscode, R.id.llChangePasscode})
  public void onChangePasscodeClicked(View view) {
    final LinkTapParams.Builder builder =
            new LinkTapParams.Builder().linkLabel(LinkLabel.CHANGE_PASSCODE).screenName(ScreenName.QUICK_ACCESS_PROFILE).flowName(getFlowName());
    Analytics.log(new LinkTapEvent(builder.build()));
    launchSetPasscodeActivity(false);
  }

  @OnClick(R.id.cbQuickPay)
  public void onQuickPayClicked() {
    // The decision uses the stored flags, not the checkbox state, which the click has already
    // flipped. The checkbox is set back from the flags by updateQuickPayUi, after Cancel or on
    // return from the passcode screen.
    if (isQuickPayEnabled()) {
      showDisableQuickPayDialog();
    } else {
      launchSetPasscodeActivity(true);
    }
  }

  /**
   * The button handlers are attached in onShow because an AlertDialog gives back its buttons only
   * after it is shown. Setting them directly lets each click log analytics before dismissing. Yes
   * deletes the passcode on the server; Cancel rebuilds the UI so the flipped checkbox shows the
   * stored state again.
   */
  private void showDisableQuickPayDialog() {
    final AlertDialog genericAlertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(GenericAlertDialogBuilder.AlertDialogUsecase.CBP_PROMPT_RESEND_CODE, getActivity());
    genericAlertDialog.setMessage(strCbpQpModalWarningMsg);
    genericAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialogInterface) {
        final ModalLoadParams.Builder builder =
                new ModalLoadParams.Builder().screenName(ScreenName.QUICK_ACCESS_PROFILE).eventLabel(EventLabel.DELETE_PASSCODE).flowName(getFlowName());
        Analytics.log(new ModalLoadEvent(builder.build()));
        Button yesBtn = genericAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (yesBtn != null) {
          yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              genericAlertDialog.dismiss();
              final LinkTapParams.Builder builder =
                      new LinkTapParams.Builder().linkLabel(LinkLabel.YES).screenName(ScreenName.QUICK_ACCESS_PROFILE)
                              .flowName(getFlowName()).subScreenName(ScreenName.QUICK_ACCESS_PROFILE.getValue());
              Analytics.log(new LinkTapEvent(builder.build()));
              deletePasscode();
            }
          });
        }
        Button cancelBtn = genericAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (cancelBtn != null) {
          cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              genericAlertDialog.dismiss();
              final LinkTapParams.Builder builder =
                      new LinkTapParams.Builder().linkLabel(LinkLabel.CANCEL).screenName(ScreenName.QUICK_ACCESS_PROFILE)
                              .flowName(getFlowName()).subScreenName(ScreenName.QUICK_ACCESS_PROFILE.getValue());
              Analytics.log(new LinkTapEvent(builder.build()));
              updateQuickPayUi();
            }
          });
        }
      }
    });
    genericAlertDialog.show();
  }

  /**
   * Shows the spinner and asks the server to delete the user's PIN passcode. On success the local
   * passcode flag is cleared. On failure the error goes to APIErrorHandler and the flag stays as
   * it was. Both paths rebuild the UI, which also hides the spinner.
   */
  final void deletePasscode() {
    showProgress(true);
    final String accessToken =
            VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token();
    // Lets the anonymous callback call back into this fragment.
    final QuickAccessSettingsFragment fragment = QuickAccessSettingsFragment.this;
    CbpApiClient.vtsApiServiceAuth.deletePasscode(accessToken, "PIN",
            new ApiCallback<Void>() {
              @Override
              public void success(Void aVoid, Response response) {
                super.success(aVoid, response);
                RememberedData.setPasscodeEnabledForUser(RememberedData.getLastLoggedOnUser(), false);
                fragment.updateQuickPayUi();
              }

              @Override
              public void failure(RetrofitError error) {
                super.failure(error);
                APIErrorHandler.handleError(fragment.getActivity(), new DefaultApiError(false), error, false);
                fragment.updateQuickPayUi();
              }
            });
  }

  private void launchSetPasscodeActivity(boolean isUserCreatingPasscode) {
    Log.d(TAG, "launchSetPasscodeActivity() called with: isUserCreatingPasscode = [" + isUserCreatingPasscode + "]");
    // Set before the activity starts, so returning to this screen triggers a UI refresh in
    // onResume.
    isWaitingForCreatePasscodeResult = true;
    // Marks the session's current flow as quick access before the passcode screens run.
    mUserSessionData.setCurrentFlowName(FlowName.QUICK_ACCESS);
    // The boolean picks create mode (true, from the quick-pay checkbox) or change mode (false,
    // from the change-passcode link).
    getActivity().startActivity(SetPasscodeActivity.createIntent(getActivity(), CreateUpdatePasscodeFragment.class.getSimpleName(), isUserCreatingPasscode));
  }

  /**
   * Stores the new balance flag for the last user at once. Turning it on starts a server passcode
   * check only when passcodes are supported, and that check rebuilds the UI. Turning it off also
   * clears the passcode flag, so quick pay reads off.
   */
  private void onQuickAccessToggled(boolean isToggled) {
    String userNameCard = RememberedData.getLastLoggedOnUser();
    RememberedData.setIsQuickBalanceEnabled(userNameCard, isToggled);
    if (isToggled) {
      if (FeaturesUtil.isPasscodeSupported()) {
        checkPasscodeExists();
      }
    } else {
      RememberedData.setPasscodeEnabledForUser(userNameCard, false);
      updateQuickPayUi();
    }
  }

  private void initQuickAccessSwitch(Boolean isChecked) {
    // The listener is removed before setChecked so that loading the stored state does not fire
    // onQuickAccessToggled and write the flags back. It is attached again afterwards for the
    // user's own changes.
    swQuickAccess.setOnCheckedChangeListener(null);
    swQuickAccess.setChecked(isChecked);
    final QuickAccessSettingsFragment fragment = QuickAccessSettingsFragment.this;
    swQuickAccess.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.onQuickAccessToggled(isChecked);
      }
    });

    // Logs the state the switch loaded with; onDestroy logs the final state, with false as the
    // first argument.
    sendQuickAccessSettingsEvent(AnalyticsUtils.getSettingsDisplayLabel(true, isChecked));

    // Refreshes the local passcode flag from the server each time the view is created with quick
    // access on.
    if (isChecked && FeaturesUtil.isPasscodeSupported()) {
      checkPasscodeExists();
    }
  }

  /**
   * A success response means a passcode exists and sets the local flag to true. A 404 sets it to
   * false. Other failures are only logged and hide the spinner.
   */
  private void checkPasscodeExists() {
    // The spinner stands in for the checkbox until a callback hides it.
    showProgress(true);
    final QuickAccessSettingsFragment fragment = QuickAccessSettingsFragment.this;
    CbpApiClient.vtsApiServiceAuth.checkIfUserHasPasscode(VmcpAppData.getInstance().
                    getUserSessionData().getoAuthDetails().getAccess_token(), "PIN",
            new ApiCallback<Void>() {
              @Override
              public void success(Void aVoid, Response response) {
                super.success(aVoid, response);
                fragment.showProgress(false);
                RememberedData.setPasscodeEnabledForUser(RememberedData.getLastLoggedOnUser(), true);
                fragment.sendQuickPayEvent(AnalyticsUtils.getSettingsDisplayLabel(true, true));
                fragment.updateQuickPayUi();
              }

              @Override
              public void failure(RetrofitError error) {
                super.failure(error);
                fragment.showProgress(false);
                // A failure without a response, such as a network error, has no status to inspect.
                if (error != null && error.getResponse() != null) {
                  final int status = error.getResponse().getStatus();
                  Log.d(TAG, "Get passcode failed with - " + status);
                  // Only 404 counts as "no passcode". Other statuses leave both the stored flag
                  // and the UI as they were.
                  if (status == 404) { // passcode not found for user
                    fragment.showProgress(false);
                    RememberedData.setPasscodeEnabledForUser(RememberedData.getLastLoggedOnUser(), false);
                    fragment.sendQuickPayEvent(AnalyticsUtils.getSettingsDisplayLabel(true, false));
                    fragment.updateQuickPayUi();
                  }
                } else {
                  Log.e(TAG, "Failed to get the User Passcode");
                }
              }
            });
  }

  /**
   * INVISIBLE keeps the checkbox's space in the layout, so the row does not shift while the
   * spinner is shown.
   */
  private void showProgress(boolean isVisible) {
    pbQuickPay.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    cbQuickPay.setVisibility(isVisible ? View.INVISIBLE : View.VISIBLE);
  }

  @Override
  public void onDestroy() {
    // Logs the final switch and checkbox states as read from the bound views when the fragment is
    // destroyed.
    sendQuickAccessSettingsEvent(AnalyticsUtils.getSettingsDisplayLabel(false, swQuickAccess.isChecked()));
    sendQuickPayEvent(AnalyticsUtils.getSettingsDisplayLabel(false, cbQuickPay.isChecked()));
    super.onDestroy();
  }

  /**
   * This event and the quick-pay one go to the same screen name and differ only in the setting
   * value.
   */
  private void sendQuickAccessSettingsEvent(String toggleLabel) {
    AnalyticsEventsManager.sendSettingsToggleEvent(ScreenName.QUICK_ACCESS_SETTINGS.getValue(),
            SettingsToggleEventsBuilder.UserSettings.QUICK_ACCESS.getValue(), toggleLabel);
  }

  private void sendQuickPayEvent(String toggleLabel) {
    AnalyticsEventsManager.sendSettingsToggleEvent(ScreenName.QUICK_ACCESS_SETTINGS.getValue(),
            SettingsToggleEventsBuilder.UserSettings.QUICK_PAY.getValue(), toggleLabel);
  }
}
