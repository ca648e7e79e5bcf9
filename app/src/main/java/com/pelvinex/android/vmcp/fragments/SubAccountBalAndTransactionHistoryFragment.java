/*
 * Shows one card account's balances and its transaction history on one screen. newInstance stores
 * the CardAccountDetail in the arguments, and onCreateView reads it back. Only when the detail has
 * a non-empty pan GUID does onCreateView look up the payment instrument, build up to two balance
 * rows and request the first page of transactions. The request's callback leads to
 * displayTransactionList, which hides the progress bar and then either shows the message panel or
 * hands the list to a RecyclerView adapter. mPanGuid and mPaymentInstrument are set in
 * onCreateView before getTransactionHistory runs, because that method uses both.
 */
package com.pelvinex.android.vmcp.fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.rest.model.cardbalance.AccountBalance;
import com.pelvinex.android.common.rest.model.cardbalance.CardAccountDetail;
import com.pelvinex.android.common.rest.model.transactionhistory.TransactionDetail;
import com.pelvinex.android.common.rest.model.transactionhistory.TransactionHistoryDetails;
import com.pelvinex.android.common.utils.FeaturesUtil;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.common.views.DividerItemDecoration;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.adapters.TransactionHistoryAdapter;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class SubAccountBalAndTransactionHistoryFragment extends TransactionHistoryBaseFragment{

    /**
     * Position of the second balance row; createBalanceView hides the separator only at this
     * index.
     */
    private static final int INDEX_ROW_ONE = 1;

    @BindView(R.id.rvTransactionList)
    RecyclerView rvTransactionList;

    @BindView(R.id.pbTransactionsLoad)
    ProgressBar pbTransactionsLoad;

    @BindView(R.id.llNoTxnMsg)
    LinearLayout llNoTxnMsg;
    @BindView(R.id.tvNoTransactionMsg)
    TextView tvNoTransactionMsg;

    @BindView(R.id.llSubAccountBalances)
    LinearLayout llSubAccountBalances;

    @BindString(R.string.balance_not_available)
    String balance_not_available;

    /**
     * ErrorFeatureNotConfigured
     */
    @BindString(R.string.th_not_configured)
    String strThNotConfigured;

    /**
     * ErrorTransactionHistoryUnavailable
     */
    @BindString(R.string.th_transactions_unavailable_error)
    String strThTransactionsUnavailableError;

    /**
     * ErrorTransactionHistoryEmpty
     */
    @BindString(R.string.th_no_transactions_empty_list)
    String strThNoTransactionsEmptyList;

    private TransactionHistoryAdapter mAdapter;

    /**
     * The list last handed to the adapter; each setupTransactionList call replaces it.
     */
    private ArrayList<TransactionDetail> mTransactionList;

    /**
     * Set in onCreateView from the card account. It is used to look up the instrument, to check
     * balance-inquiry support, and as the card key in the transactions request.
     */
    private String mPanGuid;

    private CardAccountDetail mCardAccountDetail;

    private PaymentInstrument mPaymentInstrument;

    public static SubAccountBalAndTransactionHistoryFragment newInstance(CardAccountDetail cardAccountDetail){

        SubAccountBalAndTransactionHistoryFragment frag = new SubAccountBalAndTransactionHistoryFragment();

        Bundle args = new Bundle();
        // This key must match the one read back in onCreateView.
        args.putSerializable("cardAccountDetail", cardAccountDetail);

        frag.setArguments(args);

        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_account_bal_and_transaction_history, container, false);
        ButterKnife.bind(this, view);

        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance or otherwise given arguments.
        mCardAccountDetail = (CardAccountDetail) getArguments().getSerializable("cardAccountDetail");

        // If there is no detail or its GUID is empty, nothing is loaded and the inflated layout
        // stays as it is.
        if(mCardAccountDetail != null && !TextUtils.isEmpty(mCardAccountDetail.getPanGuid())) {

            mPanGuid = mCardAccountDetail.getPanGuid() ;

            // getTransactionHistory calls a method on this instrument, so it has to be looked up
            // before the request below.
            mPaymentInstrument = mUserOwnedData.getCard(mPanGuid);

            populateBalances(mCardAccountDetail);
            // Offset 0 asks for the first page. Later pages are not shown, because
            // loadMoreTransactions does nothing here.
            getTransactionHistory(0, mCardAccountDetail);
        }

        return view;
    }

    /**
     * Dynamically generate the balances layout for this card account.  There are at most
     * 2 views in the balance layout.
     *
     * @param cardAccountDetail the card account whose balances are shown
     */
    private void populateBalances(CardAccountDetail cardAccountDetail){

        ArrayList<AccountBalance> accountBalances = cardAccountDetail.getBalances();

        if(llSubAccountBalances != null) {

            // Clearing first means that a repeated call replaces the rows instead of appending to
            // them.
            llSubAccountBalances.removeAllViews();

            // If the card lacks balance inquiry, the container stays empty.
            if (FeaturesUtil.isCardFeatureSupported(mPanGuid, AppFeatures.BALANCE_INQUIRY)) {

                if (!Utility.checkIfListHasElements(accountBalances)) {
                    // If there is no Balance, simulate specific balances(Available, Ledger)
                    accountBalances = new ArrayList<>();
                    // These placeholders carry only a type, so the amount text shown for them is
                    // whatever an AccountBalance with no amount formats to.
                    accountBalances.add(createBalance(AccountBalance.AccountBalanceType.AVAILABLE));
                    accountBalances.add(createBalance(AccountBalance.AccountBalanceType.LEDGER));
                }

                int index = 0, rowIdx = 0;
                // At most two rows are shown. With three balances, indexes 0 and 1 are shown and
                // index 2 is dropped. A null entry still uses up a row, so [null, A, B] shows only
                // A.
                while ((index < accountBalances.size()) && (rowIdx < 2)) {

                    AccountBalance balance = accountBalances.get(index);
                    if (balance != null) {
                        llSubAccountBalances.addView(createBalanceView(balance, index));
                    }
                    rowIdx++;
                    index++;
                }
            }
        }

    }


    private AccountBalance createBalance(AccountBalance.AccountBalanceType accountBalanceType) {
        AccountBalance response = new AccountBalance();
        // The type is stored as the enum constant's name, for example "AVAILABLE".
        response.setType(accountBalanceType.name());
        return response;
    }



    private View createBalanceView(AccountBalance balance, int index) {
        // Inflated with no parent; populateBalances adds the returned view to
        // llSubAccountBalances.
        View balanceBox = LayoutInflater.from(mContext).inflate(R.layout.layout_debit_accounts_balance_item, null);

        TextView tvBalanceValue = (TextView) balanceBox.findViewById(R.id.tvBalanceValue);
        TextView tvBalanceLabel = (TextView) balanceBox.findViewById(R.id.tvBalanceLabel);
        View balSeparator = balanceBox.findViewById(R.id.separator);

        // Balance label description without the balance because Text View will handle Html
        final String balanceDes = mContext.getString(balance.getAccountBalanceType().getResourceDescriptionWithAmnt(),"");

        String formattedAmount = balance.getFormattedAmount();
        // An empty formatted amount is shown as the not-available string instead.
        if (formattedAmount.isEmpty()) {
            formattedAmount = balance_not_available;
        }

        // Hide separator on the second row
        if (index == INDEX_ROW_ONE) {
            balSeparator.setVisibility(View.GONE);
        }

        tvBalanceValue.setText(formattedAmount);
        tvBalanceLabel.setText(Html.fromHtml(balanceDes));

        return balanceBox;
    }

    /**
     * Fetches transactions for mPanGuid with the session access token and the base class's query
     * parameters. The progress bar appears only after the feature check passes, so the
     * not-configured path never shows it.
     */
    @Override
    protected void getTransactionHistory(int offset, CardAccountDetail cardAccountDetail) {
        // check to see if the card supports transaction history.  It is possible that a card supports balance
        // but not transactions.
        if (!mPaymentInstrument.isCardFeatureSupported(AppFeatures.TRANSACTION_HISTORY)) {
            showNoTransactionMessage(strThNotConfigured);
            return;
        }
        // Show Transaction load at first
        showProgressBar(true);
        ApiCallback<TransactionHistoryDetails> callback = new ApiCallback<TransactionHistoryDetails>() {

            @Override
            public void success(TransactionHistoryDetails transactionHistoryResponse, Response response)  {

                super.success(transactionHistoryResponse,response);

                // A 200 with a body fills the list. A 204 passes on whatever body arrived, and
                // displayTransactionList shows the unavailable message if that body is null. Any
                // other success status, or a 200 with no body, changes nothing on screen.
                if(response.getStatus() == HttpURLConnection.HTTP_OK && transactionHistoryResponse != null) {

                    displayTransactionList(transactionHistoryResponse);
                }
                else if(response.getStatus() == HttpURLConnection.HTTP_NO_CONTENT ) {
                    displayTransactionList(transactionHistoryResponse);
                }
            }

            @Override
            public void failure(RetrofitError error) {

                super.failure(error);

                // The progress bar is hidden even when the fragment is detached, but the message
                // is set only while it is attached.
                showProgressBar(false);

                if(isFragmentAttachedToActivity()) {

                    showNoTransactionMessage(strThTransactionsUnavailableError);
                }
            }
        };

        // The access token is read from the shared session data when the request is made, not
        // cached in the fragment.
        API.appServiceAuth.getCardTransactions(VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token(), mPanGuid,
                getTransactionHistoryQueryParams(offset, cardAccountDetail), callback);
    }

    /**
     * Hides the list and shows the message panel; nothing in this class makes the list visible
     * again.
     */
    private void showNoTransactionMessage(String errorMessage) {
        rvTransactionList.setVisibility(View.GONE);
        llNoTxnMsg.setVisibility(View.VISIBLE);
        tvNoTransactionMsg.setText(errorMessage);
    }

    @Override
    public void displayTransactionList(TransactionHistoryDetails transactionHistoryResponse){

        showProgressBar(false);

        // A response that arrives after the fragment has left its activity is dropped without
        // touching the views.
        if(isFragmentAttachedToActivity()) {

            if (transactionHistoryResponse == null) {

                showNoTransactionMessage(strThTransactionsUnavailableError);
                return;
            }

            ArrayList<TransactionDetail> transactionList = transactionHistoryResponse.getTransactions();

            if (!Utility.checkIfListHasElements(transactionList)) {
                showNoTransactionMessage(strThNoTransactionsEmptyList);
                return;
            }

            setupTransactionList(transactionList);
        }
    }

    @Override
    public void showProgressBar(boolean isVisible){


        pbTransactionsLoad.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Extra pages from the base class never reach the list on this screen.
     */
    @Override
    public void loadMoreTransactions(ArrayList<TransactionDetail> moreTransactions){
        //NOP
    }

    /**
     * Errors reported through this hook show the same text as a failed request.
     */
    @Override
    public void notifyRetrievalErrorOccurred() {
        showNoTransactionMessage(strThTransactionsUnavailableError);
    }

    /**
     * Builds a new layout manager, divider and adapter over the given list each time it is called.
     */
    private void setupTransactionList(ArrayList<TransactionDetail> transactionList){

        mTransactionList = transactionList;

        rvTransactionList.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvTransactionList.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), null, false, true);
        rvTransactionList.addItemDecoration(dividerItemDecoration);

        mAdapter = new TransactionHistoryAdapter(getActivity(), mTransactionList, rvTransactionList);
        rvTransactionList.setAdapter(mAdapter);

    }

}
