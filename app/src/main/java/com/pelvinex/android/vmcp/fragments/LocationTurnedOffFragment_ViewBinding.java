/*
 * Connects LocationTurnedOffFragment's settings link field to its view, and clears that field
 * again when unbind is called.
 */
package com.pelvinex.android.vmcp.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class LocationTurnedOffFragment_ViewBinding extends BaseFragment_ViewBinding {
  private LocationTurnedOffFragment target;

  public LocationTurnedOffFragment_ViewBinding(LocationTurnedOffFragment target, View source) {
    super(target, source);

    this.target = target;

    target.goToSettings = Utils.findRequiredViewAsType(source, R.id.goToSettings, "field 'goToSettings'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationTurnedOffFragment target = this.target;
    // A second call to unbind throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goToSettings = null;

    super.unbind();
  }
}
