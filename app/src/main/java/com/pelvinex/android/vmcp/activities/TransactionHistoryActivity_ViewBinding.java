package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.pelvinex.android.vmcp.R;

/**
 * Fills TransactionHistoryActivity's strTransactionHistoryTitle from the th_title string resource.
 * Both shorter constructors delegate to the Context constructor, and unbind does nothing because
 * only a string is bound.
 */
public class TransactionHistoryActivity_ViewBinding implements Unbinder {
  public TransactionHistoryActivity_ViewBinding(TransactionHistoryActivity target) {
    this(target, target);
  }

  @Deprecated
  public TransactionHistoryActivity_ViewBinding(TransactionHistoryActivity target, View source) {
    this(target, source.getContext());
  }

  public TransactionHistoryActivity_ViewBinding(TransactionHistoryActivity target,
      Context context) {
    Resources res = context.getResources();
    target.strTransactionHistoryTitle = res.getString(R.string.th_title);
  }

  @Override
  public void unbind() {
  }
}
