/*
 * Reads the activity's title string from the given context's resources. There are no views to
 * bind, so unbind does nothing.
 */
package com.pelvinex.android.vdca.vctc;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.pelvinex.android.vmcp.R;

public class TransactionControlActivity_ViewBinding implements Unbinder {
  public TransactionControlActivity_ViewBinding(TransactionControlActivity target) {
    // The activity serves as the context.
    this(target, target);
  }

  @Deprecated
  public TransactionControlActivity_ViewBinding(TransactionControlActivity target, View source) {
    // Uses only the source view's context.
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
