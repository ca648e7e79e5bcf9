/*
 * Fills QuickAccessSettingsActivity's title string from resources; the activity or a view supplies
 * the Context, and unbind has nothing to clear because no views are held.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import com.pelvinex.android.vmcp.R;

public class QuickAccessSettingsActivity_ViewBinding implements Unbinder {
  public QuickAccessSettingsActivity_ViewBinding(QuickAccessSettingsActivity target) {
    // The activity is itself a Context, so it serves as both the target and the resource source.
    this(target, target);
  }

  @Deprecated
  public QuickAccessSettingsActivity_ViewBinding(QuickAccessSettingsActivity target, View source) {
    this(target, source.getContext());
  }

  public QuickAccessSettingsActivity_ViewBinding(QuickAccessSettingsActivity target,
      Context context) {

    target.strSettingsQuickAccess = context.getResources().getString(R.string.settings_quick_access);
  }

  @Override
  public void unbind() {
  }
}
