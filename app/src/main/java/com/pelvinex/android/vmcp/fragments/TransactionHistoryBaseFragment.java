/*
 * Loads a card's transaction history page by page and hands the results to abstract display
 * methods that subclasses implement. onCreate resolves the card from the KEY_PAN_GUID argument,
 * and onActivityCreated then requests the first page. Prepaid cards are requested directly. Other
 * cards first need a primary account detail, and when it is missing, AccountsBalancesManager
 * fetches balances before the request. Each response updates mMoreRowsIndicator and the cached
 * history in mUserOwnedData. Page 0 replaces the cache, while later pages go to
 * loadMoreTransactions. isWaitingForBalancesAPI links one balance fetch to
 * updateTransactionHistoryForNonPrepaid.
 */
package com.pelvinex.android.vmcp.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.rest.model.cardbalance.CardAccountDetail;
import com.pelvinex.android.common.rest.model.cardbalance.PaymentInstrumentAccountBalances;
import com.pelvinex.android.common.rest.model.transactionhistory.TransactionDetail;
import com.pelvinex.android.common.rest.model.transactionhistory.TransactionHistoryDetails;
import com.pelvinex.android.common.utils.FeaturesUtil;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vmcp.rest.controller.AccountsBalancesManager;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class TransactionHistoryBaseFragment extends BaseFragment {
    private static final String TAG = TransactionHistoryBaseFragment.class.getSimpleName();
    protected static final int VALUE_DEFAULT_SHORT_LIST_ITEMS = 15;
    /**
     * Page 0 is the first request: on success it replaces the cached history, and on failure it
     * reports an error instead of passing an empty list to loadMoreTransactions.
     */
    protected static final int VALUE_INITIAL_PAGE = 0;
    private static final String KEY_QUERY_PARAM_ROWS_ON_PAGE = "rowsOnPage";
    private static final String KEY_QUERY_PARAM_INDEX_ROW = "indexRow";
    private static final String KEY_QUERY_PARAM_ACCOUNT_ALIAS_ID = "accountAliasId";
    private static final String KEY_QUERY_PARAM_ACCOUNT_TYPE = "accountType";
    private static final String KEY_QUERY_PARAM_ACCOUNT_NUM = "acctNum";
    private static final String KEY_QUERY_PARAM_BEGIN_DATE = "beginDate";
    private static final String KEY_QUERY_PARAM_END_DATE = "endDate";
    private static final String VALUE_TX_API_DATE_FORMAT = "yyyy-MM-dd";
    private static final int VALUE_DAYS_PRIOR = -179;
    /**
     * Starts true before any response; each 200 response sets it from moreRowsAvailable, a 204
     * sets it false, and a 404 leaves it unchanged.
     */
    protected boolean mMoreRowsIndicator = true;
    protected LayoutInflater inflater;
    protected String mPanGuid;
    protected PaymentInstrument mPaymentInstrument;
    /**
     * True only from the start of fetchBalancesForNonPrepaid until its callback reaches
     * updateTransactionHistoryForNonPrepaid, so the follow-up runs once and a call with no fetch
     * pending does nothing.
     */
    private boolean isWaitingForBalancesAPI = false;

    public abstract void notifyRetrievalErrorOccurred();

    public abstract void showProgressBar(boolean shouldShow);

    public abstract void displayTransactionList(@Nullable TransactionHistoryDetails txnHistory);

    public abstract void loadMoreTransactions(ArrayList<TransactionDetail> moreTransactions);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, an empty guid, or a guid that getCard cannot resolve,
        // mPaymentInstrument stays null and onActivityCreated returns without loading.
        if (getArguments() != null) {
            mPanGuid = getArguments().getString("KEY_PAN_GUID", "");
            if (!TextUtils.isEmpty(mPanGuid)) {
                mPaymentInstrument = mUserOwnedData.getCard(mPanGuid);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (TextUtils.isEmpty(mPanGuid) || mPaymentInstrument == null) {
            return;
        }
        // Cards without the TRANSACTION_HISTORY feature skip the network; the cached history is
        // cleared and null is displayed.
        if(mPaymentInstrument.isCardFeatureSupported(AppFeatures.TRANSACTION_HISTORY)) {
            loadTransactionHistory();
        } else {
            handleNoTransactionsAvailable();
        }
    }

    private void loadTransactionHistory() {
        if (mPaymentInstrument.isPrepaidCard()) {
            getTransactionHistory(VALUE_INITIAL_PAGE, null);
        } else {
            handleNonPrepaidTxnHistory();
        }
    }

    protected void handleNonPrepaidTxnHistory() {
        // With a known primary account, the request goes out at once with its alias id and account
        // number.
        CardAccountDetail primaryDetail = mUserOwnedData.getPrimaryAccount(mPanGuid);
        if (primaryDetail != null) {
            getTransactionHistory(VALUE_INITIAL_PAGE, primaryDetail);
            return;
        }
        showProgressBar(true);
        // The flagged fetch, routed through updateTransactionHistoryForNonPrepaid, runs only when
        // BALANCE_INQUIRY is on both app-wide and for this card; otherwise
        // fetchBalancesAndLoadHistory is used.
        if (FeaturesUtil.isFeatureSupported(AppFeatures.BALANCE_INQUIRY)) {
            if (FeaturesUtil.isCardFeatureSupported(mPanGuid, AppFeatures.BALANCE_INQUIRY)) {
                // Set before the fetch starts so that its callback is accepted.
                isWaitingForBalancesAPI = true;
                fetchBalancesForNonPrepaid();
            } else {
                fetchBalancesAndLoadHistory();
            }
        } else {
            fetchBalancesAndLoadHistory();
        }
    }

    /**
     * Used for paging; the account detail is reread from mUserOwnedData on each call and may be
     * null, in which case the request carries only indexRow.
     */
    protected void getTransactionHistory(int page) {
        if (mPaymentInstrument.isPrepaidCard()) {
            getTransactionHistory(page, null);
        } else {
            CardAccountDetail cardAccountDetail = mUserOwnedData.getPrimaryAccount(mPanGuid);
            getTransactionHistory(page, cardAccountDetail);
        }
    }

    @SuppressWarnings("unchecked")
    protected void getTransactionHistory(final int page, CardAccountDetail primaryAccountDetail) {
        // The progress bar is shown even when the feature check short-circuits;
        // handleNoTransactionsAvailable hides it again through showTransactionDetails when
        // attached.
        showProgressBar(true);
        // A null mPaymentInstrument does not block the request; only a card known to lack the
        // feature does.
        if (mPaymentInstrument != null && !mPaymentInstrument.isCardFeatureSupported(AppFeatures.TRANSACTION_HISTORY)) {
            handleNoTransactionsAvailable();
        } else {
            // The access token is read from the current session each time a page is requested.
            API.appServiceAuth.getCardTransactions(VmcpAppData.getInstance().getUserSessionData().getoAuthDetails()
                            .getAccess_token(), mPanGuid,
                    getTransactionHistoryQueryParams(page, primaryAccountDetail),
                    new ApiCallback<TransactionHistoryDetails>() {
                        @Override
                        public void success(TransactionHistoryDetails txnHistoryDetails, Response response) {
                            super.success(txnHistoryDetails, response);
                            // A 2xx status other than 200 or 204 matches neither branch, so the
                            // progress bar and the list stay as they are.
                            if (response.getStatus() == HttpURLConnection.HTTP_OK && txnHistoryDetails != null) {
                                mMoreRowsIndicator = txnHistoryDetails.moreRowsAvailable();

                                if (page == VALUE_INITIAL_PAGE) {
                                    // The first page replaces this card's cached details before it
                                    // is displayed.
                                    mUserOwnedData.setCardTransactionDetails(mPanGuid, txnHistoryDetails);
                                    showTransactionDetails(txnHistoryDetails);
                                } else {
                                    ArrayList<TransactionDetail> transactions = txnHistoryDetails.getTransactions();
                                    loadMoreTransactions(transactions);
                                }

                                // pageCount becomes page + 1, so after page 2 loads it is 3,
                                // counting page 0; the value is set on the object cached for this
                                // card.
                                mUserOwnedData.getCardTransactionDetails(mPanGuid).setPageCount(page + 1);

                            } else if (response.getStatus() == HttpURLConnection.HTTP_NO_CONTENT) {
                                TransactionHistoryBaseFragment.this.mMoreRowsIndicator = false;

                                if (page == VALUE_INITIAL_PAGE) {
                                    // The cache receives an empty details object, while the
                                    // display receives the response body as delivered with the
                                    // 204.
                                    mUserOwnedData.setCardTransactionDetails(mPanGuid, new TransactionHistoryDetails());
                                    showTransactionDetails(txnHistoryDetails);
                                } else {
                                    loadMoreTransactions(new ArrayList<TransactionDetail>());
                                }
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            super.failure(error);
                            Log.d(TAG, "Transaction History Failure with Message: " +
                                    (error.getMessage() != null ? error.getMessage() : "error message is null") +
                                    ", Code:" +
                                    (error.getResponse() != null ? error.getResponse().getStatus() : "error response is null"));
                            // A 404 is treated as no transactions on any page: an empty history is
                            // cached and shown.
                            if (error.getResponse() != null
                                    && error.getResponse().getStatus() == HttpURLConnection.HTTP_NOT_FOUND) {
                                mUserOwnedData.setCardTransactionDetails(mPanGuid, new TransactionHistoryDetails());
                                showTransactionDetails(new TransactionHistoryDetails());
                            } else {
                                // On other failures, the first page clears the cache and reports
                                // the error; a later page passes an empty list, which leaves the
                                // rows already shown in place.
                                if (page == VALUE_INITIAL_PAGE) {
                                    handleRetrievalError();
                                } else {
                                    loadMoreTransactions(new ArrayList<TransactionDetail>());
                                }
                            }
                        }
                    });
        }
    }

    private void fetchBalancesForNonPrepaid() {
        AccountsBalancesManager.getAccountsBalances(true, mPanGuid, new AccountsBalancesManager.AccountsBalancesListener() {
            @Override
            public void onComplete(PaymentInstrumentAccountBalances pia) {
                // The balances result is only tagged with the guid; the next step rereads the
                // primary account from mUserOwnedData.
                if (pia != null) {
                    pia.setPanGuid(mPanGuid);
                }
                // Success and failure both go through the waiting flag.
                updateTransactionHistoryForNonPrepaid(true);
            }

            @Override
            public void onFailure(RetrofitError error) {
                Log.d(TAG, "balance response failure - \n " + error.getMessage());
                updateTransactionHistoryForNonPrepaid(false);
            }
        });
    }

    /**
     * Public, yet it does nothing unless a flagged fetch is pending; on failure it falls back to
     * the unflagged balance fetch.
     */
    public void updateTransactionHistoryForNonPrepaid(boolean statusOk) {
        if (isWaitingForBalancesAPI) {
            isWaitingForBalancesAPI = false;
            if (statusOk) {
                CardAccountDetail cardAccountDetail = mUserOwnedData.getPrimaryAccount(mPanGuid);
                getTransactionHistory(VALUE_INITIAL_PAGE, cardAccountDetail);
            } else {
                fetchBalancesAndLoadHistory();
            }
        }
    }

    private void handleRetrievalError() {
        // The cache is cleared even when detached; the UI calls run only while
        // isFragmentAttachedToActivity returns true.
        mUserOwnedData.setCardTransactionDetails(mPanGuid, null);
        if (isFragmentAttachedToActivity()) {

            showProgressBar(false);
            notifyRetrievalErrorOccurred();
        }
    }

    protected void handleNoTransactionsAvailable() {
        // Caches and displays null, unlike the empty details object used for a 404 or 204.
        mUserOwnedData.setCardTransactionDetails(mPanGuid, null);
        showTransactionDetails(null);
    }

    private void showTransactionDetails(@Nullable TransactionHistoryDetails txnHistory) {
        if (isFragmentAttachedToActivity()) {
            showProgressBar(false);
            displayTransactionList(txnHistory);
        }
    }

    private void fetchBalancesAndLoadHistory() {
        showProgressBar(true);
        AccountsBalancesManager.getAccountsBalances(false, mPanGuid, new AccountsBalancesManager.AccountsBalancesListener() {
            @Override
            public void onComplete(PaymentInstrumentAccountBalances pia) {
                if (pia != null) {
                    pia.setPanGuid(mPanGuid);
                }
                CardAccountDetail cardAccountDetail = mUserOwnedData.getPrimaryAccount(mPanGuid);
                // The detail may still be null after the fetch, and then the request carries only
                // indexRow.
                getTransactionHistory(VALUE_INITIAL_PAGE, cardAccountDetail);
            }

            @Override
            public void onFailure(RetrofitError error) {
                // A failure here ends in handleRetrievalError, with no further retry.
                handleRetrievalError();
            }
        });
    }

    /**
     * Static and free of instance state; offsetPageCount goes into indexRow unchanged, so page 2
     * sends indexRow=2.
     */
    protected static Map<String, String> getTransactionHistoryQueryParams(int offsetPageCount, CardAccountDetail cardAccountDetail) {
        Map<String, String> queryParams = new HashMap<>();

        queryParams.put(KEY_QUERY_PARAM_INDEX_ROW, String.valueOf(offsetPageCount));

        // With a null detail the map holds only indexRow, for example {indexRow=0} on a prepaid
        // card's first page.
        if (cardAccountDetail != null) {
            queryParams.put(KEY_QUERY_PARAM_ACCOUNT_ALIAS_ID, cardAccountDetail.getAliasId());
            // The accountType key is added only when getAccountType is non-null, and its value
            // comes from getType.
            if (cardAccountDetail.getAccountType() != null) {
                queryParams.put(KEY_QUERY_PARAM_ACCOUNT_TYPE, cardAccountDetail.getType());
            }
            queryParams.put(KEY_QUERY_PARAM_ACCOUNT_NUM, cardAccountDetail.getAccountNumber());
        }

        return queryParams;
    }

}
