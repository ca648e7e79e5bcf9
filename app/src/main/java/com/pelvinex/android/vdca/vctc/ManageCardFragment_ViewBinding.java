/*
 * Connects ManageCardFragment's annotated fields to its inflated layout and resources. The
 * constructor runs the base binding first, looks up each required view by id with a type check,
 * and reads the bound strings from the source view's context. unbind clears the view fields and
 * then the base binding. The fragment calls this through ButterKnife.bind in onCreateView.
 */
package com.pelvinex.android.vdca.vctc;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment_ViewBinding;

public class ManageCardFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ManageCardFragment target;

  public ManageCardFragment_ViewBinding(ManageCardFragment target, View source) {
    super(target, source);
    this.target = target;
    // A lookup fails if the id is missing from the layout or the view has another type, and the
    // message names the field.
    target.pbSuspendCard = Utils.findRequiredViewAsType(source,
        R.id.pbSuspendCard, "field 'pbSuspendCard'", ProgressBar.class);
    target.swSuspendCard = Utils.findRequiredViewAsType(source,
        R.id.swSuspendCard, "field 'swSuspendCard'", SwitchCompat.class);
    target.tvSuspendCard = Utils.findRequiredViewAsType(source, R.id.tvSuspendCard, "field 'tvSuspendCard'", TextView.class);
    target.tvTransactionControlTerms = Utils.findRequiredViewAsType(source, R.id.tvTransactionControlTerms, "field 'tvTransactionControlTerms'", TextView.class);
    target.tvSuspendCardToggleInfo = Utils.findRequiredViewAsType(source, R.id.tvSuspendCardToggleInfo, "field 'tvSuspendCardToggleInfo'", TextView.class);
    // Strings come from the inflated view's context, so they follow that context's resources, such
    // as its locale.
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
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Only the view fields are cleared; the string fields keep their values after unbind.
    target.pbSuspendCard = null;
    target.swSuspendCard = null;
    target.tvSuspendCard = null;
    target.tvTransactionControlTerms = null;
    target.tvSuspendCardToggleInfo = null;

    super.unbind();
  }
}
