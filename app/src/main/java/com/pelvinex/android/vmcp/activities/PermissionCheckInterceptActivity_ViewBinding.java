/*
 * Binds the four view fields of PermissionCheckInterceptActivity: the constructor looks each one
 * up by id under the source view, which by default is the window's decor view, and assigns it to
 * the activity's package-private field; unbind later clears them.
 */
package com.pelvinex.android.vmcp.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class PermissionCheckInterceptActivity_ViewBinding implements Unbinder {
  private PermissionCheckInterceptActivity target;

  public PermissionCheckInterceptActivity_ViewBinding(PermissionCheckInterceptActivity target) {
    // This form searches the whole window, so it must run after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PermissionCheckInterceptActivity_ViewBinding(PermissionCheckInterceptActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or has
    // another view type, so the layout must contain all four ids.
    target.rlPermissionWarningExplainer = Utils.findRequiredViewAsType(source, R.id.rlPermissionWarningExplainer, "field 'rlPermissionWarningExplainer'", RelativeLayout.class);
    target.tvPermissionExplainerAllow = Utils.findRequiredViewAsType(source, R.id.tvPermissionExplainerAllow, "field 'tvPermissionExplainerAllow'", TextView.class);
    target.tvPermissionExplainerMessage = Utils.findRequiredViewAsType(source, R.id.tvPermissionExplainerMessage, "field 'tvPermissionExplainerMessage'", TextView.class);
    target.rlPermissionWarning = Utils.findRequiredViewAsType(source, R.id.rlPermissionWarning, "field 'rlPermissionWarning'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PermissionCheckInterceptActivity target = this.target;
    // A second unbind call throws, since the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPermissionWarningExplainer = null;
    target.tvPermissionExplainerAllow = null;
    target.tvPermissionExplainerMessage = null;
    target.rlPermissionWarning = null;
  }
}
