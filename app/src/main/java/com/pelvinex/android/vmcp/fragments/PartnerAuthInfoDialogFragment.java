/*
 * Shows a non-cancelable dialog asking the user to confirm a partner step-up login. The negative
 * button simply dismisses it. The positive button shows a progress bar and calls
 * PartnerLoginManager with the issuer API key, the session access token and the remembered refresh
 * token. On success the dialog closes and passes the returned bundle to the hosting activity
 * through PartnerAuthInfoListener. On error it closes without notifying the host. Results arriving
 * after the fragment is gone are dropped.
 */
package com.pelvinex.android.vmcp.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.rest.controller.PartnerLoginManager;

public class PartnerAuthInfoDialogFragment extends DialogFragment {

    @BindView(R.id.btNegative)
    Button btNegative;
    @BindView(R.id.btPositive)
    Button btPositive;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.stepUpProgressBar)
    ProgressBar stepUpProgressBar;

    /**
     * Host activity, cast in onAttach; it receives the success bundle.
     */
    private PartnerAuthInfoListener mCallback;

    /**
     * Shared app-data singleton, captured when the fragment object is created; it supplies the API
     * key and access token.
     */
    private VmcpAppData mAppData = VmcpAppData.getInstance();

    private static final String TAG = PartnerAuthInfoDialogFragment.class.getSimpleName();

    /**
     * Implemented by the host to continue the partner login with the bundle returned on success.
     */
    public interface PartnerAuthInfoListener {

        void isPartnerLoginInitiated(Bundle args);

    }

    public static PartnerAuthInfoDialogFragment newInstance() {
        return new PartnerAuthInfoDialogFragment();
    }

    @OnClick(R.id.btNegative)
    public void onNegativeButtonClicked(){
        dismiss();
    }

    @OnClick(R.id.btPositive)
    public void onPositiveButtonClicked(){
        executeStepUp();
    }

    private void setStepUpProgressVisible(boolean isVisible) {
        stepUpProgressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mCallback = (PartnerAuthInfoDialogFragment.PartnerAuthInfoListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement " + PartnerAuthInfoListener.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the same instance across configuration changes, so the pending step-up callback
        // still reaches a live fragment. setCancelable(false) blocks dismissal by the back button.
        setRetainInstance(true);
        setCancelable(false);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature must be requested before content is set, which is why it is done
        // here, before the dialog gets its view.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_partner_auth_info_dialog, container, false);
        ButterKnife.bind(this, view);


        configureDialog();

        return view;
    }

    /**
     * Applies cancel rules at the dialog level as well, and also ignores touches outside the
     * dialog.
     */
    private void configureDialog() {
        // dialog specified attributes
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Helper method that is used to check if the fragment is still attached to the Activity. This method has to be
     * called before accessing any resources in the fragment.
     *
     * @return true if the fragment is added, is not detached and the activity is not null, otherwise false.
     */
    private boolean isFragmentReady() {
        return getActivity() != null & isAdded() && !isDetached();
    }

    /**
     * Returns the class's simple name, for use as the tag when this dialog is shown or looked up.
     */
    public String getFragmentTag() {
        return TAG;
    }

    private void executeStepUp() {

        // The progress bar is hidden again only from the callbacks below, and only while the
        // fragment is still ready.
        setStepUpProgressVisible(true);

        Log.v(TAG, "Stepping up the Partner Consumer ");

        PartnerLoginManager.executeEstablishTrustForStepUpUser(mAppData.getIssuerConfig().getApiKey(), mAppData.getUserSessionData().getAccessToken(),
                RememberedData.getLastLoggedOnUserRefreshToken(), new PartnerLoginManager.PartnerLoginCallback() {
            @Override
            public void onSuccess(Bundle bundle) {

                // When the fragment is no longer attached, the result is ignored and the host is
                // never notified.
                if (isFragmentReady()) {
                    setStepUpProgressVisible(false);
                    dismiss();
                    // Dismisses before notifying the host, so the dialog is already closing when
                    // the partner flow continues.
                    mCallback.isPartnerLoginInitiated(bundle);
                }

            }

            @Override
            public void onError(Bundle data) {

                // Errors show no message; the dialog just closes and the host gets no callback.
                if (isFragmentReady()) {
                    setStepUpProgressVisible(false);
                    dismiss();
                }

            }
        });
    }
}
