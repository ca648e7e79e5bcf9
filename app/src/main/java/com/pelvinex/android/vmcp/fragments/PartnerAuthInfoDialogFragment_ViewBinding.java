/*
 * Binds the partner auth info dialog's title, progress bar and two buttons from an inflated view
 * into the fragment's fields, and routes taps on the two buttons to the fragment's click handlers.
 * The constructor does all the binding, and unbind reverses it. Because unbind clears the stored
 * target, it can run only once after each construction.
 */
package com.pelvinex.android.vmcp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class PartnerAuthInfoDialogFragment_ViewBinding implements Unbinder {
  private PartnerAuthInfoDialogFragment target;

  /**
   * Holds the negative button so unbind can take its click listener off again; the positive button
   * is held the same way in the next field.
   */
  private View view2131427726;

  private View view2131427729;

  public PartnerAuthInfoDialogFragment_ViewBinding(final PartnerAuthInfoDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.stepUpProgressBar = Utils.findRequiredViewAsType(source, R.id.stepUpProgressBar, "field 'stepUpProgressBar'", ProgressBar.class);
    // findRequiredView fails if the id is absent from source; the description names both the field
    // and the handler so that failure says which binding broke.
    view = Utils.findRequiredView(source, R.id.btNegative, "field 'btNegative' and method 'onNegativeButtonClicked'");
    target.btNegative = Utils.castView(view, R.id.btNegative, "field 'btNegative'", Button.class);
    view2131427726 = view;
    // The debouncing listener filters taps that come in rapid succession, so the handler does not
    // fire twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNegativeButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btPositive, "field 'btPositive' and method 'onPositiveButtonClicked'");
    target.btPositive = Utils.castView(view, R.id.btPositive, "field 'btPositive'", Button.class);
    view2131427729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PartnerAuthInfoDialogFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing views a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.stepUpProgressBar = null;
    target.btNegative = null;
    target.btPositive = null;

    // Clearing the listeners stops the buttons from keeping the fragment reachable through the
    // anonymous click handlers after unbinding.
    view2131427726.setOnClickListener(null);
    view2131427726 = null;
    view2131427729.setOnClickListener(null);
    view2131427729 = null;
  }
}
