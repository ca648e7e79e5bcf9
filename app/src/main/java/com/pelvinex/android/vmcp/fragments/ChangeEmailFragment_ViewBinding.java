/*
 * Attaches ChangeEmailFragment's views, its Continue click handler and its string resources to the
 * fragment's fields when constructed, after the base class binds its own. unbind reverses the view
 * and listener references exactly once.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class ChangeEmailFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ChangeEmailFragment target;

  /**
   * The primary-action button is kept so unbind can remove the click listener it set.
   */
  private View view7f0b0192;

  public ChangeEmailFragment_ViewBinding(final ChangeEmailFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etNewEmail = Utils.findRequiredViewAsType(source, R.id.etNewEmail, "field 'etNewEmail'", ValidatableEditText.class);
    target.cbAcceptTC = Utils.findRequiredViewAsType(source, R.id.cbAccept, "field 'cbAcceptTC'", CheckBox.class);
    target.tvAcceptTC = Utils.findRequiredViewAsType(source, R.id.tvAcceptTC, "field 'tvAcceptTC'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'continueClicked'");
    view7f0b0192 = view;
    // ButterKnife's debouncing listener filters rapid repeat taps, so a double tap doesn't run
    // continueClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueClicked();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Strings are resolved once, from the bound view's context, at bind time.
    target.strTcAcceptTcText = res.getString(R.string.tc_accept_tc_text);
    target.strMupConfirmationPrompt = res.getString(R.string.mup_confirmation_prompt);
    target.strTcAcceptMessage = res.getString(R.string.tc_accept_message);
    target.strSuccesfulCodeSentEmail = res.getString(R.string.succesful_code_sent_email);
  }

  @Override
  public void unbind() {
    ChangeEmailFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the string fields keep their values.
    target.etNewEmail = null;
    target.cbAcceptTC = null;
    target.tvAcceptTC = null;

    view7f0b0192.setOnClickListener(null);
    view7f0b0192 = null;

    super.unbind();
  }
}
