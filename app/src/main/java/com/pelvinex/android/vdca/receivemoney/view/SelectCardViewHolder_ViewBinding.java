/*
 * Looks up the three views of a SelectCardViewHolder row by id and assigns them to its fields,
 * then clears them again on unbind. The constructor throws through findRequiredViewAsType if a
 * view is missing or has the wrong type. unbind can run only once per binding, because a second
 * call finds target null and throws IllegalStateException.
 */
package com.pelvinex.android.vdca.receivemoney.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class SelectCardViewHolder_ViewBinding implements Unbinder {
  private SelectCardViewHolder target;

  @UiThread
  public SelectCardViewHolder_ViewBinding(SelectCardViewHolder target, View source) {
    this.target = target;

    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tvCardNumber, "field 'tvCardNumber'", AppCompatTextView.class);
    target.ivCardIcon = Utils.findRequiredViewAsType(source, R.id.ivCardIcon, "field 'ivCardIcon'", AppCompatImageView.class);
    target.ivCardSelectedIcon = Utils.findRequiredViewAsType(source, R.id.ivCardSelectedIcon, "field 'ivCardSelectedIcon'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind hit the check above.
    this.target = null;

    target.tvCardNumber = null;
    target.ivCardIcon = null;
    target.ivCardSelectedIcon = null;
  }
}
