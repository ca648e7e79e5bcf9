/*
 * Shows a non-cancelable dialog that asks the remembered user to re-enter a password, signs in
 * through LoginManager, and reports the outcome to the host activity through
 * PasswordAuthEventListener. onAttach takes the host as the callback, onCreate reads the
 * remembered username, and onCreateView binds the views and draws the header. Positive validates
 * the field and starts sign-in, with a progress bar shown in place of the field until a response
 * arrives. On success the session is marked as password-authenticated and the dialog closes.
 * Wrong-password reasons keep the dialog open with an error title, lockout codes notify the host,
 * and any other failure dismisses the dialog and reports failure.
 */
package com.pelvinex.android.vmcp.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.common.OAuthDetails;
import com.pelvinex.android.common.rest.model.error.ErrorDetailWrapper;
import com.pelvinex.android.common.rest.model.signIn.SignInLandingEventType;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.rest.controller.LoginManager;
import com.pelvinex.android.vmcp.rest.errorhandler.ReasonCode;
import com.pelvinex.android.vmcp.utils.RetrofitUtils;
import com.pelvinex.android.vmcp.views.FloatLabelLayout;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

import retrofit.RetrofitError;

public class PasswordAuthDialogFragment extends DialogFragment {

    private static final String TAG = PasswordAuthDialogFragment.class.getSimpleName();
    /**
     * Assigned in onAttach from the host context; every sign-in result is reported through it.
     */
    private PasswordAuthEventListener mCallback;
    private VmcpAppData mAppData = VmcpAppData.getInstance();
    /**
     * Read once in onCreate, then shown in the header, sent as the login name, and saved as the
     * user name after a successful sign-in.
     */
    private String mUsername;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    @BindView(R.id.etPassword)
    ValidatableEditText etPassword;
    @BindView(R.id.fllPassword)
    FloatLabelLayout fllPassword;
    @BindView(R.id.pbPassword)
    ProgressBar pbPassword;
    @BindView(R.id.btNegative)
    Button btNegative;
    @BindView(R.id.btPositive)
    Button btPositive;

    /**
     * Interface to be implemented by Activity
     */
    public interface PasswordAuthEventListener {

        void onPasswordValidationSuccess();

        void onPasswordValidationFailure();

        void onPasswordValidationLockout();
    }

    /**
     * Takes no arguments because the username is read from RememberedData in onCreate rather than
     * from fragment arguments.
     */
    public static PasswordAuthDialogFragment newInstance() {
        return new PasswordAuthDialogFragment();
    }

    @OnClick(R.id.btNegative)
    public void onNegativeButtonClicked() {
        dismiss();
    }

    @OnClick(R.id.btPositive)
    public void onPositiveButtonClicked() {
       // When validation fails, no request is sent and the dialog stays as it is; the OK-button
       // label is passed along with the check.
       if(!etPassword.validate(EventLabel.OK_BUTTON_TAP)) {
            return;
        }

        signInWithPassword(mUsername, etPassword.getText().toString());
    }

    /**
     * Starts an asynchronous login; the listener below decides whether the dialog closes, shows an
     * error, or hands control to the host.
     */
    private void signInWithPassword(String username, String password) {

        showProgress(true);

        // Captured so the anonymous listener can check this fragment's state when the response
        // arrives later.
        final PasswordAuthDialogFragment dialogFragment = this;
        LoginManager loginManager = new LoginManager();
        loginManager.loginUser(getContext(), username, password, new LoginManager.LoginEventsListener() {
            @Override
            public void onSuccess(OAuthDetails details) {
                Log.d(TAG, ">signInWithPassword onSuccess");
                // The response may arrive after the activity is gone or the fragment is detached;
                // in that case no view or callback work is done.
                if (dialogFragment.isFragmentActive()) {
                    dialogFragment.showProgress(false);
                    // When details is null, the progress bar is hidden but the dialog stays open
                    // and no callback fires.
                    if (details != null) {
                       // The fingerprint flag is cleared and the password flag is set, so the
                       // session records password as the latest method.
                       mAppData.getUserSessionData().setAuthenticatedWithFingerprint(false);
                       mAppData.getUserSessionData().setAuthenticatedWithPassword(true);
                       mAppData.getUserOwnedData().setUserName(mUsername);
                       mCallback.onPasswordValidationSuccess();
                       dismiss();
                    }
                }
            }

            @Override
            public void onFailure(RetrofitError error, ErrorDetailWrapper errorWrapper, boolean isOAuthFailure) {
                Log.d(TAG, ">signInWithPassword onFailure ");
                if (dialogFragment.isFragmentActive()) {
                    dialogFragment.showProgress(false);

                    // OAuth failures go to RetrofitUtils with the sign-in landing event, and this
                    // method neither dismisses the dialog nor calls the host.
                    if (isOAuthFailure) {
                        RetrofitUtils.handleOAuthFailed(getContext(), SignInLandingEventType.SIGN_IN_OAUTH_FAILED);
                        return;
                    }

                    if (errorWrapper != null) {
                        String errorDescription = errorWrapper.getErrorDescription();
                        // For example, a description containing the ICM_1006 or ICM_1025 value is
                        // treated as wrong credentials. updateHeader then shows the error title in
                        // red and clears the password, and the dialog stays open for another try.
                        if (!TextUtils.isEmpty(errorDescription) &&
                                (errorDescription.contains(ReasonCode.ICM_1006.value()) ||
                                        errorDescription.contains(ReasonCode.ICM_1025.value()))) {
                            Log.d(TAG, "Incorrect username or password: " + errorDescription);
                            updateHeader(getString(R.string.fpa_password_auth_error));
                            return;
                        }

                        // Checked only when the description did not match. A lockout code notifies
                        // the host, and this method does not dismiss the dialog itself.
                        String errorCode = errorWrapper.getError();
                        if (!TextUtils.isEmpty(errorCode) && (errorCode.contains(ReasonCode.ERROR_9617.value()) ||
                                errorCode.contains(ReasonCode.ERROR_9618.value()))) {
                            Log.d(TAG, "onPasswordValidationLockout: " + errorCode);
                            mCallback.onPasswordValidationLockout();
                            return;
                        }
                    }

                    // Reached for a null wrapper or any unmatched error: the dialog is dismissed
                    // first, then the host is told validation failed.
                    dismiss();
                    mCallback.onPasswordValidationFailure();

                }
            }
        });
    }

    /**
     * INVISIBLE keeps the password field's space so the layout does not jump while the spinner
     * shows; GONE removes the spinner entirely when it is hidden.
     */
    private void showProgress(boolean isShowProgress) {

        fllPassword.setVisibility(isShowProgress ? View.INVISIBLE : View.VISIBLE);
        pbPassword.setVisibility(isShowProgress ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener fails at attach time with a message
            // naming the context and the interface.
            mCallback = (PasswordAuthEventListener) context;
        } catch (ClassCastException ex) {
            throw new ClassCastException(context.toString() + " must implement " + PasswordAuthEventListener.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUsername = RememberedData.getRememberedUsername();

        // A retained instance keeps mUsername and any pending login across configuration changes,
        // and non-cancelable stops back presses from closing the dialog.
        setRetainInstance(true);
        setCancelable(false);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Hide the dialog's title bar
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_password_auth_dialog, container, false);
        ButterKnife.bind(this, v);

        // Runs after binding so the dialog exists; it repeats the non-cancelable rule on the
        // Dialog and also blocks dismissal by touching outside.
        configureDialog();

        // An empty message makes updateHeader draw the default title and text colour.
        updateHeader("");

        return v;
    }

    /**
     * With an empty message the default title and default input colour are shown; a non-empty
     * message becomes the title in the error colour. Both paths refresh the username line and
     * clear the password field.
     */
    private void updateHeader(String errorMessage) {
        if (isFragmentActive()) {
            tvUsername.setText(getString(R.string.fpa_password_auth_username, mUsername));

            etPassword.setText("");

            /* Title */
            boolean isShowError = !TextUtils.isEmpty(errorMessage);
            String title = isShowError ? errorMessage :  getString(R.string.fpa_password_auth_title);
            tvTitle.setText(title);
            int textColor = isShowError ? R.color.gsm_error : R.color.default_input_text_color;
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), textColor));
        }
    }

    private void configureDialog() {
        Dialog dialog = getDialog();
        // getDialog can be null when the fragment is not being shown as a dialog, so the settings
        // are applied only when one exists.
        if (dialog != null) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * True only while an activity is present, the fragment is added, and it is not detached; both
     * the UI updates and the response handling depend on this.
     */
    private boolean isFragmentActive() {
        return getActivity() != null &
                isAdded() && !isDetached();
    }

    /**
     * Returns the simple class name, for use as the tag when the dialog is shown.
     */
    public String getFragmentTag() {
        return TAG;
    }
}
