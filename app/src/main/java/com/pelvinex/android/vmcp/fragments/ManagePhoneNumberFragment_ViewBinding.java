/*
 * Binds the fragment's fields to an inflated layout. It looks up the three required views, gives
 * the add button a debounced click listener that calls continueClicked, and reads three strings
 * from resources. unbind clears the view fields and the button listener, and a second unbind call
 * throws IllegalStateException.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.vmcp.R;

public class ManagePhoneNumberFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ManagePhoneNumberFragment target;

  private View addMobileNumberButtonView;

  public ManagePhoneNumberFragment_ViewBinding(final ManagePhoneNumberFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.llAddPhoneNumber = Utils.findRequiredViewAsType(source, R.id.llAddPhoneNumber, "field 'llAddPhoneNumber'", LinearLayout.class);
    target.llPhoneNumbersList = Utils.findRequiredViewAsType(source, R.id.llPhoneNumbersList, "field 'llPhoneNumbersList'", LinearLayout.class);
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pbLoader, "field 'pbLoader'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btAddMobileNumber, "field 'addMobileNumberButton' and method 'continueClicked'");
    target.addMobileNumberButton = Utils.castView(view, R.id.btAddMobileNumber, "field 'addMobileNumberButton'", ProgressButton.class);
    // The button view is kept here so unbind can remove its listener after the fragment's own
    // field is nulled.
    addMobileNumberButtonView = view;
    // The debouncing listener drops rapid repeat taps, so continueClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.continueClicked();
      }
    });

    // The strings are read once at bind time from the layout's context and are not reloaded later.
    Resources res = source.getContext().getResources();
    target.strMupConfirmRemoveMobilePrompt = res.getString(R.string.mup_confirm_remove_mobile_prompt);
    target.strMupMsgDeletePhone = res.getString(R.string.mup_msg_delete_phone);
    target.strMupAlertPhoneNumberDialogMessage = res.getString(R.string.mup_alert_phone_number_dialog_message);
  }

  @Override
  public void unbind() {
    ManagePhoneNumberFragment target = this.target;
    // A null target marks bindings already cleared, so a second unbind fails instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAddPhoneNumber = null;
    target.llPhoneNumbersList = null;
    target.pbLoader = null;
    target.addMobileNumberButton = null;

    addMobileNumberButtonView.setOnClickListener(null);
    addMobileNumberButtonView = null;

    super.unbind();
  }
}
