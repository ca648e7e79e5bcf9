/*
 * Binds the fragment's five views and six strings from the inflated layout and its resources. On
 * unbind it clears the view fields first and then lets the parent binding run its own cleanup.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class TransactionHistoryFullFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TransactionHistoryFullFragment target;

  public TransactionHistoryFullFragment_ViewBinding(TransactionHistoryFullFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or has the wrong type, and
    // names the field in the message.
    target.rlFullTransactionsList = Utils.findRequiredViewAsType(source, R.id.rlFullTransactionsList, "field 'rlFullTransactionsList'", RelativeLayout.class);
    target.rvFullTransactionList = Utils.findRequiredViewAsType(source, R.id.rvFullTransactionList, "field 'rvFullTransactionList'", RecyclerView.class);
    target.pbTransactionsLoad = Utils.findRequiredViewAsType(source, R.id.pbTransactionsLoad, "field 'pbTransactionsLoad'", ProgressBar.class);
    target.tvNoTransactionMsg = Utils.findRequiredViewAsType(source, R.id.tvNoTransactionMsg, "field 'tvNoTransactionMsg'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The strings are read once at bind time from the source view's context resources, so later
    // resource changes do not reach these fields.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strThNoMoreTransactions = res.getString(R.string.th_no_more_transactions);
    target.strThTransactionsUnavailableError = res.getString(R.string.th_transactions_unavailable_error);
    target.strNoLatestTransactions = res.getString(R.string.th_no_latest_transactions);
    target.strNoTransactionsEmptyList = res.getString(R.string.th_no_transactions_empty_list);
    target.strRefreshingContent = res.getString(R.string.refreshing_content);
    target.strTransactionsLoading = res.getString(R.string.loading);
  }

  @Override
  public void unbind() {
    TransactionHistoryFullFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled here; the string fields keep their values after unbind.
    target.rlFullTransactionsList = null;
    target.rvFullTransactionList = null;
    target.pbTransactionsLoad = null;
    target.tvNoTransactionMsg = null;
    target.swipeRefreshLayout = null;

    super.unbind();
  }
}
