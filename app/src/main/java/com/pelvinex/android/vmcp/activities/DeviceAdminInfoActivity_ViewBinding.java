/*
 * Reads the device admin info page title into DeviceAdminInfoActivity, using the activity as
 * Context. Nothing else is bound, so unbind is empty. The View constructor is deprecated and only
 * forwards that view's context.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.pelvinex.android.vmcp.R;

public class DeviceAdminInfoActivity_ViewBinding implements Unbinder {
  public DeviceAdminInfoActivity_ViewBinding(DeviceAdminInfoActivity target) {
    this(target, target);
  }

  @Deprecated
  public DeviceAdminInfoActivity_ViewBinding(DeviceAdminInfoActivity target, View source) {
    this(target, source.getContext());
  }

  public DeviceAdminInfoActivity_ViewBinding(DeviceAdminInfoActivity target, Context context) {
    Resources res = context.getResources();
    target.strDeviceAdminInfoPageTitle = res.getString(R.string.cbp_device_admin_info_page_title);
  }

  @Override
  public void unbind() {
  }
}
