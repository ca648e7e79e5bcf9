/*
 * Looks up each of the fragment's bound views by id in the inflated layout and assigns it to the
 * matching field, then clears the fields again on unbind. ButterKnife.bind in onCreateView runs
 * the constructor. Each lookup is required and fails with the quoted field name when an id is
 * missing or has the wrong type.
 */
package com.pelvinex.android.vmcp.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.RoundedCardArtView;

public class ManualPaymentFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ManualPaymentFragment target;

  /**
   * Binds the superclass fields first, then keeps the target so unbind can clear it later.
   */
  public ManualPaymentFragment_ViewBinding(ManualPaymentFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rlLayoutView = Utils.findRequiredView(source, R.id.rlRoot, "field 'rlLayoutView'");
    target.rlSkittleReplica = Utils.findRequiredView(source, R.id.rlSkittleReplica, "field 'rlSkittleReplica'");
    target.ivCardArtSmall = Utils.findRequiredViewAsType(source, R.id.ivCardArtSmall, "field 'ivCardArtSmall'", RoundedCardArtView.class);
    target.fabSkittleMenu = Utils.findRequiredViewAsType(source, R.id.fabSkittleMenu, "field 'fabSkittleMenu'", FloatingActionButton.class);
    target.rlCbpPaymentView = Utils.findRequiredView(source, R.id.rlCbpPaymentView, "field 'rlCbpPaymentView'");
    target.ivNfcSymbol = Utils.findRequiredViewAsType(source, R.id.ivNfcSymbol, "field 'ivNfcSymbol'", ImageView.class);
    target.tvNfcHelperText = Utils.findRequiredViewAsType(source, R.id.tvNfcHelperText, "field 'tvNfcHelperText'", TextView.class);
    target.cvCardArtView = Utils.findRequiredView(source, R.id.cvCardArtView, "field 'cvCardArtView'");
    target.ivCardArt = Utils.findRequiredViewAsType(source, R.id.ivCardArt, "field 'ivCardArt'", ImageView.class);
    target.rlChevron = Utils.findRequiredView(source, R.id.rlChevron, "field 'rlChevron'");
    target.ivChevron = Utils.findRequiredViewAsType(source, R.id.ivChevron, "field 'ivChevron'", ImageView.class);
    target.vwSuccessReveal = Utils.findRequiredView(source, R.id.vwSuccessReveal, "field 'vwSuccessReveal'");
    target.rlSuccess = Utils.findRequiredView(source, R.id.rlSuccess, "field 'rlSuccess'");
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
  }

  @Override
  public void unbind() {
    ManualPaymentFragment target = this.target;
    // Nulling the target before clearing the fields makes a second unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLayoutView = null;
    target.rlSkittleReplica = null;
    target.ivCardArtSmall = null;
    target.fabSkittleMenu = null;
    target.rlCbpPaymentView = null;
    target.ivNfcSymbol = null;
    target.tvNfcHelperText = null;
    target.cvCardArtView = null;
    target.ivCardArt = null;
    target.rlChevron = null;
    target.ivChevron = null;
    target.vwSuccessReveal = null;
    target.rlSuccess = null;
    target.ivSuccess = null;

    // Clears the superclass bindings after this class's own fields.
    super.unbind();
  }
}
