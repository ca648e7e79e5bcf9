/*
 * Connects LocationDetailFragment's annotated fields to the views in the inflated layout and loads
 * its two yes/no strings from resources. It also attaches debounced click listeners that call the
 * fragment's settings and directions handlers. The constructor calls super first so the base
 * fragment's bindings exist before these are set. unbind undoes everything in reverse and may be
 * called only once.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class LocationDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Cleared by unbind, and a null value there marks bindings that were already released.
   */
  private LocationDetailFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View viewGoToSettings;

  private View viewDirections;

  public LocationDetailFragment_ViewBinding(final LocationDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the id is missing from the layout or
    // the view has the wrong type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitle'", TextView.class);
    target.mAddressLine1 = Utils.findRequiredViewAsType(source, R.id.tvAddressLine1, "field 'mAddressLine1'", TextView.class);
    target.mAddressLine2 = Utils.findRequiredViewAsType(source, R.id.tvAddressLine2, "field 'mAddressLine2'", TextView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.tvDistanceValue, "field 'mDistance'", TextView.class);
    target.mLocationDisabled = Utils.findRequiredViewAsType(source, R.id.tvLocationDisabled, "field 'mLocationDisabled'", TextView.class);
    // The view is looked up once and then cast, because the same view both fills the field and
    // receives the click listener. The description names both uses so a failure message points to
    // each.
    view = Utils.findRequiredView(source, R.id.tvGoToSettings, "field 'mSettings' and method 'onGotoSettingsClicked'");
    target.mSettings = Utils.castView(view, R.id.tvGoToSettings, "field 'mSettings'", TextView.class);
    viewGoToSettings = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap opens
    // settings only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGotoSettingsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDirections, "field 'mDirections' and method 'getDirectionsClicked'");
    target.mDirections = Utils.castView(view, R.id.tvDirections, "field 'mDirections'", TextView.class);
    viewDirections = view;
    // The same debouncing applies to directions, so a double tap does not start two map launches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getDirectionsClicked();
      }
    });
    target.mTypeValue = Utils.findRequiredViewAsType(source, R.id.tvTypeValue, "field 'mTypeValue'", TextView.class);
    target.mllWheelChair = Utils.findRequiredViewAsType(source, R.id.llWheelChair, "field 'mllWheelChair'", LinearLayout.class);
    target.mWheelChairAccessValue = Utils.findRequiredViewAsType(source, R.id.tvWheelChairAccessValue, "field 'mWheelChairAccessValue'", TextView.class);
    target.llWorkTimings = Utils.findRequiredViewAsType(source, R.id.llWorkTimings, "field 'llWorkTimings'", LinearLayout.class);
    target.workTimingsContainer = Utils.findRequiredViewAsType(source, R.id.llWorkTimingsContainer, "field 'workTimingsContainer'", LinearLayout.class);

    // Strings come from the source view's context, matching the @BindString fields in the
    // fragment.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strCommonBtYes = res.getString(R.string.common_bt_yes);
    target.strCommonBtNo = res.getString(R.string.common_bt_no);
  }

  @Override
  public void unbind() {
    LocationDetailFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mAddressLine1 = null;
    target.mAddressLine2 = null;
    target.mDistance = null;
    target.mLocationDisabled = null;
    target.mSettings = null;
    target.mDirections = null;
    target.mTypeValue = null;
    target.mllWheelChair = null;
    target.mWheelChairAccessValue = null;
    target.llWorkTimings = null;
    target.workTimingsContainer = null;

    // Removing the listeners stops the views from keeping a reference back to the released
    // fragment.
    viewGoToSettings.setOnClickListener(null);
    viewGoToSettings = null;
    viewDirections.setOnClickListener(null);
    viewDirections = null;

    // The base bindings are released last, after this class has cleared its own.
    super.unbind();
  }
}
