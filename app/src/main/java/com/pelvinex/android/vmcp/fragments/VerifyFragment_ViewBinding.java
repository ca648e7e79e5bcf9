/*
 * Connects VerifyFragment to its inflated layout. The constructor finds the email text and code
 * field, routes the change-email link and the primary and secondary buttons to changeEmail,
 * continueButtonAction and sendNewIdCodeClicked, and loads two strings. unbind clears the fields
 * and listeners and can run only once.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class VerifyFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VerifyFragment target;

  private View view7f0b06ec;

  private View view7f0b0192;

  private View view7f0b0196;

  public VerifyFragment_ViewBinding(final VerifyFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups fail at bind time if the layout lacks the id or holds a view of another
    // type.
    target.tvEmailValue = Utils.findRequiredViewAsType(source, R.id.tvEmailValue, "field 'tvEmailValue'", TextView.class);
    target.etEnterCode = Utils.findRequiredViewAsType(source, R.id.etEnterCode, "field 'etEnterCode'", ValidatableEditText.class);
    view = Utils.findRequiredView(source, R.id.tvChangeEmail, "method 'changeEmail'");
    view7f0b06ec = view;
    // Debouncing drops rapid repeat clicks, so one tap reaches changeEmail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'continueButtonAction'");
    view7f0b0192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueButtonAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.btSecondaryAction, "method 'sendNewIdCodeClicked'");
    view7f0b0196 = view;
    // The secondary button starts a resend, and debouncing keeps a double tap from requesting two
    // codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendNewIdCodeClicked();
      }
    });

    // Strings are loaded from the context of the bound root view.
    Resources res = source.getContext().getResources();
    target.strSuccesfulCodeSentEmail = res.getString(R.string.succesful_code_sent_email);
    target.strVerifyContactEmailAddress = res.getString(R.string.verify_contact_email_address);
  }

  @Override
  public void unbind() {
    VerifyFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmailValue = null;
    target.etEnterCode = null;

    // Removing the listeners drops the views' references to the fragment.
    view7f0b06ec.setOnClickListener(null);
    view7f0b06ec = null;
    view7f0b0192.setOnClickListener(null);
    view7f0b0192 = null;
    view7f0b0196.setOnClickListener(null);
    view7f0b0196 = null;

    // The parent's bindings are released last.
    super.unbind();
  }
}
