/*
 * Binds this fragment's two buttons and nine string fields from the given root view, on top of
 * what the base binding sets up, and removes the click wiring again on unbind. Each button calls
 * one handler method on the target through a debouncing listener. The strings are read once from
 * the view's context resources. unbind may run only once, because a second call throws.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class AddFundToPrepaidFragment_ViewBinding extends BaseLoadTransferFundsFragment_ViewBinding {
  private AddFundToPrepaidFragment target;

  private View viewBtContinue;

  private View viewBtPrimaryAction;

  public AddFundToPrepaidFragment_ViewBinding(final AddFundToPrepaidFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout has no btContinue view, and the quoted text names the
    // handler in that error.
    view = Utils.findRequiredView(source, R.id.btContinue, "method 'continueBtnClick'");
    viewBtContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'submitBtnClick'");
    viewBtPrimaryAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitBtnClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Strings come from the source view's context, so they match that context's configuration at
    // bind time.
    target.strAddFundRange = res.getString(R.string.add_fund_range);
    target.strAddFundFromHint = res.getString(R.string.add_fund_from_hint);
    target.strAddFundTo = res.getString(R.string.add_fund_to);
    target.strAfFundingCardsDialogTitle = res.getString(R.string.af_funding_cards_dialog_title);
    target.strAddFundFrom = res.getString(R.string.add_fund_from);
    target.strAddFundChargableFee = res.getString(R.string.add_fund_chargable_fee);
    target.strClientConsumerUrl = res.getString(R.string.client_consumer_url);
    target.strAddFundExceedLimitError = res.getString(R.string.add_fund_exceed_limit_error);
    target.strAddFundCvvHint = res.getString(R.string.mpi_hint_security_code);
  }

  @Override
  public void unbind() {
    AddFundToPrepaidFragment target = this.target;
    // target is nulled first, so a repeated unbind fails at once instead of detaching the
    // listeners a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBtContinue.setOnClickListener(null);
    viewBtContinue = null;
    viewBtPrimaryAction.setOnClickListener(null);
    viewBtPrimaryAction = null;

    super.unbind();
  }
}
