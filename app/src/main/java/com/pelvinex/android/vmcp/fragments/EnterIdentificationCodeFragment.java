/*
 * Shows a screen where the user enters a one-time code sent to a contact, can ask for a new code,
 * and exchanges a valid code for OAuth details. newInstance puts the Contact in the arguments
 * bundle, and onCreate reads it back before onCreateView uses it to fill the summary text.
 * onAttach requires the host context to implement EnterIdentificationEventListener, which receives
 * the OAuthDetails after verification. Both network calls turn on a loading indicator before
 * starting and turn it off from their callbacks. Errors go to APIErrorHandler with a call-specific
 * error type.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.google.gson.Gson;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.common.EventType;
import com.pelvinex.android.common.rest.model.common.OAuthDetails;
import com.pelvinex.android.common.rest.model.common.OTVCType;
import com.pelvinex.android.common.rest.model.common.RiskEventSubType;
import com.pelvinex.android.common.rest.model.enrollment.Contact;
import com.pelvinex.android.common.rest.model.otvc.OtvcRequest;
import com.pelvinex.android.common.rest.model.signIn.RequestContext;
import com.pelvinex.android.common.rest.model.signIn.RiskEventTypeEnum;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.enroll.SendOtvcApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.enroll.VerifyOtvcApiError;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The fragment class that is responsible for adding and displaying the enter identification code
 * screen. An identification code is sent to the user's contact and verified here.
 */

@Deprecated
public class EnterIdentificationCodeFragment extends BaseFragment {

  /**
   * Placeholder in the summary text of the layout; updateContactSummary replaces it with the
   * contact's phone number.
   */
  private static final String TAG_CONTACT_NAME = "__CONTACT_NAME__";

  private static final String TAG = EnterIdentificationCodeFragment.class.getSimpleName();
  /**
   * The views are filled by ButterKnife.bind in onCreateView and set back to null when the binding
   * is released.
   */
  @BindView(R.id.tvContactSummary)
  TextView tvContactSummary;
  @BindView(R.id.etIdCode)
  ValidatableEditText etIdCode;

  // internal fields
  private Contact contact;
  /**
   * Host context, cast in onAttach; it is told when a code has been verified.
   */
  private EnterIdentificationEventListener mCallback;
  /**
   * Read from resources at bind time and shown as a success message after a new code is sent.
   */
  @BindString(R.string.cbp_verify_code_sent)
  String strOtpCodeSent;

  /**
   * Stores the contact under KEY_CONTACT as a Serializable, so it is kept with the arguments
   * bundle when the fragment is re-created.
   */
  public static EnterIdentificationCodeFragment newInstance(Contact contact) {
    EnterIdentificationCodeFragment fragment = new EnterIdentificationCodeFragment();
    Bundle args = new Bundle();
    args.putSerializable("KEY_CONTACT", contact);
    fragment.setArguments(args);
    return fragment;
  }


  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments, contact stays null and onCreateView leaves the summary text as inflated.
    if (getArguments() != null) {
      contact = (Contact) getArguments().getSerializable("KEY_CONTACT");
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    Log.d(TAG, "onCreateView");
    // Inflate the layout for this fragment
    View rootView = inflater.inflate(R.layout.fragment_enter_identification_code, container, false);
    // Binding must happen before updateContactSummary, which reads tvContactSummary.
    ButterKnife.bind(this, rootView);

    if (contact != null) {
      updateContactSummary();
    }

    return rootView;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // The cast is the check; a host that does not implement the listener gets the exception
      // rethrown with its own name in the message.
      mCallback = (EnterIdentificationEventListener) context;
    } catch (ClassCastException ex) {
      throw new ClassCastException(
          context.toString() + " must implement" + EnterIdentificationEventListener.class
              .getSimpleName());
    }
  }

  private void updateContactSummary() {
    // Takes the text from the layout, swaps the placeholder for the bold phone number and renders
    // the result as HTML. For example, 'Sent to __CONTACT_NAME__' becomes 'Sent to <b>N</b>',
    // where N is the value of getUsaFormattedPhoneNumberFromContact. If the placeholder is absent,
    // the text is set again unchanged but parsed as HTML.
    String summaryText = tvContactSummary.getText().toString();
    summaryText = summaryText.replace(TAG_CONTACT_NAME,
        new StringBuilder().append("<b>")
            .append(contact.getUsaFormattedPhoneNumberFromContact())
            .append("</b>")
            .toString());
    Log.d(TAG, "Text now: " + summaryText);
    // Flag 0 selects legacy HTML parsing; this two-argument overload needs API level 24 or later.
    tvContactSummary.setText(Html.fromHtml(summaryText, 0));
  }

  @OnClick(R.id.btSecondaryAction)
  public void sendNewIdCodeClicked() {
    // Asks for a new code for the same contact, identified by its guid.
    sendOtvcCode(contact.getGuid());
  }

  @OnClick(R.id.btPrimaryAction)
  public void continueClicked() {

    // Log the button tap event.
    ButtonTapParams buttonTapParams =
        new ButtonTapParams.Builder().buttonLabel(ButtonLabel.CONTINUE)
            .screenName(ScreenName.OTP_VERIFY_IDENTITY)
            .build();
    // The tap is logged before validation, so taps with an invalid code are counted too.
    Analytics.log(new ButtonTapEvent(buttonTapParams));

    // The keyboard is hidden whether or not the entered code turns out to be valid.
    Util.hideSoftKeyboard(getActivity(), btPrimaryAction);
    // Only a code that passes the field's own validation is sent, and the contact's guid doubles
    // as the 2FA context key.
    if (etIdCode.validate(EventLabel.CONTINUE_BUTTON_TAP)) {
      verifyOtvc(etIdCode.getText().toString(), contact.getGuid());
    }
  }

  private void sendOtvcCode(String guid) {
    // show progress
    handleLoadingIndicator(false, true);
    // Inside the anonymous callback, this refers to the callback, so the fragment is captured
    // under a separate name.
    final EnterIdentificationCodeFragment fragment = this;
    // The request asks for a LONG code for a CHALLENGE event, sent to the contact's type of
    // contact point.
    API.appService.doSendOtvcCall(
        new OtvcRequest(guid, OTVCType.LONG, EventType.CHALLENGE, contact.getContactType()),
        new ApiCallback<JSONObject>() {
          @Override public void success(JSONObject response, Response raw) {
            // On both paths the indicator is turned off first, then the result is shown, and the
            // base callback runs last.
            fragment.handleLoadingIndicator(false, false);
            MessageDisplayUtil.showMessage(fragment.getActivity(),
                fragment.strOtpCodeSent, MessageDisplayUtil.MessageType.SUCCESS, false);
            super.success(response, raw);
          }

          @Override public void failure(RetrofitError retrofitError) {
            fragment.handleLoadingIndicator(false, false);
            APIErrorHandler.handleError(fragment.getActivity(),
                new SendOtvcApiError(), retrofitError, false);
            super.failure(retrofitError);
          }
        });
  }

  private void verifyOtvc(String idCode, String identifyCtx) {
    // show progress
    handleLoadingIndicator(true, true);
    final EnterIdentificationCodeFragment fragment = this;
    // Make the api call
    API.identityServicev2.doAuth2fa(
        VmcpAppData.getInstance().getUserSessionData().getAccessToken(),
        buildAuthParams(idCode, identifyCtx), new ApiCallback<OAuthDetails>() {
          @Override public void success(OAuthDetails response, Response raw) {
            // Here the base success runs before the result is used, unlike in sendOtvcCode, where
            // it runs last.
            super.success(response, raw);
            // Only a non-null response notifies the host and turns off the indicator; the host is
            // told before the indicator changes.
            if (response != null) {
              mCallback.onOtvcVerified(response);
              fragment.handleLoadingIndicator(true, false);
            }
          }

          @Override public void failure(RetrofitError retrofitError) {
            super.failure(retrofitError);
            // On failure the indicator is turned off before the error is shown.
            fragment.handleLoadingIndicator(true, false);
            APIErrorHandler.handleError(fragment.getActivity(),
                new VerifyOtvcApiError(), retrofitError, false);
          }
        });
  }

  /**
   * Builds the form fields for the two-factor grant. For code 123456 and guid g, the map holds
   * grant_type=two_factor_auth, 2faType set to the LONG type value, 2faValue=123456,
   * 2faContextKey=g, and context holding the JSON of a step-up challenge RequestContext. HashMap
   * keeps no key order.
   */
  private Map<String, String> buildAuthParams(String idCode, String identifyCtx) {
    RequestContext context =
        new RequestContext(RiskEventTypeEnum.CHALLENGE_ADVICE,
            RiskEventSubType.STEP_UP.value());
    // Gson turns the RequestContext into a JSON string so it can travel as a single form value.
    String contextString = new Gson().toJson(context);
    Map<String, String> map = new HashMap<>();
    map.put("grant_type", "two_factor_auth");
    map.put("2faType", OTVCType.LONG.value());
    map.put("2faValue", idCode);
    map.put("2faContextKey", identifyCtx);
    map.put("context", contextString);
    return map;
  }

  /**
   * Any editor action on the code field, whatever its action id, behaves like a tap on the
   * Continue button.
   */
  @OnEditorAction(R.id.etIdCode)
  public boolean doneClicked() {
    continueClicked();
    // Returning true marks the action as handled, so the keyboard's default action does not also
    // run.
    return true;
  }

  /**
   * Implemented by the host context; called when verification returns a non-null response.
   */
  public interface EnterIdentificationEventListener {
    void onOtvcVerified(OAuthDetails oAuthDetails);
  }
}
