/*
 * Attaches a click handler to the setup button of DefaultPaymentErrorActivity that calls
 * setupPayInStore. The view is looked up from the decor view, so the layout must be set before
 * binding. unbind removes the listener and may be called only once.
 */
package com.pelvinex.android.vmcp.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class DefaultPaymentErrorActivity_ViewBinding implements Unbinder {
  private DefaultPaymentErrorActivity target;

  private View btSetUpPayInStoreView;

  public DefaultPaymentErrorActivity_ViewBinding(DefaultPaymentErrorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DefaultPaymentErrorActivity_ViewBinding(final DefaultPaymentErrorActivity target,
      View source) {
    this.target = target;

    View view;
    // This text is used in the error thrown when the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.btSetUpPayInStore, "method 'setupPayInStore'");
    btSetUpPayInStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setupPayInStore();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btSetUpPayInStoreView.setOnClickListener(null);
    btSetUpPayInStoreView = null;
  }
}
