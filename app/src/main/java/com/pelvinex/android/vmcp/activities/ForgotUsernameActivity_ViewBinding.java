/*
 * Loads the forgot-username title from app resources into the activity's field. No views are
 * bound, so unbind does nothing.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.pelvinex.android.vmcp.R;

public class ForgotUsernameActivity_ViewBinding implements Unbinder {
  public ForgotUsernameActivity_ViewBinding(ForgotUsernameActivity target) {
    // An activity is a Context, so the same object is passed twice.
    this(target, target);
  }

  @Deprecated
  public ForgotUsernameActivity_ViewBinding(ForgotUsernameActivity target, View source) {
    this(target, source.getContext());
  }

  public ForgotUsernameActivity_ViewBinding(ForgotUsernameActivity target, Context context) {
    Resources res = context.getResources();
    target.strForgotUsernameTitle = res.getString(R.string.forgot_username_title);
  }

  @Override
  public void unbind() {
  }
}
