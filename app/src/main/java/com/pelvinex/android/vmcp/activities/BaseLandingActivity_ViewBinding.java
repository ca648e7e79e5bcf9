/*
 * Connects a BaseLandingActivity to its layout and string resources. The constructor looks up
 * eight views by id from the source view and casts each to its field's type. It wires click
 * handlers on the issuer logo and fingerprint icon to the activity's methods, then loads
 * twenty-two strings into fields. unbind reverses the view part by clearing the view fields and
 * both listeners, and it may run only once per binding.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class BaseLandingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; a second unbind sees null and throws.
   */
  private BaseLandingActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * activity's fields have been nulled.
   */
  private View ivIssuerLogoView;

  private View ivFingerprintIconView;

  /**
   * Uses the window's decor view as the search root, so setContentView must have run first or the
   * required lookups throw.
   */
  public BaseLandingActivity_ViewBinding(BaseLandingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseLandingActivity_ViewBinding(final BaseLandingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
    target.rlSignIn = Utils.findRequiredViewAsType(source, R.id.rlSignIn, "field 'rlSignIn'", RelativeLayout.class);
    target.rlSplashView = Utils.findRequiredViewAsType(source, R.id.rlSplashView, "field 'rlSplashView'", RelativeLayout.class);
    target.llQuickBalance = Utils.findRequiredViewAsType(source, R.id.llQuickBalance, "field 'llQuickBalance'", LinearLayout.class);
    target.llIssuerLogo = Utils.findRequiredViewAsType(source, R.id.llIssuerLogo, "field 'llIssuerLogo'", LinearLayout.class);
    // Looked up once as a plain View so the same object serves both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ivIssuerLogo, "field 'ivIssuerLogo' and method 'onIssuerLogoClicked'");
    target.ivIssuerLogo = Utils.castView(view, R.id.ivIssuerLogo, "field 'ivIssuerLogo'", ImageView.class);
    ivIssuerLogoView = view;
    // DebouncingOnClickListener suppresses a second click that arrives before the first has
    // finished being handled, so rapid taps call onIssuerLogoClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIssuerLogoClicked();
      }
    });
    target.ivIssuerLogoTemp = Utils.findRequiredViewAsType(source, R.id.ivIssuerLogoTemp, "field 'ivIssuerLogoTemp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivFingerprintIcon, "field 'ivFingerprintIcon' and method 'onFingerPrintIconClicked'");
    target.ivFingerprintIcon = Utils.castView(view, R.id.ivFingerprintIcon, "field 'ivFingerprintIcon'", ImageView.class);
    ivFingerprintIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFingerPrintIconClicked();
      }
    });

    // Strings come from the source view's context at bind time and are not refreshed later if the
    // configuration changes.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strQuickAccessTitle = res.getString(R.string.quick_access_title);
    target.strSiBtSignin = res.getString(R.string.si_bt_signin);
    target.strSiBtCreateAccount = res.getString(R.string.si_bt_create_account);
    target.strSiInfoSignout = res.getString(R.string.si_info_signout);
    target.strCommonTimeoutError = res.getString(R.string.common_timeout_error);
    target.strSettingsProfileDeleted = res.getString(R.string.settings_profile_deleted);
    target.strForgotPasswordReset = res.getString(R.string.forgot_password_reset);
    target.strCbpInfoAdditionalAuth = res.getString(R.string.cbp_info_additional_auth);
    target.strErrorTokenRenewalFailure = res.getString(R.string.error_token_renewal_failure);
    target.strErrorSignInOuathFailed = res.getString(R.string.error_sign_in_oauth_failed);
    target.strErrorQuickAccessOuathFailed = res.getString(R.string.error_quick_access_oauth_failed);
    target.strErrorUserAccountLockedTemporarily = res.getString(R.string.error_user_account_locked_temporarily);
    target.strSiIssuerLogo = res.getString(R.string.si_issuer_logo);
    target.strFpaErrorAccountInfoChanged = res.getString(R.string.fpa_error_account_info_changed);
    target.strFpaErrorTermsConditionsUpdated = res.getString(R.string.fpa_error_terms_conditions_updated);
    target.strFpaGsmEnterUsernamePassword = res.getString(R.string.fpa_gsm_enter_username_password);
    target.strAboutUs = res.getString(R.string.about_us);
    target.strContactUs = res.getString(R.string.contact_us);
    target.strsiFooterLearnMore = res.getString(R.string.si_footer_learn_more);
    target.strCbpGsmMakeDefaultApp = res.getString(R.string.cbp_gsm_make_default_app);
    target.strImage = res.getString(R.string.image);
    target.strCommonAppName = res.getString(R.string.common_app_name);
  }

  @Override
  public void unbind() {
    BaseLandingActivity target = this.target;
    // Guards against a double unbind; target is nulled first so the binding drops its reference to
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContainer = null;
    target.rlSignIn = null;
    target.rlSplashView = null;
    target.llQuickBalance = null;
    target.llIssuerLogo = null;
    target.ivIssuerLogo = null;
    target.ivIssuerLogoTemp = null;
    target.ivFingerprintIcon = null;

    // Listeners are removed so the views no longer hold callbacks that reference the activity; the
    // string fields are left as they are.
    ivIssuerLogoView.setOnClickListener(null);
    ivIssuerLogoView = null;
    ivFingerprintIconView.setOnClickListener(null);
    ivFingerprintIconView = null;
  }
}
