/*
 * Loads the screen title string into ChangeContactActivity. No views are bound, so unbind has
 * nothing to clear. The activity itself serves as the Context, and the deprecated View overload
 * just uses that view's context.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.pelvinex.android.vmcp.R;

public class ChangeContactActivity_ViewBinding implements Unbinder {
  public ChangeContactActivity_ViewBinding(ChangeContactActivity target) {
    this(target, target);
  }

  @Deprecated
  public ChangeContactActivity_ViewBinding(ChangeContactActivity target, View source) {
    this(target, source.getContext());
  }

  public ChangeContactActivity_ViewBinding(ChangeContactActivity target, Context context) {
    Resources res = context.getResources();
    target.strCeScreenTitle = res.getString(R.string.ce_screen_title);
  }

  @Override
  public void unbind() {
  }
}
