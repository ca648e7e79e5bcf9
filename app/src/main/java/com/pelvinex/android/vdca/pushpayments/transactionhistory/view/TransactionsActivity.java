/*
 * Shows the push-payment transaction history for one card, identified by a PAN GUID passed in the
 * launching intent. onCreate binds views, injects the view model, sets up the list and
 * pull-to-refresh, subscribes to the view model's LiveData streams and then starts the first
 * fetch. The view model drives the display state: list items, the progress bar, the refresh
 * spinner, an empty-state message and errors. The activity mirrors each emitted value onto its
 * views, and a swipe asks the view model to fetch again.
 */
package com.pelvinex.android.vdca.pushpayments.transactionhistory.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;
import com.pelvinex.android.vdca.pushpayments.transactionhistory.model.TransactionsViewItem;
import com.pelvinex.android.vdca.pushpayments.transactionhistory.viewmodel.TransactionsViewModel;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;

import java.util.List;

import javax.inject.Inject;

public class TransactionsActivity extends VdcaActivity {

    /**
     * Intent extra key under which createIntent stores the PAN GUID and onCreate reads it back.
     */
    public static final String EXTRA_PAN_GUID = "extra_pan_guid";

    @BindString(R.string.push_payments_transactions_title)
    String strTransactionHistoryTitle;

    @BindView(R.id.rvPushPaymentsTransactionList)
    RecyclerView rvPushPaymentsTransactionList;

    @BindView(R.id.pbTransactionHistoryLoad)
    ProgressBar pbTransactionHistoryLoad;

    @BindView(R.id.transactionHistorySwipeRefresh)
    SwipeRefreshLayout transactionsSwipeRefresh;

    @BindView(R.id.tvNoTransactions)
    AppCompatTextView tvNoTransactions;

    @Inject
    TransactionsViewModel viewModel;

    @Inject
    ResourceProvider resourceProvider;

    /**
     * Created in setupRecyclerView before any observer is registered, so showTransactions never
     * meets a null adapter.
     */
    private TransactionsListAdapter listAdapter;

    /**
     * Read once from the intent in onCreate and reused for every fetch, including swipe refreshes;
     * it is null if the intent carried no such extra.
     */
    String panGuid;

    /**
     * Start the activity through this method so that the PAN GUID extra is present.
     */
    public static Intent createIntent(final Context context, final String panGuid) {
        final Intent intent = new Intent(context, TransactionsActivity.class);
        intent.putExtra(EXTRA_PAN_GUID, panGuid);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_payments_transaction_history);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // inflated; injection must come before the first use of viewModel below.
        ButterKnife.bind(this);
        getActivityComponent().inject(this);

        configureToolbarWithBackButton(strTransactionHistoryTitle);
        panGuid = getIntent().getStringExtra(EXTRA_PAN_GUID);
        setupRecyclerView();
        setupSwipeRefresh();

        // Observers are tied to this activity's lifecycle, so updates arrive only while it is
        // started and stop when it is destroyed.
        viewModel.observeOnTransactions().observe(this, this::showTransactions);
        viewModel.observeOnProgessUpdate().observe(this, this::showProgress);
        viewModel.observeOnSwipeRefreshUpdate().observe(this, this::updateSwipeRefresh);
        viewModel.observeOnNoTransactionsUpdate().observe(this, this::showNoTransactionsMessage);
        viewModel.observeGsmError().observe(this, this::showGsmError);
        viewModel.observeDialogError().observe(this, this::showDialogError);
        // The initial load passes false, while a swipe refresh passes true, so the view model can
        // tell the two apart.
        viewModel.fetchTransactions(panGuid, false);
    }

    @Override
    public ScreenName getScreenName() {
        return null;
    }

    private void setupRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPushPaymentsTransactionList.setLayoutManager(layoutManager);
        listAdapter = new TransactionsListAdapter();
        rvPushPaymentsTransactionList.setAdapter(listAdapter);
    }

    private void setupSwipeRefresh() {
        // The listener reads the view model and the PAN GUID through this captured reference each
        // time a refresh fires.
        final TransactionsActivity activity = this;
        transactionsSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                activity.viewModel.fetchTransactions(activity.panGuid, true);
            }
        });
    }

    /**
     * Hides the empty-state text and shows the list, the reverse of showNoTransactionsMessage;
     * whichever of the two runs last decides what is visible.
     */
    private void showTransactions(final List<TransactionsViewItem> transactionsViewItemList) {
        tvNoTransactions.setVisibility(View.GONE);
        rvPushPaymentsTransactionList.setVisibility(View.VISIBLE);
        listAdapter.setData(transactionsViewItemList);
    }

    private void showProgress(final Boolean showProgress) {
        pbTransactionHistoryLoad.setVisibility(showProgress ? View.VISIBLE : View.GONE);
    }

    /**
     * The view model must emit false once a refresh ends, or the spinner keeps turning.
     */
    private void updateSwipeRefresh(final Boolean isRefreshing) {
        transactionsSwipeRefresh.setRefreshing(isRefreshing);
    }

    /**
     * The text is shown exactly as given, so the wording of the empty state comes from the view
     * model.
     */
    private void showNoTransactionsMessage(final String message) {
        tvNoTransactions.setVisibility(View.VISIBLE);
        tvNoTransactions.setText(message);
        rvPushPaymentsTransactionList.setVisibility(View.GONE);
    }

    @Override
    protected void showDialogError(final String dialogError) {
        APIErrorHandler.showFatalModal(this, dialogError, false);
    }
}
