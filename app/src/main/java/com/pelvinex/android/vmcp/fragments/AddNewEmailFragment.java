/*
 * Takes a new email address, confirms it in a dialog and saves it by one of two server paths,
 * chosen by whether the card id in the arguments falls in the prepaid alerts category. On the
 * regular path the address is posted and the new contact id is read from the Location header. The
 * user details are then reloaded and the host activity is told. On the prepaid path the card's
 * contact list is rebuilt with the email replaced, sent, fetched back into local data, and the
 * activity finishes. Both requests send an encrypted JSON body with the session access token. The
 * host must implement AddNewEmailFragmentEventListener.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.pelvinex.android.appdatastore.util.JsonUtil;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.ModalLoadEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.ModalName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.analytics.event.params.ModalLoadParams;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.common.ContactType;
import com.pelvinex.android.common.rest.model.enrollment.Contact;
import com.pelvinex.android.common.rest.model.enrollment.Vuser;
import com.pelvinex.android.common.rest.model.enums.VerificationStatus;
import com.pelvinex.android.common.rest.model.managecontacts.AddEmailRequest;
import com.pelvinex.android.common.rest.model.managecontacts.EmailAddress;
import com.pelvinex.android.common.rest.model.prepaid.PrepaidContacts;
import com.pelvinex.android.common.rest.model.termsConditions.LegalInformationData;
import com.pelvinex.android.common.security.SessionKeyManager;
import com.pelvinex.android.common.security.SessionKeyManagerExtensions;
import com.pelvinex.android.common.utils.HtmlAnchorUtil;
import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.common.DefaultApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.manageprofileerrors.AddEmailApiError;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;
import com.pelvinex.android.vmcp.utils.RetrofitUtils;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class AddNewEmailFragment extends BaseFragment {

	private static final String TAG = AddNewEmailFragment.class.getSimpleName();
	// *****************
	// Butterknife views
	// *****************

	@BindView(R.id.etNewEmail)
	ValidatableEditText etNewEmail;
	/**
	 * The box must be ticked before continueClicked opens the confirmation dialog.
	 */
	@BindView(R.id.cbAccept)
	CheckBox cbAcceptTC;
	@BindView(R.id.tvAcceptTC)
	TextView tvAcceptTC;

	// *****************
	// Const & Class data
	// *****************
	private static final String KEY_PAN_GUID = "KEY_PAN_GUID";

	/**
	 * Card id from the arguments; it selects the path and is the key for both prepaid contact
	 * calls and the local alerts data.
	 */
	private String panGuid;
	/**
	 * Stays false when no arguments were given, so that case takes the regular add-email path.
	 */
	private boolean isPrepaidCard = false;

	/**
	 * The card id goes into the arguments bundle, which the framework keeps across fragment
	 * recreation; onCreate reads it back.
	 */
	public static AddNewEmailFragment newInstance(String panGuid) {
		AddNewEmailFragment fragment = new AddNewEmailFragment();
		Bundle args = new Bundle();
		args.putString(KEY_PAN_GUID, panGuid);
		fragment.setArguments(args);
		return fragment;
	}

	// *****************
	// Android interface methods
	// *****************

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			panGuid = getArguments().getString(KEY_PAN_GUID);
			// Worked out once at creation; the dialog's confirm button uses it to choose
			// updatePrepaidEmail or submitNewEmail.
			isPrepaidCard = mUserOwnedData.isAlertsCategoryPrepaid(panGuid);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_add_email, container, false);
		// Binding must come first because setupTermsLink uses tvAcceptTC and strTcAddEmail, which
		// the binding fills.
		ButterKnife.bind(this, view);
		setupTermsLink();
		return view;
	}

	// *****************
	// App specific methods
	// *****************

	/** Setup the ACCEPT{Terms and Conditions and Privacy & Security Policy} link */
	private void setupTermsLink() {
		// Only the anchor parts "terms" and "privacy" map to a legal document for the host; any
		// other part is ignored.
		HtmlAnchorUtil.addClickableSpan(tvAcceptTC, strTcAddEmail, new HtmlAnchorUtil.IHtmlAnchor() {
			@Override
			public void onHyperLinkClicked(String urlPart) {
				if (TextUtils.equals("terms", urlPart)) {
					mCallback.onLinkClickedOnAddEmailScreen(LegalInformationData.LegalType.TERMS_CONDITIONS);
				} else if (TextUtils.equals("privacy", urlPart)) {
					mCallback.onLinkClickedOnAddEmailScreen(LegalInformationData.LegalType.PRIVACY_POLICY);
				}
			}
		});
	}

	// *****************
	// Android lifecycle methods
	// *****************
	@Override
	public void onResume() {
		super.onResume();
		setAccessibilityFocus(etNewEmail);
	}

	@OnClick(R.id.btPrimaryAction)
	public void continueClicked() {
		ButtonTapParams buttonTapParams = new ButtonTapParams.Builder()
				.buttonLabel(ButtonLabel.CONTINUE)
				.screenName(ScreenName.ADD_EMAIL)
				.flowName(getFlowName())
				.build();

		Analytics.log(new ButtonTapEvent(buttonTapParams));
		// There are three outcomes: an invalid email moves focus back to the field; an unticked
		// box shows a critical message and focuses the checkbox; otherwise the confirmation dialog
		// opens.
		if (etNewEmail.validate(EventLabel.CONTINUE_BUTTON_TAP)) {
			if (cbAcceptTC.isChecked()) {
				final String newEmail = etNewEmail.getText().toString();
				final AlertDialog alertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(
						GenericAlertDialogBuilder.AlertDialogUsecase.ADD_CONTACT_PROMPT, getActivity());
				AnalyticsEventsManager.sendModalLoadEvent(ModalName.ADD_EMAIL_PROMPT.getValue());
				// The prompt is followed by the entered address in bold on its own line.
				alertDialog.setMessage(Html.fromHtml(
						strMupConfirmationPrompt + "<br/><br/><strong>" + newEmail + "</strong><br/>",
						Html.FROM_HTML_MODE_LEGACY));
				// Button listeners are attached in onShow because AlertDialog buttons exist only
				// once the dialog is shown. These listeners replace the default auto-dismiss, so
				// each handler calls dismiss itself.
				alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
					@Override
					public void onShow(DialogInterface dialog) {
						ModalLoadParams modalLoadParams = new ModalLoadParams.Builder()
								.eventLabel(EventLabel.CONFIRM_EMAIL)
								.screenName(ScreenName.ADD_EMAIL)
								.flowName(getFlowName())
								.build();
						Analytics.log(new ModalLoadEvent(modalLoadParams));

						Button confirmButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
						Button cancelButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
						if (confirmButton != null) {
							confirmButton.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									ButtonTapParams buttonTapParams = new ButtonTapParams.Builder()
											.buttonLabel(ButtonLabel.CONFIRM)
											.screenName(ScreenName.ADD_EMAIL)
											.flowName(getFlowName())
											.build();
									Analytics.log(new ButtonTapEvent(buttonTapParams));
									AnalyticsEventsManager.sendButtonClickEvent(R.string.common_bt_confirm,
											ModalName.ADD_EMAIL_PROMPT.getValue());
									alertDialog.dismiss();
									// The dialog is dismissed before the request starts, so the
									// loading indicator is not shown under it.
									if (isPrepaidCard) {
										updatePrepaidEmail(newEmail);
									} else {
										submitNewEmail(newEmail);
									}
								}
							});
						}
						if (cancelButton != null) {
							cancelButton.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									ButtonTapParams buttonTapParams = new ButtonTapParams.Builder()
											.buttonLabel(ButtonLabel.CANCEL)
											.screenName(ScreenName.ADD_EMAIL)
											.flowName(getFlowName())
											.build();
									Analytics.log(new ButtonTapEvent(buttonTapParams));
									alertDialog.dismiss();
								}
							});
						}
					}
				});
				alertDialog.show();
			} else {
				MessageDisplayUtil.showMessage(getActivity(), strTcAcceptMessage, MessageDisplayUtil.MessageType.CRITICAL, false);
				setAccessibilityFocus(cbAcceptTC);
			}
		} else {
			LayoutUtils.setFocusOnView(etNewEmail);
		}
	}

	private void submitNewEmail(final String newEmail) {
		// The field is left out of accessibility while the request runs, and the callbacks turn it
		// back on.
		etNewEmail.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		// This is paired with handleLoadingIndicator(true, false) in each callback that ends the
		// wait.
		handleLoadingIndicator(true, true);
		AddEmailRequest addEmailRequest = new AddEmailRequest(new EmailAddress(newEmail));
		final SessionKeyManager instance = SessionKeyManager.Companion.getInstance();
		// The request object is turned into JSON and encrypted before sending, so only the
		// encrypted string goes in the body.
		String encryptedData = instance.encryptPayload(JsonUtil.convertObjectToJson(addEmailRequest));
		API.appServiceAuth.addEmail(
				VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token(),
				new BaseEncDataModel(encryptedData),
				new ApiCallback<JSONObject>() {
					@Override
					public void success(JSONObject jsonObject, Response response) {
						super.success(jsonObject, response);
						Log.d(TAG, "successfully added email");
						// The reload happens only for a 201 reply whose Location header yields a
						// non-empty contact id; RetrofitUtils.getContactGuid takes that id from
						// the header value.
						if (response != null && response.getStatus() == 201) {
							String location = RetrofitUtils.getSpecificHeaderValue(response.getHeaders(), "Location");
							if (!TextUtils.isEmpty(location)) {
								final String newEmailGuid = RetrofitUtils.getContactGuid(location);
								if (!TextUtils.isEmpty(newEmailGuid)) {
									// Reload the user details so the stored user includes the new email
									makeUserDetailsApiCall(new ApiCallback<BaseEncDataModel>() {
										@Override
										public void success(BaseEncDataModel baseEncDataModel, Response response) {
											super.success(baseEncDataModel, response);
											Type mapType = new TypeToken<Map<String, Vuser>>() {
											}.getType();
											// The decrypted payload is a map, and its "vuser"
											// entry replaces the locally stored user.
											Map<String, Vuser> userObject = (Map<String, Vuser>) SessionKeyManagerExtensions.decryptPayloadIntoObject(
													baseEncDataModel.getEncryptedData(), mapType);
											Log.d(TAG, "Resetting the user Data");
											mUserOwnedData.setUser(userObject.get("vuser"));
											// The host is told only after the local user has been
											// replaced, so it sees the new email in the stored
											// data.
											mCallback.saveButtonClickedOnAddEmailScreen(newEmail, newEmailGuid);
											handleLoadingIndicator(true, false);
										}

										@Override
										public void failure(RetrofitError retrofitError) {
											super.failure(retrofitError);
											handleLoadingIndicator(true, false);
											APIErrorHandler.handleError(getActivity(), new DefaultApiError(), retrofitError, false);
										}
									});
								}
							}
							etNewEmail.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
						}
					}

					@Override
					public void failure(RetrofitError retrofitError) {
						super.failure(retrofitError);
						Log.e(TAG, "Failed to add email - " + newEmail);
						handleLoadingIndicator(true, false);
						// The add call's own failure goes through AddEmailApiError, while the
						// follow-up reload uses DefaultApiError.
						APIErrorHandler.handleError(getActivity(), new AddEmailApiError(), retrofitError, false);
						etNewEmail.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
					}
				});
	}

	private void updatePrepaidEmail(String email) {
		etNewEmail.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		handleLoadingIndicator(true, true);
		// The list is built from the card's locally stored contacts before the request, so it
		// reflects local state at confirm time.
		final PrepaidContacts prepaidContacts = buildPrepaidContacts(email);
		SessionKeyManager instance = SessionKeyManager.Companion.getInstance();
		String encryptedData = instance.encryptPayload(JsonUtil.convertObjectToJson(prepaidContacts));
		final String accessToken = VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token();
		API.appServiceAuth.updatePrepaidContacts(
				accessToken,
				panGuid,
				new BaseEncDataModel(encryptedData),
				new ApiCallback<JsonElement>() {
					@Override
					public void success(JsonElement jsonElement, Response response) {
						super.success(jsonElement, response);
						if (response != null && response.getStatus() == 200) {
							Log.d(TAG, "Successfully added prepaid card's email contact");
							// After a 200 reply the contacts are read back from the server, so
							// local data holds what the server stored rather than the list that
							// was sent.
							API.appServiceAuth.getPrepaidContacts(
									accessToken,
									panGuid,
									new ApiCallback<BaseEncDataModel>() {
										@Override
										public void success(BaseEncDataModel baseEncDataModel, Response response) {
											super.success(baseEncDataModel, response);
											// Clear the card's alerts before storing the fetched contacts
											mUserOwnedData.clearAlerts(panGuid);
											PrepaidContacts prepaidContacts = SessionKeyManagerExtensions.decryptPayloadIntoObject(
													baseEncDataModel.getEncryptedData(), PrepaidContacts.class);
											// This stores the fetched contacts under the same card
											// id whose alerts were just cleared.
											mUserOwnedData.updatePrepaidContacts(panGuid, prepaidContacts);
											handleLoadingIndicator(true, false);
											MessageDisplayUtil.addMessage(new MessageDisplayUtil.MessageDetail(strMupMsgEmailAdded,
													MessageDisplayUtil.MessageType.SUCCESS, false));
											etNewEmail.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
											// The success message goes to
											// MessageDisplayUtil.addMessage and the activity is
											// finished, which ends the flow.
											getActivity().finish();
										}

										@Override
										public void failure(RetrofitError error) {
											super.failure(error);
											Log.d(TAG, "Get Prepaid Contacts API Failed");
											handleLoadingIndicator(true, false);
											APIErrorHandler.handleError(getActivity(), new DefaultApiError(), error, false);
											etNewEmail.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
										}
									});
						}
					}

					@Override
					public void failure(RetrofitError retrofitError) {
						super.failure(retrofitError);
						Log.e(TAG, "Failed to add prepaid card's email");
						handleLoadingIndicator(true, false);
						APIErrorHandler.handleError(getActivity(), new DefaultApiError(), retrofitError, false);
					}
				});
	}

	/**
	 * Rebuilds the card's full contact list with one email swapped in. Only the first email
	 * contact found is removed. For example, [SMS, email a] with new email b gives [SMS, b], and
	 * an empty list gives [b]. Each entry is then converted with convertForUpdatePrepaidContact
	 * before being wrapped for the request.
	 */
	private PrepaidContacts buildPrepaidContacts(String email) {
		ArrayList<Contact> contactsList = new ArrayList<>();
		contactsList.addAll(mUserOwnedData.getAlerts(panGuid).getPrepaidContacts());

		// Replace an existing email contact so the prepaid card keeps only one email address.
		if (!contactsList.isEmpty()) {
			Contact contactToRemove = null;
			for (Contact contact : contactsList) {
				if (contact.isEmail()) {
					contactToRemove = contact;
					break;
				}
			}
			if (contactToRemove != null) {
				contactsList.remove(contactToRemove);
			}
			contactsList.add(createEmailContact(email));
		} else {
			contactsList.add(createEmailContact(email));
		}

		List<Contact> updatedList = new ArrayList<>();
		for (Contact contact : contactsList) {
			updatedList.add(contact.convertForUpdatePrepaidContact());
		}

		return new PrepaidContacts(updatedList);
	}

	/**
	 * The new contact is marked VERIFIED with sendOTVCode false, and it carries the fixed source
	 * type "DCAS".
	 */
	private Contact createEmailContact(String email) {
		Contact contact = new Contact();
		contact.setContactType(ContactType.EMAIL);
		contact.setContactValue(email);
		contact.setVerificationStatus(VerificationStatus.VERIFIED);
		contact.setSendOTVCode(false);
		contact.setSourceType("DCAS");
		return contact;
	}

	/**
	 * Both methods must be implemented by the hosting activity; onAttach enforces this.
	 */
	public interface AddNewEmailFragmentEventListener {

		void onLinkClickedOnAddEmailScreen(LegalInformationData.LegalType url);

		void saveButtonClickedOnAddEmailScreen(String newEmail, String newEmailGuid);

	}

	private AddNewEmailFragmentEventListener mCallback;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		try {
			// The cast fails for a host that does not implement the listener, and the rethrown
			// exception names the missing interface.
			mCallback = (AddNewEmailFragmentEventListener) context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context.toString()
					+ " must implement " + AddNewEmailFragmentEventListener.class.getSimpleName());
		}
	}

	// *****************
	// String resources
	// *****************
	@BindString(R.string.mup_confirmation_prompt)
	String strMupConfirmationPrompt;
	/**
	 * These string fields are filled by the binding when onCreateView binds the view, before
	 * setupTermsLink reads strTcAddEmail.
	 */
	@BindString(R.string.tc_add_email)
	String strTcAddEmail;
	@BindString(R.string.tc_accept_message)
	String strTcAcceptMessage;
	@BindString(R.string.mup_msg_email_added)
	String strMupMsgEmailAdded;
}
