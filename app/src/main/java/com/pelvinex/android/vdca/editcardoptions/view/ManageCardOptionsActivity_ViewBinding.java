/*
 * Loads the activity's two bound strings from the resources of a context. The single-argument form
 * uses the activity itself as that context, and the deprecated view form uses the view's context.
 * unbind has nothing to clear, since only strings are set.
 */
package com.pelvinex.android.vdca.editcardoptions.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.pelvinex.android.vmcp.R;

public class ManageCardOptionsActivity_ViewBinding implements Unbinder {
  public ManageCardOptionsActivity_ViewBinding(ManageCardOptionsActivity target) {
    this(target, target);
  }

  @Deprecated
  public ManageCardOptionsActivity_ViewBinding(ManageCardOptionsActivity target, View source) {
    this(target, source.getContext());
  }

  public ManageCardOptionsActivity_ViewBinding(ManageCardOptionsActivity target, Context context) {
    Resources res = context.getResources();
    target.strManageCard = res.getString(R.string.manage_card_label);
    target.strEditPinSaveSuccess = res.getString(R.string.edit_card_options_pin_save_success);
  }

  @Override
  public void unbind() {
  }
}
