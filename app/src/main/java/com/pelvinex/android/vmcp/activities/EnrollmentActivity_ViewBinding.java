/*
 * Copies the mpi_title_enroll string from app resources into the activity's field. No views are
 * bound, so unbind has nothing to release.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.pelvinex.android.vmcp.R;

public class EnrollmentActivity_ViewBinding implements Unbinder {
  public EnrollmentActivity_ViewBinding(EnrollmentActivity target) {
    // An activity is itself a Context, so this delegates straight to the Context constructor.
    this(target, target);
  }

  @Deprecated
  public EnrollmentActivity_ViewBinding(EnrollmentActivity target, View source) {
    this(target, source.getContext());
  }

  public EnrollmentActivity_ViewBinding(EnrollmentActivity target, Context context) {
    Resources res = context.getResources();
    target.strMpiTitleEnroll = res.getString(R.string.mpi_title_enroll);
  }

  @Override
  public void unbind() {
  }
}
