/*
 * Binds CustomFeatureFragment's progress bar and WebView fields to views in the inflated layout
 * after the base class binds its own views, and clears them again in unbind.
 */
package com.pelvinex.android.vdca.customfeature.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment_ViewBinding;

public class CustomFeatureFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CustomFeatureFragment target;

  public CustomFeatureFragment_ViewBinding(CustomFeatureFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view has another type, and the message names the field.
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.wvCustomFeature = Utils.findRequiredViewAsType(source, R.id.wvCustomFeature, "field 'wvCustomFeature'", WebView.class);
  }

  @Override
  public void unbind() {
    CustomFeatureFragment target = this.target;
    // unbind works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoading = null;
    target.wvCustomFeature = null;

    super.unbind();
  }
}
