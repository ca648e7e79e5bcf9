/*
 * Connects TransferFundFragment to its view. The constructor finds the submit and continue buttons
 * in the given root and attaches click listeners that call submitBtnClick and continueBtnClick. It
 * also copies six string resources into the fragment's fields. unbind removes the listeners and
 * may run only once per binding.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class TransferFundFragment_ViewBinding extends BaseLoadTransferFundsFragment_ViewBinding {
  private TransferFundFragment target;

  private View btPrimaryActionView;
  private View btContinueView;

  public TransferFundFragment_ViewBinding(final TransferFundFragment fragment, View source) {
    super(fragment, source);

    this.target = fragment;

    View view;
    // findRequiredView throws when the id is missing from the layout, and it uses the description
    // string in that error.
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'submitBtnClick'");
    btPrimaryActionView = view;
    // DebouncingOnClickListener ignores a tap that follows another in quick succession, so a
    // double tap on submit sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.submitBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btContinue, "method 'continueBtnClick'");
    btContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.continueBtnClick();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    fragment.strTransferFundFromHint = res.getString(R.string.transfer_fund_from_hint);
    fragment.strTfLinkedAccountsDialogTitle = res.getString(R.string.tf_linked_accounts_dialog_title);
    fragment.strTransferFundToHint = res.getString(R.string.transfer_fund_to_hint);
    fragment.strAddFundFrom = res.getString(R.string.add_fund_from);
    fragment.strAddFundTo = res.getString(R.string.add_fund_to);
    fragment.invalidAmountEntered = res.getString(R.string.error_entered_amount_not_permitted);
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is nulled the first time.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // The listeners capture the fragment, so clearing them stops the buttons from keeping it
    // reachable.
    btPrimaryActionView.setOnClickListener(null);
    btPrimaryActionView = null;
    btContinueView.setOnClickListener(null);
    btContinueView = null;

    super.unbind();
  }
}
