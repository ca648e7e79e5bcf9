/*
 * A ButterKnife binding that wires the btSetUpPayInStore view of DefaultPaymentErrorActivity to
 * its setupPayInStore method. The constructor looks up the view and sets a click listener, and
 * unbind detaches the listener and drops both references.
 */
package com.pelvinex.android.vdca.cbp.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class DefaultPaymentErrorActivity_ViewBinding implements Unbinder {
  private DefaultPaymentErrorActivity target;

  private View btSetUpPayInStore;

  public DefaultPaymentErrorActivity_ViewBinding(DefaultPaymentErrorActivity target) {
    // The window's decor view is used as the root for view lookups, so the button must already be
    // in the content view when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  public DefaultPaymentErrorActivity_ViewBinding(
      final DefaultPaymentErrorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is missing from the layout; the string names the bound
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.btSetUpPayInStore, "method 'setupPayInStore'");
    btSetUpPayInStore = view;
    // DebouncingOnClickListener ignores further clicks that come in right after one has been
    // handled, so setupPayInStore does not run twice from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setupPayInStore();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btSetUpPayInStore.setOnClickListener(null);
    btSetUpPayInStore = null;
  }
}
