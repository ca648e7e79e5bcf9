/*
 * Wires VerifyMobileFragment to its layout: the constructor finds the two views, attaches
 * debouncing click listeners that call continueClicked and sendNewCodeClicked, and fills the two
 * string fields from resources. unbind reverses this by nulling the fragment's view fields and
 * detaching the listeners, and it may run only once per binding.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class VerifyMobileFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private VerifyMobileFragment target;

  /**
   * Kept so unbind can detach the listeners.
   */
  private View btPrimaryActionView;
  private View btSecondaryActionView;

  public VerifyMobileFragment_ViewBinding(final VerifyMobileFragment fragment, View source) {
    super(fragment, source);

    this.target = fragment;

    View view;
    fragment.tvVerifyPhoneText = Utils.findRequiredViewAsType(source, R.id.tvVerifyPhoneText, "field 'tvVerifyPhoneText'", TextView.class);
    fragment.etIdCode = Utils.findRequiredViewAsType(source, R.id.etIdCode, "field 'etIdCode'", ValidatableEditText.class);
    // findRequiredView fails if the id is missing from the layout; the description names the
    // method the view drives.
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'continueClicked'");
    this.btPrimaryActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.continueClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btSecondaryAction, "method 'sendNewCodeClicked'");
    this.btSecondaryActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.sendNewCodeClicked();
      }
    });

    // Strings are read from the source view's context to match the @BindString fields.
    Resources resources = source.getContext().getResources();
    fragment.strMupVerifyMobileDesc = resources.getString(R.string.mup_verify_mobile_desc);
    fragment.strSuccesfulCodeSent = resources.getString(R.string.succesful_code_sent);
  }

  @Override
  public void unbind() {
    VerifyMobileFragment target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVerifyPhoneText = null;
    target.etIdCode = null;

    this.btPrimaryActionView.setOnClickListener(null);
    this.btPrimaryActionView = null;
    this.btSecondaryActionView.setOnClickListener(null);
    this.btSecondaryActionView = null;

    // Parent bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
