/*
 * Fills the five bound string fields on ManageProfileActivity from the context's resources; no
 * views or listeners are bound.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.pelvinex.android.vmcp.R;

public class ManageProfileActivity_ViewBinding implements Unbinder {

  /**
   * The activity serves as its own Context.
   */
  public ManageProfileActivity_ViewBinding(ManageProfileActivity target) {
    this(target, target);
  }

  /**
   * The older overload takes the Context from the given view and resolves the same strings.
   */
  @Deprecated public ManageProfileActivity_ViewBinding(ManageProfileActivity target, View source) {
    this(target, source.getContext());
  }

  public ManageProfileActivity_ViewBinding(ManageProfileActivity target, Context context) {
    Resources res = context.getResources();
    target.strMupManageMobileNumber = res.getString(R.string.mup_manage_mobile_number);
    target.strMupChangePassword = res.getString(R.string.mup_change_password);
    target.strMupManageEmail = res.getString(R.string.mup_manage_email);
    target.strMupTitleAddEmail = res.getString(R.string.mup_title_add_email);
    target.strMupTitleAddMobile = res.getString(R.string.mup_title_add_mobile);
  }

  /**
   * Empty because only strings were bound, so nothing needs detaching.
   */
  @Override @CallSuper public void unbind() {
  }
}
