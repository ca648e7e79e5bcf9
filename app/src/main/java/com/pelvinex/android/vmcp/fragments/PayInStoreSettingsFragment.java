/*
 * Shows the pay-in-store settings screen: a payment-sounds switch and a default-card row, both
 * enabled only while the user has at least one provisioned token. On each resume,
 * refreshDefaultCardState decides whether the controls are enabled. setControlsEnabled then syncs
 * the switch from RememberedData and, when enabled, has showDefaultCardDetails fill the helper
 * text with the card chosen by getDefaultCardGuid. Toggling the switch logs an analytics event and
 * writes the choice back to RememberedData. Tapping the card row is forwarded to the host
 * activity, which must implement PayInStoreSettingsFragmentListener.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.ButtonToggleEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.analytics.event.params.ButtonToggleParams;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.vmcp.R;

import java.util.Collection;

public class PayInStoreSettingsFragment extends BaseFragment {
    private static final String TAG = PayInStoreSettingsFragment.class.getSimpleName();
    @BindView(R.id.tvSound)
    TextView tvSound;
    @BindView(R.id.tvSoundHelper)
    TextView tvSoundHelper;
    @BindView(R.id.llDefaultCard)
    LinearLayout llDefaultCard;
    @BindView(R.id.tvDefaultCard)
    TextView tvDefaultCard;
    @BindView(R.id.tvDefaultCardHelper)
    TextView tvDefaultCardHelper;
    @BindView(R.id.swSounds)
    SwitchCompat swSounds;
    /**
     * Shown as an info message when no provisioned token exists, in which case the controls stay
     * disabled.
     */
    @BindString(R.string.cbp_gsm_settings_unavailable)
    String strCbpGsmSettingsUnavailable;

    /**
     * Taken from the host activity in onAttach and cleared in onDetach; launchSelectDefaultCard
     * calls it to hand off the card selection.
     */
    private PayInStoreSettingsFragmentListener mCallback;

    public static PayInStoreSettingsFragment newInstance() {
        return new PayInStoreSettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_payinstore, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecking on every resume means the enabled state and card text reflect the tokens
        // present at that moment, not only those present when the view was created.
        if (isFragmentAttachedToActivity()) {
            refreshDefaultCardState();
        }
    }

    private void refreshDefaultCardState() {
        Collection<String> provisionedTokens = mUserOwnedData.getAllProvisionedTokens();
        // A null collection and an empty one both disable the controls and show the message; for
        // example, two provisioned tokens enable them and skip the message.
        boolean isEnabled = provisionedTokens != null && provisionedTokens.size() > 0;
        setControlsEnabled(isEnabled);
        if (!isEnabled) {
            MessageDisplayUtil.showMessage(getActivity(), strCbpGsmSettingsUnavailable,
                    MessageDisplayUtil.MessageType.INFO, false);
        }
    }

    /**
     * Runs when the card row is clicked, through the listener the view binding attaches. It logs
     * the tap with the default-card label before handing navigation to the host.
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.llDefaultCard)
    public void launchSelectDefaultCard() {
        ButtonTapParams buttonTapParams =
                new ButtonTapParams.Builder()
                        .screenName(ScreenName.CBP_SETTINGS)
                        .buttonLabel(ButtonLabel.DEFAULT_CARD)
                        .build();
        Analytics.log(new ButtonTapEvent(buttonTapParams));
        Log.d(TAG, "Default Card clicked");
        mCallback.defaultCardClicked();
    }

    private void setControlsEnabled(boolean isEnabled) {
        if (isFragmentAttachedToActivity()) {
            // The switch state is reloaded from RememberedData even when the controls are
            // disabled. If the stored value differs from the current state, CompoundButton fires
            // its change listener, so handleSoundsChecked runs, logs a toggle event and stores the
            // same value again.
            swSounds.setChecked(RememberedData.isSoundConfiguredDuringPayment());
            swSounds.setEnabled(isEnabled);
            tvSound.setEnabled(isEnabled);
            tvSoundHelper.setEnabled(isEnabled);
            tvDefaultCard.setEnabled(isEnabled);
            llDefaultCard.setEnabled(isEnabled);
            // Card details are looked up only when at least one token exists; otherwise the helper
            // text keeps whatever it already shows.
            if (isEnabled) {
                showDefaultCardDetails();
            }
        }
    }

    private void showDefaultCardDetails() {
        String currentDefaultCardGuid = getDefaultCardGuid();
        Log.d(TAG, "Default always on payment pan guid -  " + currentDefaultCardGuid);
        PaymentInstrument storedCard = mUserOwnedData.getCard(currentDefaultCardGuid);
        // Text is shown only if the guid resolves to a stored card and that guid also maps to a
        // non-empty provisioned token; in every other case the helper text is left unchanged.
        if (storedCard != null) {
            //Verify card token provisioned
            String provisionedTokenFromMap =
                    mUserOwnedData.getProvisionedTokenFromMap(currentDefaultCardGuid);
            Log.d(TAG,
                    "Retrieved vProvisionTokenId - [" + provisionedTokenFromMap + "] for card "
                            + "ending in "
                            + storedCard.getCardDetailSmallText());
            if (!TextUtils.isEmpty(provisionedTokenFromMap)) {
                tvDefaultCardHelper.setText(storedCard.getCardDetailSmallText());
            }
        }
    }

    /**
     * Prefers the card remembered as always-on; when that is null or empty, it falls back to the
     * first provisioned card in the user's map.
     */
    private String getDefaultCardGuid() {
        String defaultCardGuid = RememberedData.getDefaultAlwaysOnCard();
        if (TextUtils.isEmpty(defaultCardGuid)) {
            Log.d(TAG, "No stored always on card");
            defaultCardGuid = mUserOwnedData.getFirstProvisionedCardInMap();
        }
        Log.d(TAG, "Found first eligible card for always on - " + defaultCardGuid);
        return defaultCardGuid;
    }

    @SuppressWarnings("unused")
    @OnCheckedChanged(R.id.swSounds)
    public void handleSoundsChecked(CompoundButton compoundButton, boolean isOn) {
        ButtonToggleParams.Builder buttonToggleParamsBuilder =
                new ButtonToggleParams.Builder().screenName(ScreenName.CBP_SETTINGS);
        if (isOn) {
            buttonToggleParamsBuilder.buttonLabel(ButtonLabel.SOUNDS_TOGGLE_ON);
        } else {
            buttonToggleParamsBuilder.buttonLabel(ButtonLabel.SOUNDS_TOGGLE_OFF);
        }
        Analytics.log(new ButtonToggleEvent(buttonToggleParamsBuilder.build()));
        Log.d(TAG, "Turning sounds " + ((isOn) ? "On" : "Off"));
        RememberedData.setSoundConfiguredDuringPayment(isOn);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            // Fails immediately, with a message naming the required interface, if the host
            // activity does not implement it.
            mCallback = (PayInStoreSettingsFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    activity.toString() + " must implement " + PayInStoreSettingsFragmentListener.class
                            .getSimpleName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mCallback != null) {
            mCallback = null;
        }
    }

    public interface PayInStoreSettingsFragmentListener {
        void defaultCardClicked();
    }
}
