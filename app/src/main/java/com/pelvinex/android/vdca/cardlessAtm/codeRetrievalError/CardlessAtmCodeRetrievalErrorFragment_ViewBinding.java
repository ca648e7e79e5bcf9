/*
 * Connects the try-again button in the code retrieval error layout to the fragment's click
 * handler, and disconnects it on unbind. Binding happens once in the constructor, and unbind
 * clears the target and the listener before handing over to the base binding.
 */
package com.pelvinex.android.vdca.cardlessAtm.codeRetrievalError;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment_ViewBinding;

public class CardlessAtmCodeRetrievalErrorFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CardlessAtmCodeRetrievalErrorFragment target;
  /**
   * Kept so that unbind can remove the click listener from this button.
   */
  private View view2131427776;

  public CardlessAtmCodeRetrievalErrorFragment_ViewBinding(final CardlessAtmCodeRetrievalErrorFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // Throws if the layout has no button with this id, and the message names the handler that
    // needed it.
    view = Utils.findRequiredView(source, R.id.cardless_atm_code_error_button, "method 'onTryAgainButtonClicked'");
    view2131427776 = view;
    // The debouncing listener drops taps that come in quick succession, so one burst of taps leads
    // to a single retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onTryAgainButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CardlessAtmCodeRetrievalErrorFragment target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    view2131427776.setOnClickListener(null);
    view2131427776 = null;
    super.unbind();
  }
}
