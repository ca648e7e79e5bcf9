/*
 * Binds the success fragment's message TextView and check ImageView from its inflated layout, and
 * fails if either view is missing or of the wrong type. unbind clears both fields before calling
 * the base binding, and a second unbind throws because the target is cleared on the first.
 */
package com.pelvinex.android.vmcp.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class SuccessFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SuccessFragment target;

  public SuccessFragment_ViewBinding(SuccessFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tvSuccessMessage = Utils.findRequiredViewAsType(source, R.id.tvSuccessMessage, "field 'tvSuccessMessage'", TextView.class);
    target.ivSuccessCheck = Utils.findRequiredViewAsType(source, R.id.ivSuccessCheck, "field 'ivSuccessCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    SuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSuccessMessage = null;
    target.ivSuccessCheck = null;

    super.unbind();
  }
}
