/*
 * Fills ManageCardActivity's two bound string fields from the context's resources; no views are
 * bound.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.pelvinex.android.vmcp.R;

public class ManageCardActivity_ViewBinding implements Unbinder {

  /**
   * The activity serves as its own Context for resolving the strings.
   */
  public ManageCardActivity_ViewBinding(ManageCardActivity target) {
    this(target, target);
  }

  @Deprecated public ManageCardActivity_ViewBinding(ManageCardActivity target, View source) {
    this(target, source.getContext());
  }

  public ManageCardActivity_ViewBinding(ManageCardActivity target, Context context) {
    Resources res = context.getResources();
    target.strTitleCardControls = res.getString(R.string.ctc_card_controls_title);
    target.strMessageCardDeleted = res.getString(R.string.message_card_deleted);
  }

  /**
   * Empty because only strings were bound, so there are no listeners or view references to
   * release.
   */
  @Override @CallSuper public void unbind() {
  }
}
