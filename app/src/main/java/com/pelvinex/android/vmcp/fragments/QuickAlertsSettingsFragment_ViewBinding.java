/*
 * Binds the views, click handlers and resource values of a quick-alerts settings fragment from an
 * inflated layout, and releases them again. The constructor looks up each required view by id and
 * stores it in the fragment's fields, attaches debounced click listeners that call the fragment's
 * onMaybeLaterClicked and onContinueClick, and then reads one dimension and several strings from
 * the view's Resources. unbind clears the same view fields and listeners and then delegates to the
 * base binding, and it can succeed only once per instance.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.FrameLayoutViewGroup;

public class QuickAlertsSettingsFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Kept so unbind can reach the fragment's fields; it is set to null in unbind, which marks the
   * bindings as cleared.
   */
  private QuickAlertsSettingsFragment target;

  /**
   * The two clickable views are held so unbind can detach their listeners.
   */
  private View maybeLaterView;
  private View primaryActionView;

  public QuickAlertsSettingsFragment_ViewBinding(final QuickAlertsSettingsFragment target,
      View source) {
    // The base binding binds the base fragment's own views first, from the same source view.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.flNoPhoneNumberContainer = Utils.findRequiredViewAsType(source, R.id.flNoPhoneNumberContainer, "field 'flNoPhoneNumberContainer'", FrameLayoutViewGroup.class);
    target.rlNoPhoneNumberContainer = Utils.findRequiredViewAsType(source, R.id.rlNoPhoneNumberContainer, "field 'rlNoPhoneNumberContainer'", RelativeLayout.class);
    target.cbNoPhoneNumber = Utils.findRequiredViewAsType(source, R.id.cbNoPhoneNumber, "field 'cbNoPhoneNumber'", CheckBox.class);
    // Separators are looked up with findRequiredView, so only their presence is checked, not their
    // type.
    target.vNoPhoneNumberInfoSeparator = Utils.findRequiredView(source, R.id.vNoPhoneNumberInfoSeparator, "field 'vNoPhoneNumberInfoSeparator'");
    target.flTextAlertContainer = Utils.findRequiredViewAsType(source, R.id.flTextAlertContainer, "field 'flTextAlertContainer'", FrameLayoutViewGroup.class);
    target.rlTextAlertContainer = Utils.findRequiredViewAsType(source, R.id.rlTextAlertContainer, "field 'rlTextAlertContainer'", RelativeLayout.class);
    target.tvTextAlertContact = Utils.findRequiredViewAsType(source, R.id.tvTextAlertContact, "field 'tvTextAlertContact'", TextView.class);
    target.cbTextAlert = Utils.findRequiredViewAsType(source, R.id.cbTextAlert, "field 'cbTextAlert'", CheckBox.class);
    target.vTextAlertInfoSeparator = Utils.findRequiredView(source, R.id.vTextAlertInfoSeparator, "field 'vTextAlertInfoSeparator'");
    target.flEmailAlertContainer = Utils.findRequiredViewAsType(source, R.id.flEmailAlertContainer, "field 'flEmailAlertContainer'", FrameLayoutViewGroup.class);
    target.rlEmailAlertContainer = Utils.findRequiredViewAsType(source, R.id.rlEmailAlertContainer, "field 'rlEmailAlertContainer'", RelativeLayout.class);
    target.tvEmailAlertContact = Utils.findRequiredViewAsType(source, R.id.tvEmailAlertContact, "field 'tvEmailAlertContact'", TextView.class);
    target.cbEmailAlert = Utils.findRequiredViewAsType(source, R.id.cbEmailAlert, "field 'cbEmailAlert'", CheckBox.class);
    target.vQuickAlertEmailInfoSeparator = Utils.findRequiredView(source, R.id.vQuickAlertEmailInfoSeparator, "field 'vQuickAlertEmailInfoSeparator'");
    target.flPushNotifyContainer = Utils.findRequiredViewAsType(source, R.id.flPushNotifyContainer, "field 'flPushNotifyContainer'", FrameLayoutViewGroup.class);
    target.rlPushNotifyContainer = Utils.findRequiredViewAsType(source, R.id.rlPushNotifyContainer, "field 'rlPushNotifyContainer'", RelativeLayout.class);
    target.vPushNotifySeparator = Utils.findRequiredView(source, R.id.vPushNotifySeparator, "field 'vPushNotifySeparator'");
    target.cbPushNotify = Utils.findRequiredViewAsType(source, R.id.cbPushNotify, "field 'cbPushNotify'", CheckBox.class);
    View view;
    // The quoted text names the handler method in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tvMaybeLater, "method 'onMaybeLaterClicked'");
    maybeLaterView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so a double tap does not run onMaybeLaterClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMaybeLaterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'onContinueClick'");
    primaryActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });

    // Resources come from the source view's context, so strings and sizes follow that context's
    // configuration, such as locale and density.
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dimension to whole pixels for the current density,
    // rounding so that a non-zero size gives at least one pixel.
    target.textviewMargin = res.getDimensionPixelSize(R.dimen.twenty_four_dp);
    // These strings are read once, at bind time, and unbind does not clear them.
    target.strDeliverChannelEmail = res.getString(R.string.alert_delivery_method_email);
    target.strDeliverChannelText = res.getString(R.string.alert_delivery_method_txt);
    target.strDeliverChannelPush = res.getString(R.string.alert_delivery_method_push_notification);
    target.strPushNotificationInfo = res.getString(R.string.alert_push_notification_info);
    target.strDeliverAlertAt = res.getString(R.string.alert_delivery_method_at);
    target.strDeliveryChannelUnverified = res.getString(R.string.common_contact_unverified);
    target.strSetQuickAlertsTitle = res.getString(R.string.quick_alert_setting_title);
    target.strTcNonprepaidAccept = res.getString(R.string.tc_nonprepaid_accept);
    target.strIssuerAgreementTxt = res.getString(R.string.non_prepaid_issuer_agreement_text);
    target.strCustomerSupport = res.getString(R.string.customer_support);
    target.strAnd = res.getString(R.string.and);
  }

  @Override
  public void unbind() {
    QuickAlertsSettingsFragment target = this.target;
    // A second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so any repeat call trips the check above.
    this.target = null;

    // After this, any fragment code that touches these fields gets null.
    target.flNoPhoneNumberContainer = null;
    target.rlNoPhoneNumberContainer = null;
    target.cbNoPhoneNumber = null;
    target.vNoPhoneNumberInfoSeparator = null;
    target.flTextAlertContainer = null;
    target.rlTextAlertContainer = null;
    target.tvTextAlertContact = null;
    target.cbTextAlert = null;
    target.vTextAlertInfoSeparator = null;
    target.flEmailAlertContainer = null;
    target.rlEmailAlertContainer = null;
    target.tvEmailAlertContact = null;
    target.cbEmailAlert = null;
    target.vQuickAlertEmailInfoSeparator = null;
    target.flPushNotifyContainer = null;
    target.rlPushNotifyContainer = null;
    target.vPushNotifySeparator = null;
    target.cbPushNotify = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    maybeLaterView.setOnClickListener(null);
    maybeLaterView = null;
    primaryActionView.setOnClickListener(null);
    primaryActionView = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
