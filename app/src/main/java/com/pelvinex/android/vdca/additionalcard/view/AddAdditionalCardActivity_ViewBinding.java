/*
 * ButterKnife binding that finds the toolbar in the activity's view tree, assigns it to the
 * activity's toolbar field, and clears it again on unbind().
 */
package com.pelvinex.android.vdca.additionalcard.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class AddAdditionalCardActivity_ViewBinding implements Unbinder {
  private AddAdditionalCardActivity target;
  
  public AddAdditionalCardActivity_ViewBinding(AddAdditionalCardActivity activity) {
    // Uses the window's decor view as the search root, so the toolbar can be anywhere in the
    // activity layout.
    this(activity, activity.getWindow().getDecorView());
  }
  
  public AddAdditionalCardActivity_ViewBinding(AddAdditionalCardActivity activity, View source) {
    this.target = activity;
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }
  
  public void unbind() {
    AddAdditionalCardActivity addAdditionalCardActivity = this.target;
    if (addAdditionalCardActivity != null) {
      this.target = null;
      addAdditionalCardActivity.toolbar = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
