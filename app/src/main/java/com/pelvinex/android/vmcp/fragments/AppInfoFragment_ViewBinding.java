/*
 * Assigns AppInfoFragment's RecyclerView from the inflated layout on top of the base binding.
 * unbind clears it once and then the base fields.
 */
package com.pelvinex.android.vmcp.fragments;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class AppInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AppInfoFragment target;

  @UiThread
  public AppInfoFragment_ViewBinding(AppInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rvAppInfoItemList = Utils.findRequiredViewAsType(source, R.id.rvAppInfoItemList, "field 'rvAppInfoItemList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppInfoFragment target = this.target;
    // The target is nulled before any fields, which makes a repeated unbind fail fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAppInfoItemList = null;

    super.unbind();
  }
}
