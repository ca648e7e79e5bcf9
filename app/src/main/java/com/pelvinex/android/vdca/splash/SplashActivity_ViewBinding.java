/*
 * Binds SplashActivity fields to its layout and resources using Butterknife conventions.
 * Construction looks up the ConstraintLayout with id rlsplashActivity in the given view tree and
 * copies four string resources into fields on the activity. unbind() clears the view reference
 * once and rejects any second call.
 */
package com.pelvinex.android.vdca.splash;

import android.content.res.Resources;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // With no view given, the window's decor view is used as the root to search, so the layout
    // must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is absent or the view is not a ConstraintLayout. The
    // quoted field name appears in that error message.
    target.rlSplashView = Utils.findRequiredViewAsType(source, R.id.rlsplashActivity, "field 'rlSplashView'", ConstraintLayout.class);
    // The strings are read through the source view's context, so they follow that context's
    // configuration, such as its locale.
    Resources res = source.getContext().getResources();
    target.strErrorNetworkUnavailable = res.getString(R.string.error_network_unavailable_try_again);
    target.strCommonGcmSenderId = res.getString(R.string.common_gcm_sender_id);
    target.strTechnicalErrorMessage = res.getString(R.string.technical_error_message);
    target.strErrorConnectingPlayServices = res.getString(R.string.error_connecting_play_services);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Clearing target before nulling the field turns a second unbind() into an
    // IllegalStateException instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view field is released. The four string fields keep their values after unbind().
    target.rlSplashView = null;
  }
}
