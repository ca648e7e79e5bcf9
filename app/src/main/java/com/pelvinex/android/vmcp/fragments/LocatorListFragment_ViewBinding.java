/*
 * Connects LocatorListFragment's RecyclerView field to its view in the layout, and clears that
 * field again when unbind is called.
 */
package com.pelvinex.android.vmcp.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class LocatorListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private LocatorListFragment target;

  public LocatorListFragment_ViewBinding(LocatorListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.locatorList = Utils.findRequiredViewAsType(source, R.id.rvLocatorList, "field 'locatorList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LocatorListFragment target = this.target;
    // A second call to unbind throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locatorList = null;

    super.unbind();
  }
}
