/*
 * Binds ActivationFragment's views, click handlers and strings from an inflated layout, and unbind
 * undoes the view bindings. The constructor looks up each required view and casts it to the
 * field's type. It attaches debounced click listeners that call the fragment's handlers and loads
 * five strings from resources. The two clicked views are kept so that unbind can detach their
 * listeners.
 */
package com.pelvinex.android.vdca.digitalissuance.activation.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment_ViewBinding;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class ActivationFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ActivationFragment target;

  /**
   * Kept only so that unbind can remove the click listeners from these views.
   */
  private View et;

  private View view;

  public ActivationFragment_ViewBinding(final ActivationFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the error message names the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.etActivationCode, "field 'etActivationCode' and method 'pressedActivationCodeEditText'");
    target.etActivationCode = Utils.castView(view, R.id.etActivationCode, "field 'etActivationCode'", ValidatableEditText.class);
    et = view;
    // Debounced, so a quick second tap is dropped instead of calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pressedActivationCodeEditText();
      }
    });
    target.llErrorLayout = Utils.findRequiredViewAsType(source, R.id.llErrorLayout, "field 'llErrorLayout'", LinearLayout.class);
    target.tvContactUs = Utils.findRequiredViewAsType(source, R.id.tvContactUs, "field 'tvContactUs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'pressedContinueButton'");
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pressedContinueButton();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.strContactUs = res.getString(R.string.error_contact_us);
    target.strCustomerSupportNumber = res.getString(R.string.customer_support);
    target.strNoCode = res.getString(R.string.di_no_code);
    target.strNotEnoughDigits = res.getString(R.string.di_not_enough_digits);
    target.strHavingTrouble = res.getString(R.string.error_having_trouble);
  }

  @Override
  public void unbind() {
    ActivationFragment target = this.target;
    // target doubles as the bound flag, so a second unbind is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etActivationCode = null;
    target.llErrorLayout = null;
    target.tvContactUs = null;

    et.setOnClickListener(null);
    et = null;
    view.setOnClickListener(null);
    view = null;

    super.unbind();
  }
}
