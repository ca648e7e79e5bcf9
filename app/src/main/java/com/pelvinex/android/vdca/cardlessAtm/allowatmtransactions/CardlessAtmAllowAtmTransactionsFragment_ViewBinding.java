/*
 * Binds the fragment's primary action button to its click handler when the view is created, and
 * removes the binding when unbind is called. The constructor finds the button in the inflated view
 * and attaches the click listener, and unbind undoes this and then lets the base binding clear its
 * own state.
 */
package com.pelvinex.android.vdca.cardlessAtm.allowatmtransactions;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment_ViewBinding;

public class CardlessAtmAllowAtmTransactionsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CardlessAtmAllowAtmTransactionsFragment target;
  /**
   * Keeps the button so that unbind can detach its listener.
   */
  private View view2131427730;

  public CardlessAtmAllowAtmTransactionsFragment_ViewBinding(final CardlessAtmAllowAtmTransactionsFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // Throws if the layout has no btPrimaryAction view, and the message names the handler that
    // needed it.
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'onAllowAtmTransactionsClicked'");
    view2131427730 = view;
    // ButterKnife's debouncing listener ignores taps that come in quick succession, so a double
    // tap does not emit the destination twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onAllowAtmTransactionsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CardlessAtmAllowAtmTransactionsFragment target = this.target;
    // A second unbind call throws instead of doing nothing, because target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    view2131427730.setOnClickListener(null);
    view2131427730 = null;
    super.unbind();
  }
}
