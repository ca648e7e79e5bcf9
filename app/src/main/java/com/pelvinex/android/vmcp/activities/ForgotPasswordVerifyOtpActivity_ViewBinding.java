/*
 * Reads the verify-code title and the technical error message from app resources into the
 * activity's string fields. No views are bound, so unbind has nothing to clear.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.pelvinex.android.vmcp.R;

public class ForgotPasswordVerifyOtpActivity_ViewBinding implements Unbinder {
  public ForgotPasswordVerifyOtpActivity_ViewBinding(ForgotPasswordVerifyOtpActivity target) {
    // The activity is passed as both the target and the Context.
    this(target, target);
  }

  @Deprecated
  public ForgotPasswordVerifyOtpActivity_ViewBinding(ForgotPasswordVerifyOtpActivity target,
      View source) {
    // Only the view's Context is used, to reach the resources.
    this(target, source.getContext());
  }

  public ForgotPasswordVerifyOtpActivity_ViewBinding(ForgotPasswordVerifyOtpActivity target,
      Context context) {
    Resources res = context.getResources();
    target.strForgotPassVerifyCode = res.getString(R.string.forgot_pass_verify_code);
    target.strTechnicalError = res.getString(R.string.technical_error_message);
  }

  @Override
  public void unbind() {
  }
}
