/*
 * Binds UseCardNumberFragment's views once its layout exists. The constructor finds the required
 * card number field and the continue button, and routes debounced clicks to onContinueClicked.
 * unbind undoes this: it clears the field and the click listener, then calls the base binding.
 */
package com.pelvinex.android.vdca.pushpayments.sendmoney.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment_ViewBinding;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class UseCardNumberFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UseCardNumberFragment target;

  private View viewPrimaryAction;

  public UseCardNumberFragment_ViewBinding(final UseCardNumberFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.etCardNumber, "field 'etCardNumber'", ValidatableEditText.class);
    view = Utils.findRequiredView(source, R.id.btContinue, "method 'onContinueClicked'");
    viewPrimaryAction = view;
    // The debouncing listener ignores taps that land before it re-enables, so a fast double tap on
    // continue usually reaches onContinueClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UseCardNumberFragment target = this.target;
    // target is nulled on the first unbind, so a second unbind throws and a binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCardNumber = null;

    viewPrimaryAction.setOnClickListener(null);
    viewPrimaryAction = null;

    super.unbind();
  }
}
