/*
 * Butter Knife binding for RewardsFragment: the constructor looks up each view in the inflated
 * layout, stores it in the matching fragment field and wires the redeem button's click to
 * btPrimaryActionClick. unbind undoes this, clearing every field and the click listener, then lets
 * BaseFragment_ViewBinding clear its own bindings. A binding can be unbound only once.
 */
package com.pelvinex.android.vdca.ezcard.rewards.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment_ViewBinding;

public class RewardsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RewardsFragment target;

  private View btPrimaryActionView;

  public RewardsFragment_ViewBinding(final RewardsFragment target, View source) {
    // The base class binds its own fields before this class binds the rewards views.
    super(target, source);

    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from the layout or the view has another
    // type, so a layout change fails here at bind time rather than later.
    target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tvCardTitle, "field 'tvCardTitle'", TextView.class);
    // One lookup serves both the field and the click listener, which is why its description names
    // both.
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "field 'btPrimaryAction' and method 'btPrimaryActionClick'");
    target.btPrimaryAction = Utils.castView(view, R.id.btPrimaryAction, "field 'btPrimaryAction'", ProgressButton.class);
    // Kept so unbind can still detach the listener after the fragment's field has been set to
    // null.
    btPrimaryActionView = view;
    // A debouncing listener drops taps that come in quick succession, so a double tap runs
    // btPrimaryActionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btPrimaryActionClick();
      }
    });
    target.layAvailablePoints = Utils.findRequiredViewAsType(source, R.id.layAvailablePoints, "field 'layAvailablePoints'", RelativeLayout.class);
    target.tvAvailablePointsVal = Utils.findRequiredViewAsType(source, R.id.tvAvailablePointsVal, "field 'tvAvailablePointsVal'", TextView.class);
    target.tvExpirationDate = Utils.findRequiredViewAsType(source, R.id.tvExpirationDate, "field 'tvExpirationDate'", TextView.class);
    target.layExpiration = Utils.findRequiredViewAsType(source, R.id.layExpiration, "field 'layExpiration'", LinearLayout.class);
    target.layPointsDetails = Utils.findRequiredViewAsType(source, R.id.layPointsDetails, "field 'layPointsDetails'", LinearLayout.class);
    target.layEarnedPoints = Utils.findRequiredViewAsType(source, R.id.layEarnedPoints, "field 'layEarnedPoints'", RelativeLayout.class);
    target.layRedeemedPoints = Utils.findRequiredViewAsType(source, R.id.layRedeemedPoints, "field 'layRedeemedPoints'", RelativeLayout.class);
    target.tvEarnedPoints = Utils.findRequiredViewAsType(source, R.id.tvEarnedPoints, "field 'tvEarnedPoints'", TextView.class);
    target.tvRedeemedPoints = Utils.findRequiredViewAsType(source, R.id.tvRedeemedPoints, "field 'tvRedeemedPoints'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pbLoader, "field 'pbLoader'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    RewardsFragment target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardTitle = null;
    target.btPrimaryAction = null;
    target.layAvailablePoints = null;
    target.tvAvailablePointsVal = null;
    target.tvExpirationDate = null;
    target.layExpiration = null;
    target.layPointsDetails = null;
    target.layEarnedPoints = null;
    target.layRedeemedPoints = null;
    target.tvEarnedPoints = null;
    target.tvRedeemedPoints = null;
    target.container = null;
    target.pbLoader = null;

    // Detaching the listener stops a later tap on the old view from calling into a fragment whose
    // fields are already null.
    btPrimaryActionView.setOnClickListener(null);
    btPrimaryActionView = null;

    // Base-class bindings are cleared last, after this class's own.
    super.unbind();
  }
}
