/*
 * Binds the fragment's fields to views found by id in the inflated layout, routes Continue taps to
 * pressedContinueButton, and loads the contact-us and support-number strings from resources. The
 * constructor needs the inflated root view as source, so it can only run after inflation. unbind
 * reverses the view bindings and can be called only once.
 */
package com.pelvinex.android.vdca.digitalissuance.verification.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment_ViewBinding;

public class VerifyIdentityFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VerifyIdentityFragment target;

  private View viewPrimaryAction;

  public VerifyIdentityFragment_ViewBinding(final VerifyIdentityFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type, so a layout change surfaces here rather than as a null field.
    target.rvQuestionsHolder = Utils.findRequiredViewAsType(source, R.id.rvQuestionsHolder, "field 'rvQuestionsHolder'", RecyclerView.class);
    target.llErrorLayout = Utils.findRequiredViewAsType(source, R.id.llErrorLayout, "field 'llErrorLayout'", LinearLayout.class);
    target.tvContactUs = Utils.findRequiredViewAsType(source, R.id.tvContactUs, "field 'tvContactUs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'pressedContinueButton'");
    viewPrimaryAction = view;
    // The debouncing listener ignores rapid repeated taps, so a double tap does not start
    // processing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.pressedContinueButton();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The strings come from the source view's context, so they are set even before the fragment's
    // own resources are used.
    target.strContactUs = res.getString(R.string.error_contact_us);
    target.strCustomerSupportNumber = res.getString(R.string.customer_support);
  }

  @Override
  public void unbind() {
    VerifyIdentityFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvQuestionsHolder = null;
    target.llErrorLayout = null;
    target.tvContactUs = null;

    // Removing the listener drops the anonymous class's reference to the fragment held by the
    // button.
    viewPrimaryAction.setOnClickListener(null);
    viewPrimaryAction = null;

    super.unbind();
  }
}
