/*
 * Connects the fragment's annotated fields to its inflated layout through ButterKnife. The
 * constructor finds five views by id with findRequiredViewAsType, which throws if a view is
 * missing or of the wrong type. It also loads four strings from resources. unbind clears the view
 * fields and then lets the base binding clear its own.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class SubAccountBalAndTransactionHistoryFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SubAccountBalAndTransactionHistoryFragment target;

  public SubAccountBalAndTransactionHistoryFragment_ViewBinding(
      SubAccountBalAndTransactionHistoryFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rvTransactionList = Utils.findRequiredViewAsType(source, R.id.rvTransactionList, "field 'rvTransactionList'", RecyclerView.class);
    target.pbTransactionsLoad = Utils.findRequiredViewAsType(source, R.id.pbTransactionsLoad, "field 'pbTransactionsLoad'", ProgressBar.class);
    target.llNoTxnMsg = Utils.findRequiredViewAsType(source, R.id.llNoTxnMsg, "field 'llNoTxnMsg'", LinearLayout.class);
    target.tvNoTransactionMsg = Utils.findRequiredViewAsType(source, R.id.tvNoTransactionMsg, "field 'tvNoTransactionMsg'", TextView.class);
    target.llSubAccountBalances = Utils.findRequiredViewAsType(source, R.id.llSubAccountBalances, "field 'llSubAccountBalances'", LinearLayout.class);

    // The strings come from the source view's context, so they are already resolved when
    // onCreateView uses them.
    Resources res = source.getContext().getResources();
    target.balance_not_available = res.getString(R.string.balance_not_available);
    target.strThNotConfigured = res.getString(R.string.th_not_configured);
    target.strThTransactionsUnavailableError = res.getString(R.string.th_transactions_unavailable_error);
    target.strThNoTransactionsEmptyList = res.getString(R.string.th_no_transactions_empty_list);
  }

  @Override
  public void unbind() {
    SubAccountBalAndTransactionHistoryFragment target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTransactionList = null;
    target.pbTransactionsLoad = null;
    target.llNoTxnMsg = null;
    target.tvNoTransactionMsg = null;
    // Only the view fields are cleared; the loaded strings stay on the fragment.
    target.llSubAccountBalances = null;

    super.unbind();
  }
}
