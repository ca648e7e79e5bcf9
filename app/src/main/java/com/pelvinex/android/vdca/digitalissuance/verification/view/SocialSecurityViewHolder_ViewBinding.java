/*
 * Wires SocialSecurityViewHolder to its layout. The constructor finds and casts the etSSN view,
 * stores it in the holder, and forwards the view's clicks and focus changes to the holder. unbind
 * clears the field and detaches both listeners.
 */
package com.pelvinex.android.vdca.digitalissuance.verification.view;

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
    // castView throws if the found view is not a ValidatableEditText, so a change of widget type
    // in the layout fails at bind time.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind hits the check above and throws.
    this.target = null;

    target.etSSN = null;

    etSSNView.setOnClickListener(null);
    etSSNView.setOnFocusChangeListener(null);
    etSSNView = null;
  }
}
