/*
 * Binds rvItinerary from the inflated view by its id when the fragment calls ButterKnife.bind,
 * failing if that id is missing or is not a RecyclerView. unbind clears the field and the stored
 * target, then delegates to the base binding. A second unbind throws IllegalStateException.
 */
package com.pelvinex.android.vdca.vtns.retrieve.view;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment_ViewBinding;

public class TravelNoticesFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TravelNoticesFragment target;

  @UiThread
  public TravelNoticesFragment_ViewBinding(TravelNoticesFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rvItinerary = Utils.findRequiredViewAsType(source, R.id.rvItinerary, "field 'rvItinerary'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TravelNoticesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItinerary = null;

    super.unbind();
  }
}
