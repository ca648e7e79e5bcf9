/*
 * Binds the fragment's destinations list and travel period text from the view passed in by
 * ButterKnife.bind(this, view) in onCreateView, after the base fragment binds its own fields.
 * unbind clears these two fields first and then the base bindings.
 */
package com.pelvinex.android.vdca.vtns.tripdetails;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment_ViewBinding;

public class TripDetailsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TripDetailsFragment target;

  @UiThread
  public TripDetailsFragment_ViewBinding(TripDetailsFragment target, View source) {
    // The base class binds its own fields from the same source view before this class binds its
    // two.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or has the wrong view type.
    target.rvTripDestinationsList = Utils.findRequiredViewAsType(source, R.id.rvTripDestinationsList, "field 'rvTripDestinationsList'", RecyclerView.class);
    target.tv_trip_details_travel_period = Utils.findRequiredViewAsType(source, R.id.tv_trip_details_travel_period, "field 'tv_trip_details_travel_period'", TextView.class);
  }

  @Override
  public void unbind() {
    TripDetailsFragment target = this.target;
    // Unbinding twice throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind both fields are null, which is why the fragment's updateDisplayList checks the
    // period view before using it.
    target.rvTripDestinationsList = null;
    target.tv_trip_details_travel_period = null;

    super.unbind();
  }
}
