/*
 * Reads the debit accounts title string into DebitAccountsActivity, using the activity as Context.
 * There are no views or listeners, so unbind is empty and may be called any number of times.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.pelvinex.android.vmcp.R;

public class DebitAccountsActivity_ViewBinding implements Unbinder {
  public DebitAccountsActivity_ViewBinding(DebitAccountsActivity target) {
    this(target, target);
  }

  @Deprecated
  public DebitAccountsActivity_ViewBinding(DebitAccountsActivity target, View source) {
    this(target, source.getContext());
  }

  public DebitAccountsActivity_ViewBinding(DebitAccountsActivity target, Context context) {
    Resources res = context.getResources();
    target.strDebitAccountsTitle = res.getString(R.string.debit_accounts_title);
  }

  @Override
  public void unbind() {
  }
}
