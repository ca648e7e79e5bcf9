/*
 * Looks up the activity's list, progress bar, refresh layout and empty-state text by id and stores
 * them, plus the title string, in the activity's fields. unbind clears the four view fields again
 * but leaves the string. A binding holds its target until unbind, which can succeed only once.
 */
package com.pelvinex.android.vdca.pushpayments.transactionhistory.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class TransactionsActivity_ViewBinding implements Unbinder {
  private TransactionsActivity target;

  public TransactionsActivity_ViewBinding(TransactionsActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView or the lookups
    // find nothing.
    this(target, target.getWindow().getDecorView());
  }

  public TransactionsActivity_ViewBinding(TransactionsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or its view has another type, so
    // layout changes must keep these ids and types.
    target.rvPushPaymentsTransactionList = Utils.findRequiredViewAsType(source, R.id.rvPushPaymentsTransactionList, "field 'rvPushPaymentsTransactionList'", RecyclerView.class);
    target.pbTransactionHistoryLoad = Utils.findRequiredViewAsType(source, R.id.pbTransactionHistoryLoad, "field 'pbTransactionHistoryLoad'", ProgressBar.class);
    target.transactionsSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.transactionHistorySwipeRefresh, "field 'transactionsSwipeRefresh'", SwipeRefreshLayout.class);
    target.tvNoTransactions = Utils.findRequiredViewAsType(source, R.id.tvNoTransactions, "field 'tvNoTransactions'", AppCompatTextView.class);
    Resources res = source.getContext().getResources();
    target.strTransactionHistoryTitle = res.getString(R.string.push_payments_transactions_title);
  }

  @Override
  public void unbind() {
    TransactionsActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPushPaymentsTransactionList = null;
    target.pbTransactionHistoryLoad = null;
    target.transactionsSwipeRefresh = null;
    target.tvNoTransactions = null;
  }
}
