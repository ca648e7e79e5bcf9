/*
 * Butter Knife binding for LocatorActivity. The constructor looks up each view in the source and
 * stores it in the target's fields. It wraps the two clickable views in DebouncingOnClickListener,
 * so a quick repeat tap calls the handler once, and then reads five strings into the target. Those
 * two views are also kept here so unbind can remove their listeners after clearing the target's
 * view fields; the string fields are left set.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvinex.android.vmcp.R;

/**
 * Binds the containers, the current-location button and suggestion, their click listeners and
 * the string resources of LocatorActivity. unbind() reverses them.
 */
public class LocatorActivity_ViewBinding implements Unbinder {
  private LocatorActivity target;

  private View fabCurrentLocationView;

  private View llCurrentLocationView;

  public LocatorActivity_ViewBinding(LocatorActivity target) {
    // This form binds against the window's decor view, so it can only run after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public LocatorActivity_ViewBinding(final LocatorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found; the description text is used only in that
    // error message.
    view = Utils.findRequiredView(source, R.id.fab_current_location, "field 'floatingActionButton' and method 'onFloatingActionClicked'");
    // castView reports a wrong view class as an error that names the field, rather than as a bare
    // ClassCastException.
    target.floatingActionButton = Utils.castView(view, R.id.fab_current_location, "field 'floatingActionButton'", FloatingActionButton.class);
    fabCurrentLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFloatingActionClicked();
      }
    });
    target.listContainer = Utils.findRequiredViewAsType(source, R.id.listContainer, "field 'listContainer'", LinearLayout.class);
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.mapContainer, "field 'mapContainer'", LinearLayout.class);
    target.locationSettingsContainer = Utils.findRequiredViewAsType(source, R.id.locationSettingsContainer, "field 'locationSettingsContainer'", LinearLayout.class);
    target.pbLocatorLoader = Utils.findRequiredViewAsType(source, R.id.pb_locator_loader, "field 'pbLocatorLoader'", ProgressBar.class);
    target.matchedLocationsContainer = Utils.findRequiredViewAsType(source, R.id.matchedLocationsContainer, "field 'matchedLocationsContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llCurrentLocation, "field 'llCurrentLocation' and method 'currentLocationSuggestionClicked'");
    target.llCurrentLocation = Utils.castView(view, R.id.llCurrentLocation, "field 'llCurrentLocation'", LinearLayout.class);
    llCurrentLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.currentLocationSuggestionClicked();
      }
    });

    // The strings are read through the source view's context, so they follow that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strLocAddressHint = res.getString(R.string.loc_address_hint);
    target.strLocCurrentLocation = res.getString(R.string.loc_current_location);
    target.strLocationServicesTurnOn = res.getString(R.string.location_services_title_off);
    target.strLocNoRecordsFoundText = res.getString(R.string.loc_no_records_found);
    target.strLocLaunchTitle = res.getString(R.string.loc_launch_title);
  }

  @Override
  public void unbind() {
    LocatorActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floatingActionButton = null;
    target.listContainer = null;
    target.mapContainer = null;
    target.locationSettingsContainer = null;
    target.pbLocatorLoader = null;
    target.matchedLocationsContainer = null;
    target.llCurrentLocation = null;

    // Removing the listeners drops the anonymous classes' reference to the target, so the views no
    // longer hold the activity.
    fabCurrentLocationView.setOnClickListener(null);
    fabCurrentLocationView = null;
    llCurrentLocationView.setOnClickListener(null);
    llCurrentLocationView = null;
  }
}
