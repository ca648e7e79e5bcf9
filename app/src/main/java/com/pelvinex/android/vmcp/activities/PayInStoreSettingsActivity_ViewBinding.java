/*
 * Loads PayInStoreSettingsActivity's bound title string from resources. No views are bound, so the
 * single-argument form passes the activity itself as the Context, and unbind has nothing to clear.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.pelvinex.android.vmcp.R;

public class PayInStoreSettingsActivity_ViewBinding implements Unbinder {
  public PayInStoreSettingsActivity_ViewBinding(PayInStoreSettingsActivity target) {
    this(target, target);
  }

  @Deprecated
  public PayInStoreSettingsActivity_ViewBinding(PayInStoreSettingsActivity target, View source) {
    // Only the view's Context is used, to reach the same resources.
    this(target, source.getContext());
  }

  public PayInStoreSettingsActivity_ViewBinding(PayInStoreSettingsActivity target, Context context) {
    Resources res = context.getResources();
    target.strCbpSettingsTitle = res.getString(R.string.cbp_settings_title);
  }

  @Override
  public void unbind() {

  }
}
