/*
 * Binds the password dialog's title, username text, password field, its float-label wrapper,
 * progress bar and two buttons from an inflated view into the fragment's package-visible fields.
 * It also routes button taps to the fragment's handlers. The constructor must run before unbind,
 * and unbind works only once because it clears the stored target.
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
import com.pelvinex.android.vmcp.views.FloatLabelLayout;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class PasswordAuthDialogFragment_ViewBinding implements Unbinder {
  private PasswordAuthDialogFragment target;

  /**
   * Holds the negative button so its listener can be removed in unbind; the next field does the
   * same for the positive button.
   */
  private View view2131427726;

  private View view2131427729;

  public PasswordAuthDialogFragment_ViewBinding(final PasswordAuthDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    // findRequiredViewAsType fails when the id is missing or the view is not of the requested
    // type, such as a plain EditText here.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", ValidatableEditText.class);
    target.fllPassword = Utils.findRequiredViewAsType(source, R.id.fllPassword, "field 'fllPassword'", FloatLabelLayout.class);
    target.pbPassword = Utils.findRequiredViewAsType(source, R.id.pbPassword, "field 'pbPassword'", ProgressBar.class);
    // Each button is found once, stored in the fragment field, and also kept here so that unbind
    // can reach its listener.
    view = Utils.findRequiredView(source, R.id.btNegative, "field 'btNegative' and method 'onNegativeButtonClicked'");
    target.btNegative = Utils.castView(view, R.id.btNegative, "field 'btNegative'", Button.class);
    view2131427726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNegativeButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btPositive, "field 'btPositive' and method 'onPositiveButtonClicked'");
    target.btPositive = Utils.castView(view, R.id.btPositive, "field 'btPositive'", Button.class);
    view2131427729 = view;
    // The debouncing listener filters rapid repeat taps, so one double tap on OK does not start
    // two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PasswordAuthDialogFragment target = this.target;
    // The null target marks bindings already cleared, so a repeated unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvUsername = null;
    target.etPassword = null;
    target.fllPassword = null;
    target.pbPassword = null;
    target.btNegative = null;
    target.btPositive = null;

    // Removing the listeners drops their hold on the fragment through the anonymous click
    // handlers.
    view2131427726.setOnClickListener(null);
    view2131427726 = null;
    view2131427729.setOnClickListener(null);
    view2131427729 = null;
  }
}
