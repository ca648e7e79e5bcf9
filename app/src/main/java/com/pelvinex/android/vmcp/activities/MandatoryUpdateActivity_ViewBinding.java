/*
 * Attaches a debounced click listener to btPrimaryAction that calls the activity's
 * clickUpdateButton. It keeps the target and the view so unbind can detach them.
 */
package com.pelvinex.android.vmcp.activities;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class MandatoryUpdateActivity_ViewBinding implements Unbinder {

  private MandatoryUpdateActivity target;
  private View btPrimaryAction;

  public MandatoryUpdateActivity_ViewBinding(MandatoryUpdateActivity target) {
    // The window's decor view is the root that is searched for the button.
    this(target, target.getWindow().getDecorView());
  }

  public MandatoryUpdateActivity_ViewBinding(
      final MandatoryUpdateActivity target,
      View source
  ) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and its message names the
    // handler method.
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'clickUpdateButton'");
    btPrimaryAction = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.clickUpdateButton();
          }
        }
    );
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    btPrimaryAction.setOnClickListener(null);
    btPrimaryAction = null;
  }
}
