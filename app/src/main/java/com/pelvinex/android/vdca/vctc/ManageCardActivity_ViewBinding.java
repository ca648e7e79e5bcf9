/*
 * Loads the two string resources that ManageCardActivity declares with @BindString straight into
 * its fields. Every constructor leads to the Context-based one.
 */
package com.pelvinex.android.vdca.vctc;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.pelvinex.android.vmcp.R;

public class ManageCardActivity_ViewBinding implements Unbinder {
  public ManageCardActivity_ViewBinding(ManageCardActivity target) {
    this(target, target);
  }

  @Deprecated
  public ManageCardActivity_ViewBinding(ManageCardActivity target, View source) {
    this(target, source.getContext());
  }

  public ManageCardActivity_ViewBinding(ManageCardActivity target, Context context) {
    Resources res = context.getResources();
    target.strTitleCardControls = res.getString(R.string.ctc_card_controls_title);
    target.strMessageCardDeleted = res.getString(R.string.message_card_deleted);
  }

  @Override
  public void unbind() {}
}
