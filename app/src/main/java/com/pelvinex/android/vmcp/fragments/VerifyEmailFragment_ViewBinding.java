/*
 * Connects VerifyEmailFragment to its inflated layout. The constructor finds the confirmation text
 * and code field, routes the primary and secondary buttons to continueButtonAction and
 * sendNewCodeClicked, and loads the two strings. unbind reverses all of this and can run only
 * once.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class VerifyEmailFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VerifyEmailFragment target;

  private View view7f0b0192;

  private View view7f0b0196;

  public VerifyEmailFragment_ViewBinding(final VerifyEmailFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the layout lacks this id or the view has
    // another type.
    target.tvConfirmationEmailText = Utils.findRequiredViewAsType(source, R.id.tvConfirmationEmailText, "field 'tvConfirmationEmailText'", TextView.class);
    target.etEnterCode = Utils.findRequiredViewAsType(source, R.id.etEnterCode, "field 'etEnterCode'", ValidatableEditText.class);
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'continueButtonAction'");
    view7f0b0192 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not send two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueButtonAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.btSecondaryAction, "method 'sendNewCodeClicked'");
    view7f0b0196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendNewCodeClicked();
      }
    });

    // Strings are read from the bound view's context resources.
    Resources res = source.getContext().getResources();
    target.strMupVerifyEmailDesc = res.getString(R.string.mup_verify_email_desc);
    target.strSuccesfulCodeSentEmail = res.getString(R.string.succesful_code_sent_email);
  }

  @Override
  public void unbind() {
    VerifyEmailFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirmationEmailText = null;
    target.etEnterCode = null;

    // Listeners are removed so the buttons no longer reference the fragment.
    view7f0b0192.setOnClickListener(null);
    view7f0b0192 = null;
    view7f0b0196.setOnClickListener(null);
    view7f0b0196 = null;

    super.unbind();
  }
}
