/*
 * Loads the ingo_is_down_message string from app resources into strIngoIsDownMessage. No views are
 * bound, so unbind does nothing.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.pelvinex.android.vmcp.R;

public class IngoSplashActivity_ViewBinding implements Unbinder {
  public IngoSplashActivity_ViewBinding(IngoSplashActivity target) {
    // The activity doubles as its own Context.
    this(target, target);
  }

  @Deprecated
  public IngoSplashActivity_ViewBinding(IngoSplashActivity target, View source) {
    this(target, source.getContext());
  }

  public IngoSplashActivity_ViewBinding(IngoSplashActivity target, Context context) {
    Resources res = context.getResources();
    target.strIngoIsDownMessage = res.getString(R.string.ingo_is_down_message);
  }

  @Override
  public void unbind() {
  }
}
