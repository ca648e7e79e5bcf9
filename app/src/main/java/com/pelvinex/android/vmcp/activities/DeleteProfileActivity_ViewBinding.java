/*
 * Loads the delete profile title string into DeleteProfileActivity from the activity's own
 * resources. No views are bound, so unbind does nothing and can be called repeatedly.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.pelvinex.android.vmcp.R;

public class DeleteProfileActivity_ViewBinding implements Unbinder {
  public DeleteProfileActivity_ViewBinding(DeleteProfileActivity target) {
    this(target, target);
  }

  @Deprecated
  public DeleteProfileActivity_ViewBinding(DeleteProfileActivity target, View source) {
    this(target, source.getContext());
  }

  public DeleteProfileActivity_ViewBinding(DeleteProfileActivity target, Context context) {
    Resources res = context.getResources();
    target.strSettingsDeleteProfile = res.getString(R.string.settings_delete_profile);
  }

  @Override
  public void unbind() {
  }
}
