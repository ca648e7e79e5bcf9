/*
 * A screen that takes a new password, validates it in a custom input layout and sends it to the
 * server together with the xServerData string from its arguments. newInstance stores that string
 * in the arguments only when it is non-empty. onCreate reads it back and puts the user name into
 * the map that the input layout reads through getFieldValuesAvailableToValidators. A tap on the
 * primary button logs an analytics event and, if validation passes, shows a loading indicator and
 * calls the reset endpoint. A successful response hands control to the host activity through
 * ResetPasswordEventListener, and a failed one goes to the API error handler.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonElement;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.rest.model.forgotcredentials.ForgotPasswordRequest;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.forgotcredentials.ResetPasswordApiError;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.VDCATextInputLayout;
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.model.PropertyMatchValidator;
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.model.PropertyProvider;

import java.util.HashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

@Deprecated
public class ResetPasswordFragment extends BaseFragment
        implements PropertyProvider {


    /**
     * This is the bundle key under which newInstance stores xServerData and onCreate reads it.
     */
    private static final String KEY_XSERVER_DATA = "key_xServerData";
    /**
     * This is set in onAttach, and the success callback calls it.
     */
    private ResetPasswordEventListener mCallback;

    /**
     * It stays null when newInstance received a null or empty string, and it is then passed as
     * null to the reset call.
     */
    private String xServerData;
    @BindView(R.id.etEnterNewPassword)
    TextInputEditText etNewPassword;

    @BindView(R.id.enterNewPasswordLayout)
    VDCATextInputLayout enterNewPasswordLayout;

    /**
     * This map holds the values that the layout's validators can compare against; only USERNAME is
     * put into it.
     */
    private HashMap<PropertyMatchValidator.PropertyTypeToValidate, String> validatorPropertyMap = new HashMap<PropertyMatchValidator.PropertyTypeToValidate, String>();

    @BindString(R.string.error_confirm_password_mismatch)
    String strErrorConfirmPasswordMismatch;

    /**
     * The framework recreates fragments through this no-argument constructor, so state has to
     * travel in the arguments bundle.
     */
    public ResetPasswordFragment() {
        // Required empty public constructor
    }

    //This method is used to pass arguments to the fragment and create new instance.
    public static ResetPasswordFragment newInstance(String xServerData) {
        ResetPasswordFragment resetPasswordFragment = new ResetPasswordFragment();
        // For an empty string no arguments are set, so getArguments() returns null in onCreate.
        if (!TextUtils.isEmpty(xServerData)) {
            Bundle args = new Bundle();
            args.putString(KEY_XSERVER_DATA, xServerData);
            resetPasswordFragment.setArguments(args);
        }
        return resetPasswordFragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This guard covers the case where newInstance set no arguments.
        if (getArguments() != null)
            xServerData = getArguments().getString(KEY_XSERVER_DATA);

        // This runs in onCreate, before onCreateView registers this fragment as the provider, so
        // the map is filled before any validation runs.
        validatorPropertyMap.put(PropertyMatchValidator.PropertyTypeToValidate.USERNAME, mUserOwnedData.getUserName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_reset_password, container, false);
        // Binding has to happen before the next line, because enterNewPasswordLayout is null until
        // then.
        ButterKnife.bind(this, view);
        enterNewPasswordLayout.setValidationPropertyProvider(this);
        return view;
    }

    // Fires when the Submit button is clicked.
    @OnClick(R.id.btPrimaryAction)
    public void resetPassword() {
        // The tap is logged on every press, including when validation fails.
        ButtonTapParams btnTapParams = new ButtonTapParams.Builder().buttonLabel(ButtonLabel.RESET_PASSWORD)
                .screenName(getScreenName()).build();
        Analytics.log(new ButtonTapEvent(btnTapParams));
        // The request is sent only when hasErrorAndUpdateUi returns false.
        if (!enterNewPasswordLayout.hasErrorAndUpdateUi()) {
            requestPasswordReset(etNewPassword.getText().toString());
        }

        // This runs whether or not the request was sent.
        announceFormError();
    }

    @Override
    public HashMap<PropertyMatchValidator.PropertyTypeToValidate, String> getFieldValuesAvailableToValidators() {
        // The field itself is returned, not a copy, so the layout sees any later puts.
        return validatorPropertyMap;
    }



    private void requestPasswordReset(String newPassword) {
        final ForgotPasswordRequest requestPassword = new ForgotPasswordRequest(newPassword);
        // Both callbacks below make the matching call with false as the second argument.
        handleLoadingIndicator(true, true);

        final ResetPasswordFragment fragment = this;

        // Submit the new password to the server
        API.appService.resetPassword(xServerData, requestPassword, new ApiCallback<JsonElement>() {
            @Override
            public void success(JsonElement responseJson, Response response) {
                // The base callback runs first, before the indicator call and the listener.
                super.success(responseJson, response);
                fragment.handleLoadingIndicator(true, false);
                //Move on to next screen. Use the callback mechanism to change views
                mCallback.resetPasswordClicked();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                fragment.handleLoadingIndicator(true, false);
                APIErrorHandler.handleError(getActivity(), new ResetPasswordApiError(), error, false);
            }
        });
    }

    // Container Activity must implement this interface
    public interface ResetPasswordEventListener {
        void resetPasswordClicked();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            // If the host does not implement the listener, the cast throws, and the exception is
            // rethrown with the host's name in the message.
            mCallback = (ResetPasswordEventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement" + ResetPasswordEventListener.class
                    .getSimpleName());
        }
    }

    private void announceFormError() {
        this.enterNewPasswordLayout.announceError();
    }
}
