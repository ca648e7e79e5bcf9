/*
 * Binds the three views of one filter-list row into the fields of a LocatorMapFilterAdapter and
 * clears them again on unbind. The adapter calls this binding once per inflated row, so each call
 * overwrites the fields with that row's views.
 */
package com.pelvinex.android.vmcp.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class LocatorMapFilterFragment$LocatorMapFilterAdapter_ViewBinding implements Unbinder {
  private LocatorMapFilterFragment.LocatorMapFilterAdapter target;

  public LocatorMapFilterFragment$LocatorMapFilterAdapter_ViewBinding(LocatorMapFilterFragment.LocatorMapFilterAdapter target, View source) {
    this.target = target;

    target.locationTitle = Utils.findRequiredViewAsType(source, R.id.locationTitle, "field 'locationTitle'", TextView.class);
    target.locationTypeCbx = Utils.findRequiredViewAsType(source, R.id.locationTypeCbx, "field 'locationTypeCbx'", CheckBox.class);
    target.ivPin = Utils.findRequiredViewAsType(source, R.id.ivPin, "field 'ivPin'", ImageView.class);
  }

  @Override
  public void unbind() {
    LocatorMapFilterFragment.LocatorMapFilterAdapter target = this.target;
    // A second unbind fails here because the first one set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationTitle = null;
    target.locationTypeCbx = null;
    target.ivPin = null;
  }
}
