/*
 * Connects MothersMaidenNameViewHolder to its layout. The constructor looks up the
 * etMothersMaidenName view under source, stores it in the holder's field, and routes its clicks
 * and focus changes to the holder's two handler methods. unbind reverses all of this, once.
 */
package com.pelvinex.android.vdca.di.viewmodel;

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
    // Throws IllegalStateException, naming the field and both methods, if the id is absent under
    // source; castView likewise throws if the view is not a ValidatableEditText.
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
        target.onEditTextFocusChanged();
      }
    });
  }

  @Override
  public void unbind() {
    MothersMaidenNameViewHolder target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMothersMaidenName = null;

    etMothersMaidenNameView.setOnClickListener(null);
    etMothersMaidenNameView.setOnFocusChangeListener(null);
    etMothersMaidenNameView = null;
  }
}
