/*
 * Finds the header text view by id in the row passed in and stores it on the holder; unbind nulls
 * it and marks the binding as cleared.
 */
package com.pelvinex.android.vdca.pushpayments.transactionhistory.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class TransactionsHeaderItemViewHolder_ViewBinding implements Unbinder {
  private TransactionsHeaderItemViewHolder target;

  public TransactionsHeaderItemViewHolder_ViewBinding(TransactionsHeaderItemViewHolder target,
      View source) {
    this.target = target;

    target.tvTransactionHeader = Utils.findRequiredViewAsType(source, R.id.tvPushPaymentsTransactionHeader, "field 'tvTransactionHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionsHeaderItemViewHolder target = this.target;
    // A second call to unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTransactionHeader = null;
  }
}
