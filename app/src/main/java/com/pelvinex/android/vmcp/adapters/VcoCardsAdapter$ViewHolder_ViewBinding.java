/*
 * Binds the views of one card row holder and releases them again. The constructor finds each view
 * by id, checks its type and stores it on the holder. unbind clears the stored views once.
 */
package com.pelvinex.android.vmcp.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class VcoCardsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VcoCardsAdapter.ViewHolder target;

  public VcoCardsAdapter$ViewHolder_ViewBinding(VcoCardsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvCardVco = Utils.findRequiredViewAsType(source, R.id.tvCardVco, "field 'tvCardVco'", TextView.class);
    // The holder's ivCardArt field is filled from the view with id ivCardVco.
    target.ivCardArt = Utils.findRequiredViewAsType(source, R.id.ivCardVco, "field 'ivCardArt'", ImageView.class);
    target.pbCardArtProgress = Utils.findRequiredViewAsType(source, R.id.pbCardArtProgress, "field 'pbCardArtProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    VcoCardsAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardVco = null;
    target.ivCardArt = null;
    target.pbCardArtProgress = null;
  }
}
