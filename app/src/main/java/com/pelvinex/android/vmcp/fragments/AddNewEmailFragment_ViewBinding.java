/*
 * Binds the email fragment's input field, checkbox and terms text, connects its continue button to
 * continueClicked, and fills its four string fields, on top of what the base binding sets up.
 * unbind nulls the three view fields and removes the click listener, then passes on to the base
 * unbind. A second unbind throws.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class AddNewEmailFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AddNewEmailFragment target;

  private View viewBtPrimaryAction;

  public AddNewEmailFragment_ViewBinding(final AddNewEmailFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or is not the given class, so a layout
    // mismatch shows up at bind time.
    target.etNewEmail = Utils.findRequiredViewAsType(source, R.id.etNewEmail, "field 'etNewEmail'", ValidatableEditText.class);
    target.cbAcceptTC = Utils.findRequiredViewAsType(source, R.id.cbAccept, "field 'cbAcceptTC'", CheckBox.class);
    target.tvAcceptTC = Utils.findRequiredViewAsType(source, R.id.tvAcceptTC, "field 'tvAcceptTC'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'continueClicked'");
    viewBtPrimaryAction = view;
    // The debouncing listener filters out rapid repeated taps, so continueClicked runs at most
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueClicked();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.strTcAddEmail = res.getString(R.string.tc_add_email);
    target.strMupConfirmationPrompt = res.getString(R.string.mup_confirmation_prompt);
    target.strTcAcceptMessage = res.getString(R.string.tc_accept_message);
    target.strMupMsgEmailAdded = res.getString(R.string.mup_msg_email_added);
  }

  @Override
  public void unbind() {
    AddNewEmailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails at once.
    this.target = null;

    target.etNewEmail = null;
    target.cbAcceptTC = null;
    target.tvAcceptTC = null;

    viewBtPrimaryAction.setOnClickListener(null);
    viewBtPrimaryAction = null;

    super.unbind();
  }
}
