/*
 * Connects DriversLicenseViewHolder to its layout. The number and state fields are looked up by id
 * and assigned to the holder. Both fields send clicks to onEditTextClicked and focus changes to
 * onEditTextFocusChanged. unbind clears the fields and listeners once and throws on a second call.
 */
package com.pelvinex.android.vdca.digitalissuance.verification.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class DriversLicenseViewHolder_ViewBinding implements Unbinder {
  private DriversLicenseViewHolder target;

  /**
   * Each view is held separately so that unbind can detach its own click and focus listeners.
   */
  private View licenseNumberView;

  private View licenseStateView;

  public DriversLicenseViewHolder_ViewBinding(final DriversLicenseViewHolder licenseHolder,
      View source) {
    this.target = licenseHolder;

    View view;
    // Throws with a message naming the field and both handler methods if the layout has no view
    // with this id.
    view = Utils.findRequiredView(source, R.id.etDriversLicenseNumber, "field 'etDriversLicenseNumber', method 'onEditTextClicked', and method 'onEditTextFocusChanged'");
    // castView fails if the found view is not a ValidatableEditText.
    licenseHolder.etDriversLicenseNumber = Utils.castView(view, R.id.etDriversLicenseNumber, "field 'etDriversLicenseNumber'", ValidatableEditText.class);
    licenseNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        licenseHolder.onEditTextClicked();
      }
    });
    // The focus flag is ignored, so gaining and losing focus both count as a touch.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        licenseHolder.onEditTextFocusChanged();
      }
    });
    // The same steps repeat for the state field. Because view is reused, the number view must
    // already be saved in licenseNumberView before this line.
    view = Utils.findRequiredView(source, R.id.etDriversLicenseState, "field 'etDriversLicenseState', method 'onEditTextClicked', and method 'onEditTextFocusChanged'");
    licenseHolder.etDriversLicenseState = Utils.castView(view, R.id.etDriversLicenseState, "field 'etDriversLicenseState'", ValidatableEditText.class);
    licenseStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        licenseHolder.onEditTextClicked();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        licenseHolder.onEditTextFocusChanged();
      }
    });
  }

  @Override
  public void unbind() {
    DriversLicenseViewHolder target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder's fields are cleared first. Each view then has its listeners removed and is
    // nulled, so the binding keeps no reference to the layout.
    target.etDriversLicenseNumber = null;
    target.etDriversLicenseState = null;

    licenseNumberView.setOnClickListener(null);
    licenseNumberView.setOnFocusChangeListener(null);
    licenseNumberView = null;
    licenseStateView.setOnClickListener(null);
    licenseStateView.setOnFocusChangeListener(null);
    licenseStateView = null;
  }
}
