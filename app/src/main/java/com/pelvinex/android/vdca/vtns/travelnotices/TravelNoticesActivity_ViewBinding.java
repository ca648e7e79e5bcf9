/*
 * Binds the activity's pbLocatorLoader field to the progress bar with that id, and clears the
 * field on unbind. When no root view is given, the lookup runs in the window's decor view.
 */
package com.pelvinex.android.vdca.vtns.travelnotices;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class TravelNoticesActivity_ViewBinding implements Unbinder {
  private TravelNoticesActivity target;

  @UiThread
  public TravelNoticesActivity_ViewBinding(TravelNoticesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelNoticesActivity_ViewBinding(TravelNoticesActivity target, View source) {
    this.target = target;

    // The lookup throws if the view is missing or is not a ProgressBar; the quoted field name is
    // used in that error message.
    target.pbLocatorLoader = Utils.findRequiredViewAsType(source, R.id.pbLocatorLoader, "field 'pbLocatorLoader'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelNoticesActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLocatorLoader = null;
  }
}
