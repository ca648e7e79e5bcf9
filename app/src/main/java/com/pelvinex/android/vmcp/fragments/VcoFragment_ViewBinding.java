/*
 * Connects VcoFragment's views and strings to the fragment, after BaseFragment_ViewBinding binds
 * its own part, and clears them again in unbind. Each view is looked up by id and must exist. The
 * primary action button is stored in the fragment and its clicks are routed to startNowBtnClicked.
 * Three strings are copied from resources. unbind nulls the fields and detaches the click listener
 * before the base unbind, and throws if it is called a second time.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.common.views.ExpandableRecyclerView;
import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.vmcp.R;

public class VcoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VcoFragment target;

  /**
   * Held only so unbind can remove the click listener it was given.
   */
  private View btPrimaryActionView;

  public VcoFragment_ViewBinding(final VcoFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the fragment's btPrimaryAction is
    // the same view that receives the listener.
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "field 'btPrimaryAction' and method 'startNowBtnClicked'");
    target.btPrimaryAction = Utils.castView(view, R.id.btPrimaryAction, "field 'btPrimaryAction'", ProgressButton.class);
    btPrimaryActionView = view;
    // Repeated fast taps are suppressed, so a double tap does not start two terms-and-conditions
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startNowBtnClicked();
      }
    });
    target.rvVcoCardsList = Utils.findRequiredViewAsType(source, R.id.rvVcoCardsList, "field 'rvVcoCardsList'", ExpandableRecyclerView.class);
    target.llConsentCards = Utils.findRequiredViewAsType(source, R.id.llConsentCards, "field 'llConsentCards'", LinearLayout.class);
    target.rlConsentNoCards = Utils.findRequiredViewAsType(source, R.id.rlConsentNoCards, "field 'rlConsentNoCards'", RelativeLayout.class);
    target.tvManage = Utils.findRequiredViewAsType(source, R.id.tvManage, "field 'tvManage'", TextView.class);
    target.tvManageNoCards = Utils.findRequiredViewAsType(source, R.id.tvManageNoCards, "field 'tvManageNoCards'", TextView.class);
    target.layout_single_bid_common = Utils.findRequiredViewAsType(source, R.id.layout_single_bid_common, "field 'layout_single_bid_common'", LinearLayout.class);
    target.layout_multi_bid_common = Utils.findRequiredViewAsType(source, R.id.layout_multi_bid_common, "field 'layout_multi_bid_common'", LinearLayout.class);

    // These strings are read from the layout's context when binding, and the fragment uses them as
    // its error, no-cards and manage-account texts.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strVcoManageAccount = res.getString(R.string.vco_manage_account);
    target.strTechnicalErrorMessage = res.getString(R.string.technical_error_message);
    target.strVcoNoCards = res.getString(R.string.vco_no_cards);
  }

  @Override
  public void unbind() {
    VcoFragment target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btPrimaryAction = null;
    target.rvVcoCardsList = null;
    target.llConsentCards = null;
    target.rlConsentNoCards = null;
    target.tvManage = null;
    target.tvManageNoCards = null;
    target.layout_single_bid_common = null;
    target.layout_multi_bid_common = null;

    // The listener is removed so the button no longer refers to the fragment through this binding.
    btPrimaryActionView.setOnClickListener(null);
    btPrimaryActionView = null;

    // The base class unbinds last, after this class's fields are cleared.
    super.unbind();
  }
}
