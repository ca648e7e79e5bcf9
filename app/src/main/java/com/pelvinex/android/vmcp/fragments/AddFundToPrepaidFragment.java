/*
 * Runs the flow for adding money to one prepaid card, identified by a pan GUID, from one of the
 * user's linked funding accounts. onCreateView fetches and decrypts the funding accounts. It then
 * either shows the allowed amount range or, when no account is linked, a dialog that ends the
 * activity. Continue validates the amount and reveals the account rows; tapping the source row
 * opens a chooser, and picking an account shows its fee (fetched or flat) and turns the row into
 * CVV entry. Submit encrypts and posts a LoadFundRequest and reports success to the host through
 * FundTransactionListener. The shared state fundingAccountsResponse, fromFundingAccount and
 * feeDetails carries data between these steps, and resetSelections clears the last two.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.base.Function;
import com.google.gson.JsonElement;
import com.pelvinex.android.appdatastore.util.JsonUtil;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ModalName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.cardbalance.CardAccountDetail;
import com.pelvinex.android.common.rest.model.cardbalance.PaymentInstrumentAccountBalances;
import com.pelvinex.android.common.rest.model.error.ErrorDetailWrapper;
import com.pelvinex.android.common.rest.model.loadtransferfunds.Amount;
import com.pelvinex.android.common.rest.model.loadtransferfunds.FundingAccountsForPrepaidCard;
import com.pelvinex.android.common.rest.model.loadtransferfunds.GetFeesResponse;
import com.pelvinex.android.common.rest.model.loadtransferfunds.LoadFundRequest;
import com.pelvinex.android.common.security.SessionKeyManager;
import com.pelvinex.android.common.security.SessionKeyManagerExtensions;
import com.pelvinex.android.common.utils.Constants;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.ReasonCode;
import com.pelvinex.android.vmcp.rest.errorhandler.RemoteErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.common.DefaultApiError;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.FloatLabelLayout;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;
import com.pelvinex.android.vmcp.views.RoundedCardArtView;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/********************************************************************************
* <P>
* Prepaid Add Funds Fragment Flow :-
* <P>
* Enter Amount->Select From Account->Enter Security Code/Confirm->Add Fund & Success!
* <P>
 *
 ********************************************************************************/

public class AddFundToPrepaidFragment extends BaseLoadTransferFundsFragment
{

	/**
	 * Log tag used by every network callback below.
	 */
	private static final String TAG = AddFundToPrepaidFragment.class.getSimpleName();

	/**
	 * Account picked in the chooser dialog; null until a pick is made and again after
	 * resetSelections. getAccountDetailView treats null as "show the hint row and open the chooser
	 * on tap".
	 */
	private FundingAccountsForPrepaidCard.FundingAccounts fromFundingAccount = null;
	/**
	 * Fee quote from the last successful fetchFees; buildLoadFundRequest reads it only when the
	 * chosen account has isFeeOnLoadFunds set.
	 */
	private GetFeesResponse feeDetails = null;
	/**
	 * Host activity cast in onAttach and cleared in onDetach, so every use is guarded by a null
	 * check.
	 */
	private FundTransactionListener mCallback;

	/**
	 * Decrypted result of getLoadFundAccounts, holding the min/max amounts and the account list
	 * that the chooser and resetSelections read.
	 */
	private FundingAccountsForPrepaidCard fundingAccountsResponse = null;

	/**
	 * String resources injected by ButterKnife.bind in onCreateView; this one is formatted with
	 * the min and max amounts.
	 */
	@BindString(R.string.add_fund_range) String strAddFundRange;
	@BindString(R.string.add_fund_from) String strAddFundFrom;
	@BindString(R.string.add_fund_to) String strAddFundTo;
	@BindString(R.string.add_fund_from_hint) String strAddFundFromHint;
	@BindString(R.string.add_fund_cvv_hint) String strAddFundCvvHint;
	@BindString(R.string.add_fund_chargable_fee) String strAddFundChargableFee;
	@BindString(R.string.add_fund_exceed_limit_error) String strAddFundExceedLimitError;
	@BindString(R.string.af_funding_cards_dialog_title) String strAfFundingCardsDialogTitle;
	/**
	 * Opened with ACTION_VIEW from the add-funding-card dialog.
	 */
	@BindString(R.string.client_consumer_add_card_url) String strClientConsumerUrl;


	public AddFundToPrepaidFragment()
	{
		// empty constructor
	}


	/**
	 * Stores the card's pan GUID in the arguments Bundle under "KEY_PAN_GUID", which onCreate
	 * reads back into mPanGuid; arguments are kept by the framework when the fragment is
	 * recreated.
	 */
	public static AddFundToPrepaidFragment newInstance(final String panGuid)
	{
		final AddFundToPrepaidFragment fragment = new AddFundToPrepaidFragment();
		final Bundle args = new Bundle();
		args.putString("KEY_PAN_GUID", panGuid);
		fragment.setArguments(args);

		return fragment;
	}
	

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Without arguments mPanGuid keeps whatever value it already has.
		if(getArguments() != null)
		{
			mPanGuid = getArguments().getString("KEY_PAN_GUID");
		}
	}

	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		// The base class inflates the layout; binding must follow so the @BindString fields and
		// inherited views are filled before the request below can use them.
		final View view = super.onCreateView(inflater, container, savedInstanceState);
		final AddFundToPrepaidFragment fragment = AddFundToPrepaidFragment.this;

		// Inject views using Butterknife
		ButterKnife.bind(fragment, view);

		// Fetch Load Fund Accounts
		showProgress(true);
		// The accounts request is sent every time the view is created. Progress is shown first and
		// hidden in both callbacks, and each callback checks attachment because the reply can
		// arrive after the fragment has left its activity.
		API.appServiceAuth
				.getLoadFundAccounts(VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token(),
				                     mPanGuid,
				                     new Callback<BaseEncDataModel>()
				                     {
					                     @Override
					                     public void success(final BaseEncDataModel baseModel, final Response response)
					                     {
						                     if(fragment.isFragmentAttachedToActivity())
						                     {
							                     Log.d(TAG, "Get Load Fund Accounts Success!");
							                     fragment.showProgress(false);

							                     // decrypt the response into the required model object
							                     fragment.fundingAccountsResponse = SessionKeyManagerExtensions.decryptPayloadIntoObject(baseModel
									                                                                                                     .getEncryptedData(), FundingAccountsForPrepaidCard.class);

							                     // process the funding accounts
							                     fragment.processFundingAccounts();
						                     }
					                     }


					                     @Override
					                     public void failure(final RetrofitError error)
					                     {
						                     if(fragment.isFragmentAttachedToActivity())
						                     {
							                     Log.d(TAG, "Get Load Fund Accounts Failed!");
							                     fragment.showProgress(false);
							                     fragment.handleError(error);
						                     }
					                     }
				                     });

		return view;
	}


	/**
	 * With a null response nothing happens. A non-empty account list shows the amount range, and a
	 * null or empty list shows the dialog whose buttons both finish the activity.
	 */
	private void processFundingAccounts()
	{
		if(fundingAccountsResponse != null)
		{
			// If there are funding accounts available
			if(fundingAccountsResponse.getFundingAccounts() != null && !fundingAccountsResponse.getFundingAccounts().isEmpty())
			{
				// show min and max amount which can be entered as add fund
				showAmountRange(fundingAccountsResponse);
			}
			// else there are no funding accounts available, show dialog not linked
			else
			{
				showAddFundingCardDialog();
			}
		}
	}


	/**
	 * Displays the formatted min and max amounts and hands them to etAmount as validation limits.
	 */
	private void showAmountRange(final FundingAccountsForPrepaidCard fundingAccountsResponse)
	{
		tvAmountRange.setVisibility(View.VISIBLE);
		tvAmountRange.setText(String.format(strAddFundRange, //
				formatter.format(Double.valueOf(fundingAccountsResponse.getMinAmount().getAmount())),
				formatter.format(Double.valueOf(fundingAccountsResponse.getMaxAmount().getAmount()))));

		// The limits are truncated to whole numbers, e.g. a min of "10.50" becomes 10 and a max of
		// "500.99" becomes 500.
		etAmount.setMinRange((int) Double.parseDouble(fundingAccountsResponse.getMinAmount().getAmount()));
		etAmount.setMaxRange((int) Double.parseDouble(fundingAccountsResponse.getMaxAmount().getAmount()));
	}


	//
	// Continue and Submit clicks
	//

	@OnClick(R.id.btn_continue)
	@SuppressWarnings("unused")
	public void continueBtnClick()
	{
		// Send analytics event for button tapped
		ButtonTapParams params = new ButtonTapParams.Builder().buttonLabel(ButtonLabel.CONTINUE)
				.screenName(ScreenName.ADD_FUNDS)
				.build();

		// Analytics is logged before validation, so every tap is counted whether or not it
		// succeeds.
		Analytics.log(new ButtonTapEvent(params));

		// validate amount input
		if(etAmount.validate(false))
		{
			// A valid amount reveals the account rows; showAccountView also hides the range text.
			showAccountView(true);
		}
		else if(tvAmountRange.getVisibility() == View.VISIBLE)
		{
			// On a failed check with the range visible, the range text is pulsed with a zoom
			// animation and the field error is cleared, so the range itself serves as the
			// feedback.
			final Animation animStartZoomIn = AnimationUtils.loadAnimation(mContext, R.anim.zoom_in);
			tvAmountRange.startAnimation(animStartZoomIn);
			etAmount.setError(null);
		}
	}


	@OnClick(R.id.btn_submit)
	@SuppressWarnings("unused")
	public void submitBtnClick()
	{
		// Send analytics event for button tapped
		ButtonTapParams params = new ButtonTapParams.Builder().buttonLabel(ButtonLabel.SUBMIT).screenName(ScreenName.ACCOUNTS).build();

		Analytics.log(new ButtonTapEvent(params));

		final View child = getAccountDetailChildView();
		// The CVV field lives inside the first row of accountsDetailsView, which showCvvEntry has
		// already turned into the source-account row.
		final ValidatableEditText cvv = (ValidatableEditText) child.findViewById(R.id.etCvv);

		if(cvv.validate(EventLabel.SUBMIT_BUTTON_TAP))
		{
			// The fee must be known before the request is built; fetch it again if it is missing
			if(fromFundingAccount.isFeeOnLoadFunds() && feeDetails == null)
			{
				// In this case submission does not continue automatically after the fee arrives;
				// the user has to tap Submit again.
				fetchFees(fromFundingAccount);
				return;
			}
			submitLoadFund(cvv.getText().toString());
		}
	}


	@Override
	protected void showAccountView(final boolean show)
	{
		super.showAccountView(show);
		// tvAmountRange is reused afterwards by showChargeableFee, so it is hidden here until a
		// fee is known.
		tvAmountRange.setVisibility(View.GONE);
	}

	//
	// override methods from BaseLoadTransferFundsFragment
	//

	@Override
	public View getAccountDetailView(final boolean fromAccount)
	{
		// Builds the source row (fromAccount true) or the destination row (false). The layout is
		// inflated without a parent, so the caller must attach it.
		final View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_item_addfund_account, null, true);

		final ViewGroup llCardDetails = (ViewGroup) view.findViewById(R.id.llCardDetails);
		final TextView tvTitle = (TextView) view.findViewById(R.id.accountTitle);
		final TextView tvAvailableBalance = (TextView) view.findViewById(R.id.tvAvailableBalance);

		if(fromAccount)
		{
			// A source row built after an account has been chosen is returned as inflated, with no
			// title or click handler set.
			if(fromFundingAccount == null)
			{
				tvTitle.setText(strAddFundFromHint);
				llCardDetails.setVisibility(View.GONE);

				final AddFundToPrepaidFragment fragment = AddFundToPrepaidFragment.this;

				// set onclick for the accounts view
				view.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(final View v)
					{
						// show the alertdialog for accounts
						fragment.showFundingAccountChooser();
					}
				});
			}
		}
		else
		{
			tvTitle.setText(strAddFundTo);
			// The destination row always shows the prepaid card itself.
			bindCardDetails(mPanGuid, view);

			// set default balance value
			final PaymentInstrumentAccountBalances cardBalances = mUserOwnedData.getCardsAccountBalances(mPanGuid);
			// The balance is only shown when balances are cached for this card, which
			// submitLoadFund clears after a successful load.
			if(cardBalances != null)
			{
				// Only the first card account and its first balance line are shown; the line is
				// HTML and rendered with legacy parsing.
				final CardAccountDetail cardAccountDetail = cardBalances.getCardAccounts().get(0);
				tvAvailableBalance.setText(Html.fromHtml(cardAccountDetail.getBalanceLineAtIndex(mContext, 0), Html.FROM_HTML_MODE_LEGACY));
			}
		}

		return view;
	}

	//
	// Private helper methods
	//

	private void showFundingAccountChooser()
	{
		final AddFundToPrepaidFragment owner = AddFundToPrepaidFragment.this;

		// The item list is built in the same order as getFundingAccounts, so the tapped index
		// `which` maps straight back to the same account.
		final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
		dialogBuilder.setTitle(strAfFundingCardsDialogTitle);

		final int size = fundingAccountsResponse.getFundingAccounts().size();
		final String[] names = new String[size];

		for(int i = 0; i < size; i++)
		{
			names[i] = fundingAccountsResponse.getFundingAccounts().get(i).getName();
		}

		dialogBuilder.setItems(names, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(final DialogInterface dialog, final int which)
			{
				// The chosen account is stored before anything else, because the fee, CVV and
				// request steps all read this field.
				owner.fromFundingAccount = owner.fundingAccountsResponse.getFundingAccounts().get(which);

				// Send analytics link tapped event
				final String eventLabel = String.format(LinkLabel.ADD_FUNDS_ACCOUNT.getValue(), owner.fromFundingAccount.getType());

				final LinkTapParams params = new LinkTapParams.Builder().stringLinkLabel(eventLabel).screenName(ScreenName.ACCOUNTS).build();
				Analytics.log(new LinkTapEvent(params));

				// Fetch the fee details
				if(owner.fromFundingAccount.isFeeOnLoadFunds())
				{
					owner.fetchFees(owner.fromFundingAccount);
				}
				else
				{
					// Otherwise show the fee given in the accounts response
					owner.showChargeableFee(owner.fromFundingAccount.getFeeAmount());
				}

				// Show the CVV Screen
				owner.showCvvEntry();
			}
		});

		// Send analytics for choose funding accounts dialog
		AnalyticsEventsManager.sendModalLoadEvent(ModalName.CHOOSE_FUNDING_CARD.getValue());
		// The modal-load analytics event is sent just before the dialog appears.
		dialogBuilder.show();
	}


	private void bindCardDetails(final String panGuid, final View view)
	{
		final TextView tvCardDetails = (TextView) view.findViewById(R.id.tvCardDetails);
		final RoundedCardArtView cardArtView = (RoundedCardArtView) view.findViewById(R.id.ivCardArt);

		// If no card is stored for this GUID, the row keeps its layout defaults.
		final PaymentInstrument card = mUserOwnedData.getCard(panGuid);
		if(card != null)
		{
			tvCardDetails.setText(card.getCardDetailSmallText());

			if(card.isCardArtFileNameValid())
			{
				final String url = card.getCardArtUrl(Util.getCardArtUrlSuffix(getActivity()));
				// Card art is loaded by Picasso only when the file name is valid, with the default
				// image as both placeholder and error fallback.
				VmcpApplication.getPicassoClient()
						.load(url)
						.error(R.drawable.img_default_card_art)
						.placeholder(R.drawable.img_default_card_art)
						.into(cardArtView);
			}
		}
	}


	/**
	 * Reworks the existing source row in place instead of inflating a new one; when the container
	 * has no child, nothing changes.
	 */
	private void showCvvEntry()
	{
		final View child = getAccountDetailChildView();

		if(child != null)
		{
			// collect component views
			final ViewGroup cardDetails = (ViewGroup) child.findViewById(R.id.llCardDetails);
			final TextView accountTitle = (TextView) child.findViewById(R.id.accountTitle);
			final RoundedCardArtView cardArtView = (RoundedCardArtView) child.findViewById(R.id.ivCardArt);
			final TextView tvAvailableBalance = (TextView) child.findViewById(R.id.tvAvailableBalance);
			final FloatLabelLayout securityCodeLayout = (FloatLabelLayout) child.findViewById(R.id.etSecurityCode);
			final ValidatableEditText cvv = (ValidatableEditText) child.findViewById(R.id.etCvv);
			final TextView tvDetails = (TextView) child.findViewById(R.id.tvCardDetails);

			// Set edittext width based on measuring the CVV hint text
			final ViewGroup.LayoutParams cvvLayoutParams = cvv.getLayoutParams();
			// The field is sized to the pixel width of its hint text, measured with the field's
			// own paint and truncated to int.
			cvvLayoutParams.width = (int) cvv.getPaint().measureText(strAddFundCvvHint);
			cvv.setLayoutParams(cvvLayoutParams);

			accountTitle.setText(strAddFundFrom);
			cardDetails.setVisibility(View.VISIBLE);
			tvDetails.setText(fromFundingAccount.getName());
			tvAvailableBalance.setVisibility(View.GONE);

			// Submit is enabled only once an account has been chosen and this row is showing.
			enableView(btSubmit, true);

			// set back of card art
			VmcpApplication.getPicassoClient().load(R.drawable.img_back_of_the_card_art).into(cardArtView);

			// show float label layout entry
			securityCodeLayout.setVisibility(View.VISIBLE);

			final AddFundToPrepaidFragment owner = AddFundToPrepaidFragment.this;

			cvv.setOnEditorActionListener(new TextView.OnEditorActionListener()
			{
				@Override
				public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event)
				{
					// The keyboard is hidden on Done; returning false leaves the event unconsumed,
					// so default editor handling still runs.
					if(actionId == EditorInfo.IME_ACTION_DONE)
					{
						Util.hideSoftKeyboard(owner.mContext, v);
					}
					return false;
				}
			});

			cvv.requestFocus();
		}
	}


	/**
	 * Parses the fee string and shows it formatted in tvAmountRange only when it is above zero,
	 * e.g. "2.95" is shown while "0.00" hides the text.
	 */
	private void showChargeableFee(final Amount feeAmount)
	{
		final Double fee = Double.valueOf(feeAmount.getAmount());

		// display info if we have valid fee amount
		if(fee > 0)
		{
			tvAmountRange.setVisibility(View.VISIBLE);
			tvAmountRange.setText(String.format(strAddFundChargableFee, formatter.format(fee)));
		}
		else
		{
			tvAmountRange.setVisibility(View.GONE);
		}
	}


	/**
	 * Returns the first row of accountsDetailsView, or null when the container is empty.
	 */
	private View getAccountDetailChildView()
	{
		View child = null;

		if(accountsDetailsView.getChildCount() > 0)
		{
			child = accountsDetailsView.getChildAt(0);
		}
		return child;
	}


	private void showAddFundingCardDialog()
	{
		// The dialog content comes from GenericAlertDialogBuilder for the add-funding-card case.
		final AlertDialog alertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(GenericAlertDialogBuilder.AlertDialogUsecase.ADD_FUNDING_CARD_FOR_PREPAID_DIALOG, mContext);

		// Buttons are wired in onShow because AlertDialog.getButton returns null before the dialog
		// is shown. Replacing their click listeners also stops the dialog from dismissing itself.
		alertDialog.setOnShowListener(new DialogInterface.OnShowListener()
		{
			@Override
			public void onShow(final DialogInterface dialog)
			{
				final Button strAddFundingCard = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
				final Button btCancel = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);

				if(strAddFundingCard != null)
				{
					strAddFundingCard.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(final View view)
						{
							// open the client consumer URL
							final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strClientConsumerUrl));
							// Opens the consumer URL in whatever app handles ACTION_VIEW, then
							// finishes the activity, since there is nothing to fund from.
							startActivity(intent);

							// finish current activity
							getActivity().finish();
						}
					});
				}

				if(btCancel != null)
				{
					btCancel.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(final View view)
						{
							// Cancelling also finishes the activity, because the flow cannot
							// continue without a funding account.
							getActivity().finish();
						}
					});
				}
			}
		});
		alertDialog.show();
	}


	private void submitLoadFund(final String cvv)
	{
		showProgress(true);

		// The request is turned into JSON, encrypted with the session key and wrapped in
		// BaseEncDataModel before being posted with the access token and pan GUID.
		final LoadFundRequest requestData = buildLoadFundRequest(cvv);
		final String result = SessionKeyManager.Companion.getInstance().encryptPayload(JsonUtil.convertObjectToJson(requestData));
		final BaseEncDataModel encryptedPayload = new BaseEncDataModel(result);

		final String access_token = VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token();
		final AddFundToPrepaidFragment fragment = AddFundToPrepaidFragment.this;

		API.appServiceAuth
				.loadFundsToPrepaidCard(access_token, mPanGuid,
				                        encryptedPayload,
				                        new Callback<JsonElement>()
				                        {
					                        @Override
					                        public void success(final JsonElement loadFundResp, final Response response)
					                        {
						                        if(fragment.isFragmentAttachedToActivity())
						                        {
							                        Log.d(TAG, "Immediate Load Fund Success!");
							                        fragment.showProgress(false);

							                        // The host receives the amount exactly as typed,
							                        // under "amount", along with Constants.ADD_FUNDS.
							                        if(fragment.mCallback != null)
							                        {
								                        // Create bundle to pass user entered amount
								                        final Bundle bundle = new Bundle();
								                        bundle.putString("amount", fragment.etAmount.getText().toString());
								                        fragment.mCallback.onFundTransaction(Constants.ADD_FUNDS, bundle);
							                        }
						                        }
						                        // clear the stored card account details balance as it has become obsolete
						                        fragment.mUserOwnedData.clearCardAccountBalances(fragment.mPanGuid);
					                        }


					                        @Override
					                        public void failure(final RetrofitError error)
					                        {
						                        // The failure is logged before the attachment check,
						                        // so it is recorded even when no UI update follows.
						                        Log.e(TAG, "Immediate Load Fund Failed - " + error.getMessage());
						                        if(fragment.isFragmentAttachedToActivity())
						                        {
							                        fragment.showProgress(false);

							                        // Failures with no HTTP response, or with no
							                        // parseable error details, fall through to the
							                        // generic handleError.
							                        if(error.getResponse() != null)
							                        {
								                        final ErrorDetailWrapper wrapper = ErrorDetailWrapper.getErrorDetails(error);

								                        if(wrapper != null)
								                        {
									                        final String reason = wrapper.getReason();

									                        // handle specific errors
									                        if(ReasonCode.DPS_31133.value().equals(reason))
									                        {
										                        // For this reason code, a critical message with the
										                        // exceed-limit text is handed to
										                        // MessageDisplayUtil.addMessage and the activity
										                        // finishes.
										                        final String errorString = fragment.strAddFundExceedLimitError;
										                        final MessageDisplayUtil.MessageDetail msgDet =
												                        new MessageDisplayUtil.MessageDetail(errorString, MessageDisplayUtil.MessageType.CRITICAL, true);

										                        MessageDisplayUtil.addMessage(msgDet);
										                        fragment.getActivity().finish();
									                        }
									                        else if(ReasonCode.DPS_29075.value().equals(reason))
									                        {
										                        VmcpApplication.getRemoteErrorHandler();
										                        // For this reason code, the remote error text is
										                        // shown at once on the current activity, which stays
										                        // open so the user can change the input and retry.
										                        MessageDisplayUtil.showMessage(fragment.getActivity(),
										                                                       RemoteErrorHandler.getErrorString(reason),
										                                                       MessageDisplayUtil.MessageType.CRITICAL,
										                                                       true);
									                        }
									                        else if(ReasonCode.DPS_28199.value().equals(reason))
									                        {
										                        VmcpApplication.getRemoteErrorHandler();
										                        // For this reason code, the remote error text is
										                        // queued with addMessage and the activity finishes,
										                        // as in the first case.
										                        final String errorString = RemoteErrorHandler.getErrorString(reason);
										                        final MessageDisplayUtil.MessageDetail msgDet =
												                        new MessageDisplayUtil.MessageDetail(errorString, MessageDisplayUtil.MessageType.CRITICAL, true);

										                        MessageDisplayUtil.addMessage(msgDet);
										                        fragment.getActivity().finish();
									                        }
									                        else
									                        {
										                        // handle generic error
										                        fragment.handleError(error);
									                        }
								                        }
								                        else
								                        {
									                        fragment.handleError(error);
								                        }
							                        }
							                        else
							                        {
								                        fragment.handleError(error);
							                        }
						                        }
					                        }
				                        });
	}


	/**
	 * Copies the chosen account's alias id, pan, type and description into the request, then adds
	 * the amount, CVV and fee.
	 */
	private LoadFundRequest buildLoadFundRequest(final String cvv)
	{
		final LoadFundRequest request = new LoadFundRequest();
		request.setAliasId(fromFundingAccount.getAliasId());
		request.setPan(fromFundingAccount.getPan());
		request.setType(fromFundingAccount.getType());
		request.setDesc(fromFundingAccount.getDesc());

		final Amount loadAmount = new Amount();
		// The inherited amount is rendered with Double.toString, e.g. 25.0 becomes "25.0", and is
		// always sent in USD.
		loadAmount.setAmount(Double.toString(amount));
		loadAmount.setCurrencyCode("USD");
		request.setLoadAmount(loadAmount);

		request.setCvv(cvv);

		// With fee-on-load the server quote is used, which is why submitBtnClick refetches when
		// feeDetails is null. Otherwise the account's flat fee is used.
		request.setFeeAmount((fromFundingAccount.isFeeOnLoadFunds()) ? feeDetails.getAmount() : fromFundingAccount.getFeeAmount());
		request.setFeeId(fromFundingAccount.getFeeId());

		return request;
	}


	/**
	 * The parameter shadows the field of the same name. The fee id goes in the path, and the alias
	 * id and amount go as query options.
	 */
	private void fetchFees(final FundingAccountsForPrepaidCard.FundingAccounts fromFundingAccount)
	{
		// set the parameters
		final Map<String, String> options = new HashMap<>();
		options.put("aliasId", fromFundingAccount.getAliasId());
		// Uses the same Double.toString form as the request, so the quote matches the amount that
		// will be submitted.
		options.put("loadAmount", Double.toString(amount));

		// showing the progress dialog
		showProgress(true);
		final AddFundToPrepaidFragment owner = AddFundToPrepaidFragment.this;

		API.appServiceAuth
				.getFeesByFeeId(VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token(), mPanGuid, fromFundingAccount
						                .getFeeId(), options, new Callback<GetFeesResponse>()
				{
					@Override
					public void success(final GetFeesResponse getFees, final Response response)
					{
						if(owner.isFragmentAttachedToActivity())
						{
							owner.showProgress(false);
							// A null body leaves feeDetails null, so a later Submit fetches the
							// fee again.
							if(getFees != null)
							{
								owner.feeDetails = getFees;

								// Show chargeable fee
								owner.showChargeableFee(getFees.getAmount());
							}
						}
					}


					@Override
					public void failure(final RetrofitError error)
					{
						Log.d(TAG, "Get Fees By Fee Id Failed - " + error.getMessage());
						if(owner.isFragmentAttachedToActivity())
						{
							owner.showProgress(false);
							owner.handleError(error);
						}
					}
				});
	}


	private void handleError(final RetrofitError error)
	{
		// Network failures show a modal whose dismissal asks the host to finish the activity;
		// every other failure goes to APIErrorHandler with a DefaultApiError.
		if(RetrofitError.Kind.NETWORK.equals(error.getKind()))
		{
			final AddFundToPrepaidFragment owner = AddFundToPrepaidFragment.this;
			Util.showErrorModal(getActivity(), strErrorNetworkUnavailable, new Function<Void, Boolean>()
			{
				@Override
				public Boolean apply(final Void input)
				{
					if(owner.mCallback != null)
					{
						owner.mCallback.finishActivityOnError();
					}
					return Boolean.TRUE;
				}
			});
		}
		else
		{
			final DefaultApiError apiError = new DefaultApiError(true);
			APIErrorHandler.handleError(getActivity(), apiError, error, true);
		}
	}


	@Override
	protected void resetSelections()
	{
		// Clears the chosen account and fee quote, then shows the amount range again from the
		// cached accounts response.
		fromFundingAccount = null;
		feeDetails = null;
		showAmountRange(fundingAccountsResponse);
	}


	@Override
	public void onAttach(final Context context)
	{
		super.onAttach(context);
		// This makes sure that the container activity has implemented
		// the callback interface. If not, it throws an exception
		try
		{
			// The hosting context must implement FundTransactionListener; otherwise attaching
			// fails with a ClassCastException.
			mCallback = (FundTransactionListener) context;
		}
		catch(final ClassCastException e)
		{
			throw new ClassCastException(context.toString() + " must implement TransactionThresholdSaveListener");
		}
	}


	@Override
	public void onDetach()
	{
		super.onDetach();
		if(mCallback != null)
		{
			// Clearing the callback means replies that arrive after detaching do not call into the
			// old activity.
			mCallback = null;
		}
	}
}
