package com.pelvinex.android.vmcp.rest.errorhandler;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.google.common.base.Function;
import com.pelvinex.android.common.CommonModuleManager;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.AbandonmentEvent;
import com.pelvinex.android.common.analytics.event.params.AbandonmentParams;
import com.pelvinex.android.common.analytics.models.ApiDetails;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.rest.model.signIn.SignInLandingEventType;
import com.pelvinex.android.common.utils.Constants;
import com.pelvinex.android.common.utils.LocaleUtils;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.activities.BaseActivity;
import com.pelvinex.android.vmcp.interfaces.ApiHandlerCallback;
import com.pelvinex.android.vmcp.rest.errorhandler.common.DefaultApiError;
import com.pelvinex.android.vmcp.utils.RetrofitUtils;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;

import java.util.List;
import java.util.Set;

import retrofit.RetrofitError;
import retrofit.client.Header;

/**
 * APIErrorHandler handles the error responses received from the server.
 */
public class APIErrorHandler {

    /**
     * Shared by every call in the process; handleSignInMessageError reloads it from the stored
     * user set before reading it.
     */
    public static final String TAG = APIErrorHandler.class.getSimpleName();
    /**
     * When no user set is stored, this keeps whatever value the previous sign-in error left in it.
     */
    private static boolean isForgotUsernameDialogShown = false;
    /**
     * This name is used both as the response header to look up and as the shared-preferences key
     * holding the prompted users.
     */
    public static final String X_CONTENT_META = "X_CONTENT_META";

    /**
     * <p>Handle the server error and displays its details to the user.</p>
     *
     * @param fromScreen           Activity screen where error occurred
     * @param apiError             Application's implementation of ApiError that handles errors in generic HTTP error but in specialized
     *                             error <code>ErrorCode</code> enum values, override if necessary
     * @param error                RetrofitError object with details elaborated.
     * @param isOnboardingBannerV2 boolean value passed from Onboarding flows
     */

    public static void handleError(final Activity fromScreen, ApiError apiError, final RetrofitError error, boolean isOnboardingBannerV2) {

        // With a null callback, FATAL_MESSAGE_SIGN_IN errors show nothing to the user.
        handleError(fromScreen, apiError, error, isOnboardingBannerV2, null);

    }

    /**
     * <p>Handle the server error and displays its details to the user.</p>
     *
     * @param fromScreen           Activity screen where error occurred
     * @param apiError             Application's implementation of ApiError that handles errors in generic HTTP error but in specialized
     *                             error <code>ErrorCode</code> enum values, override if necessary
     * @param error                RetrofitError object with details elaborated.
     * @param isOnboardingBannerV2 boolean value passed from Onboarding flows
     * @param callback             Triggered for sign-in errors when the forgot username screen should be shown.
     */

    public static void handleError(final Activity fromScreen, ApiError apiError, RetrofitError error, boolean isOnboardingBannerV2, final ApiHandlerCallback callback) {

        // A closing screen gets no dialog and sends no analytics event.
        if (fromScreen == null || fromScreen.isFinishing()) return;
        if (apiError == null) {
            apiError = new DefaultApiError();
        }
        // Replacing a null error lets the kind checks and the analytics call at the end use it
        // without null checks.
        if (error == null) {
            error = RetrofitError.unexpectedError("UNDEFINED",
                    new Exception(LocaleUtils.getLocalizedString(R.string.technical_error_message)));
        }
        // This fallback is shown for UNEXPECTED errors. Any other kind not matched below shows
        // nothing but is still reported.
        ErrorDetail errorDetail = new ErrorDetail(LocaleUtils.getLocalizedString(R.string.technical_error_message), ErrorType.DEFAULT);

        if (RetrofitError.Kind.NETWORK.equals(error.getKind())) {
            //network error
            errorDetail = new ErrorDetail(R.string.error_network_unavailable_try_again, ErrorType.FATAL_MODAL);
            showDetailModal(fromScreen, errorDetail);
        } else if (RetrofitError.Kind.UNEXPECTED.equals(error.getKind())) {
            // unexpected error
            showDetailModal(fromScreen, errorDetail);
        } else if (RetrofitError.Kind.HTTP.equals(error.getKind())) {
            // the server responded, but in failed state
            int httpErrorCode = 400;

            // An HTTP error without a response is treated as status 400.
            if (error.getResponse() != null) {
                httpErrorCode = error.getResponse().getStatus();
            }
            ErrorDetail tempErrorDetail = apiError.getErrorDetail(httpErrorCode, error);
            // If the ApiError implementation returns null, the generic technical message is shown
            // as DEFAULT.
            errorDetail = (tempErrorDetail != null) ? tempErrorDetail : new ErrorDetail(LocaleUtils.getLocalizedString(R.string.technical_error_message), ErrorType.DEFAULT);
            switch (errorDetail.errorType) {

                // Both are shown as a modal. showDetailModal adds the abandonment and logout on OK
                // only for FATAL_MODAL_TERMINATE.
                case FATAL_MODAL_TERMINATE:
                case FATAL_MODAL:
                    showDetailModal(fromScreen, errorDetail);
                    break;
                case FATAL_MESSAGE:
                    // Dropping the last user from the stored set lets the forgot-username prompt
                    // appear again on a later sign-in error.
                    Constants.userSet.remove(RememberedData.getLastLoggedOnUser());
                    CommonModuleManager.getNormalSharedPreferences().putStringSet(X_CONTENT_META, Constants.userSet);
                    showCriticalMessage(fromScreen, errorDetail, isOnboardingBannerV2);
                    break;

                // No message is shown here. The calling screen is expected to act on RESULT_OK.
                case FATAL_MESSAGE_FORGOT_USERNAME:
                    // Return to the calling screen with RESULT_OK
                    fromScreen.setResult(Activity.RESULT_OK);
                    fromScreen.finish();

                    break;
                case FATAL_MODAL_SIGNOUT:
                    // Show error modal and log the user out on click
                    Util.showErrorModal(fromScreen, getDetailMessage(fromScreen, errorDetail), new Function<Void, Boolean>() {
                        @Override
                        public Boolean apply(final Void input) {
                            Util.logoutUser(fromScreen);
                            return true;
                        }
                    });
                    break;
                case FATAL_MESSAGE_SIGN_IN:
                    if (callback != null) {
                        handleSignInMessageError(fromScreen, error, errorDetail, callback);
                    }
                    break;
                case FINISH_ACTIVITY_ON_ERROR:
                    // Show Error Modal to notify user and then finish the Activity on click
                    Util.showErrorModal(fromScreen, getDetailMessage(fromScreen, errorDetail), new Function<Void, Boolean>() {
                        @Override
                        public Boolean apply(final Void input) {
                            fromScreen.finish();
                            return true;
                        }
                    });
                    break;
                case FATAL_MODAL_FORGOT_PASSWORD_FLOW:
                    // Show error modal, then log out and land on the forgot password flow
                    Util.showErrorModal(fromScreen, getDetailMessage(fromScreen, errorDetail), new Function<Void, Boolean>() {
                        @Override
                        public Boolean apply(final Void input) {
                            Util.logoutUser(fromScreen, SignInLandingEventType.FORGOT_PASSWORD_FLOW.value());
                            return true;
                        }
                    });
                    break;

                // DEFAULT falls through to default only to reach its break.
                case DEFAULT:
                    // Default error modal
                    showDetailModal(fromScreen, errorDetail);
                default:
                    break;
            }

        }
        // send the API error event for screens that report analytics
        if (fromScreen instanceof BaseActivity) {
            // This is sent for every handled kind, including NETWORK. The code is -1 or 0 when the
            // detail was built without one.
            ApiDetails apiDetails = new ApiDetails(error.getUrl(), errorDetail.errorKey, String.valueOf(errorDetail.code),
                    VmcpApplication.getRemoteErrorHandler().getErrorStringEnglish(errorDetail.errorKey),
                    ApiDetails.ApiResult.ERROR, errorDetail.description, errorDetail.error, errorDetail.reason);
            BaseActivity activity = (BaseActivity) fromScreen;
            if (activity.getScreenName() != null) {
                AnalyticsEventsManager.sendApiEvent(activity.getScreenName().getValue(), apiDetails);
            }
        }
    }

    /**
     * Reached only from the HTTP branch. At most one forgot-username prompt is shown per
     * remembered user, tracked in the set stored under X_CONTENT_META.
     */
    private static void handleSignInMessageError(final Activity screen, final RetrofitError error, final ErrorDetail errorDetail, final ApiHandlerCallback callback) {
        //Display forgot username screen only for the first time
        List<Header> headerList = error.getResponse().getHeaders();
        Set<String> userSet = CommonModuleManager.getNormalSharedPreferences().getStringSet(X_CONTENT_META);
        if (userSet != null) {
            isForgotUsernameDialogShown = userSet.contains(RememberedData.getLastLoggedOnUser());
        }
        // A non-empty X_CONTENT_META response header means the username exists.
        if (!TextUtils.isEmpty(RetrofitUtils.getSpecificHeaderValue(headerList, X_CONTENT_META))) {
            // username exists
            if (!isForgotUsernameDialogShown) {
                // show forgot username screen
                Constants.userSet.add(RememberedData.getLastLoggedOnUser());
                CommonModuleManager.getNormalSharedPreferences().putStringSet(X_CONTENT_META, Constants.userSet);
                callback.onErrorHandler();
            } else {
                // forgot username was already prompted once, show the error message instead
                MessageDisplayUtil.showMessage(screen, getDetailMessage(screen, errorDetail), MessageDisplayUtil.MessageType.CRITICAL, true);

            }
        } else {
            // username does not exist, show the error message
            // clear forgot username, so that forgot username load again.
            Constants.userSet.remove(RememberedData.getLastLoggedOnUser());
            // The updated set is persisted before the message is shown, so the stored state is
            // already reset whatever the message does.
            CommonModuleManager.getNormalSharedPreferences().putStringSet(X_CONTENT_META, Constants.userSet);
            MessageDisplayUtil.showMessage(screen, getDetailMessage(screen, errorDetail), MessageDisplayUtil.MessageType.CRITICAL, true);
        }
    }


    /**
     * Displays a critical message ,isOnboardingBannerV2 is true for Onboarding Banner
     */
    private static void showCriticalMessage(final Activity fromScreen, final ErrorDetail errorDetail, boolean isOnboardingBannerV2) {

        MessageDisplayUtil.showMessage(fromScreen, getDetailMessage(fromScreen, errorDetail), MessageDisplayUtil.MessageType.CRITICAL, isOnboardingBannerV2);
    }

    /**
     * Displays a critical message.
     */
    public static void handleFatalMessage(final Activity fromScreen, String errorMessage, boolean isOnboardingBannerV2) {

        MessageDisplayUtil.showMessage(fromScreen, errorMessage, MessageDisplayUtil.MessageType.CRITICAL, isOnboardingBannerV2);
    }

    private static void showDetailModal(Activity fromScreen, ErrorDetail errorDetail) {
        // A null detail shows nothing, which keeps getDetailMessage from reading a null detail.
        if (fromScreen == null || errorDetail == null) return;
        boolean isAbandonment = (errorDetail.errorType == ErrorType.FATAL_MODAL_TERMINATE);
        showFatalModal(fromScreen, getDetailMessage(fromScreen, errorDetail), isAbandonment);
    }

    public static AlertDialog showFatalModal(Activity fromScreen, String message, boolean isAbandonment) {
        return createFatalDialog(fromScreen, message, isAbandonment, null);
    }

    /**
     * A supplied listener replaces the default one completely. It must dismiss the dialog itself,
     * because the button click no longer closes it.
     */
    public static AlertDialog showFatalModal(Activity fromScreen, String message, View.OnClickListener clickListener) {
        return createFatalDialog(fromScreen, message, false, clickListener);
    }

    private static AlertDialog createFatalDialog(Activity fromScreen, String message, boolean isAbandonment, View.OnClickListener clickListener) {

        // Callers of both overloads can get null when the screen is finishing.
        if (fromScreen == null || fromScreen.isFinishing()) return null;

        AlertDialog alertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(GenericAlertDialogBuilder.AlertDialogUsecase.GENERIC_API_ERROR_HANDLE_DIALOG, fromScreen);
        alertDialog.setMessage(message);

        View.OnClickListener listener = clickListener == null
                ? (currentView -> handleAbandonmentClick(alertDialog, isAbandonment, fromScreen, currentView))
                : clickListener;

        // The positive button only exists once the dialog is shown, so the listener is bound in
        // the show callback.
        alertDialog.setOnShowListener(dialog -> bindPositiveButton(alertDialog, listener, dialog));
        alertDialog.show();

        return alertDialog;
    }

    private static void handleAbandonmentClick(AlertDialog alertDialog, boolean isAbandonment, Activity fromScreen, View currentView) {
        // The dialog is dismissed before any logout, so it is not left attached to a screen being
        // torn down.
        alertDialog.dismiss();

        if (isAbandonment) {
            AbandonmentParams abandonmentParams = new AbandonmentParams.Builder().build();
            Analytics.log(new AbandonmentEvent(abandonmentParams));
            // The refresh token is cleared before logout so that the sign-in landing does not
            // reuse it.
            RememberedData.removeLastLoggedOnUserRefreshToken();
            Util.logoutUser(fromScreen, SignInLandingEventType.USER_ACCOUNT_HOLD_DENY.value());
        }
    }

    private static void bindPositiveButton(AlertDialog alertDialog, View.OnClickListener listener, DialogInterface currentDialog) {
        Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

        if (button != null) {
            button.setOnClickListener(listener);
        }
    }

    private static String getDetailMessage(Context fromScreen, ErrorDetail errorDetail) {
        // A resourceId of -1 means the literal message is shown. For example, ErrorDetail("text",
        // DEFAULT) shows "text".
        if (-1 == errorDetail.resourceId) {
            return errorDetail.message;
        }
        return LocaleUtils.getLocalizedString(errorDetail.resourceId);
    }
}
