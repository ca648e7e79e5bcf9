/*
 * Wires VcoTermsConditionsFragment's views, its agree button and its string resources from the
 * inflated layout, then releases them in unbind. The constructor runs the base binding first and
 * looks up three TextViews and the primary button by id, and a missing id fails at once. It then
 * reads seven strings from the source view's resources. unbind throws if called twice, nulls the
 * view fields and the click listener, and leaves the strings set.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class VcoTermsConditionsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VcoTermsConditionsFragment target;

  private View viewPrimaryAction;

  @UiThread
  public VcoTermsConditionsFragment_ViewBinding(final VcoTermsConditionsFragment target,
      final View source) {
    super(target, source);

    this.target = target;

    target.txtCardsInfo = Utils.findRequiredViewAsType(source, R.id.txtCardsInfo, "field 'txtCardsInfo'", TextView.class);
    target.txtCardsInfoHeader = Utils.findRequiredViewAsType(source, R.id.txtCardsInfoHeader, "field 'txtCardsInfoHeader'", TextView.class);
    target.txtTerms = Utils.findRequiredViewAsType(source, R.id.txtTerms, "field 'txtTerms'", TextView.class);
    final View view = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'agreeButtonClicked'");
    viewPrimaryAction = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap does not start two SAML
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clicked) {
        target.agreeButtonClicked();
      }
    });
    final Context context = source.getContext();
    final Resources res = context.getResources();
    // Strings are resolved once here from the source view's context and are never cleared by
    // unbind.
    target.strVcoTncTerms = res.getString(R.string.vco_tnc_terms);
    target.strCommonAppName = res.getString(R.string.common_app_name);
    target.strVcoTncWebsite = res.getString(R.string.vco_tnc_website);
    target.strVcoTncWebsiteUrl = res.getString(R.string.vco_tnc_website_url);
    target.strVcoTncPolicy = res.getString(R.string.vco_tnc_policy);
    target.strVcoTncPolicyUrl = res.getString(R.string.vco_tnc_policy_url);
    target.strTechnicalErrorMessage = res.getString(R.string.technical_error_message);
  }

  @Override
  public void unbind() {
    VcoTermsConditionsFragment target = this.target;
    // A second unbind fails, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCardsInfo = null;
    target.txtCardsInfoHeader = null;
    target.txtTerms = null;

    // Removing the listener drops the click handler's reference to the fragment.
    viewPrimaryAction.setOnClickListener(null);
    viewPrimaryAction = null;

    super.unbind();
  }
}
