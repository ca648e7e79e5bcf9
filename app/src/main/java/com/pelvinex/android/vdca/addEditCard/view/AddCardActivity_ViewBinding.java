/*
 * Implements ButterKnife's Unbinder for AddCardActivity by copying two string resources into the
 * activity's fields when it is constructed.
 */
package com.pelvinex.android.vdca.addEditCard.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.pelvinex.android.vmcp.R;

public class AddCardActivity_ViewBinding implements Unbinder {
  public AddCardActivity_ViewBinding(AddCardActivity target) {
    // The activity itself is the Context used to look up the resources.
    this(target, target);
  }

  @Deprecated
  public AddCardActivity_ViewBinding(AddCardActivity target, View source) {
    this(target, source.getContext());
  }

  public AddCardActivity_ViewBinding(AddCardActivity target, Context context) {
    Resources res = context.getResources();
    target.strMpiTitleAddCard = res.getString(R.string.mpi_title_add_card);
    target.strMessageAccountCreated = res.getString(R.string.message_account_created);
  }

  @Override
  public void unbind() {
  }
}
