/*
 * Wires the fragment's primary action button to btPrimaryActionClick after the base class binds
 * its own views. On unbind it detaches the listener before letting the base class clear its
 * bindings.
 */
package com.pelvinex.android.vdca.vtns.travelnotices;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment_ViewBinding;

public class GetStartedFragment_ViewBinding extends BaseFragment_ViewBinding {
  private GetStartedFragment target;

  private View btPrimaryActionView;

  public GetStartedFragment_ViewBinding(final GetStartedFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout has no btPrimaryAction view.
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'btPrimaryActionClick'");
    btPrimaryActionView = view;
    // The debouncing listener ignores rapid repeated taps, so a quick double tap triggers a single
    // fetch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btPrimaryActionClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The view reference is kept only so its listener can be removed here.
    btPrimaryActionView.setOnClickListener(null);
    btPrimaryActionView = null;

    super.unbind();
  }
}
