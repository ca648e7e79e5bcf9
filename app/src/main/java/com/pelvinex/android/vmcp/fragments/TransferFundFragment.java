/*
 * Lets the user move money between two accounts linked to one card. It takes the card's accounts
 * from cached user data, or requests them when none are cached. The user then enters and validates
 * an amount, picks a source and a destination from list dialogs, and submits a transfer request.
 * The choices live in fromAccount and toAccount, the loaded list in accounts and the card id in
 * cardId, and buildTransferRequest reads all of them. showSelectedAccount enables submit only when
 * both accounts are set. A card with exactly one account gets a dialog that finishes the activity,
 * and a successful transfer drops the cached balances.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.base.Function;
import com.google.gson.JsonElement;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.ModalLoadEvent;
import com.pelvinex.android.common.analytics.event.ScreenLoadEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.ModalName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.analytics.event.params.ModalLoadParams;
import com.pelvinex.android.common.analytics.event.params.ScreenLoadParams;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.cardbalance.AccountBalance;
import com.pelvinex.android.common.rest.model.cardbalance.CardAccountDetail;
import com.pelvinex.android.common.rest.model.cardbalance.PaymentInstrumentAccountBalances;
import com.pelvinex.android.common.rest.model.loadtransferfunds.Amount;
import com.pelvinex.android.common.rest.model.loadtransferfunds.TransferFundRequest;
import com.pelvinex.android.common.utils.Constants;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.rest.controller.AccountsBalancesManager;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.common.DefaultApiError;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;
import com.pelvinex.android.vmcp.views.RoundedCardArtView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Fragment for transferring funds between the linked accounts of a card.
 */
public class TransferFundFragment extends BaseLoadTransferFundsFragment {

    static final String TAG = TransferFundFragment.class.getSimpleName();

    //TransferFund minimum limit value in dollars
    private static final Double TRANSFER_FUND_MIN_VALUE = 0.01;

    /**
     * These resource strings are assigned when the view is bound in onCreateView, so they hold
     * null before that. The "hint" strings label empty account rows, and the add_fund strings
     * label rows that show a chosen account.
     */
    @BindString(R.string.transfer_fund_from_hint)
    String strTransferFundFromHint;
    @BindString(R.string.tf_linked_accounts_dialog_title)
    String strTfLinkedAccountsDialogTitle;
    @BindString(R.string.transfer_fund_to_hint)
    String strTransferFundToHint;
    @BindString(R.string.add_fund_from)
    String strAddFundFrom;
    @BindString(R.string.add_fund_to)
    String strAddFundTo;
    /**
     * Shown as a critical message when the source account's available balance is below the entered
     * amount.
     */
    @BindString(R.string.error_entered_amount_not_permitted)
    String invalidAmountEntered;

    /**
     * Both are null until picked from the accounts dialog and are set back to null by
     * resetSelections; picking a new source also clears toAccount.
     */
    private CardAccountDetail fromAccount = null;
    private CardAccountDetail toAccount = null;
    /**
     * The host activity is cast in onAttach and cleared in onDetach, so every use is null-checked,
     * because network callbacks can arrive after detach.
     */
    FundTransactionListener mCallback;
    /**
     * Starts empty and is replaced by the card's account list once it is loaded; the replacement
     * may be null if the result carries no list.
     */
    List<CardAccountDetail> accounts = new ArrayList<>();
    /**
     * Taken from the same balances result as accounts and sent as the card id of the transfer
     * request.
     */
    String cardId = null;

    /**
     * Stores the card's guid under "KEY_PAN_GUID" in the arguments, which survive fragment
     * re-creation; onCreate reads it back into mPanGuid.
     */
    public static TransferFundFragment newInstance(String mPanGuid) {
        TransferFundFragment fragment = new TransferFundFragment();
        Bundle args = new Bundle();
        args.putString("KEY_PAN_GUID", mPanGuid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android re-instantiates fragments through a public no-argument constructor, so state must
     * come from the arguments bundle, not from constructor parameters.
     */
    public TransferFundFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was built without newInstance; mPanGuid is
        // then left as it was.
        if (getArguments() != null) {
            mPanGuid = getArguments().getString("KEY_PAN_GUID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class inflates the layout, and binding must follow so the click handlers and
        // strings attach to that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // When cached balances exist for this card, no network request is made.
        PaymentInstrumentAccountBalances paymentInstrumentAccountBalances = mUserOwnedData.getAccountDetailsForDebit(mPanGuid);
        if (paymentInstrumentAccountBalances != null) {
            accounts = paymentInstrumentAccountBalances.getCardAccounts();
            cardId = paymentInstrumentAccountBalances.getCardId();
            // With a single account there is nothing to transfer between, so the error dialog ends
            // the activity.
            if (accounts != null && accounts.size() == 1) {
                showSingleAccountError();
            }
        } else {
            // No cache: the progress indicator stays up until one of the two callbacks hides it.
            showProgress(true);
            AccountsBalancesManager.getAccountsBalances(false, mPanGuid, new AccountsBalancesManager.AccountsBalancesListener() {
                @Override
                public void onComplete(PaymentInstrumentAccountBalances result) {
                    // The reply can arrive after the fragment has left its activity, so all UI
                    // work is skipped then. A null result only hides the progress, leaving
                    // accounts as the empty list.
                    if (isFragmentAttachedToActivity()) {
                        showProgress(false);
                        if (result != null) {
                            accounts = result.getCardAccounts();
                            cardId = result.getCardId();
                            if (accounts != null && accounts.size() == 1) {
                                showSingleAccountError();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(RetrofitError error) {
                    if (isFragmentAttachedToActivity()) {
                        showProgress(false);
                        // Network failures get a modal whose dismissal finishes the host activity;
                        // every other error goes to the shared API error handler.
                        if (RetrofitError.Kind.NETWORK.equals(error.getKind())) {
                            Util.showErrorModal(getActivity(),
                                    getString(R.string.error_network_unavailable_try_again),
                                    new Function<Void, Boolean>() {
                                        @Override
                                        public Boolean apply(Void input) {
                                            if (mCallback != null) {
                                                mCallback.finishActivityOnError();
                                            }
                                            return true;
                                        }
                                    });
                        } else {
                            APIErrorHandler.handleError(getActivity(), new DefaultApiError(true), error, true);
                        }
                    }
                }
            });
        }
        // The amount field accepts values from 0.01 upward with no practical ceiling, so 0.00
        // fails validation while any positive cent amount passes.
        etAmount.setMinRange(TRANSFER_FUND_MIN_VALUE);
        etAmount.setMaxRange(Double.MAX_VALUE);
        return view;
    }

    /**
     * Logs the tap, rejects an amount above the source's available balance, then sends the
     * transfer with the session's OAuth access token.
     */
    @OnClick(R.id.btPrimaryAction)
    public void submitBtnClick() {

        ButtonTapParams params =
                new ButtonTapParams.Builder().buttonLabel(ButtonLabel.SUBMIT).screenName(getScreenName()).build();
        Analytics.log(new ButtonTapEvent(params));

        // Example: available 50.00 and amount 75 gives a critical message and no request.
        if (hasInsufficientBalance()) {
            MessageDisplayUtil.showMessage(getActivity(), invalidAmountEntered, MessageDisplayUtil.MessageType.CRITICAL, false);
            return;
        }

        showProgress(true);
        API.appServiceAuth.transferFundsBetweenAccounts(VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token()
                , mPanGuid, buildTransferRequest(), new ApiCallback<JsonElement>() {
            @Override
            public void success(JsonElement jsonElement, Response response) {
                super.success(jsonElement, response);
                // Progress is hidden and the host is told only while the fragment is still
                // attached.
                if (isFragmentAttachedToActivity()) {
                    Log.d(TAG, "Transfer Fund Successful!");
                    showProgress(false);
                    ScreenLoadParams params = new ScreenLoadParams.Builder().
                            screenName(ScreenName.TRANSFER_FUNDS_SUCCESS).build();
                    Analytics.log(new ScreenLoadEvent(params));
                    if (mCallback != null) {
                        Bundle bundleObject = new Bundle();
                        // The host receives the raw text of the amount field under "amount", not
                        // the parsed number.
                        bundleObject.putString("amount",etAmount.getText().toString());
                        mCallback.onFundTransaction(Constants.TRANSFER_FUNDS, bundleObject);
                    }
                }
                // This runs outside the attached check, so the cached balances are dropped even
                // when the fragment is gone and are fetched fresh next time.
                mUserOwnedData.clearAccountDetailsForDebit(mPanGuid);
                mUserOwnedData.clearCardAccountBalances(mPanGuid);
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isFragmentAttachedToActivity()) {
                    Log.d(TAG, "Transfer Fund Failed - " + error.getMessage());
                    showProgress(false);
                    // Same split as the load failure: network errors finish the activity after the
                    // modal, and others use the shared handler.
                    if (RetrofitError.Kind.NETWORK.equals(error.getKind())) {
                        Util.showErrorModal(getActivity(), strErrorNetworkUnavailable, new Function<Void, Boolean>() {
                            @Override
                            public Boolean apply(Void input) {
                                if (mCallback != null) {
                                    mCallback.finishActivityOnError();
                                }
                                return true;
                            }
                        });
                    } else {
                        APIErrorHandler.handleError(getActivity(), new DefaultApiError(true), error, true);
                    }
                }
            }
        });
    }

    /**
     * When the amount passes validation, the account pickers are revealed; otherwise the field
     * plays a zoom animation as feedback and setError(null) is called on it.
     */
    @OnClick(R.id.btContinue)
    public void continueBtnClick() {

        ButtonTapParams params =
                new ButtonTapParams.Builder().buttonLabel(ButtonLabel.CONTINUE).screenName(getScreenName()).build();
        Analytics.log(new ButtonTapEvent(params));

        if(etAmount.validate(EventLabel.CONTINUE_BUTTON_TAP)) {
            showAccountView(true);
        } else {
            Animation zoomInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.zoom_in);
            etAmount.startAnimation(zoomInAnimation);
            etAmount.setError(null);
        }
    }

    /**
     * Builds the row for the source or destination slot, with its details section hidden until an
     * account is chosen. Tapping the row opens the accounts dialog for that slot. The destination
     * row starts disabled; showSelectedAccount enables it once a source is picked.
     */
    @Override
    public View getAccountDetailView(final boolean isFromAccount) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_item_addfund_account, null, true);
        ViewGroup linearLayoutBalanceView = view.findViewById(R.id.llCardDetails);
        TextView tvAccountTitle = view.findViewById(R.id.accountTitle);
        tvAccountTitle.setText(isFromAccount ? strTransferFundFromHint : strTransferFundToHint);
        linearLayoutBalanceView.setVisibility(View.GONE);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAccountsDialog(isFromAccount);
            }

        });
        if(!isFromAccount) {
            enableView(view, false);
        }
        return view;
    }

    @Override
    protected void resetSelections() {
        fromAccount = null;
        toAccount = null;
    }

    /**
     * Lists the card's accounts as dialog items, with the title being the dialog title followed by
     * the card's short detail text.
     */
    private void showAccountsDialog(final boolean isFromAccount) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        PaymentInstrument card = mUserOwnedData.getCard(mPanGuid);
        builder.setTitle(strTfLinkedAccountsDialogTitle + " " + card.getCardDetailSmallText());

        final List<CharSequence> accountsList = new ArrayList<>();
        final List<CardAccountDetail> selectedAccounts = new ArrayList<>();

        // The destination list drops the account chosen as source, the source list drops loan
        // (LON) accounts, and both drop accounts with an empty number. Example: checking, savings
        // and loan give a source list of checking and savings; after picking checking, the
        // destination list shows savings and loan.
        for (int i = 0; i < this.accounts.size(); i++) {
            CardAccountDetail account = this.accounts.get(i);
            String accountTypeText = mContext.getString(account.getAccountType().getAccountTypeDescriptionResource());
            // Accounts are matched by alias id; if the source has no alias id, nothing is removed
            // from the destination list.
            boolean accountIsFromAccount = (fromAccount != null && fromAccount.getAliasId() != null && fromAccount.getAliasId().equals(account.getAliasId()));

            boolean filterFromAccount = false;

            if (!isFromAccount && accountIsFromAccount) {
                filterFromAccount = true; // filter out accounts selected as from, for the to list.
            } else if (!filterFromAccount) {
                if (isFromAccount && account.getAccountType() == CardAccountDetail.AccountType.LON) {
                    filterFromAccount = true; // filter out Loan accounts.
                }
            }

            if (!filterFromAccount) {
                if (!TextUtils.isEmpty(account.getAccountNumber())) {
                    // keep the selectable accounts aligned with the listed items
                    selectedAccounts.add(account);

                    // Item text is the account type, "..." and the number, a line break, then the
                    // first balance line. Html.fromHtml turns the break into a newline, and
                    // toString drops any styling.
                    String cardDetail = accountTypeText + " ..." + account.getAccountNumber()
                            + "<br />" + account.getBalanceLineAtIndex(getContext(), 0);
                    accountsList.add(Html.fromHtml(cardDetail, 0).toString());
                }
            }
        }

        // which indexes accountsList, and selectedAccounts grew in step with it, so the same index
        // picks the matching account.
        builder.setItems(accountsList.toArray(new CharSequence[accountsList.size()]), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Picking a source clears the destination, which might equal the new source;
                // picking a destination keeps the source.
                fromAccount = isFromAccount ? selectedAccounts.get(which) : fromAccount;
                toAccount = isFromAccount ? null : selectedAccounts.get(which);
                showSelectedAccount(selectedAccounts.get(which), isFromAccount);
            }

        });

        // The modal name is formatted with the card's productBrandCode. Two modal events are sent,
        // one generic and one naming the from or to picker.
        String modalName = String.format(ModalName.LINKED_ACCOUNTS_MODAL.getValue(), card.productBrandCode);
        ModalLoadParams params = new ModalLoadParams.Builder().screenName(ScreenName.ACCOUNTS).stringEventLabel(modalName).build();
        Analytics.log(new ModalLoadEvent(params));
        AnalyticsEventsManager.sendModalLoadEvent(isFromAccount ? ModalName.TRANSFER_FUND_FROM_ACCOUNT_MODAL.getValue() : ModalName.TRANSFER_FUND_TO_ACCOUNT_MODAL.getValue());
        builder.show();
    }

    /**
     * Hides the card art and sets the account text only when a number exists, otherwise leaving
     * earlier text. It then shows the first balance line with its HTML formatting applied.
     */
    private void populateAccountView(CardAccountDetail account, View view) {
        final RoundedCardArtView roundedCardArtView = view.findViewById(R.id.ivCardArt);
        roundedCardArtView.setVisibility(View.GONE);
        TextView cardDetails = view.findViewById(R.id.tvCardDetails);

        final String accountTypeText = mContext.getString(account.getAccountType().getAccountTypeDescriptionResource());

        if (!TextUtils.isEmpty(account.getAccountNumber())) {
            cardDetails.setText(accountTypeText + " ..." + account.getAccountNumber());
        }

        // Set descriptive balance text from the first balance line
        final TextView balanceView = view.findViewById(R.id.tvAvailableBalance);
        balanceView.setVisibility(View.VISIBLE);
        String balanceLineText = account.getBalanceLineAtIndex(getContext(), 0);
        balanceView.setText(Html.fromHtml(balanceLineText, 0));
    }

    private void showSelectedAccount(CardAccountDetail account, boolean isFromAccount) {
        // Rows are found by position in accountsDetailsView: child 0 is the source and child 1 is
        // the destination.
        View accountItemView = getAccountItemView(isFromAccount);

        if (accountItemView != null) {
            ViewGroup linearLayout = accountItemView.findViewById(R.id.llCardDetails);
            TextView textView = accountItemView.findViewById(R.id.accountTitle);
            textView.setText(isFromAccount ? strAddFundFrom : strAddFundTo);
            linearLayout.setVisibility(View.VISIBLE);
            populateAccountView(account, accountItemView);
            // Submit becomes enabled only when both a source and a destination are set.
            this.enableView(btSubmit, fromAccount != null && toAccount != null);
        }

        // After a source is picked, the destination row is enabled. Because picking a source
        // clears toAccount, that row also reverts to its hint with its details hidden.
        if(isFromAccount) {
            View toAccountView = getAccountItemView(false);

            this.enableView(toAccountView, fromAccount != null && true);
            if(toAccount == null) {
                ViewGroup linearLayout = toAccountView.findViewById(R.id.llCardDetails);
                TextView textView = toAccountView.findViewById(R.id.accountTitle);
                linearLayout.setVisibility(View.GONE);
                textView.setText((strTransferFundToHint));
            }
        }
    }

    /**
     * Returns null when the container has no children; ViewGroup.getChildAt also returns null for
     * an index past the last child.
     */
    private View getAccountItemView(boolean isFromAccount) {
        View accountItemView = null;
        if (accountsDetailsView.getChildCount() > 0) {
            accountItemView = isFromAccount ? accountsDetailsView.getChildAt(0) : accountsDetailsView.getChildAt(1);
        }
        return accountItemView;
    }

    /**
     * The positive-button listener is set in onShow because AlertDialog.getButton returns null
     * before the dialog is shown. Setting the listener on the button replaces the dialog's own
     * click handling, so the tap finishes the activity through the host.
     */
    final void showSingleAccountError() {
        final AlertDialog genericAlertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(GenericAlertDialogBuilder.AlertDialogUsecase.TF_SINGLE_ACCOUNT_ERROR, mContext);

        // create ok button click, fulfilling single account error.
        genericAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {

                Button b = genericAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (b != null) {
                    b.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            if (mCallback != null) {
                                mCallback.finishActivityOnError();
                            }
                        }
                    });
                }
            }
        });
        genericAlertDialog.show();
    }

    /**
     * Dereferences both fromAccount and toAccount, so it is only called from submit, which
     * showSelectedAccount enables only when both are set. The amount is sent as Double.toString of
     * the base class's amount, for example 25.5 becomes "25.5", with currency USD.
     */
    private TransferFundRequest buildTransferRequest() {
        TransferFundRequest transferFundRequest = new TransferFundRequest();
        transferFundRequest.setFromAccountAliasId(fromAccount.getAliasId());
        transferFundRequest.setFromAccountType(fromAccount.getType());
        transferFundRequest.setFromAccountNum(fromAccount.getAccountNumber());
        transferFundRequest.setToAccountAliasId(toAccount.getAliasId());
        transferFundRequest.setToAccountType(toAccount.getType());
        transferFundRequest.setToAccountNum(toAccount.getAccountNumber());
        transferFundRequest.setCardId(cardId);
        Amount amount = new Amount();
        amount.setAmount(Double.toString(this.amount));
        amount.setCurrencyCode("USD");
        transferFundRequest.setAmount(amount);
        return transferFundRequest;
    }

    /**
     * The host activity must implement FundTransactionListener; otherwise attaching fails with a
     * ClassCastException naming the context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mCallback = (FundTransactionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement TransactionThresholdSaveListener");
        }
    }

    /**
     * Dropping the reference means callbacks that arrive after detach reach no activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (mCallback != null) {
            mCallback = null;
        }
    }
    /**
     * True when any AVAILABLE balance is strictly less than the amount; an account without an
     * AVAILABLE entry passes. BigDecimal.compareTo ignores scale, so available 20.00 with amount
     * 20.0 compares as 0 and the transfer is allowed.
     */
    private boolean hasInsufficientBalance() {
        List<AccountBalance> balances =  fromAccount.getBalances();
        for (AccountBalance balance : balances) {
            if (AccountBalance.AccountBalanceType.AVAILABLE.name().equals(balance.getType()) && balance.getAmount().compareTo(BigDecimal.valueOf(amount)) == -1) {
                return true;
            }
        }
        return false;
    }
}
