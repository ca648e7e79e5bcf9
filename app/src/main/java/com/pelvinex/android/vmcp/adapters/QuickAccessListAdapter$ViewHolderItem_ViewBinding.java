/*
 * Binds the views of one quick-access row holder and releases them again. The constructor looks up
 * each view in the inflated row by resource id and stores it, cast to its type, on the holder's
 * fields. unbind clears those fields once.
 */
package com.pelvinex.android.vmcp.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.RoundedCardArtView;

public class QuickAccessListAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private QuickAccessListAdapter.ViewHolderItem target;

  public QuickAccessListAdapter$ViewHolderItem_ViewBinding(QuickAccessListAdapter.ViewHolderItem target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view is of another type,
    // so the layout must contain all five views.
    target.rlQuickAccessRowItem = Utils.findRequiredViewAsType(source, R.id.rlQuickAccessRowItem, "field 'rlQuickAccessRowItem'", RelativeLayout.class);
    target.tvAvailableBalance = Utils.findRequiredViewAsType(source, R.id.tvAvailableBalance, "field 'tvAvailableBalance'", TextView.class);
    target.tvCardDetails = Utils.findRequiredViewAsType(source, R.id.tvCardDetails, "field 'tvCardDetails'", TextView.class);
    target.ivCardArt = Utils.findRequiredViewAsType(source, R.id.ivCardArt, "field 'ivCardArt'", RoundedCardArtView.class);
    target.ivPayInStore = Utils.findRequiredViewAsType(source, R.id.ivPayInStore, "field 'ivPayInStore'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuickAccessListAdapter.ViewHolderItem target = this.target;
    // A second unbind call fails here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlQuickAccessRowItem = null;
    target.tvAvailableBalance = null;
    target.tvCardDetails = null;
    target.ivCardArt = null;
    target.ivPayInStore = null;
  }
}
