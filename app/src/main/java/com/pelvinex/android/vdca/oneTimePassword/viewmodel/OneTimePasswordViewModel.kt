/*
 * Runs a two-step one-time-password flow. First it loads the card owner's contact methods and
 * turns them into choices. Then it asks for a code for the chosen contact and sends the typed code
 * for validation. Each repository call returns LiveData that is attached to the single mediator,
 * and each result handler writes into private MutableLiveData fields that the view reads through
 * the observe properties. initData must run before start. A contact must be picked through
 * onVerificationOptionClicked before generateOtp or onContinueClicked, because both read lateinit
 * fields. currentScreen tells onBackPressed whether to leave the flow or return to the choice
 * step.
 */
package com.pelvinex.android.vdca.oneTimePassword.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.event.ButtonTapEvent
import com.pelvinex.android.common.analytics.event.LinkTapEvent
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel
import com.pelvinex.android.common.analytics.event.constants.LinkLabel
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams
import com.pelvinex.android.common.analytics.event.params.LinkTapParams
import com.pelvinex.android.common.rest.model.termsConditions.LegalInformationData
import com.pelvinex.android.common.utils.SingleLiveEvent
import com.pelvinex.android.common.utils.validations.Constraints
import com.pelvinex.android.common.utils.validations.Validation
import com.pelvinex.android.network.services.oneTimePassword.models.RequestOtpMethodsResponse
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.base.BaseViewModel
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vdca.oneTimePassword.model.VerificationRequest
import com.pelvinex.android.vdca.oneTimePassword.model.VerificationRequestUiModel
import com.pelvinex.android.vdca.oneTimePassword.model.VerificationType
import com.pelvinex.android.vdca.oneTimePassword.repository.IOneTimePasswordRepository
import com.pelvinex.android.vmcp.R
import com.pelvinex.mobilefoundation.analytics.AnalyticsEvent
import javax.inject.Inject

class OneTimePasswordViewModel @Inject constructor(
	private val repository: IOneTimePasswordRepository,
	private val resourceProvider: ResourceProvider,
) : BaseViewModel() {
	/**
	 * None is the starting value, so the first changeScreen to ChooseVerificationMethod always
	 * emits.
	 */
	enum class OneTimePasswordScreen {
		ChooseVerificationMethod, EnterOtp, None
	}

	/**
	 * Set by initData and read by start, generateOtp and onContinueClicked; reading it before
	 * initData throws UninitializedPropertyAccessException.
	 */
	internal lateinit var panGuid: String
	internal lateinit var eventType: String
	/**
	 * Holds the latest generateOtp source so that onGenerateOtpResult can detach that exact
	 * LiveData from the mediator.
	 */
	private lateinit var request: LiveData<Resource<Unit>>
	/**
	 * Set only when onVerificationOptionClicked finds a matching id; generateOtp and
	 * onContinueClicked send its verificationRequestId.
	 */
	private lateinit var clickedVerificationRequest: VerificationRequest

	internal lateinit var validations: List<Validation>
	internal lateinit var constraints: Constraints

	internal var currentScreen: OneTimePasswordScreen = OneTimePasswordScreen.None
	internal var currentEnteredOtp: String = ""
	/**
	 * Collects one UI model per accepted contact method; onVerificationOptionClicked searches it
	 * by id.
	 */
	private val allVerificationsUiModel = ArrayList<VerificationRequestUiModel>()

	/**
	 * MediatorLiveData observes its sources only while it has an active observer, so the view must
	 * observe observeMediator or none of the result handlers run.
	 */
	private val mediator = MediatorLiveData<Unit>()
		private val isLoadingLiveData = MutableLiveData<Boolean>()
	private val verificationRequestsLiveData = MutableLiveData<List<VerificationRequestUiModel>>()
	private val currentScreenMutableLiveData = MutableLiveData<OneTimePasswordScreen>()
		private val verifyCodePromptLiveData = MutableLiveData<String>()
	private val currentOtpLiveData = MutableLiveData<String>()
		private val enteredOtpStyleLiveData = MutableLiveData<Boolean>()
	private val inlineErrorMsgEvent = MutableLiveData<String?>()
	private val keyboardVisibilityEvent = MutableLiveData<Boolean>()
	private val showSmsTermsEvent = SingleLiveEvent<String>()
	private val gsmErrorMsgEvent = SingleLiveEvent<String>()
	private val gsmSuccessMsgEvent = SingleLiveEvent<String>()
	private val resetUi = MutableLiveData<Boolean>()
	private val finishWithSuccessEvent = SingleLiveEvent<Boolean>()
	private val navigateToLegalEvent = SingleLiveEvent<Int>()
	private val goBackEvent = SingleLiveEvent<Boolean>()

	/**
	 * Each lazy delegate returns the same instance this class writes to, so observers see every
	 * update.
	 */
	val observeMediator: MediatorLiveData<Unit> by lazy { mediator }
	val observeIsLoading: LiveData<Boolean> by lazy { isLoadingLiveData }
	val observeVerificationRequestsUiModel: LiveData<List<VerificationRequestUiModel>> by
	lazy { verificationRequestsLiveData }
	val observeCurrentScreen: LiveData<OneTimePasswordScreen> by lazy { currentScreenMutableLiveData }
	val observeVerifyCodePrompt: LiveData<String> by lazy { verifyCodePromptLiveData }
	val observeCurrentOtp: LiveData<String> by lazy { currentOtpLiveData }
	val observeEnteredOtpStyleLiveData: LiveData<Boolean> by lazy { enteredOtpStyleLiveData }
	val observeKeyboardVisibilityEvent: LiveData<Boolean> by lazy { keyboardVisibilityEvent }
	val observeInlineErrorMsgEvent: LiveData<String?> by lazy { inlineErrorMsgEvent }
	val observeGsmErrorMsgEvent: SingleLiveEvent<String> by lazy { gsmErrorMsgEvent }
	val observeGsmSuccessMsgEvent: SingleLiveEvent<String> by lazy { gsmSuccessMsgEvent }
	val observeShowSmsTermsModalEvent: SingleLiveEvent<String> by lazy { showSmsTermsEvent }
	val observeResetUi: LiveData<Boolean> by lazy { resetUi }
	val observeFinishWithSuccessEvent: SingleLiveEvent<Boolean> by lazy { finishWithSuccessEvent }
	val observeNavigateToLegalScreenEvent: SingleLiveEvent<Int> by lazy { navigateToLegalEvent }
	val observeGoBackEvent: SingleLiveEvent<Boolean> by lazy { goBackEvent }

	fun initData(panGuid: String, eventType: String) {
		this.panGuid = panGuid
		this.eventType = eventType
	}

	fun onChooseVerificationViewCreated(
		validations: List<Validation>,
		constraints: Constraints
	) {
		this.validations = validations
		this.constraints = constraints
	}

	/**
	 * The choice step and the loading flag are set before the request, so loading stays visible
	 * until processGetOtpMethodsResponse clears it.
	 */
	fun start() {
		changeScreen(OneTimePasswordScreen.ChooseVerificationMethod)
		isLoadingLiveData.value = true
		val request = repository.getOtpMethods(panGuid, eventType)

		mediator.addSource(request, ::processGetOtpMethodsResponse)
	}

	/**
	 * Loading is cleared for every result, including null. On ERROR the dialog shows the
	 * exception's localized message, or the generic technical error when that message is null. A
	 * null result, null data or null method list leaves the choices unchanged and shows no error.
	 */
	private fun processGetOtpMethodsResponse(result: Resource<RequestOtpMethodsResponse>?) {
		isLoadingLiveData.value = false

		if (result?.status == Resource.Status.ERROR) {
			dialogErrorLiveData.value =
				when (result.exception?.localizedMessage) {
					null -> {
						resourceProvider.getString(R.string.technical_error_message)
					}
					else -> {
						result.exception.localizedMessage
					}
				}
			return
		}

		// set items to verificationRequestsLiveData
		result?.data?.cardOwnerVerificationMethods?.let { methods ->

			if (methods.isNotEmpty()) {
				// a method without id or value stops reading the remaining methods
				for (cardOwnerVerificationMethod in methods) {
					val verificationRequestId = cardOwnerVerificationMethod.contactId ?: break
					val contactValue = cardOwnerVerificationMethod.contactValue ?: break

					// A missing or unknown contact type aborts the whole response with the
					// technical error before verificationRequestsLiveData is set. For example,
					// with an EMAIL method followed by one typed "FAX", the email model is added
					// to allVerificationsUiModel but never published.
					val type = cardOwnerVerificationMethod.contactType ?: run {
						dialogErrorLiveData.value =
							resourceProvider.getString(R.string.technical_error_message)
						return
					}

					// Matches exactly and case-sensitively against the companion constants.
					val verificationType: VerificationType = when (type) {
						EMAIL -> VerificationType.EMAIL
						PHONE_NUMBER -> VerificationType.PHONE_NUMBER
						else -> {
							dialogErrorLiveData.value =
								resourceProvider.getString(R.string.technical_error_message)
							return
						}
					}

					val verificationRequest = VerificationRequest(
						verificationRequestId = verificationRequestId,
						type = verificationType,
						value = contactValue
					)

					// Both branches fill the same description format with the contact value; only
					// the title string differs.
					when (verificationType) {
						VerificationType.EMAIL -> {
							allVerificationsUiModel.add(
								VerificationRequestUiModel(
									titleText = resourceProvider.getString(R.string.otp_verify_screen_email_label),
									subtitleText = String.format(
										resourceProvider.getString(R.string.otp_verify_screen_method_description),
										cardOwnerVerificationMethod.contactValue
									),
									verificationRequest = verificationRequest
								)
							)
						}
						VerificationType.PHONE_NUMBER -> {
							allVerificationsUiModel.add(
								VerificationRequestUiModel(
									titleText = resourceProvider.getString(R.string.otp_verify_screen_sms_label),
									subtitleText = String.format(
										resourceProvider.getString(R.string.otp_verify_screen_method_description),
										cardOwnerVerificationMethod.contactValue
									),
									verificationRequest = verificationRequest
								)
							)
						}
					}
				}

				verificationRequestsLiveData.value = allVerificationsUiModel
			} else {
				// Only an empty list shows the empty-contacts error; a missing list shows nothing.
				dialogErrorLiveData.value = resourceProvider.getString(R.string.otp_error_contact_methods_empty_response)
				return
			}
		}
	}

	/**
	 * The loop stops at the first id match, and an unknown id does nothing. For a phone number,
	 * the SMS terms modal opens first and the code is requested only from onTermsAgreeClicked. For
	 * email, the code is requested at once.
	 */
	fun onVerificationOptionClicked(clickedVerificationRequestId: String) {
		allVerificationsUiModel.forEach {
			if (it.verificationRequest.verificationRequestId == clickedVerificationRequestId) {
				clickedVerificationRequest = it.verificationRequest
				verifyCodePromptLiveData.value = String.format(
					resourceProvider.getString(R.string.otp_enter_description),
					clickedVerificationRequest.value
				)
				when (clickedVerificationRequest.type) {
					VerificationType.PHONE_NUMBER -> {
						val params = LinkTapParams.Builder()
							.linkLabel(LinkLabel.SELECT_TEXT_MESSAGE)
							.screenName(ScreenName.OTP_VERIFY_IDENTITY)
							.build()
						Analytics.log(LinkTapEvent(params))

						showSmsTermsEvent.value = clickedVerificationRequest.value
					}
					VerificationType.EMAIL -> {
						val params = LinkTapParams.Builder()
							.linkLabel(LinkLabel.SELECT_EMAIL)
							.screenName(ScreenName.OTP_VERIFY_IDENTITY)
							.build()
						Analytics.log(LinkTapEvent(params))

						generateOtp()
					}
				}

				return
			}
		}
	}

	/**
	 * showSuccessMsg is true only on the resend path. request is overwritten on each call, so only
	 * the newest generate source can be removed.
	 */
	private fun generateOtp(showSuccessMsg: Boolean = false) {
		showSecondaryButtonLoadingLiveData.value = true
		request = repository.generateOtp(panGuid, clickedVerificationRequest.verificationRequestId)
		mediator.addSource(request) { onGenerateOtpResult(it, showSuccessMsg) }
	}

	private fun onGenerateOtpResult(result: Resource<Unit>?, showSuccessMsg: Boolean) {
		// Detached on the first emission, whatever its status, so only that one value is handled.
		mediator.removeSource(request)

		result?.status?.let { status ->

			when (status) {
				Resource.Status.SUCCESS -> {
					if (showSuccessMsg) {
						gsmSuccessMsgEvent.value =
							resourceProvider.getString(R.string.otp_enter_successful_code_sent)
					}

					// After a resend the screen is already EnterOtp, so changeScreen emits
					// nothing.
					changeScreen(OneTimePasswordScreen.EnterOtp)
				}
				Resource.Status.ERROR -> {
					gsmErrorMsgEvent.value =
						resourceProvider.getString(R.string.technical_error_message)
				}
				else -> {
				}
			}
		}

		showSecondaryButtonLoadingLiveData.value = false
	}

	/**
	 * The back tap is logged on both branches. Leaving the code step also clears the inline error
	 * and asks the view to reset before showing the choices again.
	 */
	fun onBackPressed() {
		if (currentScreen == OneTimePasswordScreen.ChooseVerificationMethod) {
			goBackEvent.value = true
		} else {
			resetUi.value = true
			inlineErrorMsgEvent.value = null
			changeScreen(OneTimePasswordScreen.ChooseVerificationMethod)
		}

		val params = ButtonTapParams.Builder()
			.buttonLabel(ButtonLabel.BACK)
			.screenName(ScreenName.OTP_VERIFY_IDENTITY)
			.build()
		Analytics.log(ButtonTapEvent(params))
	}

	/**
	 * Emits only on a real change, so repeated calls with the same step do not re-notify screen
	 * observers.
	 */
	private fun changeScreen(screen: OneTimePasswordScreen) {
		if (currentScreen != screen) {
			currentScreen = screen
			currentScreenMutableLiveData.value = currentScreen
		}
	}

	/**
	 * Keeps the typed text without echoing it into currentOtpLiveData; the style flag is true
	 * whenever the text is non-empty.
	 */
	fun onEnteredOtpChanged(otp: String) {
		currentEnteredOtp = otp

		enteredOtpStyleLiveData.value = currentEnteredOtp != ""
	}

	/**
	 * The entered code is cleared in state and pushed to the view before a new code is requested
	 * with a success message.
	 */
	fun onResendClicked() {
		currentEnteredOtp = ""
		currentOtpLiveData.value = currentEnteredOtp
		generateOtp(showSuccessMsg = true)

		val params = ButtonTapParams.Builder()
			.buttonLabel(ButtonLabel.RESEND_CODE)
			.screenName(ScreenName.ENTER_CODE)
			.build()
		Analytics.log(ButtonTapEvent(params))
	}

	/**
	 * With an empty code, the error label and the empty-code message are joined with ": ", the
	 * keyboard is asked to show, and no request is made.
	 */
	fun onContinueClicked() {
		if (currentEnteredOtp == "") {
			inlineErrorMsgEvent.value = "${resourceProvider.getString(R.string.error)}: ${
				resourceProvider.getString(R.string.otp_enter_error_empty)
			}"
			keyboardVisibilityEvent.value = true
			return
		}

		showPrimaryButtonLoadingLiveData.value = true
		// This local val shadows the field, so the generate source stored there is left untouched.
		val request = repository.validateOtp(
			panGuid,
			clickedVerificationRequest.verificationRequestId,
			currentEnteredOtp
		)
		mediator.addSource(request) { processValidateOtpResponse(it) }

		val params = ButtonTapParams.Builder()
			.buttonLabel(ButtonLabel.CONTINUE)
			.screenName(ScreenName.ENTER_CODE)
			.build()
		Analytics.log(ButtonTapEvent(params))
	}

	/**
	 * Any status other than SUCCESS is handed to handleErrorInResponse with the result's
	 * exception; primary loading is cleared in both cases.
	 */
	private fun processValidateOtpResponse(result: Resource<Unit>) {
		if (result.status == Resource.Status.SUCCESS) {
			keyboardVisibilityEvent.value = false
			finishWithSuccessEvent.value = true
		} else {
			handleErrorInResponse(result.exception)
		}

		showPrimaryButtonLoadingLiveData.value = false
	}

	fun onTermsLinkClicked() {
		navigateToLegal(LegalInformationData.LegalType.TERMS_CONDITIONS)
		val params = LinkTapParams.Builder()
			.linkLabel(LinkLabel.TERMS_AND_CONDITIONS)
			.screenName(ScreenName.OTP_VERIFY_IDENTITY)
			.build()
		Analytics.log(LinkTapEvent(params))
	}

	fun onPrivacyLinkClicked() {
		navigateToLegal(LegalInformationData.LegalType.PRIVACY_POLICY)
		val params = LinkTapParams.Builder()
			.linkLabel(LinkLabel.PRIVACY_POLICY)
			.screenName(ScreenName.OTP_VERIFY_IDENTITY)
			.build()
		Analytics.log(LinkTapEvent(params))
	}

	/**
	 * Emits the tab position of the legal type, not the type itself.
	 */
	private fun navigateToLegal(type: LegalInformationData.LegalType) {
		navigateToLegalEvent.value = type.tabPosition
	}

	/**
	 * Agreeing to the SMS terms is the step that requests the code for a phone number chosen
	 * earlier.
	 */
	fun onTermsAgreeClicked() {
		val params = LinkTapParams.Builder()
			.linkLabel(LinkLabel.I_AGREE)
			.screenName(ScreenName.OTP_VERIFY_IDENTITY)
			.build()
		Analytics.log(LinkTapEvent(params))

		generateOtp()
	}

	/**
	 * Only logs the tap; no code is requested and no state changes.
	 */
	fun onTermsCancelClicked() {
		val params = LinkTapParams.Builder()
			.linkLabel(LinkLabel.CANCEL)
			.screenName(ScreenName.OTP_VERIFY_IDENTITY)
			.build()
		Analytics.log(LinkTapEvent(params))
	}

	companion object {
		val TAG: String = OneTimePasswordViewModel::class.java.simpleName

		/**
		 * Raw contact type values from the response that processGetOtpMethodsResponse maps to
		 * VerificationType.
		 */
		const val EMAIL = "EMAIL"
		const val PHONE_NUMBER = "PHONE_NUMBER"
	}
}
