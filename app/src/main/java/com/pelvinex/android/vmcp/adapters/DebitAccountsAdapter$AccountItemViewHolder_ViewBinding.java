/*
 * Binds the title, balance container and separator of one account row into an
 * AccountItemViewHolder by looking each id up inside the given row view. unbind clears those
 * fields and the stored holder, and a second call throws.
 */
package com.pelvinex.android.vmcp.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class DebitAccountsAdapter$AccountItemViewHolder_ViewBinding implements Unbinder {
  private DebitAccountsAdapter.AccountItemViewHolder target;

  public DebitAccountsAdapter$AccountItemViewHolder_ViewBinding(
      DebitAccountsAdapter.AccountItemViewHolder target, View source) {
    this.target = target;

    target.tvAccountTitle = Utils.findRequiredViewAsType(source, R.id.tvAccountTitle, "field 'tvAccountTitle'", TextView.class);
    target.llSubAccountBalances = Utils.findRequiredViewAsType(source, R.id.llSubAccountBalances, "field 'llSubAccountBalances'", LinearLayout.class);
    // The separator is bound as a plain View because the row only changes its visibility; the
    // lookup still throws if the id is absent.
    target.vSeparator = Utils.findRequiredView(source, R.id.vSeparator, "field 'vSeparator'");
  }

  @Override
  public void unbind() {
    DebitAccountsAdapter.AccountItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountTitle = null;
    target.llSubAccountBalances = null;
    target.vSeparator = null;
  }
}
