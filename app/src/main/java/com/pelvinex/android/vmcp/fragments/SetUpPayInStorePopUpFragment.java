/*
 * Shows a dialog with no title that prompts the user to set up in-store payment for one card, and
 * passes the chosen next step to the hosting activity. newInstance puts the card's PAN guid,
 * provisioned token id and step-up options into the fragment arguments, and onCreate reads them
 * back. onAttach logs a modal-load analytics event and requires the host context to implement the
 * listener interface, which the click handlers then call. The set-up button re-reads the token for
 * the PAN guid from user-owned data and picks one of three flow codes. "Maybe later" turns the
 * prompt off for the device, while the close icon only marks it dismissed in session data.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.ModalLoadEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.analytics.event.params.ModalLoadParams;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.utils.AccessibilityUtil;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.network.services.cbp.vtsmodels.StepUpRequest;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.utils.PayInStoreUtils;

import java.util.ArrayList;

public class SetUpPayInStorePopUpFragment extends DialogFragment {
    public static final String TAG = SetUpPayInStorePopUpFragment.class.getSimpleName();
    /**
     * Set from the host context in onAttach, which throws if the host does not implement the
     * listener.
     */
    private SetUpPayInStorePopUpFragmentListener mCallback;

    /**
     * Delay passed to AccessibilityUtil before the label's accessibility event is sent.
     */
    private static final int ACCESSIBILITY_DELAY_SEC = 1500;

    @BindView(R.id.btSetupNow)
    ProgressButton btSetupNow;
    @BindView(R.id.tvPayInSoreLabel)
    TextView tvPayInSoreLabel;

    /**
     * The card values below come from the arguments in onCreate; mVProvisionedTokenId is
     * overwritten on each set-up tap with the value stored for mPanGuid.
     */
    private String mPanGuid = null;

    private String mVProvisionedTokenId = null;
    private ArrayList<StepUpRequest> mStepUpOptions = null;

    /**
     * Stores the three values in a Bundle under string keys, so they are restored along with the
     * fragment; the keys must match the ones read in onCreate. STYLE_NO_TITLE with theme 0 removes
     * the dialog title.
     */
    public static SetUpPayInStorePopUpFragment newInstance(String vPanGuid, String vProvisionTokenId, ArrayList<StepUpRequest> stepUpOptions) {
        SetUpPayInStorePopUpFragment setUpPayInStorePopUpFragment = new SetUpPayInStorePopUpFragment();
        setUpPayInStorePopUpFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        Bundle args = new Bundle();
        args.putString("KEY_PAN_GUID", vPanGuid);
        args.putString("KEY_V_PROVISION_TOKEN_ID", vProvisionTokenId);
        args.putParcelableArrayList("KEY_STEP_UP_OPTIONS", stepUpOptions);
        setUpPayInStorePopUpFragment.setArguments(args);
        return setUpPayInStorePopUpFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are missing only when the fragment is built without newInstance; the fields
        // then stay null, and a null mPanGuid makes the set-up button just dismiss.
        if (getArguments() != null) {
            mPanGuid = getArguments().getString("KEY_PAN_GUID");
            mVProvisionedTokenId = getArguments().getString("KEY_V_PROVISION_TOKEN_ID");
            mStepUpOptions = getArguments().getParcelableArrayList("KEY_STEP_UP_OPTIONS");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_pay_in_store_popup, container, false);
        // Binds the annotated views and click handlers to the inflated layout; the bound fields
        // are null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Asks AccessibilityUtil to send an accessibility event from the label after
        // ACCESSIBILITY_DELAY_SEC.
        AccessibilityUtil.sendAccessibilityEventWithDelay(tvPayInSoreLabel, ACCESSIBILITY_DELAY_SEC);
    }

    @OnClick(R.id.btSetupNow)
    void setUpNowClicked() {
        // The tap is logged before any branching, so every press is counted whatever flow follows.
        final ButtonTapParams buttonTapParams = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.SET_UP_NOW)
                .screenName(ScreenName.CBP_SETUP_PAY_IN_STORE)
                .build();
        Analytics.log(new ButtonTapEvent(buttonTapParams));

        // With a null or empty PAN guid no branch runs and the dialog is only dismissed.
        if (!TextUtils.isEmpty(mPanGuid)) {
            // Replaces the token given to newInstance with the one the user-owned data currently
            // maps to this PAN guid.
            mVProvisionedTokenId = VmcpAppData.getInstance().getUserOwnedData().getProvisionedTokenFromMap(mPanGuid);
            // No stored token: flow 107 receives all four values, with the token still null or
            // empty.
            if (TextUtils.isEmpty(mVProvisionedTokenId)) {
                Log.d(TAG, "Provision a card for payments");
                mCallback.initiateRequestedFeature(107, mPanGuid, mStepUpOptions, mVProvisionedTokenId);
                // Dismiss and return here so the shared dismiss at the end is skipped.
                dismiss();
                return;
            } else if (!Utility.isListValid(mStepUpOptions)
                    && PayInStoreUtils.isReadyForPayInStore(getActivity())) {
                Log.d(TAG, "Green path card added and the app is ready for Pay In-Store");
                mCallback.initiateRequestedFeature(106);
                dismiss();
                return;
            } else {
                // Any other case, for example a stored token together with a non-empty list of
                // step-up options, goes to flow 118 and then falls through to the dismiss below.
                initiatePayInStoreFlow();
            }
        }
        dismiss();

    }

    /**
     * Sends flow 118 with the PAN guid, the step-up options and the token just re-read; it sends
     * nothing when no callback is attached.
     */
    private void initiatePayInStoreFlow() {
        if (mCallback != null) {
            mCallback.initiateRequestedFeature(118, mPanGuid, mStepUpOptions, mVProvisionedTokenId);
        }
    }

    @OnClick(R.id.tvdontAskAgain)
    void dontAskAgainClicked() {
        // Logs the "maybe later" link tap, stores the device-wide flag, dismisses the dialog and
        // then notifies the host.
        final LinkTapParams linkTapParams = new LinkTapParams.Builder()
                .linkLabel(LinkLabel.MAYBE_LATER)
                .screenName(ScreenName.CBP_SETUP_PAY_IN_STORE)
                .build();
        Analytics.log(new LinkTapEvent(linkTapParams));

        // Not to show up this popup anymore at this device
        RememberedData.setPayInStoreDialogPrompt(false);
        dismiss();
        mCallback.didDismissSetUpPayInStorePopUpFragment();
    }

    @OnClick(R.id.closeIcon)
    void closeSetupPromptDialog() {
        dismiss();
        VmcpAppData.getInstance().getUserSessionData().setPayInStoreDialogDismissed(true);
        mCallback.didDismissSetUpPayInStorePopUpFragment();
    }

    /**
     * The four-argument call carries card data for flows 107 and 118, the one-argument call is
     * used for flow 106, and didDismissSetUpPayInStorePopUpFragment follows both dismiss links.
     */
    public interface SetUpPayInStorePopUpFragmentListener {
        void initiateRequestedFeature(int requestFlow, String panGuid, ArrayList<StepUpRequest> stepUpOptions, String vTokenId);

        void initiateRequestedFeature(int requestFlow);

        void didDismissSetUpPayInStorePopUpFragment();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // The modal-load event is logged on each attach, before the host type is checked.
        ModalLoadParams modalLoadParams = new ModalLoadParams.Builder()
                .eventLabel(EventLabel.PAY_IN_STORE)
                .screenName(ScreenName.CBP_SETUP_PAY_IN_STORE)
                .build();
        Analytics.log(new ModalLoadEvent(modalLoadParams));

        // Rethrows a cast failure with a message that names the host and the interface it is
        // missing.
        try {
            mCallback = (SetUpPayInStorePopUpFragmentListener) context;
        } catch (ClassCastException cce) {
            throw new ClassCastException(context.toString()
                    + " must implement " + SetUpPayInStorePopUpFragmentListener.class.getSimpleName());
        }
    }
}
