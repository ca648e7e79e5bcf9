/*
 * Wires the set-up dialog's layout to the fragment's fields and click handlers. The constructor
 * finds each required view by id, assigns the button and label fields, and attaches debouncing
 * click listeners that call setUpNowClicked, dontAskAgainClicked and closeSetupPromptDialog. It
 * keeps the clicked views so that unbind can later clear their listeners. unbind clears the target
 * reference first, so a second call throws.
 */
package com.pelvinex.android.vmcp.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.vmcp.R;

public class SetUpPayInStorePopUpFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already released.
   */
  private SetUpPayInStorePopUpFragment target;

  /**
   * The three views below hold click listeners and are kept so unbind can detach them.
   */
  private View viewBtSetupNow;

  private View viewDontAskAgain;

  private View viewCloseIcon;

  public SetUpPayInStorePopUpFragment_ViewBinding(final SetUpPayInStorePopUpFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description, naming the field and method that need the id,
    // when the layout lacks it.
    view = Utils.findRequiredView(source, R.id.btSetupNow, "field 'btSetupNow' and method 'setUpNowClicked'");
    // castView checks that the view is a ProgressButton before assigning it.
    target.btSetupNow = Utils.castView(view, R.id.btSetupNow, "field 'btSetupNow'", ProgressButton.class);
    viewBtSetupNow = view;
    // DebouncingOnClickListener filters repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUpNowClicked();
      }
    });
    target.tvPayInSoreLabel = Utils.findRequiredViewAsType(source, R.id.tvPayInSoreLabel, "field 'tvPayInSoreLabel'", TextView.class);
    // The don't-ask-again and close views have no field in the fragment, so only their listeners
    // are bound.
    view = Utils.findRequiredView(source, R.id.tvdontAskAgain, "method 'dontAskAgainClicked'");
    viewDontAskAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dontAskAgainClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeIcon, "method 'closeSetupPromptDialog'");
    viewCloseIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeSetupPromptDialog();
      }
    });
  }

  @Override
  public void unbind() {
    SetUpPayInStorePopUpFragment target = this.target;
    // The target is read into a local before being cleared, so a second unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSetupNow = null;
    target.tvPayInSoreLabel = null;

    // Removing the listeners drops the views' references to the fragment.
    viewBtSetupNow.setOnClickListener(null);
    viewBtSetupNow = null;
    viewDontAskAgain.setOnClickListener(null);
    viewDontAskAgain = null;
    viewCloseIcon.setOnClickListener(null);
    viewCloseIcon = null;
  }
}
