/*
 * Wires MobileNumberEntryFragment's two view fields and two click handlers to views in the
 * inflated layout, and undoes that wiring in unbind. Each field lookup checks the view's type.
 * Each clickable view gets a debouncing listener that calls the matching fragment method. The
 * clickable views are kept in fields so unbind can detach their listeners.
 */
package com.pelvinex.android.vdca.pushpayments.sendmoney.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment_ViewBinding;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class MobileNumberEntryFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MobileNumberEntryFragment target;

  private View imgContactView;

  private View btPrimaryActionView;

  public MobileNumberEntryFragment_ViewBinding(final MobileNumberEntryFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup fails if the id is missing or the view has another type, and the description
    // string names the field in that error.
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.etMobileNumber, "field 'etMobileNumber'", ValidatableEditText.class);
    target.txtCountryCode = Utils.findRequiredViewAsType(source, R.id.txtCountryCode, "field 'txtCountryCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgContact, "method 'onContactClicked'");
    imgContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'onContinueClicked'");
    btPrimaryActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MobileNumberEntryFragment target = this.target;
    // A second unbind throws, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobileNumber = null;
    target.txtCountryCode = null;

    // Detaching the listeners stops later taps from reaching a fragment whose fields are now null.
    imgContactView.setOnClickListener(null);
    imgContactView = null;
    btPrimaryActionView.setOnClickListener(null);
    btPrimaryActionView = null;

    // Base-class bindings are released last, after this class's own.
    super.unbind();
  }
}
