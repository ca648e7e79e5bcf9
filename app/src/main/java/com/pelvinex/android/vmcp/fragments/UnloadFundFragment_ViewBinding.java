/*
 * Connects UnloadFundFragment's layout views, event handlers and string resources to the fragment,
 * on top of what BaseLoadTransferFundsFragment_ViewBinding binds, and undoes it all in unbind. The
 * constructor first lets the base class bind, then looks up each required view by id and fails if
 * one is absent. It routes check changes on cbAccept to termsPrivacyCheckChanged, and clicks on
 * the two buttons to onSubmitClick and continueBtnClick. It then copies nine strings into the
 * fragment. unbind clears the fragment's fields and removes the listeners before calling the base
 * unbind, and it may only run once per binding.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.FrameLayoutViewGroup;
import com.pelvinex.android.vmcp.views.TextViewLink;

public class UnloadFundFragment_ViewBinding extends BaseLoadTransferFundsFragment_ViewBinding {
  /**
   * Kept so unbind can clear the fragment's fields; set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private UnloadFundFragment target;

  /**
   * Views that have listeners attached are kept here so unbind can detach them after the
   * fragment's own fields are nulled.
   */
  private View cbAcceptView;

  private View btPrimaryActionView;

  private View btContinueView;

  public UnloadFundFragment_ViewBinding(final UnloadFundFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.llFeeView = Utils.findRequiredViewAsType(source, R.id.llFeeView, "field 'llFeeView'", LinearLayout.class);
    target.llTermsView = Utils.findRequiredViewAsType(source, R.id.llTermsView, "field 'llTermsView'", LinearLayout.class);
    target.tvFeeAmount = Utils.findRequiredViewAsType(source, R.id.tvFeesAmount, "field 'tvFeeAmount'", TextView.class);
    // cbAccept is looked up once as a plain View so the same instance is cast into the fragment
    // field, kept in cbAcceptView and given the listener; the description names both the field and
    // the method for the failure message.
    view = Utils.findRequiredView(source, R.id.cbAccept, "field 'cbAccept' and method 'termsPrivacyCheckChanged'");
    target.cbAccept = Utils.castView(view, R.id.cbAccept, "field 'cbAccept'", CheckBox.class);
    cbAcceptView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // castParam checks that the button passed to the callback is a CheckBox before handing it
        // on; p1 is the new checked state.
        target.termsPrivacyCheckChanged(Utils.castParam(p0, "onCheckedChanged", 0, "termsPrivacyCheckChanged", 0, CheckBox.class), p1);
      }
    });
    target.termsAndPrivacyViewGroup = Utils.findRequiredViewAsType(source, R.id.termsAndPrivacyViewGroup, "field 'termsAndPrivacyViewGroup'", FrameLayoutViewGroup.class);
    target.tvAcceptTcLink = Utils.findRequiredViewAsType(source, R.id.tvAcceptTcLink, "field 'tvAcceptTcLink'", TextViewLink.class);
    target.termsAndPrivacyContainer = Utils.findRequiredView(source, R.id.termsAndPrivacyContainer, "field 'termsAndPrivacyContainer'");
    // btPrimaryAction is not stored on the fragment; only its click is bound, so the view is kept
    // here solely for unbind.
    btPrimaryActionView = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'onSubmitClick'");
    // The debouncing listener suppresses rapid repeated taps, so a double tap does not call
    // onSubmitClick twice.
    btPrimaryActionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    btContinueView = Utils.findRequiredView(source, R.id.btContinue, "method 'continueBtnClick'");
    btContinueView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueBtnClick();
      }
    });

    // Strings are read from the source view's context when binding, so they follow that context's
    // current configuration, such as locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strAddFundRange = res.getString(R.string.add_fund_range);
    target.strUnloadAmountRange = res.getString(R.string.unload_amount_range);
    target.strAddFundTo = res.getString(R.string.add_fund_to);
    target.strUnloadFundFeesAmount = res.getString(R.string.unload_fund_Fees_amount);
    target.strAccountsLinked = res.getString(R.string.accounts_linked);
    target.strClientConsumerUrl = res.getString(R.string.client_consumer_url);
    target.strUnloadFundTitle = res.getString(R.string.unload_fund_title);
    target.strUnloadFundPrivacy = res.getString(R.string.unload_fund_privacy);
    target.strTcAcceptMessage = res.getString(R.string.tc_accept_message);
  }

  @Override
  public void unbind() {
    // Copying, checking, then nulling the field makes a second unbind throw IllegalStateException
    // instead of touching fields that are already cleared.
    UnloadFundFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFeeView = null;
    target.llTermsView = null;
    target.tvFeeAmount = null;
    target.cbAccept = null;
    target.termsAndPrivacyViewGroup = null;
    target.tvAcceptTcLink = null;
    target.termsAndPrivacyContainer = null;

    ((CompoundButton) cbAcceptView).setOnCheckedChangeListener(null);
    cbAcceptView = null;
    btPrimaryActionView.setOnClickListener(null);
    btPrimaryActionView = null;
    btContinueView.setOnClickListener(null);
    btContinueView = null;

    // The base unbind runs last, after this class has cleared the fields and listeners it added.
    super.unbind();
  }
}
