/*
 * Binds the card-management screen's suspend-card progress bar, switch and text views, and loads
 * its message, title, link and quick-access strings from resources into the fragment's fields. The
 * constructor runs the parent binding first, then looks up each view in the inflated source and
 * reads every string through the source view's context. unbind clears only the view fields; the
 * string fields keep their values.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class ManageCardFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment whose fields this binding fills; it becomes null after unbind, which marks the
   * binding as used.
   */
  private ManageCardFragment target;

  public ManageCardFragment_ViewBinding(ManageCardFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, and the quoted field name appears in that error.
    target.pbSuspendCard = Utils.findRequiredViewAsType(source, R.id.pbSuspendCard, "field 'pbSuspendCard'", ProgressBar.class);
    target.swSuspendCard = Utils.findRequiredViewAsType(source, R.id.swSuspendCard, "field 'swSuspendCard'", SwitchCompat.class);
    target.tvSuspendCard = Utils.findRequiredViewAsType(source, R.id.tvSuspendCard, "field 'tvSuspendCard'", TextView.class);
    target.tvTransactionControlTerms = Utils.findRequiredViewAsType(source, R.id.tvTransactionControlTerms, "field 'tvTransactionControlTerms'", TextView.class);
    target.tvSuspendCardToggleInfo = Utils.findRequiredViewAsType(source, R.id.tvSuspendCardToggleInfo, "field 'tvSuspendCardToggleInfo'", TextView.class);
    // Strings come from the source view's context, so they are read in the same configuration as
    // the inflated layout.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strMpiSuspendSuccess = res.getString(R.string.mpi_suspend_success);
    target.strMpiTitleEditCard = res.getString(R.string.mpi_title_edit_card);
    target.strMpiReactivateSuccess = res.getString(R.string.mpi_reactivate_success);
    target.strTermsAndConditionUrl = res.getString(R.string.terms_conditions);
    target.strPrivacyPolicyUrl = res.getString(R.string.privacy_policy);
    target.strVctcTermsInfo = res.getString(R.string.card_controls_terms_info);
    target.settings_quick_access_off = res.getString(R.string.settings_quick_access_off);
    target.settings_quick_access_on = res.getString(R.string.settings_quick_access_on);
  }

  @Override
  public void unbind() {
    ManageCardFragment target = this.target;
    // A second call to unbind fails here rather than clearing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbSuspendCard = null;
    target.swSuspendCard = null;
    target.tvSuspendCard = null;
    target.tvTransactionControlTerms = null;
    target.tvSuspendCardToggleInfo = null;

    // The parent binding is released last, after this class has cleared its own views.
    super.unbind();
  }
}
