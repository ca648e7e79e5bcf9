/*
 * Binds the card details text and the card art image of an alerts card row to
 * ManageAlertsCardsAdapter.ViewHolder by id. unbind nulls both fields and throws on a second call.
 * rootView is not touched here, because the holder sets it itself.
 */
package com.pelvinex.android.vmcp.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class ManageAlertsCardsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ManageAlertsCardsAdapter.ViewHolder target;

  public ManageAlertsCardsAdapter$ViewHolder_ViewBinding(ManageAlertsCardsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.cardDetails = Utils.findRequiredViewAsType(source, R.id.tvCardDetails, "field 'cardDetails'", TextView.class);
    target.cardArt = Utils.findRequiredViewAsType(source, R.id.ivCardArt, "field 'cardArt'", ImageView.class);
  }

  @Override
  public void unbind() {
    ManageAlertsCardsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardDetails = null;
    target.cardArt = null;
  }
}
