/*
 * Binds the email-management screen's containers, spinner and add-email prompt, and loads its
 * confirmation and success strings from resources into the fragment's fields. The constructor runs
 * the parent binding first, then fills each view field from the inflated source and reads the
 * strings through the source view's context. unbind checks that it runs only once, clears the view
 * fields, and then releases the parent binding.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class ManageEmailFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Holds the bound fragment until unbind sets it to null.
   */
  private ManageEmailFragment target;

  public ManageEmailFragment_ViewBinding(ManageEmailFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class. The progressBar
    // field is bound from the pbLoader id.
    target.llOtherEmailAddresses = Utils.findRequiredViewAsType(source, R.id.llOtherEmailAddresses, "field 'llOtherEmailAddresses'", LinearLayout.class);
    target.llEmailContainers = Utils.findRequiredViewAsType(source, R.id.llEmailContainers, "field 'llEmailContainers'", LinearLayout.class);
    target.llPrimaryEmailContainer = Utils.findRequiredViewAsType(source, R.id.llPrimaryEmailContainer, "field 'llPrimaryEmailContainer'", LinearLayout.class);
    target.llPrimaryEmailAddress = Utils.findRequiredViewAsType(source, R.id.llPrimaryEmailAddress, "field 'llPrimaryEmailAddress'", LinearLayout.class);
    target.llOtherEmailContainer = Utils.findRequiredViewAsType(source, R.id.llOtherEmailContainer, "field 'llOtherEmailContainer'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pbLoader, "field 'progressBar'", ProgressBar.class);
    target.addEmailTextView = Utils.findRequiredViewAsType(source, R.id.tvAddEmail, "field 'addEmailTextView'", TextView.class);
    // The four strings used by the confirmation dialogs and success messages are read from the
    // source view's resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strMupConfirmRemoveEmailPrompt = res.getString(R.string.mup_confirm_remove_email_prompt);
    target.strMupMsgDeleteEmail = res.getString(R.string.mup_msg_delete_email);
    target.strMupConfirmEchangePrimaryEmail = res.getString(R.string.mup_confirm_echange_primary_email);
    target.strMupMsgPrimaryChanged = res.getString(R.string.mup_msg_primary_changed);
  }

  @Override
  public void unbind() {
    ManageEmailFragment target = this.target;
    // Calling unbind twice throws instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are set to null; the string fields keep their values.
    target.llOtherEmailAddresses = null;
    target.llEmailContainers = null;
    target.llPrimaryEmailContainer = null;
    target.llPrimaryEmailAddress = null;
    target.llOtherEmailContainer = null;
    target.progressBar = null;
    target.addEmailTextView = null;

    super.unbind();
  }
}
