/*
 * Runs the username and password sign-in screen and reports each outcome to the host activity
 * through SignInFragmentEventListener, which onAttach requires. initViews prefills the username
 * and the Remember me box from RememberedData. signInClicked validates both fields, stores or
 * clears the remembered name, then starts a step-up login or a password login, chosen by the flag
 * from setFPAStepUpNeeded. The LoginManager callbacks either update session and user data and
 * report success, or clear the password, report failure and pass the error to APIErrorHandler.
 * Remember me analytics are sent once when the view is built and once on destroy.
 */
package com.pelvinex.android.vmcp.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.pelvinex.android.common.CommonModuleManager;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.AnalyticsUtils;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.analytics.eventbuilders.SettingsToggleEventsBuilder;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.rest.model.common.OAuthDetails;
import com.pelvinex.android.common.rest.model.error.ErrorDetailWrapper;
import com.pelvinex.android.common.rest.model.signIn.SignInLandingEventType;
import com.pelvinex.android.common.utils.Constants;
import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.interfaces.ApiHandlerCallback;
import com.pelvinex.android.vmcp.rest.controller.LoginManager;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.signin.SignInApiError;
import com.pelvinex.android.vmcp.utils.RetrofitUtils;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.ClearableEditText;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

import retrofit.RetrofitError;

/**
 * A login screen that offers login via username/password.
 */
@Deprecated
public class SignInFragment extends BaseFragment implements ApiHandlerCallback {

    private static final String TAG = SignInFragment.class.getSimpleName();
    /**
     * Username as last read from the field by onUsernameTextChanged or signInClicked; loginUser2's
     * success path stores the value held here when the callback runs.
     */
    private String mUsername;

    /**
     * Implemented by the host activity and reached only through mCallback, which onAttach sets
     * before any view exists.
     */
    public interface SignInFragmentEventListener {

        void signInAttemptInitiated();

        void signInFailure();

        void signInSuccess(OAuthDetails oAuthDetails);

        void forgotPasswordClicked(String username);

        void forgotUsernameClicked();

        void scrollToCardView();

        void updateShowOptionsMenu(boolean visible);
    }

    @BindView(R.id.etUsername)
    ClearableEditText etUsername;

    @BindView(R.id.etPassword)
    ValidatableEditText etPassword;

    @BindView(R.id.cbRememberMe)
    CheckBox cbRememberMe;

    @BindView(R.id.tvForgotPassword)
    TextView tvForgotPassword;

    @BindView(R.id.tvForgotUsername)
    TextView tvForgotUsername;

    @BindView(R.id.signInFragment)
    ConstraintLayout signInFragment;

    /**
     * First field that failed validation during the current signInClicked pass; reset to null
     * before each pass so focus goes to the earliest invalid field.
     */
    private ValidatableEditText mFirstNonValidEditText;
    private SignInFragmentEventListener mCallback;
    /**
     * Name loaded from RememberedData in initViews; onUsernameTextChanged compares typed text
     * against it, ignoring case.
     */
    private String mRememberedName;

    /**
     * When true, signInClicked passes the typed password to loginWith2FA instead of loginUser2; it
     * stays false until setFPAStepUpNeeded changes it.
     */
    private boolean mFPAStepUpNeeded = false;

    //region login error handler
    @Override
    public void onErrorHandler() {
        // A new dialog is built on each call; both links forward to the host and then dismiss that
        // dialog.
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.dialog_trouble_sign_in);
        View mTextViewFindYourUsername, mTextViewResetPw;
        mTextViewFindYourUsername = dialog.findViewById(R.id.tvFindUsername);
        mTextViewFindYourUsername.setOnClickListener(v -> onForgotUsernameDialogClicked(dialog, v));
        mTextViewResetPw = dialog.findViewById(R.id.tvResetPassword);
        mTextViewResetPw.setOnClickListener(v -> onForgotPasswordDialogClicked(dialog, v));
        dialog.show();
    }


    private void onForgotUsernameDialogClicked(Dialog dialog, View v) {
        mCallback.forgotUsernameClicked();
        dialog.dismiss();
    }

    private void onForgotPasswordDialogClicked(Dialog dialog, View v) {
        // Passes the currently typed username, which may be empty.
        mCallback.forgotPasswordClicked(etUsername.getText().toString());
        dialog.dismiss();
    }
    //endregion

    @OnTouch({R.id.etUsername, R.id.etPassword})
    public boolean resizeView() {
        // Returning false leaves the touch unconsumed, so the edit text still handles it as usual,
        // taking focus and placing the cursor.
        mCallback.scrollToCardView();
        return false;
    }

    public static SignInFragment newInstance() {
        return new SignInFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_in, container, false);
        // Binding must come before initViews, which reads the bound views.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time with a named message when the host does not implement the listener,
        // since every later interaction goes through mCallback.
        try {
            mCallback = (SignInFragmentEventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement " +
                    SignInFragmentEventListener.class.getSimpleName());
        }
    }

    private void initViews() {
        Util.setTextUnderlined(tvForgotUsername);
        Util.setTextUnderlined(tvForgotPassword);

        mRememberedName = RememberedData.getRememberedUsername();
        // A stored name counts only when it is non-empty and not the literal UNDEFINED; an empty
        // value, for example, leaves the box unchecked and the field blank.
        boolean isUsernameRemembered = !TextUtils.isEmpty(mRememberedName) && !mRememberedName.contentEquals("UNDEFINED");
        cbRememberMe.setChecked(isUsernameRemembered);
        if (isUsernameRemembered) {
            etUsername.setPrePopulatedText(true, mRememberedName);
        }
        // Sets the password field's end padding to the value LayoutUtils derives from
        // tvForgotPassword for the current locale.
        setTextPaddingEnd(etPassword, LayoutUtils.getViewPaddingEndForLocale(mContext, tvForgotPassword));
        // Reports the initial Remember me state; onDestroy sends the matching report with false
        // and the box's final state.
        sendRememberMeToggleEvent(AnalyticsUtils.getSettingsDisplayLabel(true, isUsernameRemembered));
    }

    private void loginUser2(String username, String password) {
        // Hides the host's options menu for the attempt; only the failure callback shows it again.
        mCallback.updateShowOptionsMenu(false);
        SignInFragment self = this;
        LoginManager loginManager = new LoginManager();
        loginManager.loginUser(mContext, username, password, new LoginManager.LoginEventsListener() {
            @Override
            public void onSuccess(OAuthDetails oAuthDetails) {
                // A null result on success reaches neither signInSuccess nor signInFailure, so the
                // host hears nothing.
                if (null != oAuthDetails) {
                    // Marks the session as password-authenticated and not
                    // fingerprint-authenticated before the host is told of success.
                    self.mUserSessionData.setAuthenticatedWithFingerprint(false);
                    self.mUserSessionData.setAuthenticatedWithPassword(true);
                    self.mUserOwnedData.setUserName(mUsername);
                    self.mCallback.signInSuccess(oAuthDetails);
                    self.mUserOwnedData.setLoggedUser(mUsername);
                    // Removes the last logged-on user from the shared set and writes the updated
                    // set back to shared preferences under the X_CONTENT_META key.
                    Constants.userSet.remove(RememberedData.getLastLoggedOnUser());
                    CommonModuleManager.getNormalSharedPreferences().putStringSet("X_CONTENT_META", Constants.userSet);
                }
            }

            @Override
            public void onFailure(RetrofitError error, ErrorDetailWrapper errorDetailWrapper, boolean responseSignatureMismatched) {
                self.mCallback.updateShowOptionsMenu(true);
                // Clears the password and reopens the keyboard on that field so it can be retyped
                // at once.
                etPassword.setText("");
                etPassword.setFocusable(true);
                LayoutUtils.showOrHideSoftKeyboard(etPassword, true);
                handleLoadingIndicator(true, false);

                self.mCallback.signInFailure();
                // A mismatched response signature goes to RetrofitUtils as an OAuth failure, not
                // through the ordinary sign-in error handling.
                if (responseSignatureMismatched) {
                    Log.e(TAG, "Signature Match failed, Re-registering the device");
                    RetrofitUtils.handleOAuthFailed(getContext(), SignInLandingEventType.SIGN_IN_OAUTH_FAILED);
                } else {
                    // This fragment is passed as the ApiHandlerCallback, which gives
                    // APIErrorHandler access to onErrorHandler.
                    APIErrorHandler.handleError(getActivity(), new SignInApiError(), error, true, self);
                }
            }
        });
    }

    /**
     * On success, this path takes the name from the logged user already stored in mUserOwnedData,
     * not from the typed field.
     */
    private void loginWith2FA(String passcode) {
        SignInFragment self = this;
        LoginManager loginManager = new LoginManager();
        loginManager.do2FA(passcode, new LoginManager.LoginEventsListener() {
            @Override
            public void onSuccess(OAuthDetails oAuthDetails) {
                if (null != oAuthDetails) {
                    self.mUserSessionData.setAuthenticatedWithFingerprint(false);
                    self.mUserSessionData.setAuthenticatedWithPassword(true);
                    // Reads the stored logged user and writes it back as both user name and logged
                    // user, so the two end up equal.
                    self.mUserOwnedData.setUserName(self.mUserOwnedData.getLoggedUser());
                    self.mCallback.signInSuccess(oAuthDetails);
                    self.mUserOwnedData.setLoggedUser(self.mUserOwnedData.getLoggedUser());
                    Constants.userSet.remove(RememberedData.getLastLoggedOnUser());
                    CommonModuleManager.getNormalSharedPreferences().putStringSet("X_CONTENT_META", Constants.userSet);
                }
            }

            @Override
            public void onFailure(RetrofitError error, ErrorDetailWrapper errorDetailWrapper, boolean responseSignatureMismatched) {
                etPassword.setText("");
                // Unlike loginUser2's failure path, this one moves accessibility focus to the
                // password field and reopens neither the keyboard nor the options menu. It also
                // passes no callback to APIErrorHandler.
                setAccessibilityFocus(etPassword);
                handleLoadingIndicator(true, false);
                self.mCallback.signInFailure();
                APIErrorHandler.handleError(getActivity(), new SignInApiError(), error, true);
            }
        });
    }

    @OnTextChanged(R.id.etUsername)
    public void onUsernameTextChanged() {
        mUsername = etUsername.getText().toString();
        // Hides the forgot-username link only when the text is non-empty and equals the remembered
        // name, ignoring case; remembered ABC with typed abc hides it, while an empty field shows
        // it.
        if (mRememberedName.equalsIgnoreCase(mUsername) && !TextUtils.isEmpty(mUsername)) {
            tvForgotUsername.setVisibility(View.GONE);
            updateUsernamePadding(true);
        } else {
            tvForgotUsername.setVisibility(View.VISIBLE);
            updateUsernamePadding(false);
        }
    }

    @OnEditorAction(R.id.etPassword)
    public boolean doneClickedFromPasswordField() {
        // Returning true marks the editor action as handled, so the keyboard's default action does
        // not run as well.
        signInClicked();
        return true;
    }

    @OnClick(R.id.btPrimaryAction)
    public void signInClicked() {
        ButtonTapParams buttonTapParams = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.SIGN_IN)
                .screenName(getScreenName())
                .build();
        Analytics.log(new ButtonTapEvent(buttonTapParams));
        LayoutUtils.showOrHideSoftKeyboard(btPrimaryAction, false);
        // Re-read here so both the login and the remembered name use the field's current text.
        mUsername = etUsername.getText().toString();
        String password = etPassword.getText().toString();
        boolean rememeberMeChecked = cbRememberMe.isChecked();
        // Cleared before validation so validateEditText records the first invalid field of this
        // tap, not one left over from an earlier tap.
        mFirstNonValidEditText = null;
        // The && short-circuits: when the username is invalid, the password is not validated, and
        // the username becomes the first invalid field.
        if (validateEditText(etUsername) && validateEditText(etPassword)) {
            if (rememeberMeChecked) {
                RememberedData.setRememberedUsername(mUsername);
            } else {
                // An empty string clears the remembered name, which initViews then treats as not
                // remembered on the next visit.
                RememberedData.setRememberedUsername("");
            }
            boolean flag = isFPAStepUpNeeded();
            if (flag) {
                loginWith2FA(password);
            } else {
                loginUser2(mUsername, password);
            }
            // Called as soon as the login call returns; success or failure is reported separately
            // by the listener callbacks.
            mCallback.signInAttemptInitiated();
        } else {
            // If any of the edit texts are not valid, move focus to the first edit text that is not valid
            setErrorOnEditTexts(EventLabel.SIGN_IN_BUTTON_TAP);
            // Never null here, because reaching this branch means validateEditText recorded at
            // least one invalid field.
            LayoutUtils.setFocusOnViewWithDelay(mFirstNonValidEditText,
                    getResources().getInteger(R.integer.accessibility_focus_delay));
        }
    }

    @OnClick(R.id.tvForgotPassword)
    public void forgotPasswordClicked() {
        LayoutUtils.showOrHideSoftKeyboard(tvForgotPassword, false);
        mCallback.forgotPasswordClicked(etUsername.getText().toString());
    }

    @OnClick(R.id.tvForgotUsername)
    public void forgotUsernameClicked() {
        LayoutUtils.showOrHideSoftKeyboard(tvForgotUsername, false);
        mCallback.forgotUsernameClicked();
    }

    @Override
    public void onDestroy() {
        // Sent before super.onDestroy and paired with the report from initViews, this time with
        // the box's final state.
        sendRememberMeToggleEvent(AnalyticsUtils.getSettingsDisplayLabel(false, cbRememberMe.isChecked()));
        super.onDestroy();
    }

    private void sendRememberMeToggleEvent(String toggleValue) {
        AnalyticsEventsManager.sendSettingsToggleEvent(
                ScreenName.SIGN_IN.getValue(),
                SettingsToggleEventsBuilder.UserSettings.REMEMBER_ME.getValue(),
                toggleValue);
    }

    private boolean validateEditText(ValidatableEditText editText) {
        // Every field passed in is validated, but only the first failure is kept as the focus
        // target.
        boolean isValid = editText.validate(EventLabel.SIGN_IN_BUTTON_TAP);
        if (!isValid) {
            if (mFirstNonValidEditText == null) {
                mFirstNonValidEditText = editText;
            }
        }

        return isValid;
    }

    private boolean isFPAStepUpNeeded() {
        return mFPAStepUpNeeded;
    }

    public void setFPAStepUpNeeded(boolean FPAStepUpNeeded) {
        this.mFPAStepUpNeeded = FPAStepUpNeeded;
    }

    // End padding of the username field depends on whether the forgot-username link is shown

    private void updateUsernamePadding(boolean isRemembered) {

        int pixels;

        if (isRemembered) {
            // With the link hidden, the end padding copies the left padding; otherwise it leaves
            // room for the link at its locale-dependent width.
            pixels = etUsername.getPaddingLeft();
        } else {
            pixels = LayoutUtils.getViewPaddingEndForLocale(mContext, tvForgotUsername);
        }

        setTextPaddingEnd(etUsername, pixels);
    }

    private void setTextPaddingEnd(EditText view, int pixels) {

        // Changes only the physical right padding; the left, top and bottom keep their current
        // values.
        view.setPadding(
                view.getPaddingLeft(),
                view.getPaddingTop(),
                pixels,
                view.getPaddingBottom());
    }
}
