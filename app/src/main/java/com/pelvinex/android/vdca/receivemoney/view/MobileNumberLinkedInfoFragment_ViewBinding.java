/*
 * Connects MobileNumberLinkedInfoFragment to its inflated view. The constructor looks up each
 * required view by id, checks its type and stores it in the matching fragment field, then reads
 * the hint format string from resources. unbind clears the view fields and may be called only
 * once.
 */
package com.pelvinex.android.vdca.receivemoney.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.vmcp.R;

public class MobileNumberLinkedInfoFragment_ViewBinding implements Unbinder {
  private MobileNumberLinkedInfoFragment target;

  public MobileNumberLinkedInfoFragment_ViewBinding(MobileNumberLinkedInfoFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so the layout must contain all three views.
    target.imgLinkedNumberInfoClose = Utils.findRequiredViewAsType(source, R.id.imgLinkedNumberInfoClose, "field 'imgLinkedNumberInfoClose'", ImageView.class);
    target.btLinkedNumberDone = Utils.findRequiredViewAsType(source, R.id.btLinkedNumberDone, "field 'btLinkedNumberDone'", ProgressButton.class);
    target.tvLinkedNumberInfoHint = Utils.findRequiredViewAsType(source, R.id.tvLinkedNumberInfoHint, "field 'tvLinkedNumberInfoHint'", AppCompatTextView.class);

    Context context = source.getContext();
    target.strReceiveMoneyLinkedNumberHint = context.getResources().getString(R.string.receive_money_linked_number_hint);
  }

  @Override
  public void unbind() {
    MobileNumberLinkedInfoFragment target = this.target;
    // A second unbind fails here because the first one cleared target; the string field is left as
    // it is.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLinkedNumberInfoClose = null;
    target.btLinkedNumberDone = null;
    target.tvLinkedNumberInfoHint = null;
  }
}
