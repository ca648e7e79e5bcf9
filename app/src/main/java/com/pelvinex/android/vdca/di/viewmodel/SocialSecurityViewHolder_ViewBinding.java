/*
 * Binds SocialSecurityViewHolder to its layout. It finds the etSSN view, assigns it to the holder,
 * and routes clicks and focus changes to the holder's handler methods. unbind reverses every step
 * and works only once.
 */
package com.pelvinex.android.vdca.di.viewmodel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class SocialSecurityViewHolder_ViewBinding implements Unbinder {
  private SocialSecurityViewHolder target;

  private View etSSNView;

  public SocialSecurityViewHolder_ViewBinding(final SocialSecurityViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.etSSN, "field 'etSSN', method 'onEditTextClicked', and method 'onEditTextFocusChanged'");
    target.etSSN = Utils.castView(view, R.id.etSSN, "field 'etSSN'", ValidatableEditText.class);
    etSSNView = view;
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
    SocialSecurityViewHolder target = this.target;
    // A second call throws here, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSSN = null;

    // Removes both listeners so that further clicks or focus changes on the view no longer reach
    // the holder.
    etSSNView.setOnClickListener(null);
    etSSNView.setOnFocusChangeListener(null);
    etSSNView = null;
  }
}
