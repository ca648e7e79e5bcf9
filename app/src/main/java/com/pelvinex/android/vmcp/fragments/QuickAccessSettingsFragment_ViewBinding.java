/*
 * Wires the fragment's annotated fields and click handlers to views found in the inflated layout,
 * and releases them again in unbind. The constructor looks up each required view by id, assigns it
 * to the fragment, attaches click listeners that call onQuickPayClicked or
 * onChangePasscodeClicked, and reads the warning string from resources. Views that carry listeners
 * are also kept here so unbind can detach them.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class QuickAccessSettingsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private QuickAccessSettingsFragment target;

  /**
   * Kept only so unbind can clear their click listeners; tvChangePasscode has no field in the
   * fragment.
   */
  private View cbQuickPayView;
  private View llChangePasscodeView;
  private View tvChangePasscodeView;

  public QuickAccessSettingsFragment_ViewBinding(final QuickAccessSettingsFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.swQuickAccess = Utils.findRequiredViewAsType(source, R.id.swQuickAccess, "field 'swQuickAccess'", SwitchCompat.class);
    View view;
    // cbQuickPay is both a field and a click target, so it is found as a plain View, cast for the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.cbQuickPay, "field 'cbQuickPay' and method 'onQuickPayClicked'");
    target.cbQuickPay = Utils.castView(view, R.id.cbQuickPay, "field 'cbQuickPay'", CheckBox.class);
    cbQuickPayView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a double tap opens one dialog or screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuickPayClicked();
      }
    });
    target.pbQuickPay = Utils.findRequiredViewAsType(source, R.id.pbQuickPay, "field 'pbQuickPay'", ProgressBar.class);
    target.tvQuickPay = Utils.findRequiredViewAsType(source, R.id.tvQuickPay, "field 'tvQuickPay'", TextView.class);
    target.llQuickPay = Utils.findRequiredViewAsType(source, R.id.llQuickPay, "field 'llQuickPay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llChangePasscode, "field 'llChangePasscode' and method 'onChangePasscodeClicked'");
    target.llChangePasscode = Utils.castView(view, R.id.llChangePasscode, "field 'llChangePasscode'", LinearLayout.class);
    llChangePasscodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePasscodeClicked(p0);
      }
    });
    // The text and its row route to the same handler, each passing the view that was tapped.
    view = Utils.findRequiredView(source, R.id.tvChangePasscode, "method 'onChangePasscodeClicked'");
    tvChangePasscodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePasscodeClicked(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The string is read once, at bind time, through the source view's context.
    target.strCbpQpModalWarningMsg = res.getString(R.string.cbp_qp_modal_warning_msg);
  }

  @Override
  public void unbind() {
    QuickAccessSettingsFragment target = this.target;
    // A second unbind fails at once, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.swQuickAccess = null;
    target.cbQuickPay = null;
    target.pbQuickPay = null;
    target.tvQuickPay = null;
    target.llQuickPay = null;
    target.llChangePasscode = null;

    // Listeners are removed so the views no longer call back into the fragment after unbind.
    cbQuickPayView.setOnClickListener(null);
    cbQuickPayView = null;
    llChangePasscodeView.setOnClickListener(null);
    llChangePasscodeView = null;
    tvChangePasscodeView.setOnClickListener(null);
    tvChangePasscodeView = null;

    super.unbind();
  }
}
