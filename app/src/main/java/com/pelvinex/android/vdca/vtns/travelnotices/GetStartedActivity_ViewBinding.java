/*
 * Binds the activity's toolbar field to the view with id toolbar and clears it again on unbind.
 */
package com.pelvinex.android.vdca.vtns.travelnotices;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class GetStartedActivity_ViewBinding implements Unbinder {
  private GetStartedActivity target;

  public GetStartedActivity_ViewBinding(GetStartedActivity target) {
    // Without a source view, the lookup runs against the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public GetStartedActivity_ViewBinding(GetStartedActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field if the view is missing or is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    GetStartedActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
