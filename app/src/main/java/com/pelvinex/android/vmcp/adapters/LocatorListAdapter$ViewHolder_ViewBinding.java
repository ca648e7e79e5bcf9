/*
 * Binds the six views of one locator list row to the matching fields of
 * LocatorListAdapter.ViewHolder by view id, and clears those same fields again in unbind.
 */
package com.pelvinex.android.vmcp.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class LocatorListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LocatorListAdapter.ViewHolder target;

  /**
   * Each lookup uses findRequiredViewAsType, which throws if the id is missing from the row or the
   * view has a different type. The quoted field name is used in that error message.
   */
  public LocatorListAdapter$ViewHolder_ViewBinding(LocatorListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'title'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'distance'", TextView.class);
    target.addressLine1 = Utils.findRequiredViewAsType(source, R.id.tvAddressLine1, "field 'addressLine1'", TextView.class);
    target.getAddressLine2 = Utils.findRequiredViewAsType(source, R.id.tvAddressLine2, "field 'getAddressLine2'", TextView.class);
    target.getDirections = Utils.findRequiredViewAsType(source, R.id.tvDirections, "field 'getDirections'", TextView.class);
    target.ivLocatorType = Utils.findRequiredViewAsType(source, R.id.ivLocatorType, "field 'ivLocatorType'", ImageView.class);
  }

  @Override
  public void unbind() {
    LocatorListAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.distance = null;
    target.addressLine1 = null;
    target.getAddressLine2 = null;
    target.getDirections = null;
    target.ivLocatorType = null;
  }
}
