/*
 * Wires the views of a WelcomeActivity layout into the activity's fields and routes a debounced
 * click on the issuer logo to launchEnvChange. Both constructors fill every field at once, so the
 * activity must have set its content view before binding. unbind reverses that work by clearing
 * the bound fields and the logo's listener, and it may run only once.
 */
package com.pelvinex.android.vmcp.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.vmcp.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View ivIssuerLogo;

  /**
   * Searches the whole window's decor view, so every bound id must exist somewhere in the
   * activity's content.
   */
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in that error.
    target.buttonContinue = Utils.findRequiredViewAsType(source, R.id.buttonContinue, "field 'buttonContinue'", ProgressButton.class);
    target.buttonContinue_to_web = Utils.findRequiredViewAsType(source, R.id.buttonContinue_to_web, "field 'buttonContinue_to_web'", Button.class);
    target.txAlreadyEnrolled = Utils.findRequiredViewAsType(source, R.id.txAlreadyEnrolled, "field 'txAlreadyEnrolled'", TextView.class);
    target.welcomeActivity = Utils.findRequiredViewAsType(source, R.id.clWelcomeActivity, "field 'welcomeActivity'", ConstraintLayout.class);
    target.tvCommonAppName = Utils.findRequiredViewAsType(source, R.id.tvCommonAppName, "field 'tvCommonAppName'", TextView.class);
    // The logo view is kept in a field only so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.ivIssuerLogo, "method 'launchEnvChange'");
    ivIssuerLogo = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap calls
    // launchEnvChange once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.launchEnvChange();
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind fails here rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonContinue = null;
    target.buttonContinue_to_web = null;
    target.txAlreadyEnrolled = null;
    target.welcomeActivity = null;
    target.tvCommonAppName = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    ivIssuerLogo.setOnClickListener(null);
    ivIssuerLogo = null;
  }
}
