/*
 * Copies the forgot-password title and the technical error message from app resources into the
 * activity's two string fields. Nothing view-based is bound, so unbind is empty.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.pelvinex.android.vmcp.R;

public class ForgotPasswordCollectUsernameActivity_ViewBinding implements Unbinder {
  public ForgotPasswordCollectUsernameActivity_ViewBinding(
      ForgotPasswordCollectUsernameActivity target) {
    // The activity acts as its own Context here, since every activity is one.
    this(target, target);
  }

  @Deprecated
  public ForgotPasswordCollectUsernameActivity_ViewBinding(
      ForgotPasswordCollectUsernameActivity target, View source) {
    // Only the view's Context is used to reach the resources; the view itself is never searched.
    this(target, source.getContext());
  }

  public ForgotPasswordCollectUsernameActivity_ViewBinding(
      ForgotPasswordCollectUsernameActivity target, Context context) {
    Resources res = context.getResources();
    target.strForgotPassTitle = res.getString(R.string.forgot_pass_title);
    target.strTechnicalError = res.getString(R.string.technical_error_message);
  }

  @Override
  public void unbind() {
  }
}
