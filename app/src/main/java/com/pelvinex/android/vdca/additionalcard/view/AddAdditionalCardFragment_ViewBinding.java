/*
 * ButterKnife binding for AddAdditionalCardFragment that connects the btPrimaryAction view to
 * saveClicked() through a debouncing listener, on top of what the base fragment binding sets up.
 */
package com.pelvinex.android.vdca.additionalcard.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment_ViewBinding;

public class AddAdditionalCardFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AddAdditionalCardFragment target;
  
  private View primaryActionView;
  
  public AddAdditionalCardFragment_ViewBinding(final AddAdditionalCardFragment fragment, View source) {
    super(fragment, source);
    this.target = fragment;
    // Throws if the layout lacks btPrimaryAction, naming the method that needed it.
    View view = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'saveClicked'");
    this.primaryActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clickedView) {
            fragment.saveClicked();
          }
        });
  }
  
  public void unbind() {
    if (this.target != null) {
      this.target = null;
      // Removes the listener before dropping the view reference, so the view no longer holds the
      // fragment; the base unbind runs last.
      this.primaryActionView.setOnClickListener(null);
      this.primaryActionView = null;
      super.unbind();
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
