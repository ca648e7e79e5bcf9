/*
 * Lists the accounts behind every debit card the user owns, loading them with one balance request
 * per card and merging the results into one list. onCreateView picks out the debit cards, marks
 * each card's panGuid as in progress in mAPIStatus and starts the requests. Every callback,
 * success or failure, ends in onAccountsLoaded, which appends that card's accounts and marks the
 * card completed. The list appears as soon as any account arrives, while the "unavailable" message
 * waits until every card has completed with no accounts.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.rest.model.cardbalance.CardAccountDetail;
import com.pelvinex.android.common.rest.model.cardbalance.PaymentInstrumentAccountBalances;
import com.pelvinex.android.common.utils.FeaturesUtil;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.activities.SubAccountBalAndTransactionHistoryActivity;
import com.pelvinex.android.vmcp.adapters.DebitAccountsAdapter;
import com.pelvinex.android.vmcp.rest.controller.AccountsBalancesManager;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class DebitAccountsFragment extends BaseFragment implements
        AdapterView.OnItemClickListener {

    private static final String TAG = DebitAccountsFragment.class.getSimpleName();
    /**
     * These two values are the status entries stored in mAPIStatus, keyed by card panGuid.
     */
    private static final String API_IN_PROGRESS = "api_in_progress";
    private static final String API_COMPLETED = "api_completed";

    @BindView(R.id.rvAccountsList)
    RecyclerView rvAccountsList;

    @BindView(R.id.pbAccountsLoad)
    ProgressBar pbAccountsProgress;

    @BindView(R.id.tvAccountsErrorMsg)
    TextView tvAccountsErrorMsg;

    @BindString(R.string.debit_cards_not_available)
    String strDebitCardsNotAvailable;

    @BindString(R.string.debit_accounts_unavailable)
    String strDebitAccountsUnavailable;

    private DebitAccountsAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; results are appended here and the adapter is then
     * notified.
     */
    private ArrayList<CardAccountDetail> mAccountsList = new ArrayList<>();
    /**
     * Holds the debit cards found when the current view was created, and onAccountsLoaded checks
     * for completion against this list.
     */
    private List<PaymentInstrument> debitCards;
    private SimpleArrayMap<String, String> mAPIStatus = new SimpleArrayMap<>();

    public static DebitAccountsFragment newInstance() {
        return new DebitAccountsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_debit_accounts, container, false);
        ButterKnife.bind(this, rootView);

        // The field outlives the view, so it is emptied before the adapter is built so that
        // accounts from an earlier view are not shown again.
        mAccountsList.clear();
        setupAccountsList();

        debitCards = new ArrayList<>();
        for (PaymentInstrument instrument : mUserOwnedData.getCards()) {
            if (instrument.isDebitCard()) {
                debitCards.add(instrument);
                // Every card is marked before any request starts, so even a callback that runs
                // immediately finds a status entry for every card in debitCards.
                mAPIStatus.put(instrument.panGuid, API_IN_PROGRESS);
            }
        }

        // When there are no debit cards, no request is made and the "no debit cards" message
        // replaces the list.
        if (Utility.checkIfListHasElements(debitCards)) {
            setLoadingState(true);
            for (final PaymentInstrument instrument : debitCards) {
                // The first argument is true only when the card supports balance inquiry, and both
                // branches handle their results the same way.
                if (FeaturesUtil.isCardFeatureSupported(instrument.panGuid, AppFeatures.BALANCE_INQUIRY)) {
                    AccountsBalancesManager.getAccountsBalances(true, instrument.panGuid,
                            new AccountsBalancesManager.AccountsBalancesListener() {
                                @Override
                                public void onComplete(PaymentInstrumentAccountBalances paymentInstrumentAccountBalances) {
                                    onAccountsLoaded(instrument.panGuid, paymentInstrumentAccountBalances.getCardAccounts());
                                }

                                @Override
                                public void onFailure(RetrofitError retrofitError) {
                                    // A failed request counts as a completed card with no
                                    // accounts, so one failure does not keep the final state from
                                    // being reached.
                                    onAccountsLoaded(instrument.panGuid, new ArrayList<CardAccountDetail>());
                                }
                            });
                } else {
                    AccountsBalancesManager.getAccountsBalances(false, instrument.panGuid,
                            new AccountsBalancesManager.AccountsBalancesListener() {
                                @Override
                                public void onComplete(PaymentInstrumentAccountBalances paymentInstrumentAccountBalances) {
                                    onAccountsLoaded(instrument.panGuid, paymentInstrumentAccountBalances.getCardAccounts());
                                }

                                @Override
                                public void onFailure(RetrofitError retrofitError) {
                                    onAccountsLoaded(instrument.panGuid, new ArrayList<CardAccountDetail>());
                                }
                            });
                }
            }
        } else {
            rvAccountsList.setVisibility(View.GONE);
            tvAccountsErrorMsg.setVisibility(View.VISIBLE);
            tvAccountsErrorMsg.setText(strDebitCardsNotAvailable);
        }
        return rootView;
    }

    private void setupAccountsList() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvAccountsList.setLayoutManager(llm);
        rvAccountsList.setHasFixedSize(false);
        mAdapter = new DebitAccountsAdapter(getActivity(), mAccountsList);
        mAdapter.setOnAccountSelectionListener(this);
        rvAccountsList.setAdapter(mAdapter);
    }

    /**
     * Merges one card's result into the shared list. For example, with cards A and B, if A returns
     * no accounts the list is still empty and B is still in progress, so the spinner stays. If B
     * then also returns none, every card is completed and the message appears. If A had returned
     * two accounts instead, the list would show at once and B's accounts would be appended later.
     */
    private void onAccountsLoaded(String panGuid, ArrayList<CardAccountDetail> accounts) {
        // Callbacks that arrive after the fragment is detached are ignored, because its views may
        // no longer be usable.
        if (isFragmentAttachedToActivity()) {
            mAPIStatus.put(panGuid, API_COMPLETED);
            for (CardAccountDetail accountDetail : accounts) {
                // Each account is tagged with its card's panGuid, because the merged list would
                // otherwise not record which card an account came from.
                accountDetail.setPanGuid(panGuid);
            }
            mAccountsList.addAll(accounts);
            if (Utility.checkIfListHasElements(mAccountsList)) {
                setLoadingState(false);
                // The whole list is refreshed after each append, since accounts from different
                // cards arrive at different times.
                mAdapter.notifyDataSetChanged();
            } else {
                boolean processCompleted = true;
                for (PaymentInstrument card : debitCards) {
                    // Each debit card got a status entry in onCreateView, so get does not return
                    // null here.
                    if (!mAPIStatus.get(card.panGuid).equals(API_COMPLETED)) {
                        processCompleted = false;
                        break;
                    }
                }
                if (processCompleted) {
                    // The views are set directly rather than through setLoadingState, which would
                    // hide the error message.
                    pbAccountsProgress.setVisibility(View.GONE);
                    rvAccountsList.setVisibility(View.GONE);
                    tvAccountsErrorMsg.setVisibility(View.VISIBLE);
                    tvAccountsErrorMsg.setText(strDebitAccountsUnavailable);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked row's tag is read as the account. If the tag is null or the
        // transaction-history feature is off, nothing happens.
        CardAccountDetail cardAccountDetail = (CardAccountDetail) view.getTag();
        if (FeaturesUtil.isFeatureSupported(AppFeatures.TRANSACTION_HISTORY)
                && cardAccountDetail != null) {
            Log.d(TAG, "Account Selected " + cardAccountDetail.getAccountNumber());
            Intent intent = new Intent(getActivity(), SubAccountBalAndTransactionHistoryActivity.class);
            // The account is passed under the "cardAccountDetail" key, which the opened activity
            // has to read with the same key.
            intent.putExtra("cardAccountDetail", cardAccountDetail);
            getActivity().startActivity(intent);

        }
    }

    /**
     * While loading, only the spinner is shown; otherwise only the list is shown. The error
     * message is hidden in both cases.
     */
    private void setLoadingState(boolean isLoading) {
        pbAccountsProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        rvAccountsList.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        tvAccountsErrorMsg.setVisibility(View.GONE);
    }
}
