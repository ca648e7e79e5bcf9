/*
 * Shows a transaction history list with swipe-to-refresh and TalkBack announcements. Retrieval
 * results from the base fragment arrive through displayTransactionList, loadMoreTransactions or
 * notifyRetrievalErrorOccurred. The first of these builds a fresh adapter over the received list.
 * Errors and empty results show a message only when no rows are already on screen. A swipe sets
 * refreshRequested and restarts retrieval at index 0, and the next result or error clears that
 * flag. Announcements are queued on a handler that holds the fragment weakly, and its pending
 * messages are dropped in onStop.
 */
package com.pelvinex.android.vmcp.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.rest.model.transactionhistory.TransactionDetail;
import com.pelvinex.android.common.rest.model.transactionhistory.TransactionHistoryDetails;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.common.views.DividerItemDecoration;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.adapters.TransactionHistoryAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TransactionHistoryFullFragment extends TransactionHistoryBaseFragment {
    private static final String TAG = TransactionHistoryFullFragment.class.getSimpleName();
    @BindView(R.id.rlFullTransactionsList)
    RelativeLayout rlFullTransactionsList;
    @BindView(R.id.rvFullTransactionList)
    RecyclerView rvFullTransactionList;
    @BindView(R.id.pbTransactionsLoad)
    ProgressBar pbTransactionsLoad;
    @BindView(R.id.tvNoTransactionMsg)
    TextView tvNoTransactionMsg;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindString(R.string.th_no_more_transactions)
    String strThNoMoreTransactions;
    @BindString(R.string.th_transactions_unavailable_error)
    String strThTransactionsUnavailableError;
    @BindString(R.string.th_no_latest_transactions)
    String strNoLatestTransactions;
    @BindString(R.string.th_no_transactions_empty_list)
    String strNoTransactionsEmptyList;
    @BindString(R.string.refreshing_content)
    String strRefreshingContent;
    @BindString(R.string.loading)
    String strTransactionsLoading;

    /**
     * Holds the list most recently passed to setupAdapter; loadMoreTransactions edits it in place
     * and then tells the adapter its data changed.
     */
    private ArrayList<TransactionDetail> mTransactionList;
    private TransactionHistoryAdapter mAdapter;
    /**
     * One handler per fragment instance; all of its messages are cleared in onStop, so none of
     * them runs after the fragment stops.
     */
    private final TransactionHistoryHandler mTransactionHistoryHandler = new
            TransactionHistoryHandler(this);

    /**
     * Set by a swipe refresh. While it is set, a retrieval error also shows the
     * no-latest-transactions message, and both the result path and the error path reset it to
     * false.
     */
    boolean refreshRequested = false;
    /**
     * Guards the one-time layout manager and divider setup, so rebuilding the adapter on every
     * result does not stack extra dividers.
     */
    private boolean listInitialized = false;

    /**
     * Stores the given id under KEY_PAN_GUID in the arguments bundle, which the framework keeps
     * when it recreates the fragment.
     */
    public static TransactionHistoryFullFragment newInstance(String keyPanGuid) {
        TransactionHistoryFullFragment transactionHistoryFullFragment = new
                TransactionHistoryFullFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_PAN_GUID", keyPanGuid);
        transactionHistoryFullFragment.setArguments(bundle);
        return transactionHistoryFullFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        this.inflater = inflater;
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_transaction_history_full, null);
        // ButterKnife fills the @BindView and @BindString fields here, so they are null before
        // this call and every later method assumes it has run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered only after the views are bound, because the listener is set on
        // swipeRefreshLayout.
        registerSwipeDownRefreshListener();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Passing null removes pending messages of every code, including the 3000 ms delayed one
        // from displayTransactionList.
        mTransactionHistoryHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Configure the recycler view with a vertical layout manager and divider decoration.
     */
    private void handleRetrievalError() {
        // Runs once per fragment, guarded by listInitialized; addItemDecoration appends, so a
        // second call would draw a second divider.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFullTransactionList.setLayoutManager(layoutManager);
        rvFullTransactionList.setHasFixedSize(true);
        rvFullTransactionList.addItemDecoration(new DividerItemDecoration(getActivity(), null,
                true, true));
        listInitialized = true;
    }

    /**
     * method to display transaction list
     *
     * @param transactionHistoryDetails
     */
    @Override
    public void displayTransactionList(TransactionHistoryDetails transactionHistoryDetails) {
        // Views are touched only while the fragment is attached, but the flag reset and the
        // delayed announcement below happen either way.
        if (isFragmentAttachedToActivity()) {
            showTransactionDetails(transactionHistoryDetails);
            swipeRefreshLayout.setRefreshing(false);
        }
        if (refreshRequested) {
            refreshRequested = false;
        }
        // Scheduled even after an empty or detached result. After 3000 ms the handler's 1112 case
        // sends an event only if a first row view exists, so it then does nothing.
        mTransactionHistoryHandler.sendEmptyMessageDelayed(1112,
                3000L);
    }

    /**
     * Shows progress bar when loading and swipe to refresh is not in
     * progress
     *
     * @param show true to show progress bar else false
     */
    @Override
    public void showProgressBar(boolean show) {
        // A swipe refresh already shows its own spinner, so the bar stays hidden during one; for
        // example, show=true while refreshing still gives GONE.
        this.pbTransactionsLoad.setVisibility((show && !swipeRefreshLayout.isRefreshing()) ? View
                .VISIBLE : View.GONE);
    }

    @Override
    public void loadMoreTransactions(ArrayList<TransactionDetail> transactionList) {
        // Drops the current last entry before appending the new page. The list must be non-empty
        // and set by setupAdapter: an empty ArrayList throws IndexOutOfBoundsException at index
        // -1, and a null list throws NullPointerException.
        mTransactionList.remove(mTransactionList.size() - 1);
        mTransactionList.addAll(transactionList);
        mAdapter.notifyDataSetChanged();
        //load is finished
        mAdapter.setLoaded();
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Method to notify that retrieval of transaction has resulted in some error
     */
    @Override
    public void notifyRetrievalErrorOccurred() {
        if (isFragmentAttachedToActivity()) {
            // The critical message appears only for a failed pull-to-refresh; errors on other
            // loads go straight to the empty-list check.
            if (refreshRequested) {
                refreshRequested = false;
                MessageDisplayUtil.showMessage(getActivity(), strNoLatestTransactions, MessageDisplayUtil
                        .MessageType.CRITICAL, false);
            }
            // Rows already shown stay visible on failure; the error text appears only when nothing
            // has been shown yet, for example when the adapter is still null on the first load.
            if (mAdapter == null || mAdapter.getItemCount() <= 0) {
                tvNoTransactionMsg.setVisibility(View.VISIBLE);
                tvNoTransactionMsg.setText(strThTransactionsUnavailableError);
            }
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * method to show transaction details screen
     */
    private void showTransactionDetails(TransactionHistoryDetails transactionHistoryDetails) {
        //check for a missing or empty transaction list
        if (transactionHistoryDetails == null || transactionHistoryDetails.getTransactions() ==
                null
                || transactionHistoryDetails.getTransactions().isEmpty()) {
            // A missing or empty result keeps any rows already displayed, and the empty-list text
            // appears only when there are none. The return skips the loading announcement and the
            // adapter rebuild.
            if (mAdapter == null || mAdapter.getItemCount() <= 0) {
                tvNoTransactionMsg.setText(strNoTransactionsEmptyList);
                tvNoTransactionMsg.setVisibility(View.VISIBLE);
            }
            return;
        } else {
            //announce loading for accessibility
            mTransactionHistoryHandler.sendEmptyMessage(1113);
        }
        rlFullTransactionsList.setVisibility(View.VISIBLE);
        //determine if we have more transactions to retrieve
        mMoreRowsIndicator = transactionHistoryDetails.moreRowsAvailable();
        setupAdapter(transactionHistoryDetails.getTransactions());
        //hide no transaction message if previously set
        tvNoTransactionMsg.setVisibility(View.GONE);
    }

    /**
     * set array list item to recycler adapter
     *
     * @param transactionDetails
     */
    private void setupAdapter(ArrayList<TransactionDetail> transactionDetails) {
        // Each call replaces both the list and the adapter rather than merging them, so a refresh
        // from index 0 discards any pages loaded earlier.
        mTransactionList = transactionDetails;
        if (!listInitialized) {
            handleRetrievalError();
        }
        mAdapter = new TransactionHistoryAdapter(getActivity(), mTransactionList,
                rvFullTransactionList);
        mAdapter.setOnLoadMoreListener(new TransactionHistoryAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });
        rvFullTransactionList.setAdapter(mAdapter);
    }


    public void registerSwipeDownRefreshListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Set before the request so that the result or error that follows is treated as
                // coming from a swipe.
                refreshRequested = true;
                // The handler's 1111 case announces the refreshing message right away, before any
                // result arrives.
                mTransactionHistoryHandler.sendEmptyMessage(1111);
                //refresh transaction list from index 0
                getTransactionHistory(0);
            }
        });
    }

    /**
     * Announces the refreshing content message for accessibility.
     */
    private void fetchBalancesForNonPrepaid() {
        swipeRefreshLayout.announceForAccessibility(strRefreshingContent);
    }

    /**
     * Sends an accessibility announcement event from the first list item.
     */
    private void fetchBalancesAndLoadHistory() {
        // getChildAt(0) returns null when no row view is attached, which is why it is checked.
        View recyclerViewFirstItemView = rvFullTransactionList.getChildAt(0);
        if (recyclerViewFirstItemView != null) {
            recyclerViewFirstItemView.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        }
    }


    /**
     * Announces the loading message for accessibility.
     */
    private void loadTransactionHistory() {
        rlFullTransactionsList.announceForAccessibility(strTransactionsLoading);
    }


    /**
     * This handler is used to schedule accessibility updates of the transaction history
     * for talkback.
     */
    private static class TransactionHistoryHandler extends Handler {
        private final WeakReference<TransactionHistoryFullFragment> mTransactionHistoryFullFragment;

        /**
         * The weak reference lets the fragment be collected while messages are still queued;
         * handleMessage then returns without doing anything.
         */
        TransactionHistoryHandler(TransactionHistoryFullFragment transactionHistoryFullFragment) {
            mTransactionHistoryFullFragment = new WeakReference
                    <TransactionHistoryFullFragment>(transactionHistoryFullFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            TransactionHistoryFullFragment transactionHistoryFullFragment =
                    mTransactionHistoryFullFragment.get();
            if (null == transactionHistoryFullFragment) {
                return;
            }
            // Codes 1111, 1112 and 1113 dispatch to the refreshing, first-row and loading
            // announcements; any other code is ignored.
            switch (msg.what) {
                case 1111:
                    transactionHistoryFullFragment.fetchBalancesForNonPrepaid();
                    break;
                case 1112:
                    transactionHistoryFullFragment.fetchBalancesAndLoadHistory();
                    break;
                case 1113:
                    transactionHistoryFullFragment.loadTransactionHistory();
                    break;
                default:
                    break;
            }
        }
    }
}
