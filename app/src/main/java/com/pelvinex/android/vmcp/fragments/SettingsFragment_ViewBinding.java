/*
 * Wires the settings screen's views into a SettingsFragment and sends their events to it. The
 * constructor finds each required view in the inflated layout and stores it on the fragment. It
 * then attaches a listener that forwards a click, or the fingerprint switch's new state, to a
 * fragment method. Each view that gets a listener is also kept in a private field, so unbind can
 * detach that listener later. unbind clears the fragment's view fields, removes every listener and
 * then lets the base binding release its own bindings; a second call throws because target is
 * already null.
 */
package com.pelvinex.android.vmcp.fragments;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class SettingsFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * The fragment being bound; it is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private SettingsFragment target;

  /**
   * Held only so unbind can remove the click listener; the other View fields below serve the same
   * purpose for their listeners.
   */
  private View quickAccessSettingsView;

  private View fingerprintAuthSettingView;

  private View communicationLanguageView;

  private View deleteProfileView;

  private View receiveMoneySettingsView;

  private View userProfileView;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Utils.findRequiredView throws with the given description when the id is absent from the
    // layout, so every view listed here must exist in the settings layout.
    target.vQuickAccessSeperator = Utils.findRequiredView(source, R.id.vQuickAccessSeparator, "field 'vQuickAccessSeperator'");
    View view;
    // This view is both a bound field and a click target, so it is fetched once, then cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tvQuickAccessSettings, "field 'tvQuickAccessSettings' and method 'quickAccessClicked'");
    target.tvQuickAccessSettings = Utils.castView(view, R.id.tvQuickAccessSettings, "field 'tvQuickAccessSettings'", TextView.class);
    quickAccessSettingsView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it,
    // so a rapid double tap calls quickAccessClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quickAccessClicked();
      }
    });
    target.rlFingerprintAuthSetting = Utils.findRequiredViewAsType(source, R.id.rlFingerprintAuthSetting, "field 'rlFingerprintAuthSetting'", RelativeLayout.class);
    View view2;
    view2 = Utils.findRequiredView(source, R.id.swFingerprintAuthSetting, "field 'swFingerprintAuthSetting' and method 'handleFingerprintSwitch'");
    target.swFingerprintAuthSetting = Utils.castView(view2, R.id.swFingerprintAuthSetting, "field 'swFingerprintAuthSetting'", SwitchCompat.class);
    // The checked-change listener fires on every change, including ones made from code with
    // setChecked; only the new checked state reaches handleFingerprintSwitch.
    fingerprintAuthSettingView = view2;
    ((CompoundButton) view2).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.handleFingerprintSwitch(p1);
      }
    });
    target.vFingerprintAuthSettingSeparator = Utils.findRequiredView(source, R.id.vFingerprintAuthSettingSeparator, "field 'vFingerprintAuthSettingSeparator'");
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'tvLanguage'", TextView.class);
    View view3;
    view3 = Utils.findRequiredView(source, R.id.rlCommunicationLanguage, "field 'rlCommunicationLanguage' and method 'setLanguageClicked'");
    target.rlCommunicationLanguage = Utils.castView(view3, R.id.rlCommunicationLanguage, "field 'rlCommunicationLanguage'", RelativeLayout.class);
    communicationLanguageView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLanguageClicked();
      }
    });
    target.vCommunicationLanguageSeparator = Utils.findRequiredView(source, R.id.vCommunicationLanguageSeparator, "field 'vCommunicationLanguageSeparator'");
    View view4;
    view4 = Utils.findRequiredView(source, R.id.tvDeleteProfile, "field 'tvDeleteProfile' and method 'deleteProfileClicked'");
    target.tvDeleteProfile = Utils.castView(view4, R.id.tvDeleteProfile, "field 'tvDeleteProfile'", TextView.class);
    deleteProfileView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteProfileClicked();
      }
    });
    target.vDeleteProfileSettingSeparator = Utils.findRequiredView(source, R.id.vDeleteProfileSettingSeparator, "field 'vDeleteProfileSettingSeparator'");
    View view5;
    view5 = Utils.findRequiredView(source, R.id.tvReceiveMoneySettings, "field 'tvReceiveMoneySettings' and method 'setCardForReceiveMoneyClicked'");
    target.tvReceiveMoneySettings = Utils.castView(view5, R.id.tvReceiveMoneySettings, "field 'tvReceiveMoneySettings'", TextView.class);
    receiveMoneySettingsView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCardForReceiveMoneyClicked();
      }
    });
    target.vReceiveMoneySeparator = Utils.findRequiredView(source, R.id.vReceiveMoneySeparator, "field 'vReceiveMoneySeparator'");
    // tvUserProfile is only a click target, so the fragment gets no field for it and the earlier
    // local view variable is reused.
    view = Utils.findRequiredView(source, R.id.tvUserProfile, "method 'userProfileClicked'");
    userProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userProfileClicked();
      }
    });
    // Resolved once, at bind time, through the source view's context, so the value follows that
    // context's locale as it was when binding ran.
    target.strAnalyticsChangedSwitchFingerprint = source.getContext().getResources().getString(R.string.analytics_settings_use_fingerprint_changed);
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // Rejects a second unbind; by then the listener fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's references lets the view hierarchy be released even if the fragment
    // object itself lives on.
    target.vQuickAccessSeperator = null;
    target.tvQuickAccessSettings = null;
    target.rlFingerprintAuthSetting = null;
    target.swFingerprintAuthSetting = null;
    target.vFingerprintAuthSettingSeparator = null;
    target.tvLanguage = null;
    target.rlCommunicationLanguage = null;
    target.vCommunicationLanguageSeparator = null;
    target.tvDeleteProfile = null;
    target.vDeleteProfileSettingSeparator = null;
    target.tvReceiveMoneySettings = null;
    target.vReceiveMoneySeparator = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // anonymous listeners that point back to the fragment.
    quickAccessSettingsView.setOnClickListener(null);
    quickAccessSettingsView = null;
    ((CompoundButton) fingerprintAuthSettingView).setOnCheckedChangeListener(null);
    fingerprintAuthSettingView = null;
    communicationLanguageView.setOnClickListener(null);
    communicationLanguageView = null;
    deleteProfileView.setOnClickListener(null);
    deleteProfileView = null;
    receiveMoneySettingsView.setOnClickListener(null);
    receiveMoneySettingsView = null;
    userProfileView.setOnClickListener(null);
    userProfileView = null;

    // The base binding is released last, after this subclass's own fields and listeners are
    // cleared.
    super.unbind();
  }
}
