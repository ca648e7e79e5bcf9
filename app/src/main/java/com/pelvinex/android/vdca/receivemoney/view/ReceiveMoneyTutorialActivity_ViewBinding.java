/*
 * Wires ReceiveMoneyTutorialActivity to its layout. It finds the primary button, stores it in
 * btPrimaryAction, and routes clicks on it and on tvMaybeLater to onContinueClicked and
 * onMayBeLaterClicked. unbind reverses this, dropping the activity reference, the button field and
 * both click listeners.
 */
package com.pelvinex.android.vdca.receivemoney.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.vmcp.R;

public class ReceiveMoneyTutorialActivity_ViewBinding implements Unbinder {
  private ReceiveMoneyTutorialActivity target;

  private View view2131427730;

  private View view2131429218;

  public ReceiveMoneyTutorialActivity_ViewBinding(ReceiveMoneyTutorialActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveMoneyTutorialActivity_ViewBinding(final ReceiveMoneyTutorialActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "field 'btPrimaryAction' and method 'onContinueClicked'");
    target.btPrimaryAction = Utils.castView(view, R.id.btPrimaryAction, "field 'btPrimaryAction'", ProgressButton.class);
    view2131427730 = view;
    // The debouncing listener keeps rapid repeat taps from each reaching onContinueClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMaybeLater, "method 'onMayBeLaterClicked'");
    view2131429218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMayBeLaterClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReceiveMoneyTutorialActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btPrimaryAction = null;

    view2131427730.setOnClickListener(null);
    view2131427730 = null;
    view2131429218.setOnClickListener(null);
    view2131429218 = null;
  }
}
