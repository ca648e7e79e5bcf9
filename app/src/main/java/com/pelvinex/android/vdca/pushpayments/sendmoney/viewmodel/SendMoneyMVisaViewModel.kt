package com.pelvinex.android.vdca.pushpayments.sendmoney.viewmodel

import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.pelvinex.android.common.datastore.VmcpAppData
import com.pelvinex.android.common.rest.model.pushpayments.BusinessType
import com.pelvinex.android.common.rest.model.pushpayments.PushPaymentsTransactionResponse
import com.pelvinex.android.common.rest.model.pushpayments.RecipientDetailsRequest
import com.pelvinex.android.common.rest.model.pushpayments.RecipientDetailsResponse
import com.pelvinex.android.common.rest.model.pushpayments.RecipientInfoType
import com.pelvinex.android.common.rest.model.pushpayments.SendMoneyTransactionRequest
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vdca.pushpayments.IPushPaymentRepository
import com.pelvinex.android.vdca.pushpayments.PushPaymentViewModel
import com.pelvinex.android.vmcp.R
import com.pelvinex.mvisa.CurrencyEnum
import com.pelvinex.mvisa.sdk.activities.BasePayFriendActivity
import com.pelvinex.mvisa.sdk.callback.ResponseCallback
import com.pelvinex.mvisa.sdk.exceptions.InputInvalidException
import com.pelvinex.mvisa.sdk.models.facade.MVisaErrorObject
import com.pelvinex.mvisa.sdk.models.facade.PayFriendRequest
import com.pelvinex.mvisa.sdk.models.facade.PayFriendResponse

/**
 * Base View Model for the Send Money feature.
 *
 * @property pushPaymentRepository An instance of repository class for Send Money and
 * Scan to Pay features.
 * @property resourceProvider An instance of ResourceProvider.
 * @property aliasResponseLiveData A [LiveData] for RecipientDetailsResponse object.
 */
abstract class SendMoneyMVisaViewModel(
    pushPaymentRepository: IPushPaymentRepository,
    resourceProvider: ResourceProvider
) : PushPaymentViewModel(
    pushPaymentRepository,
    resourceProvider
) {
    /**
     * Receives the recipient value when an alias (mobile number) lookup fails for a consumer, so
     * the view can show an error state for that number instead of the generic error.
     */
    private val recipientDetailsErrorLiveData: MediatorLiveData<String> = MediatorLiveData()
    /**
     * Both are lateinit and are set only by getRecipientDetails; reading them earlier (response
     * handling, payment request, transaction) throws UninitializedPropertyAccessException.
     */
    private lateinit var recipientInfoType: RecipientInfoType
    private lateinit var recipientValue: String
    private var aliasResponseLiveData: LiveData<Resource<RecipientDetailsResponse>> =
        MutableLiveData()
    fun observeOnRecipientDetailErrorLiveData(): MediatorLiveData<String> {
        return recipientDetailsErrorLiveData
    }

    /**
     * Basically this method is used to handle the card icons.
     * If a card icon is available, the Send Money flow of Visa's SDK is initiated.
     * If not, the default card icon is posted.
     *
     * @param cardArtDrawable card icon to be shown on the number input page.
     */
    fun getCardArt(cardArtDrawable: Drawable?) {
        if (cardArtDrawable != null) {
            initiateSendMoney(cardArtDrawable)
        } else {
            // Can't get card art, load default card art
            cardIconDefaultLiveData.value = R.drawable.img_default_card_art
        }
    }

    private fun fetchRecipientDetails(
        request: RecipientDetailsRequest,
        cardArtDrawable: Drawable?
    ) {
        // The field is replaced on every fetch, so removeSource in processRecipientDetailsResponse
        // detaches only the latest lookup's LiveData.
        aliasResponseLiveData = pushPaymentRepository.getRecipientDetailsFromAlias(request)
        // Business type is fixed to CONSUMER here, so only the recipient info type decides the
        // error routing below.
        recipientDetailsErrorLiveData.addSource(
            aliasResponseLiveData,
            Observer { aliasResponseResource: Resource<RecipientDetailsResponse>? ->
                processRecipientDetailsResponse(
                    aliasResponseResource,
                    recipientInfoType,
                    BusinessType.CONSUMER,
                    cardArtDrawable
                )
            }
        )
    }

    /**
     * Method to retrieve recipient identifier (card number) and recipient details (last 4 of the card)
     *
     * @param recipientInputValue is the card number
     * @param cardArtDrawable represents card image which is also the icon in SDK activity
     */
    open fun getRecipientDetails(
        recipientInputValue: String,
        cardArtDrawable: Drawable?
    ) {
        successfulPaymentScreenDataModel.businessType = BusinessType.CONSUMER
        successfulPaymentScreenDataModel.recipientInfoType = RecipientInfoType.PAN
        // Card numbers may be typed in spaced groups, e.g. "1234 5678" becomes "12345678".
        val requestValue =
            recipientInputValue.replace(" ".toRegex(), "") // Remove white space from the value
        // Set before the fetch because the response observer and the later payment request read
        // these fields.
        recipientInfoType = RecipientInfoType.PAN
        recipientValue = requestValue
        fetchRecipientDetails(
            getRecipientDetailRequestObject(
                requestValue,
                RecipientInfoType.PAN,
                BusinessType.CONSUMER
            ),
            cardArtDrawable
        )
    }

    /**
     * Method to retrieve recipient identifier (mobile number) and recipient details (last 4 digits
     * of linked card)
     *
     * @param recipientNumber is the mobile number
     * @param recipientImageUri is the image uri of the selected recipient.
     * @param isCalledFromManualEntry denotes [UseMobileNumberFragment]'s instance.
     * @param cardArtDrawable represents card image which is also the icon in SDK activity.
     */
    open fun getRecipientDetails(
        recipientNumber: String,
        recipientImageUri: Uri?,
        isCalledFromManualEntry: Boolean,
        cardArtDrawable: Drawable?
    ) {
        successfulPaymentScreenDataModel.recipientContactImageUri = recipientImageUri
        successfulPaymentScreenDataModel.businessType = BusinessType.CONSUMER
        successfulPaymentScreenDataModel.recipientInfoType = RecipientInfoType.ALIAS
        val aliasValue = getFormattedPhoneNumber(recipientNumber, isCalledFromManualEntry)
        // Holds the normalised digits, which makeSendMoneyTransaction later sends as
        // recipientValue.
        recipientInfoType = RecipientInfoType.ALIAS
        recipientValue = aliasValue
        fetchRecipientDetails(
            getRecipientDetailRequestObject(
                aliasValue,
                RecipientInfoType.ALIAS,
                BusinessType.CONSUMER
            ),
            cardArtDrawable
        )
    }

    /**
     * This method is used to process the recipient details response.
     * If the recipient can't be paid via wallet, an error message is posted.
     * If not, [getCardArt] will be called.
     *
     * @param aliasResponseResource an instance of [RecipientDetailsResponse].
     * @param recipientInfoType an enum which denotes recipient info type.
     * @param businessType an enum which denotes business type.
     * @param cardArtDrawable represents card image which is also the icon in SDK activity.
     */
    open fun processRecipientDetailsResponse(
        aliasResponseResource: Resource<RecipientDetailsResponse>?,
        recipientInfoType: RecipientInfoType,
        businessType: BusinessType,
        cardArtDrawable: Drawable?
    ) {
        // Detached first so each lookup's response is handled once and does not fire again on
        // later emissions of the same source.
        recipientDetailsErrorLiveData.removeSource(aliasResponseLiveData)
        // A null resource throws here; statuses other than SUCCESS and ERROR do nothing beyond the
        // detach above.
        if (aliasResponseResource!!.status == Resource.Status.SUCCESS && aliasResponseResource.data != null) {
            // Recipient details retrieved
            if ("N" == aliasResponseResource.data!!.getWalletPaymentIndicator()) {
                gsmErrorLiveData.value =
                    resourceProvider.getString(R.string.scan_to_pay_cross_border_transaction_error_message)
            } else {
                successfulPaymentScreenDataModel.recipientCardLastFourDigits =
                    aliasResponseResource.data!!.getLastFourDigits()
                // Stored before getCardArt because the SDK request is built from this response
                // (last four digits, name).
                recipientDetailResponse = aliasResponseResource.data!!
                getCardArt(cardArtDrawable)
            }
        } else if (aliasResponseResource.status === Resource.Status.ERROR) {
            // A failed consumer mobile lookup goes to the dedicated error LiveData; card number
            // lookups use the shared error handling.
            if (businessType === BusinessType.CONSUMER && recipientInfoType === RecipientInfoType.ALIAS) {
                recipientDetailsErrorLiveData.value = recipientValue
            } else {
                handleErrorInResponse(aliasResponseResource.exception)
            }
        }
    }

    /**
    This method is used to convert user defined mobile number in static format.
    For e.g-
    If user enters 0711111111,
    it will be converted to 254711111111.

    If user enters 00254711111111,
    it will be converted to 254711111111.

    If user enters 254711111111,
    it will retain the same value.
     * @param recipientNum is the mobile number input by the user.
     * @param isCalledFromManualEntry if true, the [recipientNum] param value gets the
     * international dialing code "254" applied.
     * @return Formatted string which represents number as required by the application.
     */
    fun getFormattedPhoneNumber(
        recipientNum: String,
        isCalledFromManualEntry: Boolean
    ): String {
        var recipientNumber: String? = recipientNum
        if (isCalledFromManualEntry) { //Called from Mobile Number Entry screen
            // Manual entry gets "+254" prepended, e.g. "711111111" becomes "+254711111111" and
            // leaves as "254711111111".
            recipientNumber = String.format("%s%s%s", "+", "254", recipientNum)
        }
        // Must be read before the digit filter below, which removes the '+'.
        val hasLeadingPlus = recipientNumber!!.startsWith("+")
        // Allow only numeric numbers.
        recipientNumber = recipientNumber.replace("[^0-9]".toRegex(), "")

        // Trim characters up to ' ' from both ends
        var len = recipientNumber.length - 1
        // Trims characters at or below ' ' from both ends; off and len end as the bounds of the
        // kept range. For an empty string len is -1 and the result stays empty.
        var off = 0
        var firstValidCharFound = false
        while (off <= len) {
            val checkedIndex = if (!firstValidCharFound) off else len
            val isTrimmedChar = (recipientNumber[checkedIndex].code <= ' '.code)
            if (!firstValidCharFound) {
                if (!isTrimmedChar) {
                    firstValidCharFound = true
                } else {
                    off++
                }
            } else {
                if (!isTrimmedChar) break
                len--
            }
        }
        recipientNumber = recipientNumber.subSequence(off, len + 1).toString()
        // Longer than two so a bare "00" is not stripped to empty, e.g. "00254711111111" becomes
        // "254711111111".
        if (recipientNumber.length > 2) {
            val firstTwoDigits = recipientNumber.substring(0, 2)
            if ("00" == firstTwoDigits) {
                return recipientNumber.substring(2)
            }
        }
        // A local number with a leading zero swaps the zero for 254, e.g. "0711111111" becomes
        // "254711111111".
        if (recipientNumber.isNotEmpty() && recipientNumber.length > 1) {
            if ('0' == recipientNumber[0]) {
                // Kenya Specific
                return "254" + recipientNumber.substring(1)
            }
        }

        // Numbers without a leading '+' or 254 get 254 prepended, e.g. "711111111" becomes
        // "254711111111". A '+' number keeps its own digits, e.g. "+254711111111" becomes
        // "254711111111".
        return if (!hasLeadingPlus && !recipientNumber.startsWith("254")) "254$recipientNumber" else recipientNumber
    }

    /**
     * Method to initiate Visa's Send Money Sdk activity.
     *
     * @param cardArtDrawable represents card image which is also the icon in SDK activity.
     */
    fun initiateSendMoney(cardArtDrawable: Drawable?) {
        val payFriendRequest = getPayFriendRequestObject(cardArtDrawable)
        // The configuration is applied before every payFriend call.
        mVisaSDK.setConfiguration(mVisaConfig)

        // Launch Visa's SDK screen for sending money
        try {
            mVisaSDK.payFriend(
                payFriendRequest,
                object : ResponseCallback<PayFriendResponse, MVisaErrorObject, BasePayFriendActivity>() {
                    override fun onSuccess(
                        baseActivity: BasePayFriendActivity,
                        payFriendResponse: PayFriendResponse
                    ) {
                        Log.d("Response", payFriendResponse.toString())
                        // The same numeric currency code sent to the SDK is reused to format the
                        // amount on the success screen.
                        val currencyCode = payFriendRequest.currencyCode
                        makeSendMoneyTransaction(baseActivity, payFriendResponse, currencyCode)
                    }
                }
            )
        } catch (exception: InputInvalidException) {
            // Invalid SDK input is only logged; no LiveData is updated.
            Log.e("EXCEPTION_TAG", exception.message)
        }
    }

    /**
     * Method to make the Send Money transaction with the response from mVisaSDK.
     *
     * @param baseActivity The Send Money activity retrieved from SDK.
     * @param payFriendResponse Send Money Response from SDK after card details validation.
     * @param currencyCode represents currency code.
     */
    internal fun makeSendMoneyTransaction(
        baseActivity: BasePayFriendActivity,
        payFriendResponse: PayFriendResponse,
        currencyCode: String
    ) {
        val walletPaymentRequest = SendMoneyTransactionRequest()
        // True only when the indicator is exactly "Y".
        walletPaymentRequest.setAbleToPayInd("Y" == recipientDetailResponse.getWalletPaymentIndicator())
        val transactionAmount = payFriendResponse.transactionAmount
        walletPaymentRequest.amount = getTransactionAmountInInteger(transactionAmount)
        walletPaymentRequest.localTransactionDateTime = localTransactionDateTime
        walletPaymentRequest.transactionCurrencyCode =
            recipientDetailResponse.getBillingCurrencyCode()
        // The enum name, so "PAN" or "ALIAS" depending on which getRecipientDetails overload ran
        // last.
        walletPaymentRequest.recipientType = recipientInfoType.name
        walletPaymentRequest.recipientValue = recipientValue
        walletPaymentRequest.cardAcceptor = getCardAcceptorRequestObject(null)

        // Initiate Payment
        pushPaymentsTransactionResponseLiveData =
            pushPaymentRepository.makeSendMoneyTransaction(
                selectedCardPanGuid,
                walletPaymentRequest
            )
        // observeForever has no lifecycle owner, so the observer removes itself after the first
        // emission to handle exactly one result.
        pushPaymentsTransactionResponseLiveData.observeForever(object :
            Observer<Resource<PushPaymentsTransactionResponse>> {
            override fun onChanged(pushPaymentsTransactionResponseResource: Resource<PushPaymentsTransactionResponse>?) {
                successfulPaymentScreenDataModel.recipientName = payFriendResponse.payeeName
                successfulPaymentScreenDataModel.transactionAmountWithCurrency =
                    formatTransactionAmountWithCurrency(
                        payFriendResponse.transactionAmount,
                        currencyCode,
                        true
                    )
                // Removed before finishing, so later emissions cannot finish the activity twice.
                pushPaymentsTransactionResponseLiveData.removeObserver(this)
                finishSendMoneyTransaction(
                    baseActivity,
                    pushPaymentsTransactionResponseResource!!
                )
            }
        })
    }

    private fun finishSendMoneyTransaction(
        activity: BasePayFriendActivity,
        resource: Resource<PushPaymentsTransactionResponse>
    ) {
        processPushPaymentsTransactionResponse(resource)
        // The SDK activity is closed only after the response has been processed.
        activity.finish()
    }

    /**
     * Method to construct request object for Send Money Sdk activity.
     *
     * @param cardArtDrawable represents card image which is also the icon in SDK activity.
     * @return instance of PayFriendRequest class object.
     */
    internal fun getPayFriendRequestObject(cardArtDrawable: Drawable?): PayFriendRequest {
        val payFriendRequest = PayFriendRequest()
        // Only the last four digits are handed to the SDK, not the full card number.
        payFriendRequest.recipientPan = recipientDetailResponse.getLastFourDigits()
        payFriendRequest.recipientName = recipientDetailResponse.getRecipientName()
        payFriendRequest.nameOnContactList = recipientDetailResponse.getRecipientName()
        payFriendRequest.cardDetails = getCardDetailsList(cardArtDrawable)
        val issuerConfig = VmcpAppData.getInstance().issuerConfig
        // Converts the issuer's configured currency code to its numeric form for the SDK.
        payFriendRequest.currencyCode = CurrencyEnum.getNumericCode(issuerConfig.currencyCode)
        // The first card in the list built by getCardDetailsList is preselected.
        payFriendRequest.defaultSenderCardIndex = 0
        // If recipientInfoType is neither PAN nor ALIAS, paymentType is left unset.
        if (recipientInfoType == RecipientInfoType.PAN) {
            payFriendRequest.paymentType = PayFriendRequest.AliasPayType.None
        } else if (recipientInfoType == RecipientInfoType.ALIAS) {
            // recipientValue holds digits only, so '+' is restored, e.g. "254711111111" becomes
            // "+254711111111".
            payFriendRequest.recipientMobileNo = "+$recipientValue"
            payFriendRequest.paymentType = PayFriendRequest.AliasPayType.Alias
        }
        payFriendRequest.isAliasFlow = true
        payFriendRequest.isNewUser = false
        return payFriendRequest
    }
}
