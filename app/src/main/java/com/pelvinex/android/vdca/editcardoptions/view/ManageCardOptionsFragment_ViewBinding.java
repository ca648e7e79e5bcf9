/*
 * Fills the fragment's six view fields and two strings from a root view, after the base class
 * binds its own fields. unbind clears the view fields and the target reference, then calls the
 * base unbind, but the string fields are left set.
 */
package com.pelvinex.android.vdca.editcardoptions.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment_ViewBinding;

public class ManageCardOptionsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ManageCardOptionsFragment target;

  public ManageCardOptionsFragment_ViewBinding(ManageCardOptionsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup requires the id to exist under source with the given view type, and the quoted
    // field name labels the error raised when it does not.
    target.deleteCardContainerView = Utils.findRequiredViewAsType(source, R.id.edit_card_options_delete_card_container, "field 'deleteCardContainerView'", LinearLayout.class);
    target.cardNumberContainerView = Utils.findRequiredViewAsType(source, R.id.edit_card_options_card_number_container, "field 'cardNumberContainerView'", LinearLayout.class);
    target.directDepositInfoContainerView = Utils.findRequiredViewAsType(source, R.id.edit_card_options_direct_deposit_container, "field 'directDepositInfoContainerView'", LinearLayout.class);
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.edit_card_options_loading_indicator, "field 'loadingIndicator'", ProgressBar.class);
    target.managePinContainerView = Utils.findRequiredViewAsType(source, R.id.edit_card_options_manage_pin_container, "field 'managePinContainerView'", LinearLayout.class);
    target.reviewCardContainerView = Utils.findRequiredViewAsType(source, R.id.edit_card_options_review_card_container, "field 'reviewCardContainerView'", LinearLayout.class);
    // Strings come from the resources of the root view's context.
    Resources res = source.getContext().getResources();
    target.strMessageCardDeletingProgress = res.getString(R.string.mpi_deleting_card_progress);
    target.strMessageCardDeleted = res.getString(R.string.message_card_deleted);
  }

  @Override
  public void unbind() {
    ManageCardOptionsFragment target = this.target;
    // A second unbind fails here because the target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteCardContainerView = null;
    target.cardNumberContainerView = null;
    target.directDepositInfoContainerView = null;
    target.loadingIndicator = null;
    target.managePinContainerView = null;
    target.reviewCardContainerView = null;

    // The base class is unbound last, after this class's own fields.
    super.unbind();
  }
}
