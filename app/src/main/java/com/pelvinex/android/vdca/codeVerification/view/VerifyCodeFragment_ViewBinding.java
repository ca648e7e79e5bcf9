/*
 * Binds the views of the verification-code fragment on top of the base fragment bindings. The
 * constructor finds the code input layout, the code edit field and the message text view in the
 * source view and stores them in the fragment's fields. It then attaches click listeners: the
 * primary action button calls verifyCode and the send-another-code view calls
 * sendAnotherOtpRequest. unbind undoes this in reverse, clearing fields and listeners before
 * handing off to the base binding.
 */
package com.pelvinex.android.vdca.codeVerification.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment_ViewBinding;
import com.pelvinex.android.vmcp.views.FloatLabelLayout;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class VerifyCodeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VerifyCodeFragment target;

  private View btPrimaryActionView;

  private View tvSendAnotherOtpView;

  /**
   * The superclass constructor runs first, so the base bindings exist before these. Each
   * findRequired lookup throws an exception naming the field or method when the id is missing from
   * source.
   */
  public VerifyCodeFragment_ViewBinding(final VerifyCodeFragment target, View source) {
    super(target, source);

    this.target = target;

    target.verificationCodeInputLayout = Utils.findRequiredViewAsType(source, R.id.verificationCodeInputLayout, "field 'verificationCodeInputLayout'", FloatLabelLayout.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.etVerificationCode, "field 'etVerificationCode'", ValidatableEditText.class);
    target.tvEnterVerificationCodeMessage = Utils.findRequiredViewAsType(source, R.id.tvEnterVerificationCodeMessage, "field 'tvEnterVerificationCodeMessage'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'verifyCode'");
    btPrimaryActionView = view;
    // DebouncingOnClickListener ignores clicks that follow each other too quickly, so a fast
    // double tap reaches verifyCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSendAnotherOtp, "method 'sendAnotherOtpRequest'");
    tvSendAnotherOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendAnotherOtpRequest();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyCodeFragment target = this.target;
    // target is set to null on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verificationCodeInputLayout = null;
    target.etVerificationCode = null;
    target.tvEnterVerificationCodeMessage = null;

    // Listeners are removed so the views stop holding the fragment through the anonymous listener
    // classes.
    btPrimaryActionView.setOnClickListener(null);
    btPrimaryActionView = null;
    tvSendAnotherOtpView.setOnClickListener(null);
    tvSendAnotherOtpView = null;

    super.unbind();
  }
}
