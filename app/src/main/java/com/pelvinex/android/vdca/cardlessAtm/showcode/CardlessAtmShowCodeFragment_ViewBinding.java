/*
 * Connects the show-code fragment's fields and click handlers to views in its inflated layout
 * using ButterKnife utilities. The constructor finds each required view by id, casts it to the
 * field's type and stores it on the fragment. It also hooks the primary button and the cancel link
 * to the fragment's handler methods. unbind reverses all of this, and the two clickable views are
 * kept in their own fields so their listeners can be removed then.
 */
package com.pelvinex.android.vdca.cardlessAtm.showcode;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment_ViewBinding;

public class CardlessAtmShowCodeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CardlessAtmShowCodeFragment target;

  private View view7f0b0192;

  private View view7f0b06dc;

  public CardlessAtmShowCodeFragment_ViewBinding(CardlessAtmShowCodeFragment target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup throws an exception naming the quoted field when the id is absent from the
    // given view, so every id used here must exist in the inflated layout.
    target.showCodeViewContainer = Utils.findRequiredViewAsType(source, R.id.cardless_atm_show_code_container, "field 'showCodeViewContainer'", ConstraintLayout.class);
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.cardless_atm_show_code_loading_view_group, "field 'loadingProgressBar'", Group.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.cardless_atm_show_code_view_group, "field 'contentContainer'", Group.class);
    target.codeAccessibilityOverlay = Utils.findRequiredView(source, R.id.cardless_atm_show_code_accessibility_code_view, "field 'codeAccessibilityOverlay'");
    target.tvCountDownTimer = Utils.findRequiredViewAsType(source, R.id.tvCountDownTimer, "field 'tvCountDownTimer'", TextView.class);
    View view;
    // One lookup serves both the field and the click binding, which is why the description names
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "field 'btPrimaryAction' and method 'onFindNearbyATMClicked'");
    target.btPrimaryAction = Utils.castView(view, R.id.btPrimaryAction, "field 'btPrimaryAction'", ProgressButton.class);
    view7f0b0192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindNearbyATMClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancelCode, "field 'tvCancelCode' and method 'onCancelCodeClicked'");
    target.tvCancelCode = Utils.castView(view, R.id.tvCancelCode, "field 'tvCancelCode'", TextView.class);
    view7f0b06dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelCodeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CardlessAtmShowCodeFragment target = this.target;
    // A second unbind call throws IllegalStateException, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showCodeViewContainer = null;
    target.loadingProgressBar = null;
    target.contentContainer = null;
    target.codeAccessibilityOverlay = null;
    target.tvCountDownTimer = null;
    target.btPrimaryAction = null;
    target.tvCancelCode = null;

    // Listeners are removed so the views no longer hold handlers that call into the fragment after
    // unbinding.
    view7f0b0192.setOnClickListener(null);
    view7f0b0192 = null;
    view7f0b06dc.setOnClickListener(null);
    view7f0b06dc = null;

    // Base class bindings are released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
