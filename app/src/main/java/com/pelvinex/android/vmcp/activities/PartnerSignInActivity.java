/*
 * Runs a partner single-sign-on flow. On the first resume it opens the partner login page in
 * Chrome Custom Tabs. When the partner redirects back with a VIEW intent, it reads query
 * parameters from the returned URI. An error parameter logs analytics, may queue a critical
 * message and returns to PartnerLandingActivity; otherwise a non-empty idToken is exchanged
 * through PartnerLoginManager, whose callback sends failures to handleSignInFailure. The
 * mShouldShowTabs flag links onCreate, onNewIntent and onResume so the tabs open only while no id
 * token has been accepted, and the custom tab service stays bound between onStart and onStop.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.analytics.models.ApiDetails;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.rest.model.common.OAuthDetails;
import com.pelvinex.android.common.rest.model.error.ErrorDetailWrapper;
import com.pelvinex.android.common.rest.model.logevents.LogEventRequest;
import com.pelvinex.android.common.rest.model.signIn.SignInLandingEventType;
import com.pelvinex.android.common.utils.CustomTabsHelper;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.rest.controller.PartnerLoginManager;
import com.pelvinex.android.vmcp.rest.controller.PostLoginFlow;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.signin.PartnerSignInApiError;
import com.pelvinex.android.vmcp.utils.LogEventHelper;
import com.pelvinex.android.vmcp.utils.RetrofitUtils;

import retrofit.RetrofitError;

public class PartnerSignInActivity extends BaseActivity {

  static final String TAG = PartnerSignInActivity.class.getSimpleName();

  /**
   * Created in onCreate, bound in onStart and unbound in onStop, so the lifecycle order guarantees
   * it exists before either call.
   */
  private CustomTabsHelper mCustomTabsHelper;

  /**
   * True while the partner login page still needs opening. It is cleared after a successful launch
   * in onResume, and set again by every intent that handleSsoIntent does not accept.
   */
  private boolean mShouldShowTabs = true;

  /**
   * The "extras_trust_response" bundle from the launching intent, handed unchanged to
   * PartnerLoginManager.launchChromeCustomTabs.
   */
  private Bundle mPartnerLoginBundle;

  @BindView(R.id.pbLoadingIndicator)
  ProgressBar pbLoadingIndicator;

  @BindString(R.string.technical_error_message_partner)
  String strTechnicalErrorMessage;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Log.v(TAG, "onCreate");
    setContentView(R.layout.activity_partner_sign_in);
    ButterKnife.bind(this);
    configureToolbarWithBackButton(getScreenName().getValue());
    this.mCustomTabsHelper = new CustomTabsHelper();
    // A true result means an id token exchange has started, so onResume must not reopen the tabs;
    // any other intent, including a plain launch, leaves the flag true.
    mShouldShowTabs = !handleSsoIntent(getIntent());
    mPartnerLoginBundle = getIntent().getBundleExtra("extras_trust_response");
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (mShouldShowTabs) {
      // The tap event is logged and the flag cleared only when the launch reports success; on
      // false the launch is tried again on the next resume.
      if (PartnerLoginManager.launchChromeCustomTabs(this, mPartnerLoginBundle)) {
        ButtonTapParams buttonTapParams = new ButtonTapParams.Builder()
            .buttonLabel(ButtonLabel.SIGN_IN)
            .screenName(getScreenName())
            .build();
        Analytics.log(new ButtonTapEvent(buttonTapParams));
        mShouldShowTabs = false;
      }
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    // Only the flag is updated here. For example, a redirect carrying idToken=abc makes
    // handleSsoIntent return true, so the following onResume skips the tabs.
    mShouldShowTabs = !handleSsoIntent(intent);
  }

  /**
   * Returns true only for an ACTION_VIEW intent with no error parameter and a non-empty idToken,
   * after the exchange has been started; every other path returns false.
   */
  private boolean handleSsoIntent(Intent intent) {

    if (intent == null || !Intent.ACTION_VIEW.equals(intent.getAction())) {
      Log.d(TAG, "handleSsoIntent> No the view intent");
      return false;
    }

    Uri intentData = intent.getData();

    // The sign-in tap is logged for every VIEW redirect, before success or failure is known.
    sendSignInTapEvent();

    String error = intentData.getQueryParameter("error");
    //If there was any error from partner server response.
    if (!TextUtils.isEmpty(error)) {
      Log.d(TAG, "Partner Error - " + error);
      String description = intent.getData().getQueryParameter("errorDesc");
      if (!TextUtils.isEmpty(description)) {
        Log.d(TAG, (description));
      }
      String errorUri = intent.getData().getQueryParameter("errorUri");
      PartnerSignInApiError partnerSignInApiError = new PartnerSignInApiError();
      // Both branches send the failure analytics and go back to the landing screen; they differ
      // only in whether a critical technical-error message is queued first.
      if (partnerSignInApiError.shouldShowGsmErrorMessage(error)) {
        //Shows Message popup on GSM for failure errors.
        MessageDisplayUtil.addMessage(
            new MessageDisplayUtil.MessageDetail(strTechnicalErrorMessage,
                MessageDisplayUtil.MessageType.CRITICAL, false));
        Log.v(TAG, "Authentication request failed with error showing GSM:" + error + " description :" + description);
        sendAuthFailureAnalytics(errorUri, error, description);
        launchLandingActivity();
      } else {
        Log.v(TAG, "Authentication request failed with error :" + error + " description :" + description);
        sendAuthFailureAnalytics(errorUri, error, description);
        launchLandingActivity();
      }
      return false;
    }

    String idToken = intentData.getQueryParameter("idToken");
    String userInfo = intentData.getQueryParameter("userInfo");
    String userName = intentData.getQueryParameter("username");
    Log.d(TAG, "> for username - " + userName);

    // The username is remembered even when the id token below turns out to be missing.
    if (!TextUtils.isEmpty(userName)) {
      RememberedData.setRememberedUsername(userName);
      mUserOwnedData.setUserName(userName);
    }

    // With no id token there is nothing to exchange, so the OAuth-failed handling runs and false
    // is returned.
    if (TextUtils.isEmpty(idToken)) {
      Log.d(TAG, "Didn't receive id token");
      RetrofitUtils.handleOAuthFailed(this, SignInLandingEventType.SIGN_IN_OAUTH_FAILED);
      return false;
    }
    exchangeIdToken(idToken, userInfo);

    return true;
  }

  /**
   * Starts the id token exchange and handles its asynchronous result. Success reads OAuthDetails
   * stored under "PARCELABLE_OAUTH_DETAILS", and failure reads a RetrofitError stored under
   * "KEY_ERROR".
   */
  private void exchangeIdToken(String idToken, String userInfo) {

    PartnerLoginManager.doExchangeIdTokenCall(idToken, userInfo, new PartnerLoginManager.PartnerLoginCallback() {
      @Override
      public void onSuccess(Bundle data) {
        OAuthDetails oAuthDetails = data.getParcelable("PARCELABLE_OAUTH_DETAILS");

        if (oAuthDetails != null) {
          // Login goes ahead for a first-time user or one with a valid user GUID; otherwise a
          // generic unexpected RetrofitError goes through the normal failure path.
          if (PartnerLoginManager.isFirstTimeUser(oAuthDetails) || oAuthDetails.isUserGuidValid()) {
            LogEventHelper.logLogins(LogEventRequest.EventType.LOGIN_SSO.value());
            signInSuccess(oAuthDetails, new PostLoginFlow.PostLoginAction() {
              @Override
              public void execute(Bundle data) {
                // The progress bar is hidden only while isActivityActive still reports this
                // activity active.
                if (isActivityActive(PartnerSignInActivity.this)) {
                  pbLoadingIndicator.setVisibility(View.GONE);
                }
              }
            });
          } else {
            handleSignInFailure(RetrofitError.unexpectedError("", new Exception()), null,
                false);
          }
        }
      }

      @Override
      public void onError(Bundle errorData) {
        pbLoadingIndicator.setVisibility(View.GONE);
        RetrofitError retrofitError = (RetrofitError) errorData.getSerializable("KEY_ERROR");
        if (retrofitError != null) {
          Log.d(TAG, "retrofitError kind: " + retrofitError.getKind());
          if (retrofitError.getResponse() != null) {
            Log.d(TAG, "Exchange Id token Failure - response code: " + retrofitError.getResponse().getStatus()
                + " reason: " + retrofitError.getResponse().getReason());

            ErrorDetailWrapper errorDetails = ErrorDetailWrapper.Companion.getErrorDetails(retrofitError);

            // Null details or a null error field become empty strings, so isInvalidDynamicDeviceId
            // always gets a non-null error string; errorDesc is only logged.
            String errorDetail = (errorDetails == null) ? "" : errorDetails.getError();
            Log.d(TAG, "errorDetail: " + errorDetail);
            String errorDesc = (errorDetails == null) ? "" : errorDetails.getErrorDescription();
            errorDetail = (errorDetail == null) ? "" : errorDetail;
            Log.d(TAG, "errorDesc: " + errorDesc);
            handleSignInFailure(retrofitError, errorDetails,
                RetrofitUtils.isInvalidDynamicDeviceId(retrofitError, errorDetail));
          } else {
            // With no HTTP response there is no error body to parse, so the device-id check is
            // skipped.
            handleSignInFailure(retrofitError, null, false);
          }
        } else {
          // A missing error in the bundle is replaced by a generic unexpected error, so the
          // handler always receives one.
          handleSignInFailure(RetrofitError.unexpectedError("", new Exception()), null, false);
        }

      }
    });

  }

  /**
   * An invalid dynamic device id goes to the OAuth-failed handling; any other error goes to
   * APIErrorHandler with a new PartnerSignInApiError. The errorDetail argument is not read here.
   */
  private void handleSignInFailure(RetrofitError error,
                                   ErrorDetailWrapper errorDetail,
                                   boolean invalidDynamicDeviceId) {
    if (invalidDynamicDeviceId) {
      Log.e(TAG, "onFailure :: Failed because of invalid grant");
      RetrofitUtils.handleOAuthFailed(this, SignInLandingEventType.SIGN_IN_OAUTH_FAILED);
    } else {
      APIErrorHandler.handleError(this,
          new PartnerSignInApiError(),
          error,
          false);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Paired with the unbind in onStop, so the service is held only while the activity is started.
    mCustomTabsHelper.bindCustomTabService(this);
  }

  @Override
  protected void onStop() {
    mCustomTabsHelper.unbindCustomTabService(this);
    super.onStop();
  }

  @Override
  public ScreenName getScreenName() {
    return ScreenName.PARTNER_SIGN_IN;
  }


  /**
   * On partner authentication failure this will redirect to the landing page
   */
  private void launchLandingActivity() {
    Intent intent = new Intent(this, PartnerLandingActivity.class);
    // CLEAR_TASK together with CLEAR_TOP starts the landing screen in a fresh task, and finish()
    // also removes this activity.
    intent.addFlags(
        Intent.FLAG_ACTIVITY_CLEAR_TOP |
            Intent.FLAG_ACTIVITY_CLEAR_TASK
    );
    startActivity(intent);
    finish();
  }

  /**
   * Send Partner Authentication Failure Analytics event
   *
   * @param errorUri         Partner Error Uri
   * @param error            Partner Error String
   * @param errorDescription Partner ErrorDescription
   */
  private void sendAuthFailureAnalytics(String errorUri, String error, String errorDescription) {
    Log.v(TAG, "Sending Analytics Event Partner Authentication Failure with error :" + error);

    // The error URI, error and description come straight from the redirect query; the third value
    // is fixed as "UNDEFINED" and the result as ERROR.
    ApiDetails mApiDetails = new ApiDetails(errorUri, error, "UNDEFINED", errorDescription, ApiDetails.ApiResult.ERROR);
    AnalyticsEventsManager.sendApiEvent(ScreenName.getScreenName(getScreenName()).getValue(), mApiDetails);
  }


  private void sendSignInTapEvent() {
    // Uses the same label and screen as the tap event logged in onResume.
    ButtonTapParams buttonTapParams = new ButtonTapParams.Builder()
        .buttonLabel(ButtonLabel.SIGN_IN)
        .screenName(getScreenName())
        .build();
    Analytics.log(new ButtonTapEvent(buttonTapParams));
  }

  public void signInSuccess(OAuthDetails oAuthDetails, PostLoginFlow.PostLoginAction action) {

  }
}
