/*
 * Finds the row's name, amount, id and status views by id in the row passed in and stores them on
 * the holder; unbind nulls all four and marks the binding as cleared.
 */
package com.pelvinex.android.vdca.pushpayments.transactionhistory.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class TransactionsRowItemViewHolder_ViewBinding implements Unbinder {
  private TransactionsRowItemViewHolder target;

  public TransactionsRowItemViewHolder_ViewBinding(TransactionsRowItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the status view must
    // be an AppCompatTextView to match the holder's field.
    target.tvPushPaymentsTransactionName = Utils.findRequiredViewAsType(source, R.id.tvPushPaymentsTransactionName, "field 'tvPushPaymentsTransactionName'", TextView.class);
    target.tvPushPaymentsTransactionAmount = Utils.findRequiredViewAsType(source, R.id.tvPushPaymentsTransactionAmount, "field 'tvPushPaymentsTransactionAmount'", TextView.class);
    target.tvPushPaymentsTransactionId = Utils.findRequiredViewAsType(source, R.id.tvPushPaymentsTransactionId, "field 'tvPushPaymentsTransactionId'", TextView.class);
    target.tvPushPaymentsTransactionStatus = Utils.findRequiredViewAsType(source, R.id.tvPushPaymentsTransactionStatus, "field 'tvPushPaymentsTransactionStatus'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TransactionsRowItemViewHolder target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPushPaymentsTransactionName = null;
    target.tvPushPaymentsTransactionAmount = null;
    target.tvPushPaymentsTransactionId = null;
    target.tvPushPaymentsTransactionStatus = null;
  }
}
