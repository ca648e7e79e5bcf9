/*
 * Fills QuickAccessFragment's four view fields and three string fields from the inflated layout
 * and its resources, writing straight into the fragment's package-visible fields after the base
 * class binds its own. unbind clears only the views and can run once.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

/**
 * Generated class from Butter Knife. Do not modify; changes will get overwritten.
 */
public class QuickAccessFragment_ViewBinding extends BaseFragment_ViewBinding {
  private QuickAccessFragment target;

  public QuickAccessFragment_ViewBinding(QuickAccessFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with the quoted field name in its message if the id is missing from the
    // layout or is of another view type.
    target.rvBalanceList = Utils.findRequiredViewAsType(source, R.id.rvBalanceList, "field 'rvBalanceList'", RecyclerView.class);
    target.pbQuickAccess = Utils.findRequiredViewAsType(source, R.id.pbQuickAccess, "field 'pbQuickAccess'", ProgressBar.class);
    target.llErrorContainer = Utils.findRequiredViewAsType(source, R.id.llErrorContainer, "field 'llErrorContainer'", LinearLayout.class);
    target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tvErrorMsg, "field 'tvErrorMsg'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strCardsInfoNotAvailable = res.getString(R.string.cards_info_not_available);
    target.strQuickAccessCardNotAdded = res.getString(R.string.quick_access_card_not_added);
    target.strLoginWithUserNameAndPwd = res.getString(R.string.fpa_error_account_info_changed);
  }

  @Override
  public void unbind() {
    QuickAccessFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The string fields are left set; only the view references are dropped.
    target.rvBalanceList = null;
    target.pbQuickAccess = null;
    target.llErrorContainer = null;
    target.tvErrorMsg = null;

    super.unbind();
  }
}
