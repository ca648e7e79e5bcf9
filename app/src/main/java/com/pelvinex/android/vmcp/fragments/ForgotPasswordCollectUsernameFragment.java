/*
 * Runs the username step of a forgot-password flow: the user enters or confirms a username, and
 * the fragment sends a forgot-credentials request for it. A success with both a user guid in the
 * body and an X-SERVER-DATA header stores the username and guid, reports to the host activity's
 * listener and starts the session timer; anything less reports onFailure. Error reasons decide
 * between a "username not found" callback, a permanent-lock modal that ends in logout, and the
 * generic API error handler. The host activity must implement
 * ForgotPasswordCollectUsernameListener, because onAttach enforces it.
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

import com.google.common.base.Function;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.AbandonmentEvent;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.params.AbandonmentParams;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.datastore.TokenLifecycleHandler;
import com.pelvinex.android.common.rest.model.enrollment.CredentialType;
import com.pelvinex.android.common.rest.model.error.ErrorDetailWrapper;
import com.pelvinex.android.common.rest.model.forgotcredentials.ForgotPasswordRequest;
import com.pelvinex.android.common.rest.model.forgotcredentials.ForgotPasswordRequestDetail;
import com.pelvinex.android.common.rest.model.signIn.RequestContext;
import com.pelvinex.android.common.rest.model.signIn.SignInLandingEventType;
import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.ReasonCode;
import com.pelvinex.android.vmcp.rest.errorhandler.forgotcredentials.ForgotPasswordApiError;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;
import com.pelvinex.android.vmcp.utils.RetrofitUtils;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

/**
 * fragment for forgot password flow where we send instructions after successfully finding the username in the system
 */
@Deprecated
public class ForgotPasswordCollectUsernameFragment extends BaseFragment {

    /**
     * Resolved from resources at bind time and used as the format string for the permanent-lock
     * message, with strCustomerSupport as its argument.
     */
    @BindString(R.string.error_user_locked_permanent)
    String strErrorUserLockedPermanent;
    @BindString(R.string.customer_support)
    String strCustomerSupport;

    @BindView(R.id.etEnterUsername)
    ValidatableEditText etEnterUsername;

    /**
     * Starts as the username passed to newInstance and is replaced by the submitted username only
     * after a successful response.
     */
    private String mUsername;

    /**
     * The host activity, cast in onAttach; every request outcome is reported through it.
     */
    private ForgotPasswordCollectUsernameListener mCallback;

    public static ForgotPasswordCollectUsernameFragment newInstance(String username) {
        ForgotPasswordCollectUsernameFragment fragment = new ForgotPasswordCollectUsernameFragment();
        // A null or empty username leaves the fragment without arguments, so onCreate leaves
        // mUsername null.
        if (!TextUtils.isEmpty(username)) {
            Bundle args = new Bundle();
            args.putString("key_username", username);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUsername = getArguments().getString("key_username");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_password_collect_username, container, false);
        ButterKnife.bind(this, view);

        prePopulateUsername();

        return view;
    }


    /**
     * pre-populating username if we get one from the bundle
     */
    private void prePopulateUsername() {
        // Runs after ButterKnife.bind so that etEnterUsername is already bound.
        etEnterUsername.setPrePopulatedText(true, mUsername);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Throws a ClassCastException naming the required interface when the host does not
            // implement it, so a wrong host fails at attach time rather than when the first
            // response arrives.
            mCallback = (ForgotPasswordCollectUsernameListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement"
                    + ForgotPasswordCollectUsernameListener.class.getSimpleName());
        }
    }

    /**
     * Forgot Password listener specifying the actions to be taken for each outcome of the flow
     */
    public interface ForgotPasswordCollectUsernameListener {
        /**
         * isUsernameFound is true after a successful lookup and false when the server answers with
         * reason ICM_1006; in the false case serverData may be empty.
         */
        void onSendInstructionsClicked(String username, String serverData, boolean isUsernameFound);
        void onFailure();
    }

    @OnClick(R.id.btPrimaryAction)
    public void sendInstructionsClicked() {
        // The tap is logged before validation, so invalid submissions are counted too.
        ButtonTapParams params = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.CONTINUE)
                .screenName(getScreenName())
                .build();
        Analytics.log(new ButtonTapEvent(params));
        // An invalid entry moves accessibility focus to the field and stops here, so no request is
        // sent.
        if (!etEnterUsername.validate(EventLabel.CONTINUE_BUTTON_TAP)) {
            setAccessibilityFocus(etEnterUsername);
            return;
        }

        //Hide Keyboard
        LayoutUtils.showOrHideSoftKeyboard(etEnterUsername, false);

        // Held as a final local so both callbacks act on the value that was submitted, even if the
        // field is edited while the request is in flight.
        final String username = etEnterUsername.getText().toString();

        requestForgotCredentials(username, new ApiCallback<HashMap>() {
            @Override
            public void success(final HashMap hashMap, final Response response) {
                super.success(hashMap, response);
                // mUsername is updated only on success; handleForgotResponse then stores it and
                // passes it to the listener.
                mUsername = username;
                handleForgotResponse(hashMap, response);
            }

            @Override
            public void failure(final RetrofitError error) {
                super.failure(error);
                handleForgotError(error, username);
            }
        });
    }

    /**
     * API call to check for user availability; starts the loading indicator
     */
    private void requestForgotCredentials(String userName, Callback<HashMap> responseCallback) {
        ForgotPasswordRequestDetail forgotPasswordRequestDetail = new ForgotPasswordRequestDetail(userName,
                CredentialType.PASSWORD);
        ForgotPasswordRequest forgotPasswordRequest = new ForgotPasswordRequest(forgotPasswordRequestDetail,
                new RequestContext());

        handleLoadingIndicator(true, true);
        // The callback receives the result; the loading indicator stays up until a handler below
        // turns it off.
        API.appService.forgotCredentials(Utility.getIpAddress(), forgotPasswordRequest, responseCallback);
    }


    @Override
    public void onResume() {
        super.onResume();
        setAccessibilityFocus(etEnterUsername);
    }

    /**
     * handles the success response of checking for username availability.
     * we proceed forward only if we get a valid user guid in the response
     *
     * @param hashMap  response contaning user guid
     * @param response response contating SERVER DATA
     */
    private void handleForgotResponse(HashMap hashMap, Response response) {
        // Turns off the loading indicator started in requestForgotCredentials; the second argument
        // is false here and true there.
        handleLoadingIndicator(true, false);
        String userGuid;
        // A body that arrives without a Response object is treated as a failure straight away.
        if (response == null && hashMap != null) {
            mCallback.onFailure();
            return;

        } else {

            String serverData;
            // A missing map or a map without "userGuid" gives an empty guid, which the check below
            // turns into onFailure.
            if (hashMap != null && hashMap.containsKey("userGuid")) {
                userGuid = hashMap.get("userGuid").toString();

            } else {
                userGuid = "";
            }
            List<Header> headers = response != null ? response.getHeaders() : null;
            serverData = RetrofitUtils.getSpecificHeaderValue(headers, "X-SERVER-DATA");

            // Both values are needed to go on. For example, a body {userGuid: "abc"} with header
            // X-SERVER-DATA "xyz" leads to onSendInstructionsClicked(mUsername, "xyz", true),
            // while a missing header leads to onFailure.
            if (TextUtils.isEmpty(serverData) || TextUtils.isEmpty(userGuid)) {
                mCallback.onFailure();
                return;

            } else {
                mUserOwnedData.setUserName(mUsername);
            }
            proceedWithUserGuid(userGuid, mUsername, serverData);
        }
    }

    /**
     * After getting a valid user guid in the response
     * we save it in the user guid and call the listener
     * @param userGuid    user guid to be saved
     * @param userName    useraname to be send to the listener
     * @param serverData  server data to be sent to listener
     */
    private void proceedWithUserGuid(String userGuid, String userName, String serverData) {
        // The guid is stored before the listener runs, so the next step can read it from
        // mUserOwnedData.
        mUserOwnedData.setUserGuid(userGuid);
        mCallback.onSendInstructionsClicked(userName, serverData, true);
        // The session timer starts only after a username lookup succeeds.
        TokenLifecycleHandler.getInstance().startStaticSessionTimer(getActivity());
    }

    /**
     * handling all the errors for check for username api
     *
     * @param error    erorr returned from server
     * @param username username on the screen
     */

    private void handleForgotError(RetrofitError error, String username) {
        handleLoadingIndicator(true, false);
        ErrorDetailWrapper errorDetailWrapper = ErrorDetailWrapper.getErrorDetails(error);
        // Stays empty when the error carries no HTTP response, such as a network failure.
        String serverData = "";
        if (error.getResponse() != null) {
            List<Header> headers = error.getResponse().getHeaders();
            serverData = RetrofitUtils.getSpecificHeaderValue(headers, "X-SERVER-DATA");
        }

        String reason;
        if (errorDetailWrapper == null) {
            // When the error body cannot be parsed into details, reason falls back to
            // ReasonCode.EMPTY's value, which then goes through the same contains checks.
            reason = ReasonCode.EMPTY.value();

        } else {
            reason = errorDetailWrapper.getReason();

        }

        // Matches by substring, so a reason that contains the code, not only one equal to it,
        // takes this branch. The ICM_1006 branch reports the username as not found and still moves
        // the flow forward.
        if (reason != null && reason.contains(ReasonCode.ICM_1006.value())) {
            mCallback.onSendInstructionsClicked(username, serverData, false);

        } else if (reason != null && reason.contains(ReasonCode.ICM_1004.value())) {
            // For the ICM_1004 reason, an abandonment event is logged and a modal is shown;
            // closing the modal logs the user out with the forgot-password landing type.
            String errorMessage = String.format(strErrorUserLockedPermanent, strCustomerSupport);

            AbandonmentParams params = new AbandonmentParams.Builder()
                    .screenName(getScreenName())
                    .build();
            Analytics.log(new AbandonmentEvent(params));
            Util.showErrorModal(getActivity(), errorMessage, new Function<Void, Boolean>() {
                @Override
                public Boolean apply(Void aVoid) {
                    Util.logoutUser(getActivity(), SignInLandingEventType.FORGOT_PASSWORD_FLOW.value());
                    return true;
                }
            });
        } else {

            // Every other reason, including a null reason, goes to the shared handler configured
            // with ForgotPasswordApiError.
            APIErrorHandler.handleError(getActivity(), new ForgotPasswordApiError(), error, false);
        }
    }


}
