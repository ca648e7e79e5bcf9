/*
 * Lets a user request a forgotten username by email or phone. The layout depends on the issuer
 * config's isSmsfree flag. Submit validates the field and prefixes input that is not an email with
 * "001". It then posts a ForgotUsernameRequest. Success calls the host's
 * onForgotUsernameSubmitClicked, and failures go to APIErrorHandler with the forgot-username
 * mapping. The host activity must implement ForgotUsernameListener.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.rest.model.forgotcredentials.ForgotUsernameRequest;
import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.common.utils.Validations;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.forgotcredentials.ForgotUsernameApiError;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Fragment that takes an email or phone number and asks the server for the username.
 */
@Deprecated
public class ForgotUsernameFragment extends BaseFragment {

    /**
     * Assigned in onAttach from the host activity.
     */
    private ForgotUsernameListener mCallback;

    /**
     * Holds either an email or a phone number; its own validate call checks the content.
     */
    @BindView(R.id.etEnterEmail)
    ValidatableEditText etEnterEmail;

    /**
     * @return The new instance of ForgotUsernameFragment.
     */
    public static ForgotUsernameFragment newInstance() {
        return new ForgotUsernameFragment();
    }

    /**
     * The framework needs a public no-argument constructor to recreate the fragment.
     */
    public ForgotUsernameFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // Both layouts must contain etEnterEmail and btPrimaryAction, because the binding treats
        // them as required.
        if (appData.getIssuerConfig().isSmsfree()) {
            view = inflater.inflate(R.layout.fragment_forgot_username_with_email, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_forgot_username_with_email_mobile, container, false);
        }
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Throws with the interface name if the host does not implement the listener.
            mCallback = (ForgotUsernameListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement " + ForgotUsernameListener.class.getSimpleName());
        }
    }

    /**
     * Click of submit button
     */
    @OnClick(R.id.btPrimaryAction)
    public void submitClicked() {
        ButtonTapParams build = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.SUBMIT)
                .screenName(getScreenName())
                .build();
        Analytics.log(new ButtonTapEvent(build));

        // The validation result is tied to the submit-tap event label.
        boolean isValidated = etEnterEmail.validate(EventLabel.SUBMIT_BUTTON_TAP);
        if (isValidated) {
            String emailOrPhone = etEnterEmail.getText().toString();
            // Input that is not a valid email is treated as a phone number. Example: "5551234567"
            // becomes "0015551234567".
            boolean isEmail = Validations.isValidEmail(emailOrPhone);
            if (!isEmail) {
                // not an email, so it is sent with the "001" prefix
                emailOrPhone = "001".concat(String.valueOf(emailOrPhone));
            }
            // The isEmail flag travels with the value, so the request states which kind it is.
            requestForgotUsername(emailOrPhone, isEmail);
        } else {
            // On failed validation, focus moves back to the field and no request is made.
            LayoutUtils.setFocusOnView(etEnterEmail);
        }
    }

    /**
     * Makes a network call to request forgot username.
     *
     * @param emailOrPhone The email or phone.
     * @param isEmail      true for email input
     */
    private void requestForgotUsername(final String emailOrPhone, boolean isEmail) {
        final ForgotUsernameFragment fragment = this;

        // The indicator is turned off again in both callbacks.
        handleLoadingIndicator(true, true);

        API.appService.forgotUsername(new ForgotUsernameRequest(emailOrPhone, isEmail), new ApiCallback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                super.success(jsonObject, response);
                fragment.handleLoadingIndicator(true, false);
                // The listener is called only when it is set.
                if (fragment.mCallback != null) {
                    fragment.mCallback.onForgotUsernameSubmitClicked();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                fragment.handleLoadingIndicator(true, false);
                // Error messages are shown by the shared handler using the forgot-username
                // mapping.
                APIErrorHandler.handleError(fragment.getActivity(), new ForgotUsernameApiError(), error, false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Moves accessibility focus to the input each time the screen resumes.
        setAccessibilityFocus(etEnterEmail);
    }

    /**
     * Host contract, called after the server accepts the request.
     */
    public interface ForgotUsernameListener {
        void onForgotUsernameSubmitClicked();
    }
}
