/*
 * Binds an AddNewPhoneNumberFragment to its inflated layout and later releases it. The constructor
 * first lets the base binding fill the shared buttons and strings. It then looks up each required
 * view by id, wires the primary action button to saveClicked through a debouncing listener, and
 * copies one dimension and many strings from resources into the fragment. unbind may run only once
 * per binding: it nulls the view fields, detaches the click listener and finally clears the base
 * bindings.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class AddNewPhoneNumberFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Doubles as the "still bound" marker: unbind sets it to null, so a second unbind call throws.
   */
  private AddNewPhoneNumberFragment target;

  /**
   * Kept only so that unbind can remove the click listener from this exact view.
   */
  private View btPrimaryActionView;

  @UiThread
  public AddNewPhoneNumberFragment_ViewBinding(AddNewPhoneNumberFragment target, View source) {
    // Must run first, because the base binding assigns btPrimaryAction, btSecondaryAction and the
    // two shared error strings on the same target.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted field name only goes into that exception's message.
    target.etNewPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etNewPhoneNumber, "field 'etNewPhoneNumber'", ValidatableEditText.class);
    target.ltCAgreementGroup = Utils.findRequiredViewAsType(source, R.id.ltCAgreementGroup, "field 'ltCAgreementGroup'", Group.class);
    target.cbAccept = Utils.findRequiredViewAsType(source, R.id.cbAccept, "field 'cbAccept'", CheckBox.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tvCountryCode, "field 'tvCountryCode'", TextView.class);
    target.tvAcceptTC = Utils.findRequiredViewAsType(source, R.id.tvAcceptTC, "field 'tvAcceptTC'", TextView.class);
    target.tvAcceptTcLink = Utils.findRequiredViewAsType(source, R.id.tvAcceptTcLink, "field 'tvAcceptTcLink'", TextView.class);
    target.tvCarriersLink = Utils.findRequiredViewAsType(source, R.id.tvCarriersLink, "field 'tvCarriersLink'", TextView.class);
    target.tvMsgDataRate = Utils.findRequiredViewAsType(source, R.id.tvMsgDataRate, "field 'tvMsgDataRate'", TextView.class);
    target.spinnerCountryCode = Utils.findRequiredViewAsType(source, R.id.spinnerCountryCode, "field 'spinnerCountryCode'", Spinner.class);
    // The base binding looks up the same id but treats it as optional. Here it is required,
    // because the save click handler has to be attached to it, so this layout must contain
    // btPrimaryAction.
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'saveClicked'");
    btPrimaryActionView = view;
    // The debouncing listener drops taps that arrive before its reset runs, so a rapid double tap
    // calls saveClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClicked();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dp resource to whole pixels for the current screen
    // density, rounding the result.
    target.textviewMargin = res.getDimensionPixelSize(R.dimen.twenty_four_dp);
    // These strings are read once, at bind time, and stored as plain values. They stay on the
    // fragment after unbind, which clears only views.
    target.strUnusualAlertAgreementText = res.getString(R.string.tc_prepaid_unusual_activity);
    target.strUnusualAlertShortServiceInfo = res.getString(R.string.unusual_activity_short_service_info);
    target.strAgreementTxt = res.getString(R.string.tc_prepaid_add_mobile_without_anchor);
    target.strIssuerAgreementTxt = res.getString(R.string.issuer_agreement_text);
    target.strIssuerAgreementTxtNonPrepaid = res.getString(R.string.non_prepaid_issuer_agreement_text);
    target.strCustomerSupport = res.getString(R.string.customer_support);
    target.strTcPrepaidMobileViewSupportedCarriers = res.getString(R.string.tc_prepaid_mobile_view_supported_carriers);
    target.strTcAcceptMessage = res.getString(R.string.tc_accept_message);
    target.strMupAlertPhoneNumberDialogMessage = res.getString(R.string.mup_alert_phone_number_dialog_message);
    target.strTcPrepaidSupportedCarriersDialogTitle = res.getString(R.string.tc_prepaid_supported_carriers_dialog_title);
    target.strTcPrepaidSupportedCarriersDialogMessage = res.getString(R.string.tc_prepaid_supported_carriers_dialog_message);
    target.strUnusualAlertPrivacy = res.getString(R.string.tc_prepaid_unusual_activity_privacy);
    target.strUnusualAlertSupportedCarriers = res.getString(R.string.tc_prepaid_unusual_activity_supported_carriers);
  }

  @Override
  public void unbind() {
    AddNewPhoneNumberFragment target = this.target;
    // Guards against a double unbind, which would otherwise fail later with a less clear error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNewPhoneNumber = null;
    target.ltCAgreementGroup = null;
    target.cbAccept = null;
    target.tvCountryCode = null;
    target.tvAcceptTC = null;
    target.tvAcceptTcLink = null;
    target.tvCarriersLink = null;
    target.tvMsgDataRate = null;
    target.spinnerCountryCode = null;

    // Removing the listener drops the anonymous class's reference to the fragment held by the
    // view.
    btPrimaryActionView.setOnClickListener(null);
    btPrimaryActionView = null;

    // Called last, so the base button fields are cleared after this class's own fields.
    super.unbind();
  }
}
