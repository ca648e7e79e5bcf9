/*
 * Fills PartnerSignInActivity's ButterKnife fields. The constructor looks up the required progress
 * bar in the given view, which is the window's decor view by default, and loads the technical
 * error string. unbind clears only the view reference, and it can succeed just once.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class PartnerSignInActivity_ViewBinding implements Unbinder {
  private PartnerSignInActivity target;

  public PartnerSignInActivity_ViewBinding(PartnerSignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PartnerSignInActivity_ViewBinding(PartnerSignInActivity target, View source) {
    this.target = target;

    target.pbLoadingIndicator = Utils.findRequiredViewAsType(source, R.id.pbLoadingIndicator, "field 'pbLoadingIndicator'", ProgressBar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.strTechnicalErrorMessage = res.getString(R.string.technical_error_message_partner);
  }

  @Override
  public void unbind() {
    PartnerSignInActivity target = this.target;
    // A second call throws because target is already null; the string field is left as it is,
    // since it holds no view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoadingIndicator = null;
  }
}
