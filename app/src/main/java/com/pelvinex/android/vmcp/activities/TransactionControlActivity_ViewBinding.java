package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.pelvinex.android.vmcp.R;

/**
 * Fills TransactionControlActivity's strTxnControlsTitle from the ctc_card_controls_title string
 * resource when ButterKnife.bind is called on the activity. The activity and View constructors
 * both delegate to the Context constructor, which reads through its Resources. unbind has nothing
 * to release, since only a string is bound.
 */
public class TransactionControlActivity_ViewBinding implements Unbinder {
  public TransactionControlActivity_ViewBinding(TransactionControlActivity target) {
    this(target, target);
  }

  @Deprecated
  public TransactionControlActivity_ViewBinding(TransactionControlActivity target, View source) {
    this(target, source.getContext());
  }

  public TransactionControlActivity_ViewBinding(TransactionControlActivity target,
      Context context) {
    Resources res = context.getResources();
    target.strTxnControlsTitle = res.getString(R.string.ctc_card_controls_title);
  }

  @Override
  public void unbind() {
  }
}
