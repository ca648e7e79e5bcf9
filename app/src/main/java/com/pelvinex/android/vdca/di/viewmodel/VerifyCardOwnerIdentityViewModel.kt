/*
 * Runs a card-owner identity check. It turns the server's question types into question categories
 * for the UI, validates the answers held by the view holders, and submits them. Each network step
 * returns a LiveData that is added as a source of one shared MediatorLiveData and removed in its
 * handler, so the next step only runs while the UI observes observeMediator. A user with a stored
 * GUID has the card added after verification and goes to Success. Any other user has the
 * X-AUTH-CODE header exchanged for OAuth details, then the user details are fetched, and
 * navigation goes to EnrollUser.
 */
package com.pelvinex.android.vdca.di.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.common.rest.model.di.activation.QuestionType
import com.pelvinex.android.common.rest.model.di.card.DIAuthCardDetails
import com.pelvinex.android.common.rest.model.di.user.DIUser
import com.pelvinex.android.common.rest.model.di.verification.BirthDate
import com.pelvinex.android.common.rest.model.di.verification.DriverLicense
import com.pelvinex.android.common.rest.model.di.verification.MothersMaidenName
import com.pelvinex.android.common.rest.model.di.verification.PhoneNumber
import com.pelvinex.android.common.rest.model.di.verification.SocialSecurity
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.common.utils.SingleLiveEvent
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.authorizationCode.repository.AuthorizedCodeRepository
import com.pelvinex.android.vdca.base.BaseNavigationDestination
import com.pelvinex.android.vdca.base.BaseViewModel
import com.pelvinex.android.vdca.base.EnrollUser
import com.pelvinex.android.vdca.base.Success
import com.pelvinex.android.vdca.di.repository.DigitalIssuanceRepository
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vdca.digitalissuance.verification.entity.QuestionCategory
import com.pelvinex.android.vdca.success.respository.UserRepository
import com.pelvinex.android.vmcp.R
import java.io.Serializable
import javax.inject.Inject
import okhttp3.RequestBody

class VerifyCardOwnerIdentityViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val digitalIssuanceRepository: DigitalIssuanceRepository,
    private val authorizedCodeRepository: AuthorizedCodeRepository,
    private val resourceProvider: ResourceProvider
) : BaseViewModel() {

    private val TAG = VerifyCardOwnerIdentityViewModel::class.java.simpleName

    /**
     * These answer fields are never cleared, so each keeps the last value assigned by
     * verifyCardOwnerIdentity; one whose view holder is absent from the list stays null or stale.
     */
    var phoneNumber: PhoneNumber? = null
    var socialSecurity: SocialSecurity? = null
    var driverLicense: DriverLicense? = null
    var birthDate: BirthDate? = null
    var mothersMaidenName: MothersMaidenName? = null
    /**
     * Must be assigned by the UI before onVerifyBtnClicked, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewHolderList: MutableList<BaseViewHolder>
    /**
     * Each request's LiveData is kept in a field so that its response handler can detach the same
     * instance from mediatorLiveData.
     */
    private lateinit var verifyIdentityResourceResponseLiveData: LiveData<Resource<Unit>>
    private lateinit var oauthDetailsResourceResponseLiveData: LiveData<Resource<OAuthDetails>>
    private lateinit var diUserDetailsResourceResponseLiveData: LiveData<Resource<DIUser>>
    private lateinit var diAddCardResourceResponseLiveData: LiveData<Resource<DIAuthCardDetails>>
    /**
     * Must be set before onVerifyBtnClicked; its access_token is sent as the device authentication
     * token. processOauthDetailsResponseData uses a local of the same name and does not assign
     * this field.
     */
    lateinit var scopedOAuthDetails: OAuthDetails
    private val mediatorLiveData = MediatorLiveData<Unit>()
    /**
     * The UI must observe this mediator; MediatorLiveData only forwards source values while it is
     * active, so the request chain stalls without an observer.
     */
    val observeMediator: MediatorLiveData<Unit> by lazy { mediatorLiveData }

    private val screenBlockingProgressEvent = SingleLiveEvent<Boolean>()
    val observeScreenBlockingProgress: SingleLiveEvent<Boolean> by lazy { screenBlockingProgressEvent }

    private val keyboardVisibilityEvent = SingleLiveEvent<Boolean>()
    val observeKeyboardVisibilityEvent: LiveData<Boolean> by lazy { keyboardVisibilityEvent }

    private val onQuestionsUpdateUIEvent = SingleLiveEvent<MutableList<QuestionCategory>>()
    val observeCardOwnerQuestions: SingleLiveEvent<MutableList<QuestionCategory>> by lazy { onQuestionsUpdateUIEvent }

    private val onErrorUpdateUIEvent = SingleLiveEvent<String>()
    val observeOnErrorDataToUpdateUI: SingleLiveEvent<String> by lazy { onErrorUpdateUIEvent }

    private val onInvalidInputDataEvent = SingleLiveEvent<Int>()
    val observeInvalidInputData: SingleLiveEvent<Int> by lazy { onInvalidInputDataEvent }

    private val onValidInputDataEvent = SingleLiveEvent<Boolean>()
    val observeValidInputData: SingleLiveEvent<Boolean> by lazy { onValidInputDataEvent }

    private val navigationDestinationEvent = SingleLiveEvent<BaseNavigationDestination>()
    val observeNavigationDestination: SingleLiveEvent<BaseNavigationDestination> by lazy { navigationDestinationEvent }

    /**
     * Maps each question type to the first QuestionCategory whose category equals it, keeping
     * array order. Types with no match are dropped and repeated types produce repeated entries.
     * For example, three types where only the first and third match give a two-item list.
     */
    fun initialize(questionsArray: Array<QuestionType>) {
        val questionCategoryList = mutableListOf<QuestionCategory>()

        questionsArray.forEach { questionType ->
            for (questionCategory in QuestionCategory.values()) {
                if (questionType.questionType == questionCategory.category) {
                    questionCategoryList.add(questionCategory)
                    break
                }
            }
        }

        updateQuestionsData(questionCategoryList)
    }

    private fun updateQuestionsData(questionCategoryList: MutableList<QuestionCategory>) {
        onQuestionsUpdateUIEvent.value = questionCategoryList

    }

    fun onVerifyBtnClicked() {
        // Nothing is sent unless every view holder validates.
        if (validateViewHolders(viewHolderList)) {
            // Whether a user GUID is stored decides which verification endpoint is used and
            // whether the card is added directly or enrollment follows.
            val isAuthenticatedUser = userRepository.hasUserGuid()
            verifyCardOwnerIdentity(
                viewHolderList,
                scopedOAuthDetails.access_token,
                isAuthenticatedUser
            )
        }
    }

    private fun validateViewHolders(viewHolderList: MutableList<BaseViewHolder>): Boolean {
        var isValidData = true
        // The loop does not stop at the first failure. Every invalid index is posted in turn, and
        // the support message is posted once per invalid holder.
        viewHolderList.forEachIndexed { index, baseViewHolder ->
            if (baseViewHolder.validate()) {
            } else {
                onInvalidInputDataEvent.value = index
                onErrorUpdateUIEvent.value = getCustomerSupportContactMessage()
                isValidData = false
            }
        }
        return isValidData
    }

    fun getCustomerSupportContactMessage(): String {
        // The two strings joined by a newline form the format pattern, and the customer support
        // string is the single format argument.
        return String.format(
            resourceProvider.getString(R.string.error_having_trouble) + "\n" +
                    resourceProvider.getString(R.string.error_contact_us),
            resourceProvider.getString(R.string.customer_support)
        )
    }

    fun verifyCardOwnerIdentity(
        viewHolderList: MutableList<BaseViewHolder>,
        deviceAuthenticationToken: String,
        isAuthenticatedUser: Boolean
    ) {
        // The loading flag comes from the base class; each handler below clears it when its
        // response arrives or when starting the request throws.
        showPrimaryButtonLoadingLiveData.value = true

        try {

            viewHolderList.forEach {
                // Holder types not listed here are ignored. Both social security holders write the
                // same field, so if both are present the later one in the list wins; the flag is
                // true only for the four-digit variant.
                when (it) {
                    is BirthDateViewHolder -> birthDate = BirthDate(it.textValue)
                    is PhoneNumberViewHolder -> phoneNumber = PhoneNumber(it.textValue, null)
                    is SocialSecurityViewHolder -> socialSecurity =
                        SocialSecurity(false, it.textValue)
                    is SocialSecurityFourDigitsViewHolder -> socialSecurity =
                        SocialSecurity(true, it.textValue)
                    is DriversLicenseViewHolder -> driverLicense = DriverLicense(
                        it.licenseNumber,
                        it.licenseState,
                        null
                    )
                    is MothersMaidenNameViewHolder -> mothersMaidenName =
                        MothersMaidenName(it.textValue)
                }
            }

            // The two branches pass the same arguments and differ only in the repository call.
            if (isAuthenticatedUser) {
                verifyIdentityResourceResponseLiveData =
                    digitalIssuanceRepository.cardOwnerVerificationForAuthenticatedUser(
                        phoneNumber,
                        socialSecurity,
                        driverLicense,
                        birthDate,
                        mothersMaidenName,
                        deviceAuthenticationToken
                    )
            } else {
                verifyIdentityResourceResponseLiveData =
                    digitalIssuanceRepository.cardOwnerVerificationForUnauthenticatedUser(
                        phoneNumber,
                        socialSecurity,
                        driverLicense,
                        birthDate,
                        mothersMaidenName,
                        deviceAuthenticationToken
                    )
            }
            // The handler removes this source on its first call, so only the first emitted
            // resource is processed.
            mediatorLiveData.addSource(verifyIdentityResourceResponseLiveData) { resource ->
                processVerifyIdentityResponseData(
                    resource,
                    deviceAuthenticationToken,
                    isAuthenticatedUser
                )
            }
        } catch (ex: Exception) {
            // Any exception while building the answers or starting the request clears loading, is
            // logged, and shows the technical error dialog.
            showPrimaryButtonLoadingLiveData.value = false
            Log.e(TAG, "verifyCardOwnerIdentity :: Failed", ex)

            showTechnicalError()
        }
    }

    private fun processVerifyIdentityResponseData(
        resource: Resource<Unit>,
        deviceAuthenticationToken: String,
        isAuthenticatedUser: Boolean
    ) {
        // Detaching first means a later emission from the same LiveData cannot rerun the chain.
        mediatorLiveData.removeSource(verifyIdentityResourceResponseLiveData)

        Log.v(
            TAG,
            "processVerifyIdentityResponseData :: Verify CardOwner Identity response resource:: $resource"
        )

        showPrimaryButtonLoadingLiveData.value = false
        // Statuses other than SUCCESS and ERROR only clear the loading state and leave the flow
        // idle.
        if (Resource.Status.SUCCESS == resource.status) {
            if (isAuthenticatedUser) {
                addCard(deviceAuthenticationToken)
            } else {
                // The unauthenticated path relies on this response header for the code that is
                // exchanged for an access token.
                val cardOwnerVerificationResponseXAuthCode: String =
                    resource.getValueForHeader("X-AUTH-CODE")
                // False is passed because this branch only runs for users without a stored GUID.
                exchangeXAuthCodeForAccessToken(
                    cardOwnerVerificationResponseXAuthCode,
                    deviceAuthenticationToken,
                    false
                )
            }
        } else if (Resource.Status.ERROR == resource.status) {
            Log.d(
                TAG,
                "processVerifyIdentityResponseData :: Failed to validate Activation Code :: ${resource.exception?.localizedMessage}"
            )
            onErrorUpdateUIEvent.value = getCustomerSupportContactMessage()
            // The base class handler receives the exception after the support message is posted.
            handleErrorInResponse(resource.exception)
        }
    }

    private fun showTechnicalError() {
        dialogErrorLiveData.value = resourceProvider.getString(R.string.technical_error_message)
    }

    fun exchangeXAuthCodeForAccessToken(
        cardOwnerVerificationResponseXAuthCode: String,
        deviceAuthenticationToken: String?,
        isAuthenticatedUser: Boolean
    ) {
        showPrimaryButtonLoadingLiveData.value = true
        try {
            // The code and the device token come from the verification step; the token may be null
            // here.
            oauthDetailsResourceResponseLiveData =
                authorizedCodeRepository.exchangeXAuthCodeForAccessToken(
                    cardOwnerVerificationResponseXAuthCode, deviceAuthenticationToken
                )

            mediatorLiveData.addSource(oauthDetailsResourceResponseLiveData) { resource ->
                processOauthDetailsResponseData(
                    resource,
                    isAuthenticatedUser
                )
            }
        } catch (ex: Exception) {
            // Unlike the verification path, a failure here only clears loading and logs, with no
            // dialog.
            showPrimaryButtonLoadingLiveData.value = false
            Log.e(
                TAG,
                "validateActivationCodeByAuthenticatedInUser :: Failed",
                ex
            )
        }
    }

    private fun processOauthDetailsResponseData(
        resource: Resource<OAuthDetails>,
        isAuthenticatedUser: Boolean
    ) {
        mediatorLiveData.removeSource(oauthDetailsResourceResponseLiveData)
        showPrimaryButtonLoadingLiveData.value = false

        Log.v(
            TAG,
            "processOauthDetailsResponseData :: VerifyCardOwnerIdentity resource response:: $resource"
        )
        // Success alone is not enough: the payload must also be OAuthDetails, or nothing further
        // happens.
        if (Resource.Status.SUCCESS == resource.status && resource.data is OAuthDetails) {
            val scopedOAuthDetails = resource.data as OAuthDetails

            // The freshly scoped token, not the device token, is used to fetch the user details.
            fetchDiUserDetails(scopedOAuthDetails)

        } else if (Resource.Status.ERROR == resource.status) {
            Log.d(
                TAG,
                "processOauthDetailsResponseData :: Failed to Verify CardOwner Identity :: ${resource.exception?.localizedMessage}"
            )
            onErrorUpdateUIEvent.value = getCustomerSupportContactMessage()
            handleErrorInResponse(resource.exception)
        }
    }

    private fun fetchDiUserDetails(scopedOAuthDetails: OAuthDetails) {
        // Loading is set again because processOauthDetailsResponseData cleared it just before
        // calling this method.
        showPrimaryButtonLoadingLiveData.value = true
            try {
                diUserDetailsResourceResponseLiveData =
                digitalIssuanceRepository.getDIUserDetails(scopedOAuthDetails.access_token)

                mediatorLiveData.addSource(diUserDetailsResourceResponseLiveData) { resource ->
                    processDiUserDetailsResponseData(resource, scopedOAuthDetails)
                }
        } catch (ex: Exception) {
                showPrimaryButtonLoadingLiveData.value = false
                Log.e(
                    TAG,
                    "validateActivationCodeByAuthenticatedInUser :: Failed",
                    ex
                )
                showTechnicalError()
            }
    }

    private fun processDiUserDetailsResponseData(
        resource: Resource<DIUser>,
        scopedOAuthDetails: OAuthDetails
    ) {
        // Detached on the first emission, as in the other handlers.
        mediatorLiveData.removeSource(diUserDetailsResourceResponseLiveData)
        showPrimaryButtonLoadingLiveData.value = false

        Log.v(TAG, "processDiUserDetailsResponseData :: DIUser Details resource response:: $resource")
        val diUser = resource.data

        // The else branch covers ERROR, any other status, and a success that carries null data.
        if (Resource.Status.SUCCESS == resource.status && diUser != null) {
            val bundle = Bundle()
            // Both objects travel to the enrollment destination as Serializable extras under these
            // keys, so the receiver must read the same key names.
            bundle.putSerializable("EXTRA_DI_USER_DETAILS", diUser as Serializable)
            bundle.putSerializable("EXTRA_SCOPED_OAUTH_DETAILS", scopedOAuthDetails as Serializable)
            navigationDestinationEvent.value = EnrollUser(bundle)
        } else {
            Log.d(
                TAG,
                "processDiUserDetailsResponseData :: Failed to get DI User details :: ${resource.exception?.localizedMessage}"
            )
            // Here the base class error handler runs before the support message is posted, the
            // reverse of the order used in the other handlers.
            handleErrorInResponse(resource.exception)
            onErrorUpdateUIEvent.value = getCustomerSupportContactMessage()
        }
    }

    /**
     * Only reached for authenticated users after a successful verification.
     */
    private fun addCard(deviceAuthenticationToken: String) {
        showPrimaryButtonLoadingLiveData.value = true
        try {
            // The request body is empty, with zero bytes and no media type; the device token is
            // the only data passed.
            diAddCardResourceResponseLiveData = digitalIssuanceRepository.addDICardForAuthenticatedUser(
                RequestBody.create(null, ByteArray(0)), deviceAuthenticationToken
            )
            mediatorLiveData.addSource(diAddCardResourceResponseLiveData) { resource ->
                processAddCardResponseData(resource)
            }
        } catch (ex: Exception) {
            // A failure to start the request only clears loading and logs, with no dialog or
            // message.
            showPrimaryButtonLoadingLiveData.value = false
            Log.e(TAG, "addCard :: Failed", ex)
        }
    }

    private fun processAddCardResponseData(resource: Resource<DIAuthCardDetails>) {
        // Detached on the first emission, so a repeated value cannot navigate twice.
        mediatorLiveData.removeSource(diAddCardResourceResponseLiveData)
        showPrimaryButtonLoadingLiveData.value = false
        Log.v(TAG, "addCard")
        val diAuthCardDetails = resource.data
        // Navigation needs both a SUCCESS status and non-null card details.
        if (null != diAuthCardDetails && Resource.Status.SUCCESS == resource.status) {
            val bundle = Bundle()
            // The receiving screen gets the card's panGuid, a true flag under KEY_IS_DI_FLOW, and
            // the full details as a Serializable extra.
            bundle.putString("KEY_PAN_GUID", diAuthCardDetails.panGuid)
            bundle.putBoolean("KEY_IS_DI_FLOW", true)
            bundle.putSerializable("EXTRA_DI_USER_CARD_DETAILS", diAuthCardDetails as Serializable)
            navigationDestinationEvent.value = Success(bundle)
        } else {
            Log.d(TAG, "processAddCardResponseData :: ${resource.exception?.localizedMessage}")
            // With no exception the safe call yields null, and toString turns it into the text
            // "null", which is still posted along with the support message.
            gsmErrorLiveData.value = resource.exception?.localizedMessage.toString()
            onErrorUpdateUIEvent.value = getCustomerSupportContactMessage()
        }
    }
}
