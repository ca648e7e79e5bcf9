/*
 * Connects EditCardFragment to its inflated layout. The constructor lets the parent binding set up
 * the shared fields first, then looks up this fragment's required views, wires the primary button
 * to saveCard and loads five string resources. unbind reverses this, clearing the view references
 * and the button listener before the parent clears its own, and it may run only once.
 */
package com.pelvinex.android.vdca.addEditCard.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class EditCardFragment_ViewBinding extends BaseAddEditCardFragment_ViewBinding {
  private EditCardFragment target;

  private View primaryActionView;

  public EditCardFragment_ViewBinding(final EditCardFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tvCreditCardNumber = Utils.findRequiredViewAsType(source, R.id.tvCreditCardNumber, "field 'tvCreditCardNumber'", TextView.class);
    target.rlDigitalAccountNumView = Utils.findRequiredView(source, R.id.rlDigitalAccountNum, "field 'rlDigitalAccountNumView'");
    target.tvDigitalAccountNumber = Utils.findRequiredViewAsType(source, R.id.tvDigitalAccountNumber, "field 'tvDigitalAccountNumber'", TextView.class);
    target.ivDigitalAccountNumHelp = Utils.findRequiredViewAsType(source, R.id.ivDigitalAccountNumHelp, "field 'ivDigitalAccountNumHelp'", ImageView.class);
    target.vAnchor3 = Utils.findRequiredView(source, R.id.vAnchor3, "field 'vAnchor3'");
    // The lookup fails with a message naming saveCard if the layout lacks btPrimaryAction; the
    // debouncing listener ignores clicks that arrive before it re-enables itself, which limits
    // double saves.
    primaryActionView = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'saveCard'");
    primaryActionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveCard();
      }
    });

    // Strings are read once here from the view's resources, so they reflect the configuration in
    // effect at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strCbpEditDetailsCardNumber = res.getString(R.string.cbp_edit_details_card_number);
    target.strCbpEditDetailsVirtualAccntNum = res.getString(R.string.cbp_edit_details_virtual_accnt_num);
    target.strGcbpEditDetailsVirtualAccntNumHelpText = res.getString(R.string.cbp_edit_details_virtual_accnt_num_help_text);
    target.strMessageCardUpdated = res.getString(R.string.message_card_updated);
    target.strMpiErrorCardNicknamePattern = res.getString(R.string.mpi_error_card_nickname_pattern);
  }

  @Override
  public void unbind() {
    EditCardFragment target = this.target;
    // A second unbind is rejected, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCreditCardNumber = null;
    target.rlDigitalAccountNumView = null;
    target.tvDigitalAccountNumber = null;
    target.ivDigitalAccountNumHelp = null;
    target.vAnchor3 = null;

    primaryActionView.setOnClickListener(null);
    primaryActionView = null;

    // The parent unbinds last, after this class's own fields are released.
    super.unbind();
  }
}
