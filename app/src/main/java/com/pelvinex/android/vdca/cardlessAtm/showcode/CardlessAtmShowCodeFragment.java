/*
 * Shows a one-time ATM access code digit by digit with a countdown, and turns user actions into
 * view model calls. The arguments bundle carries the panGuid value and an analytics flow name into
 * onCreate, where injection also supplies the view model. onActivityCreated subscribes to the view
 * model's LiveData streams and starts retrieval once per fragment instance. The streams deliver
 * the code, timer text, loading state, errors, expiry and destinations, which the fragment renders
 * or hands to the hosting activity as navigator and optional cancel listener. The cancel link, the
 * primary button and the expiry dialog buttons each call back into the view model.
 */
package com.pelvinex.android.vdca.cardlessAtm.showcode;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.utils.AccessibilityUtil;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.common.utils.livedata.EventObserver;
import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.dependencyinjection.component.VdcaComponent;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.cardlessAtm.CardlessAtmDestination;
import com.pelvinex.android.vdca.cardlessAtm.DestinationNavigator;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * Cardless ATM Show Code Destination
 */
public class CardlessAtmShowCodeFragment extends BaseFragment {

	/**
	 * Bundle key for the FlowName, written by newInstance and read in onCreate. The panGuid key is
	 * a literal repeated in both places, so a change to it must touch both.
	 */
	private static final String ARGS_BUNDLE_FLOW_NAME = "args_gtm_flow_name";

	@Inject
	CardlessAtmShowCodeViewModel viewModel;
	@BindView(R.id.btPrimaryAction)
	ProgressButton btPrimaryAction;
	@BindView(R.id.tvCancelCode)
	TextView tvCancelCode;
	@BindView(R.id.tvCountDownTimer)
	TextView tvCountDownTimer;
	@BindView(R.id.cardless_atm_show_code_loading_view_group)
	Group loadingProgressBar;
	@BindView(R.id.cardless_atm_show_code_view_group)
	Group contentContainer;
	@BindView(R.id.cardless_atm_show_code_accessibility_code_view)
	View codeAccessibilityOverlay;
	@BindView(R.id.cardless_atm_show_code_container)
	ConstraintLayout showCodeViewContainer;

	/**
	 * The six digit view ids, in display order. displayCode pairs character i of the code with
	 * entry i here, so the array length sets how many characters are read.
	 */
	private int[] showCodeDigitViewIds = {
			R.id.tvDigit1,
			R.id.tvDigit2,
			R.id.tvDigit3,
			R.id.tvDigit4,
			R.id.tvDigit5,
			R.id.tvDigit6
	};

	private String panGuid;
	private DestinationNavigator navigator;
	private CardlessAtmShowCodeListener cardlessAtmShowCodeListener;
	private FlowName flowName;
	/**
	 * This flag lives on the fragment instance rather than the view. When onActivityCreated runs
	 * again after the view is rebuilt, observers are re-attached but retrieval is not started a
	 * second time.
	 */
	private boolean retrievalStarted;

	/**
	 * ATM Code Deletion listener
	 */
	public interface CardlessAtmShowCodeListener {
		void onAtmCodeCanceled();
	}

	/**
	 * Both values go into the arguments bundle so they come back with the fragment. onCreate reads
	 * them with the same keys and casts the serializable entry back to FlowName.
	 */
	public static CardlessAtmShowCodeFragment newInstance(String panGuid, FlowName gtmFlowName) {
		CardlessAtmShowCodeFragment fragment = new CardlessAtmShowCodeFragment();

		Bundle args = new Bundle();
		args.putString("KEY_PAN_GUID", panGuid);
		args.putSerializable(ARGS_BUNDLE_FLOW_NAME, gtmFlowName);

		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must run before anything reads viewModel, since every later lifecycle step and
		// getScreenName depend on that field.
		getComponent(VdcaComponent.class).inject(this);

		final Bundle args = getArguments();
		// With no arguments, both panGuid and flowName stay null and are passed to startRetrieval
		// as null.
		if (args != null) {
			panGuid = args.getString("KEY_PAN_GUID");
			flowName = (FlowName) args.getSerializable(ARGS_BUNDLE_FLOW_NAME);
		}
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		observeViewModel();

		if (!retrievalStarted) {
			retrievalStarted = true;
			viewModel.startRetrieval(panGuid, flowName);
		}
	}

	private void observeViewModel() {
		// Each observer is bound to the view lifecycle owner. It is removed when the view is
		// destroyed and added afresh when the view is recreated, so callbacks do not pile up
		// across rebuilds.
		viewModel.getOtpLiveData().observe(getViewLifecycleOwner(), otp -> displayCode(otp));

		viewModel.createTimerLiveData().observe(getViewLifecycleOwner(), timerText -> setCountDownText(timerText));

		viewModel.getDeleteStatusLiveData().observe(getViewLifecycleOwner(), this::processDeleteAtmAccessCode);

		viewModel.getDestinationEvent().observe(getViewLifecycleOwner(), destination -> navigateToDestination(destination));

		viewModel.getLoadingStateLiveData().observe(getViewLifecycleOwner(), isLoading -> updateLoadingState(isLoading));

		viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), new EventObserver<>(this::showErrorMessage));

		// The accessibility countdown stream is observed only if accessibility was on when
		// observers were set up. Turning it on later has no effect until the view is rebuilt.
		if (getActivity() != null && AccessibilityUtil.isAccessibilityEnabled(getActivity())) {
			viewModel.getTimerAnnounceAccessibilityLiveData().observe(getViewLifecycleOwner(), timerAccessibilityText -> announceCountDown(timerAccessibilityText));
		}

		viewModel.getShowCodeExpiredDialog().observe(getViewLifecycleOwner(), showExpirationDialog -> onCodeExpired(showExpirationDialog));
	}

	private void setCountDownText(final String countDownText) {
		tvCountDownTimer.setText(countDownText);
	}

	private void navigateToDestination(final CardlessAtmDestination destination) {
		navigator.onDestinationChanged(destination);
	}

	private void updateLoadingState(final Boolean isLoading) {
		// A null value counts as loading. Null and true both show the progress group and hide the
		// content group, while false reverses both.
		Boolean loading = isLoading != null ? isLoading : Boolean.TRUE;
		loadingProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
		contentContainer.setVisibility(loading ? View.GONE : View.VISIBLE);
	}

	private Unit showErrorMessage(String errorMessage) {
		MessageDisplayUtil.showMessage(getActivity(), errorMessage, MessageDisplayUtil.MessageType.CRITICAL, false);
		return null;
	}

	private void announceCountDown(final String accessibleCountdownText) {
		tvCountDownTimer.announceForAccessibility(accessibleCountdownText);
	}

	// Display code expiration dialog to user
	private void onCodeExpired(final Boolean displayCodeExpiredMessage) {
		showCodeExpiredDialog();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_cardless_atm_show_code, null);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		viewModel.trackScreenLoad();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// The cancel listener is optional and stays null when the context does not implement it.
		// In that case delete status updates are ignored.
		if (context instanceof CardlessAtmShowCodeListener) {
			cardlessAtmShowCodeListener = (CardlessAtmShowCodeListener) context;
		}

		// The hosting activity must implement DestinationNavigator; otherwise this cast throws
		// ClassCastException during attach.
		navigator = (DestinationNavigator) getActivity();
	}

	/**
	 * Populate code digits
	 *
	 * @param otpCode OTP code to show individual digits
	 */
	private void displayCode(String otpCode) {
		// A null or empty code returns early and leaves the digit views and the overlay
		// description unchanged.
		if (TextUtils.isEmpty(otpCode)) {
			return;
		}

		StringBuilder accessibilityCode = new StringBuilder();

		// For "123456", view i shows character i and the overlay's content description becomes "1
		// 2 3 4 5 6 ". This lets a screen reader speak the digits one by one.
		for (int i = 0; i < showCodeDigitViewIds.length; i++) {
			TextView digitView = (TextView) showCodeViewContainer.getViewById(showCodeDigitViewIds[i]);
			String code = "";

			if (!TextUtils.isEmpty(otpCode)) {
				code = Character.toString(otpCode.charAt(i));
			}

			digitView.setText(code);
			accessibilityCode.append(Character.toString(otpCode.charAt(i)));
			accessibilityCode.append(" ");
		}

		codeAccessibilityOverlay.setContentDescription(accessibilityCode.toString());
	}

	@OnClick(R.id.tvCancelCode)
	void onCancelCodeClicked() {
		viewModel.onCancelCodeClicked();
	}

	@OnClick(R.id.btPrimaryAction)
	void onFindNearbyATMClicked() {
		viewModel.onFindNearbyAtmClicked();
	}

	/**
	 * Process delete ATM code status
	 *
	 * @param status API call status to delete code
	 */
	public void processDeleteAtmAccessCode(final Resource.Status status) {
		// Any non-null status notifies the listener without checking which status it is. Only a
		// null status or a missing listener skips the call.
		if (cardlessAtmShowCodeListener != null && status != null) {
			cardlessAtmShowCodeListener.onAtmCodeCanceled();
		}
	}

	/**
	 * Show code expired alert dialog
	 */
	private void showCodeExpiredDialog() {
		// The expiry is logged through the view model before the dialog is built and shown.
		viewModel.trackExpiredCodeModal();
		final AlertDialog genericAlertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(GenericAlertDialogBuilder.AlertDialogUsecase.CARDLESS_ATM_CODE_EXPIRED, mContext);
		// Button listeners are attached in onShow because AlertDialog creates its buttons only
		// when it is shown. Before that, getButton returns null.
		genericAlertDialog.setOnShowListener(dialog -> setDialogButtonListeners(genericAlertDialog, dialog));
		genericAlertDialog.show();
	}

	private void setDialogButtonListeners(AlertDialog alertDialog, DialogInterface dialogInterface) {
		Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);

		if (positiveButton != null) {
			positiveButton.setOnClickListener(view -> onPositiveButtonClicked(alertDialog, view));
		}

		if (negativeButton != null) {
			negativeButton.setOnClickListener(view -> onNegativeButtonClicked(alertDialog, view));
		}
	}

	/**
	 * Positive button for dialog - Get new code
	 */
	private void onPositiveButtonClicked(AlertDialog alertDialog, View view) {
		// Custom click listeners replace the dialog's own dismiss-on-click, so the dialog is
		// dismissed here before a new code is requested.
		alertDialog.dismiss();
		viewModel.onGenerateNewCodeClicked();
	}

	/**
	 * Negative button for dialog - Go back
	 */
	private void onNegativeButtonClicked(AlertDialog alertDialog, View view) {
		// Dismissed explicitly for the same reason, then the view model handles going back.
		alertDialog.dismiss();
		viewModel.onGoBackClicked();
	}

	@Override
	public ScreenName getScreenName() {
		// The screen name comes from the view model, so viewModel must already be injected when
		// this is called.
		return viewModel.getScreenName();
	}
}
