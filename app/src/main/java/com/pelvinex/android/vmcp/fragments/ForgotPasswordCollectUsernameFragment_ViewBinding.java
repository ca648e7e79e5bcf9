/*
 * Connects ForgotPasswordCollectUsernameFragment to its inflated layout: it sets the username
 * field, sends primary-button clicks to sendInstructionsClicked, and copies two string resources
 * into the fragment's fields. The parent binding's constructor runs first, and unbind clears this
 * class's references before calling the parent's unbind.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class ForgotPasswordCollectUsernameFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ForgotPasswordCollectUsernameFragment target;

  private View viewBtPrimaryAction;

  public ForgotPasswordCollectUsernameFragment_ViewBinding(final ForgotPasswordCollectUsernameFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws when the layout has no view with this id or the view is of a different type, so a
    // layout mismatch fails at bind time.
    target.etEnterUsername = Utils.findRequiredViewAsType(source, R.id.etEnterUsername, "field 'etEnterUsername'", ValidatableEditText.class);
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'sendInstructionsClicked'");
    viewBtPrimaryAction = view;
    // The debouncing listener ignores a repeated click that comes too soon after the previous one,
    // which guards against duplicate forgot-password requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendInstructionsClicked();
      }
    });
    // The strings are read once at bind time, so a later configuration change does not update them
    // until the fragment is bound again.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strErrorUserLockedPermanent = res.getString(R.string.error_user_locked_permanent);
    target.strCustomerSupport = res.getString(R.string.customer_support);
  }

  @Override
  public void unbind() {
    ForgotPasswordCollectUsernameFragment target = this.target;
    // Unbinding a second time throws, because the first unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEnterUsername = null;
    // Removing the click listener releases the anonymous class, which holds a reference to the
    // fragment.
    viewBtPrimaryAction.setOnClickListener(null);
    viewBtPrimaryAction = null;

    super.unbind();
  }
}
