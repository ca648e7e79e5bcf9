/*
 * Connects BirthDateViewHolder to its layout: it looks up the date field, assigns it to the
 * holder, and routes clicks and focus changes to the holder's handlers. unbind undoes this once
 * and throws on a second call.
 */
package com.pelvinex.android.vdca.digitalissuance.verification.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class BirthDateViewHolder_ViewBinding implements Unbinder {
  private BirthDateViewHolder target;

  /**
   * Kept so that unbind can remove the listeners after the holder's field is cleared.
   */
  private View dateOfBirthView;

  public BirthDateViewHolder_ViewBinding(final BirthDateViewHolder dateOfBirthHolder, View source) {
    this.target = dateOfBirthHolder;

    View view;
    // findRequiredView throws with the quoted description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.etDateOfBirth, "field 'etDateOfBirth', method 'onEditTextClicked', and method 'onEditTextFocusChanged'");
    dateOfBirthHolder.etDateOfBirth = Utils.castView(view, R.id.etDateOfBirth, "field 'etDateOfBirth'", ValidatableEditText.class);
    dateOfBirthView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // calls onEditTextClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dateOfBirthHolder.onEditTextClicked();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        dateOfBirthHolder.onEditTextFocusChanged();
      }
    });
  }

  @Override
  public void unbind() {
    BirthDateViewHolder target = this.target;
    // Clearing target here makes a repeat call throw at this check instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDateOfBirth = null;

    dateOfBirthView.setOnClickListener(null);
    dateOfBirthView.setOnFocusChangeListener(null);
    dateOfBirthView = null;
  }
}
