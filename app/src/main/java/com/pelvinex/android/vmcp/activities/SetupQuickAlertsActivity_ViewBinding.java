/*
 * Butter Knife binding that loads the title and three message strings of SetupQuickAlertsActivity
 * from resources into its fields at bind time. No views or listeners are bound, so unbind does
 * nothing.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.pelvinex.android.vmcp.R;

public class SetupQuickAlertsActivity_ViewBinding implements Unbinder {
  public SetupQuickAlertsActivity_ViewBinding(SetupQuickAlertsActivity target) {
    this(target, target);
  }

  @Deprecated
  public SetupQuickAlertsActivity_ViewBinding(SetupQuickAlertsActivity target, View source) {
    // Only the view's context is used, to reach the same resources.
    this(target, source.getContext());
  }

  public SetupQuickAlertsActivity_ViewBinding(SetupQuickAlertsActivity target, Context context) {
    Resources res = context.getResources();
    target.strSetQuickAlertsTitle = res.getString(R.string.quick_alert_setting_title);
    target.strCardAdded = res.getString(R.string.message_card_added);
    target.strQuickAlertsSuccess = res.getString(R.string.quick_alert_save_success);
    target.strQuickAlertsFailure = res.getString(R.string.quick_alert_save_failure);
  }

  @Override
  public void unbind() {
  }
}
