/*
 * Binds MothersMaidenNameViewHolder to its layout. The constructor finds the etMothersMaidenName
 * view under source, stores it in the holder's field, and routes the view's clicks and focus
 * changes to the holder. unbind undoes all of this and can succeed only once per binding.
 */
package com.pelvinex.android.vdca.digitalissuance.verification.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class MothersMaidenNameViewHolder_ViewBinding implements Unbinder {
  private MothersMaidenNameViewHolder target;

  private View etMothersMaidenNameView;

  public MothersMaidenNameViewHolder_ViewBinding(final MothersMaidenNameViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the string names every member that
    // needs this view, so the error message points at them.
    view = Utils.findRequiredView(source, R.id.etMothersMaidenName, "field 'etMothersMaidenName', method 'onEditTextClicked', and method 'onEditTextFocusChanged'");
    target.etMothersMaidenName = Utils.castView(view, R.id.etMothersMaidenName, "field 'etMothersMaidenName'", ValidatableEditText.class);
    etMothersMaidenNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditTextClicked();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // hasFocus is ignored, so both gaining and losing focus reach the holder as the same call.
        target.onEditTextFocusChanged();
      }
    });
  }

  @Override
  public void unbind() {
    MothersMaidenNameViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMothersMaidenName = null;

    // Removing the listeners stops the view from calling into a holder whose field has just been
    // cleared.
    etMothersMaidenNameView.setOnClickListener(null);
    etMothersMaidenNameView.setOnFocusChangeListener(null);
    etMothersMaidenNameView = null;
  }
}
