/*
 * Connects a BirthDateViewHolder to its layout. The constructor looks up etDateOfBirth in the
 * source view, casts it into the holder's field and attaches click and focus listeners that call
 * the holder's handlers. unbind() reverses all of that, and only once.
 */
package com.pelvinex.android.vdca.di.viewmodel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class BirthDateViewHolder_ViewBinding implements Unbinder {
  private BirthDateViewHolder target;

  /**
   * Kept so unbind() can detach the listeners from the same view the constructor wired.
   */
  private View view2131428048;

  public BirthDateViewHolder_ViewBinding(final BirthDateViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.etDateOfBirth, "field 'etDateOfBirth', method 'onEditTextClicked', and method 'onEditTextFocusChanged'");
    target.etDateOfBirth = Utils.castView(view, R.id.etDateOfBirth, "field 'etDateOfBirth'", ValidatableEditText.class);
    view2131428048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditTextClicked();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // The focus flag p1 is ignored, so both focus gain and focus loss call the handler.
        target.onEditTextFocusChanged();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared first, so a second unbind() finds it null and
    // throws IllegalStateException.
    BirthDateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDateOfBirth = null;

    view2131428048.setOnClickListener(null);
    view2131428048.setOnFocusChangeListener(null);
    view2131428048 = null;
  }
}
