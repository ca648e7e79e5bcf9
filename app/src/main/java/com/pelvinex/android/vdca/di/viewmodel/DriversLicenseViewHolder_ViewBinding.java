/*
 * Binds a DriversLicenseViewHolder to its layout. Each of the two license fields is found in the
 * source view, cast into the holder and remembered for unbinding. Each also gets click and focus
 * listeners that call the same holder handlers. unbind() clears the holder's fields and both
 * views' listeners, and a second call throws IllegalStateException.
 */
package com.pelvinex.android.vdca.di.viewmodel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class DriversLicenseViewHolder_ViewBinding implements Unbinder {
  private DriversLicenseViewHolder target;

  /**
   * view2131428050 and view2131428051 keep the number and state views so unbind() can detach their
   * listeners.
   */
  private View view2131428050;

  private View view2131428051;

  public DriversLicenseViewHolder_ViewBinding(final DriversLicenseViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its description string names the field and
    // both methods bound to this view for that error.
    view = Utils.findRequiredView(source, R.id.etDriversLicenseNumber, "field 'etDriversLicenseNumber', method 'onEditTextClicked', and method 'onEditTextFocusChanged'");
    target.etDriversLicenseNumber = Utils.castView(view, R.id.etDriversLicenseNumber, "field 'etDriversLicenseNumber'", ValidatableEditText.class);
    view2131428050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditTextClicked();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onEditTextFocusChanged();
      }
    });
    view = Utils.findRequiredView(source, R.id.etDriversLicenseState, "field 'etDriversLicenseState', method 'onEditTextClicked', and method 'onEditTextFocusChanged'");
    target.etDriversLicenseState = Utils.castView(view, R.id.etDriversLicenseState, "field 'etDriversLicenseState'", ValidatableEditText.class);
    view2131428051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditTextClicked();
      }
    });
    // The focus flag is discarded, so focus gain and loss on either field both count as a touch.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onEditTextFocusChanged();
      }
    });
  }

  @Override
  public void unbind() {
    DriversLicenseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first through a local copy, so the field nulling below still works and any
    // later unbind() call throws.
    this.target = null;

    target.etDriversLicenseNumber = null;
    target.etDriversLicenseState = null;

    view2131428050.setOnClickListener(null);
    view2131428050.setOnFocusChangeListener(null);
    view2131428050 = null;
    view2131428051.setOnClickListener(null);
    view2131428051.setOnFocusChangeListener(null);
    view2131428051 = null;
  }
}
