/*
 * Binds the pay-in-store confirmation screen's texts, images, terminal container, suggestion
 * layout and two click targets into the fragment. It also loads five drawables and one string from
 * the view's context. It extends the base fragment binding, so the base fields are bound first and
 * cleared last. Field and listener cleanup happens in unbind, which can run only once per binding.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class PayInStoreConfirmationAndSuggestionFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PayInStoreConfirmationAndSuggestionFragment target;

  private View view2131427728;

  private View view2131427722;

  public PayInStoreConfirmationAndSuggestionFragment_ViewBinding(final PayInStoreConfirmationAndSuggestionFragment target,
      View source) {
    // Calling super first binds the base fragment's fields before this class's own fields are
    // looked up.
    super(target, source);

    this.target = target;

    View view;
    target.tvSuccessMessage = Utils.findRequiredViewAsType(source, R.id.tvSuccessMessage, "field 'tvSuccessMessage'", TextView.class);
    target.tvEducateTitle = Utils.findRequiredViewAsType(source, R.id.tvEducateTitle, "field 'tvEducateTitle'", TextView.class);
    target.ivImageHolder = Utils.findRequiredViewAsType(source, R.id.ivImageHolder, "field 'ivImageHolder'", ImageView.class);
    target.ivPhoneHolder = Utils.findRequiredViewAsType(source, R.id.ivPhoneHolder, "field 'ivPhoneHolder'", ImageView.class);
    target.flTerminalContainer = Utils.findRequiredViewAsType(source, R.id.flTerminalContainer, "field 'flTerminalContainer'", FrameLayout.class);
    // This button is both stored in a field and wired to closePage, so a missing id fails with a
    // message naming both.
    view = Utils.findRequiredView(source, R.id.btPageActionButton, "field 'btPageActionButton' and method 'closePage'");
    target.btPageActionButton = Utils.castView(view, R.id.btPageActionButton, "field 'btPageActionButton'", Button.class);
    view2131427728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closePage();
      }
    });
    target.llAlwaysOnSuggestion = Utils.findRequiredViewAsType(source, R.id.llAlwaysOnSuggestion, "field 'llAlwaysOnSuggestion'", LinearLayout.class);
    // btGot is looked up only for its click to close; the fragment gets no field for it, and only
    // this binding keeps the view reference.
    view = Utils.findRequiredView(source, R.id.btGot, "method 'close'");
    view2131427722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // The drawables and the string are resolved once, at bind time, from the source view's
    // context. unbind does not clear them, so they stay on the fragment.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.successCheckmarks = ContextCompat.getDrawable(context, R.drawable.img_success_checkmark);
    target.terminal = ContextCompat.getDrawable(context, R.drawable.img_cbp_terminal);
    target.drawablePhoneOn = ContextCompat.getDrawable(context, R.drawable.ic_phone_on);
    target.drawablePhoneOFF = ContextCompat.getDrawable(context, R.drawable.ic_phone_off);
    target.drawablePhone = ContextCompat.getDrawable(context, R.drawable.ic_phone);
    target.mPayInStoreInfo = res.getString(R.string.pay_in_store_info);
  }

  @Override
  public void unbind() {
    PayInStoreConfirmationAndSuggestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views, so a second unbind throws at the check above.
    this.target = null;

    target.tvSuccessMessage = null;
    target.tvEducateTitle = null;
    target.ivImageHolder = null;
    target.ivPhoneHolder = null;
    target.flTerminalContainer = null;
    target.btPageActionButton = null;
    target.llAlwaysOnSuggestion = null;

    // Listeners are detached so the two views stop referring to the fragment through the anonymous
    // handlers.
    view2131427728.setOnClickListener(null);
    view2131427728 = null;
    view2131427722.setOnClickListener(null);
    view2131427722 = null;

    // Runs last so the base class's bindings are released after this class's.
    super.unbind();
  }
}
