/*
 * Butter Knife binding for SignInActivity, built on the landing screen's binding. It looks up the
 * scroll view, the fragment container and the issuer logo, wires the start-here text to
 * tvStartHereClicked, and loads the forgot-username message. It keeps the target and the click
 * view so that unbind can clear them, and a second unbind throws.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class SignInActivity_ViewBinding extends BaseLandingActivity_ViewBinding {
  private SignInActivity target;

  private View tvStartHereView;

  public SignInActivity_ViewBinding(SignInActivity target) {
    // The whole window decor view is searched, so the activity's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.svSignInView = Utils.findRequiredViewAsType(source, R.id.svSignInView, "field 'svSignInView'", ScrollView.class);
    target.vwSignInFragment = Utils.findRequiredView(source, R.id.fragmentSignInContainer, "field 'vwSignInFragment'");
    target.llIssuerLogo = Utils.findRequiredViewAsType(source, R.id.llIssuerLogo, "field 'llIssuerLogo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvStartHere, "method 'tvStartHereClicked'");
    tvStartHereView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap calls
    // tvStartHereClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvStartHereClicked();
      }
    });

    Resources res = source.getContext().getResources();
    target.strForgotUsernameSuccessMsg = res.getString(R.string.forgot_username_success_msg);
  }

  @Override
  public void unbind() {
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    SignInActivity target = this.target;
    // Nulling target first makes any later unbind call hit the exception above.
    this.target = null;

    target.svSignInView = null;
    target.vwSignInFragment = null;
    target.llIssuerLogo = null;

    tvStartHereView.setOnClickListener(null);
    tvStartHereView = null;

    // The parent's bindings are released last, after this class's own fields.
    super.unbind();
  }
}
