package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.pelvinex.android.vmcp.R;

/**
 * Fills VcoActivity's strVcoTitle from the visa_checkout_title string resource. The activity and
 * View constructors delegate to the Context one, and unbind has nothing to release.
 */
public final class VcoActivity_ViewBinding implements Unbinder {
  public VcoActivity_ViewBinding(VcoActivity target) {
    this(target, target);
  }

  @Deprecated
  public VcoActivity_ViewBinding(VcoActivity target, View source) {
    this(target, source.getContext());
  }

  public VcoActivity_ViewBinding(VcoActivity target, Context context) {
    Resources res = context.getResources();
    target.strVcoTitle = res.getString(R.string.visa_checkout_title);
  }

  @Override
  public void unbind() {
  }
}
