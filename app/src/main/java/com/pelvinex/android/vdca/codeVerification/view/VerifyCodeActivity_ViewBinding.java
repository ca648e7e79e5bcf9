/*
 * Copies the toolbar title string from resources into the activity's strVerifyCardTitle field; the
 * View-based constructor just uses that view's context.
 */
package com.pelvinex.android.vdca.codeVerification.view;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import com.pelvinex.android.vmcp.R;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target) {
    this(target, target);
  }

  @Deprecated
  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target, View source) {
    this(target, source.getContext());
  }

  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target, Context context) {
    target.strVerifyCardTitle = context.getResources().getString(R.string.verify_card_title);
  }

  /**
   * Only a string was bound, so there is nothing to release.
   */
  @Override
  public void unbind() {
  }
}
