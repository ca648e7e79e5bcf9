/*
 * Binds the filter ListView and the dialog's three strings (title, OK, Cancel) from the inflated
 * layout and its resources. unbind clears only the ListView. The string fields keep their values.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class LocatorMapFilterFragment_ViewBinding implements Unbinder {
  private LocatorMapFilterFragment target;

  public LocatorMapFilterFragment_ViewBinding(LocatorMapFilterFragment target, View source) {
    this.target = target;

    // Fails if the layout has no view with this id or if it is not a ListView.
    target.mLocationTypeList = Utils.findRequiredViewAsType(source, R.id.locationTypeList, "field 'mLocationTypeList'", ListView.class);

    // The strings are read through the inflated view's context, so they follow that context's
    // locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strLocMapFilters = res.getString(R.string.loc_map_filters);
    target.strCommonBtOk = res.getString(R.string.common_bt_ok);
    target.strCommonBtCancel = res.getString(R.string.common_bt_cancel);
  }

  @Override
  public void unbind() {
    LocatorMapFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocationTypeList = null;
  }
}
