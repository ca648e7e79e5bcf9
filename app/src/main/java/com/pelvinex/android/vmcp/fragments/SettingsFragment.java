/*
 * Runs the settings screen. onViewCreated decides once which rows appear, using feature flags,
 * issuer locales, saved cards and device biometric status. The fingerprint switch is re-synced on
 * each resume and after the biometric prompt stores a choice. Turning the switch on opens the
 * prompt only when the current user has no stored setup, while turning it off clears the stored
 * choice at once. Most link taps record a deep-link visit, log analytics and start an activity,
 * and the deep-link listener methods reuse those handlers. The receive-money row is handed to the
 * host activity, which onAttach requires to implement the options listener.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.biometric.BiometricManager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.ButtonToggleEvent;
import com.pelvinex.android.common.analytics.event.DeepLinkURLEvent;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonToggleParams;
import com.pelvinex.android.common.analytics.event.params.DeepLinkParams;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.datastore.DeepLinkStateHandler;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.utils.FeaturesUtil;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.PaymentInstrumentUtil;
import com.pelvinex.android.dependencyinjection.component.VdcaComponent;
import com.pelvinex.android.vdca.deeplink.listeners.DeepLinkingListenerForSettingsFragmentFeatures;
import com.pelvinex.android.vdca.deeplink.util.DeepLinkUtils;
import com.pelvinex.android.vdca.utils.biometrics.BiometricsRepository;
import com.pelvinex.android.vdca.utils.biometrics.VdcaBiometricBuilder;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.activities.DeleteProfileActivity;
import com.pelvinex.android.vmcp.activities.LanguageChooserActivity;
import com.pelvinex.android.vmcp.activities.QuickAccessSettingsActivity;
import com.pelvinex.android.vmcp.activities.UserProfileActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SettingsFragment extends BaseFragment implements DeepLinkingListenerForSettingsFragmentFeatures {

    private static final String TAG = SettingsFragment.class.getSimpleName();
    /**
     * Host activity, cast in onAttach; used only by the receive-money row.
     */
    private SettingsOptionsListener optionsCallback;
    @BindView(R.id.tvLanguage)
    TextView tvLanguage;
    @BindView(R.id.rlCommunicationLanguage)
    RelativeLayout rlCommunicationLanguage;
    @BindView(R.id.rlFingerprintAuthSetting)
    RelativeLayout rlFingerprintAuthSetting;
    @BindView(R.id.swFingerprintAuthSetting)
    SwitchCompat swFingerprintAuthSetting;
    @BindView(R.id.vFingerprintAuthSettingSeparator)
    View vFingerprintAuthSettingSeparator;
    @BindView(R.id.vCommunicationLanguageSeparator)
    View vCommunicationLanguageSeparator;
    @BindView(R.id.tvDeleteProfile)
    TextView tvDeleteProfile;
    @BindView(R.id.vDeleteProfileSettingSeparator)
    View vDeleteProfileSettingSeparator;
    @BindView(R.id.tvQuickAccessSettings)
    TextView tvQuickAccessSettings;
    @BindView(R.id.vQuickAccessSeperator)
    View vQuickAccessSeperator;
    @BindView(R.id.tvReceiveMoneySettings)
    TextView tvReceiveMoneySettings;
    @BindView(R.id.vReceiveMoneySeparator)
    View vReceiveMoneySeparator;

    /**
     * Format string for the switch-change analytics event; filled with the checked state.
     */
    @BindString(R.string.analytics_changed_switch_fingerprint)
    String strAnalyticsChangedSwitchFingerprint;


    /**
     * Injected in onCreate through VdcaComponent and passed to the biometric builder.
     */
    @Inject
    BiometricsRepository biometricsRepository;

    /**
     * Built in onViewCreated only while the activity exists and is not finishing; it shows and
     * hides the biometric prompt and reports the user's choice to storeFingerprintChoice.
     */
    private VdcaBiometricBuilder vdcaBiometricBuilder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the view is created, so biometricsRepository is already set when
        // onViewCreated builds the biometric builder.
        getComponent(VdcaComponent.class).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Quick access row and its separator are shown only when the QUICK_BALANCE feature is
        // supported.
        boolean quickAccessFeatureSupported = FeaturesUtil.isFeatureSupported(AppFeatures.QUICK_BALANCE);
        tvQuickAccessSettings.setVisibility(quickAccessFeatureSupported ? View.VISIBLE : View.GONE);
        vQuickAccessSeperator.setVisibility(quickAccessFeatureSupported ? View.VISIBLE : View.GONE);

        // The communication language row needs more than one issuer locale and single identity
        // management turned off.
        boolean shouldShowCommunicationLanguageSetting = isCommunicationLanguageVisible();
        rlCommunicationLanguage.setVisibility(shouldShowCommunicationLanguageSetting ? View.VISIBLE : View.GONE);
        vCommunicationLanguageSeparator.setVisibility(shouldShowCommunicationLanguageSetting ? View.VISIBLE : View.GONE);

        // Delete profile is hidden whenever single identity management is enabled.
        boolean isSingleIdentutyEnabled = isSingleIdentityEnabled();
        boolean shouldShowDeleteProfile = !isSingleIdentutyEnabled;
        tvDeleteProfile.setVisibility(shouldShowDeleteProfile ? View.VISIBLE : View.GONE);
        vDeleteProfileSettingSeparator.setVisibility(shouldShowDeleteProfile ? View.VISIBLE : View.GONE);

        // Only the last card is checked: with 2 cards, cards.get(1) must have a verified owner and
        // RECEIVE_PAYMENT must be supported. With no cards, isEmpty short-circuits before get(size
        // - 1) is reached.
        List<PaymentInstrument> cards = new ArrayList<>(mUserOwnedData.getCards());
        boolean shouldShowReceiveMoneySetting = !cards.isEmpty() && PaymentInstrumentUtil.isCardOwnerVerified(cards.get(cards.size() - 1)) && FeaturesUtil.isFeatureSupported(AppFeatures.RECEIVE_PAYMENT);
        tvReceiveMoneySettings.setVisibility(shouldShowReceiveMoneySetting ? View.VISIBLE : View.GONE);
        vReceiveMoneySeparator.setVisibility(shouldShowReceiveMoneySetting ? View.VISIBLE : View.GONE);

        // The row needs the app capability flag and a device that either can authenticate now or
        // has no fingerprints enrolled; BIOMETRIC_ERROR_NONE_ENROLLED counts as supported here.
        boolean isBiometricEnabled = RememberedData.isAppCapableForFingerPrint();
        int canAuthenticate = BiometricManager.from(getApplicationContext()).canAuthenticate();
        boolean isBiometricAPISupported = canAuthenticate ==
                BiometricManager.BIOMETRIC_SUCCESS || canAuthenticate ==
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
        boolean showFingerPrint = isBiometricEnabled && isBiometricAPISupported;
        rlFingerprintAuthSetting.setVisibility(showFingerPrint ? View.VISIBLE : View.GONE);
        vFingerprintAuthSettingSeparator.setVisibility(showFingerPrint ? View.VISIBLE : View.GONE);

        // storeFingerprintChoice is passed as the builder's result callback.
        if (getActivity() != null && !getActivity().isFinishing()) {
            vdcaBiometricBuilder = new VdcaBiometricBuilder(getActivity(), getScreenName(),
                    getResourceProvider(), biometricsRepository, this::storeFingerprintChoice);
        }
    }

    /**
     * Saves the choice for the last logged-on user, then re-syncs the switch from stored state and
     * device status.
     */
    private void storeFingerprintChoice(boolean shouldStore) {
        RememberedData.setFingerprintSetupForUser(RememberedData.getLastLoggedOnUser(), shouldStore);
        refreshFingerprintSwitch();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The label is refreshed on every start, so a change made while the screen was stopped
        // appears on return.
        updateLanguageLabel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncing on every resume picks up changes to device biometric status made while the
        // screen was paused.
        refreshFingerprintSwitch();
        handleDeepLinkState();
    }

    @Override
    public void onPause() {
        // Hides any open biometric prompt when the screen leaves the foreground.
        vdcaBiometricBuilder.hide();
        super.onPause();
    }

    //Update Deep Link States
    private void handleDeepLinkState() {
        // With a live app-link session for a supported feature, the fragment passes itself to
        // DeepLinkUtils.mapSettingsFragmentFeature; otherwise a deep-link event is logged with
        // status "false" and the feature name from the URI.
        if(DeepLinkUtils.isAppLinkSessionAlive() && DeepLinkUtils.isFeatureSupportedByApp()){
            DeepLinkUtils.mapSettingsFragmentFeature(this);
        } else {
            DeepLinkParams deeplinkParams = new DeepLinkParams.Builder()
                    .deeplinkURL(DeepLinkStateHandler.getInstance().getFeatureNameInDeepLinkURI())
                    .deeplinkStatus("false")
                    .build();
            Analytics.log(new DeepLinkURLEvent(deeplinkParams));
        }
    }

    private void refreshFingerprintSwitch() {
        if (getActivity() != null) {
            // Only BIOMETRIC_SUCCESS counts here, unlike the visibility check, so with no
            // fingerprints enrolled the row shows but the switch stays off.
            boolean appHasBiometricsAccess = BiometricManager.from(getActivity()).canAuthenticate() ==
                    BiometricManager.BIOMETRIC_SUCCESS;
            // setChecked calls the bound change handler only when the state actually changes,
            // which logs a toggle event and, when turning off, clears the stored choice.
            swFingerprintAuthSetting.setChecked(appHasBiometricsAccess && isBiometricsSetupForCurrentUser());
        }
    }

    private void updateLanguageLabel() {
        String languageText = mUserOwnedData.getUser().getDisplayLanguage();
        // Sets the text only when it differs from what is already shown.
        if (!tvLanguage.getText().toString().equals(languageText)) {
            tvLanguage.setText(languageText);
        }
    }

    private Boolean isCommunicationLanguageVisible() {
        // Needs more than one supported issuer locale; with exactly one the row is hidden.
        Boolean hasMultipleSupportedLanguages = appData.getIssuerConfig().getSupportedLocales().size() > 1;
        Boolean isSingleIdentity = isSingleIdentityEnabled();
        return hasMultipleSupportedLanguages && !isSingleIdentity;
    }

    private Boolean isSingleIdentityEnabled() {
        return FeaturesUtil.isFeatureSupported(AppFeatures.SINGLE_IDENTITY_MANAGEMENT);
    }

    /**
     * Records a deep-link visit, logs the tap and opens the profile screen; the next three
     * handlers follow the same order for their own screens.
     */
    @OnClick(R.id.tvProfile)
    public void userProfileClicked() {
        //Update Deep Link States
        DeepLinkStateHandler.getInstance().updateAppLinkVisit(true);

        final LinkTapParams userProfileParams = new LinkTapParams.Builder()
                .linkLabel(LinkLabel.USER_PROFILE)
                .screenName(ScreenName.SETTINGS)
                .flowName(getFlowName())
                .build();
        Analytics.log(new LinkTapEvent(userProfileParams));

        startActivity(new Intent(mContext, UserProfileActivity.class));
    }

    @OnClick(R.id.tvDeleteProfile)
    public void deleteProfileClicked() {
        //Update Deep Link States
        DeepLinkStateHandler.getInstance().updateAppLinkVisit(true);

        final LinkTapParams deleteProfileParams = new LinkTapParams.Builder()
                .linkLabel(LinkLabel.DELETE_PROFILE)
                .screenName(ScreenName.SETTINGS)
                .flowName(getFlowName())
                .build();
        Analytics.log(new LinkTapEvent(deleteProfileParams));

        startActivity(new Intent(mContext, DeleteProfileActivity.class));
    }

    @OnClick(R.id.tvQuickAccessSettings)
    public void quickAccessClicked() {
        //Update Deep Link States
        DeepLinkStateHandler.getInstance().updateAppLinkVisit(true);

        final LinkTapParams quickAccessParams = new LinkTapParams.Builder()
                .linkLabel(LinkLabel.QUICK_ACCESS)
                .screenName(ScreenName.SETTINGS)
                .flowName(getFlowName())
                .build();
        Analytics.log(new LinkTapEvent(quickAccessParams));

        startActivity(new Intent(mContext, QuickAccessSettingsActivity.class));
    }

    @OnClick(R.id.rlCommunicationLanguage)
    public void setLanguageClicked() {
        //Update Deep Link States
        DeepLinkStateHandler.getInstance().updateAppLinkVisit(true);

        final LinkTapParams languageParams = new LinkTapParams.Builder()
                .linkLabel(LinkLabel.SET_MESSAGE_LANGUAGE)
                .screenName(ScreenName.SETTINGS)
                .flowName(getFlowName())
                .build();
        Analytics.log(new LinkTapEvent(languageParams));

        startActivity(new Intent(mContext, LanguageChooserActivity.class));
    }

    /**
     * Unlike the other links, this records no deep-link visit, uses FlowName.SETTINGS instead of
     * getFlowName(), and leaves navigation to the host.
     */
    @OnClick(R.id.tvReceiveMoneySettings)
    public void setCardForReceiveMoneyClicked() {
        final LinkTapParams linkTapParams = new LinkTapParams.Builder()
                .linkLabel(LinkLabel.SET_CARD)
                .screenName(ScreenName.SETTINGS)
                .flowName(FlowName.SETTINGS)
                .build();
        Analytics.log(new LinkTapEvent(linkTapParams));
        optionsCallback.receiveMoneyClicked();
    }

    @OnCheckedChanged(R.id.swFingerprintAuthSetting)
    public void handleFingerprintSwitch(boolean isChecked) {
        Log.d(TAG, "handleFingerprintSwitch() called with: isChecked = [" + isChecked + "]");
        // Two analytics events are sent: the switch-toggle event with the formatted string, then a
        // button-toggle event labelled on or off.
        AnalyticsEventsManager.sendSwitchToggleChangeEvent(ScreenName.SETTINGS.getValue(), String.format(strAnalyticsChangedSwitchFingerprint, isChecked));
        ButtonToggleParams.Builder buttonToggleBuilder = new ButtonToggleParams
                .Builder()
                .screenName(ScreenName.SETTINGS)
                .flowName(getFlowName());
        if (isChecked) {
            buttonToggleBuilder.buttonLabel(ButtonLabel.BIOMETRICS_ON);
        } else {
            buttonToggleBuilder.buttonLabel(ButtonLabel.BIOMETRICS_OFF);
        }
        Analytics.log(new ButtonToggleEvent(buttonToggleBuilder.build()));
        // Turning on opens the prompt only when the current user has no stored setup, and the
        // stored value then comes from storeFingerprintChoice; turning off clears the stored value
        // for the user guid at once.
        if (isChecked) {
            if (!isBiometricsSetupForCurrentUser()) {
                vdcaBiometricBuilder.show();
            }
        } else {
            RememberedData.setFingerprintSetupForUser(mUserOwnedData.getUserGuid(), false);
        }
    }

    /**
     * Keyed by the user-owned data's user guid.
     */
    private boolean isBiometricsSetupForCurrentUser() {
        return RememberedData.isBiometricsSetupForUser(mUserOwnedData.getUserGuid());
    }

    public interface SettingsOptionsListener {
        void receiveMoneyClicked();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Throws with a message naming the host when it does not implement
            // SettingsOptionsListener.
            optionsCallback = (SettingsOptionsListener) context;
        } catch (ClassCastException cce) {
            throw new ClassCastException(context.toString()
                    + " must implement " + SettingsOptionsListener.class.getSimpleName());
        }
    }

    /**
     * The deep-link entry points reuse the click handlers, so each also records a visit, logs the
     * tap and starts the activity.
     */
    @Override
    public void userProfile() {
        userProfileClicked();
    }

    @Override
    public void deleteProfile() {
        deleteProfileClicked();
    }

    @Override
    public void messageLanguage() {
        setLanguageClicked();
    }

    @Override
    public void quickAccess() {
        quickAccessClicked();
    }
}
