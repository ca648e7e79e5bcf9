/*
 * Butter Knife binding for SettingsActivity that copies the settings title string from the
 * context's resources into the activity. Only a string is bound, so unbind has nothing to release.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.pelvinex.android.vmcp.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // The activity itself is passed as the Context.
    this(target, target);
  }

  @Deprecated
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this(target, source.getContext());
  }

  public SettingsActivity_ViewBinding(SettingsActivity target, Context context) {
    Resources res = context.getResources();
    target.strSettingsTitle = res.getString(R.string.settings_title);
  }

  @Override
  public void unbind() {
  }
}
