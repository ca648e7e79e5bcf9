/*
 * Base view model for push payments that sets up an MVisaSDK instance with theme colours from
 * resources, builds REST request objects and turns transaction responses into success or failure
 * LiveData events. initMVisaSdk has to run first, because it fills the lateinit fields that the
 * request builders, the response handler and the card list all read. Results reach observers only
 * through successPaymentLiveData and unsuccessPaymentLiveData. Helper members format amounts with
 * a currency, strip an amount down to its digits as a BigInteger and stamp the current UTC time.
 */
package com.pelvinex.android.vdca.pushpayments

import android.graphics.drawable.Drawable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.pelvinex.android.common.rest.model.pushpayments.AliasRequest
import com.pelvinex.android.common.rest.model.pushpayments.BusinessType
import com.pelvinex.android.common.rest.model.pushpayments.CardAcceptor
import com.pelvinex.android.common.rest.model.pushpayments.PushPaymentsTransactionResponse
import com.pelvinex.android.common.rest.model.pushpayments.RecipientDetailsRequest
import com.pelvinex.android.common.rest.model.pushpayments.RecipientDetailsResponse
import com.pelvinex.android.common.rest.model.pushpayments.RecipientInfoType
import com.pelvinex.android.common.utils.CurrencyMapperUtils
import com.pelvinex.android.common.utils.CurrencyUtil
import com.pelvinex.android.common.utils.LocaleUtils
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.base.BaseViewModel
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vdca.pushpayments.paymentstatus.model.SuccessfulPaymentDataModel
import com.pelvinex.android.vmcp.R
import com.pelvinex.mvisa.sdk.MVisaSDK
import com.pelvinex.mvisa.sdk.models.facade.CardDetails
import com.pelvinex.mvisa.sdk.models.facade.MVisaConfig
import com.pelvinex.mvisa.sdk.models.facade.PayMerchantResponse

import java.math.BigInteger
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone

abstract class PushPaymentViewModel(val pushPaymentRepository: IPushPaymentRepository, val resourceProvider:ResourceProvider):BaseViewModel() {

    internal val successPaymentLiveData: MutableLiveData<SuccessfulPaymentDataModel> = MutableLiveData()
    internal val unsuccessPaymentLiveData: MutableLiveData<String> = MutableLiveData()
    internal val cardIconDefaultLiveData: MutableLiveData<Int> = MutableLiveData()
    /**
     * These lateinit fields are assigned in initMVisaSdk, and reading one before that call throws
     * UninitializedPropertyAccessException. Each call to initMVisaSdk also replaces
     * recipientDetailResponse and successfulPaymentScreenDataModel with fresh objects.
     */
    lateinit var selectedCardPanGuid: String
    lateinit var recipientDetailResponse: RecipientDetailsResponse
    lateinit var mVisaConfig: MVisaConfig
    lateinit  var mVisaSDK: MVisaSDK
    lateinit  var successfulPaymentScreenDataModel: SuccessfulPaymentDataModel

    /**
     * This is a var so that a repository stream can replace it. Until then it is an empty
     * MutableLiveData that never emits.
     */
    internal var pushPaymentsTransactionResponseLiveData:
            LiveData<Resource<PushPaymentsTransactionResponse>> = MutableLiveData()


    fun observeOnCardIconDefaultLiveData(): MutableLiveData<Int> = cardIconDefaultLiveData

    fun observeOnSuccessPaymentLiveData(): MutableLiveData<SuccessfulPaymentDataModel> = successPaymentLiveData

    fun observeOnUnsuccessPaymentLiveData(): MutableLiveData<String> = unsuccessPaymentLiveData

    open fun initMVisaSdk(selectedCardPanGuid: String, mVisaSDK: MVisaSDK,
        builder:MVisaConfig.Builder){
        this.selectedCardPanGuid = selectedCardPanGuid
        this.mVisaSDK=mVisaSDK
        // Every colour is resolved to a hex string before build(), and the built config is then
        // applied to the SDK.
        mVisaConfig = builder
            .backgroundColor(toHexColor(R.color.default_primary))
            .statusBarColor(toHexColor(R.color.default_primary))
            .actionButtonColor(toHexColor(R.color.default_secondary))
            .actionButtonActiveColor(toHexColor(R.color.default_secondary))
            .build()
        mVisaSDK.setConfiguration(mVisaConfig)
        // The success model starts with only the card guid, and
        // processPushPaymentsTransactionResponse posts this same instance when a transaction is
        // accepted.
        successfulPaymentScreenDataModel = SuccessfulPaymentDataModel(selectedCardPanGuid)
        recipientDetailResponse = RecipientDetailsResponse()
    }

    private fun toHexColor(color: Int): String {
        // Integer.toHexString drops leading zeros, so an opaque colour 0xFF2196F3 becomes
        // "#ff2196f3", while 0x00123456 becomes "#123456" with no alpha digits.
        return "#" + Integer.toHexString(resourceProvider.getColor(color))
    }

    internal fun getRecipientDetailRequestObject(recipientInfoValue:String, recipientInfoType: RecipientInfoType,
                                                 businessType: BusinessType): RecipientDetailsRequest {
        val aliasRequest = AliasRequest()
        aliasRequest.setRecipientInfoType(recipientInfoType)
        aliasRequest.setRecipientInfoValue(recipientInfoValue)
        val recipientDetailsRequest = RecipientDetailsRequest()
        recipientDetailsRequest.setAliasRequest(aliasRequest)
        recipientDetailsRequest.setBusinessType(businessType.name)
        // The sender guid comes from selectedCardPanGuid, so this needs initMVisaSdk to have run.
        // The business type is sent as the enum constant's name.
        recipientDetailsRequest.setSenderPanGuid(selectedCardPanGuid)
        return recipientDetailsRequest
    }

    internal fun processPushPaymentsTransactionResponse(pushPaymentTransactionResponseResource:Resource<PushPaymentsTransactionResponse>?){
        // A null resource throws NullPointerException at the !! here.
        if (pushPaymentTransactionResponseResource!!.status == Resource.Status.SUCCESS) {
            if(pushPaymentTransactionResponseResource.data!=null &&
                    pushPaymentTransactionResponseResource.data!!.getTransactionStatus()!=null){
                // The match ignores case, so "accepted" also counts as success. Any other status
                // maps the response's error code to a message through the repository.
                if (ACCEPTED.equals(pushPaymentTransactionResponseResource.data!!.getTransactionStatus(), true)) {
                    successPaymentLiveData.value = successfulPaymentScreenDataModel
                } else {
                    unsuccessPaymentLiveData.value = pushPaymentRepository
                        .getErrorMessage(pushPaymentTransactionResponseResource.data!!.getErrorCode())
                }
            }else {
                // When the data or its status is missing, the message is looked up by the error
                // code if there is one, or else by an empty string.
                unsuccessPaymentLiveData.value = pushPaymentRepository
                    .getErrorMessage(pushPaymentTransactionResponseResource.data?.getErrorCode() ?: "")
            }
        } else if (pushPaymentTransactionResponseResource.status == Resource.Status.ERROR) {
            // Any status other than SUCCESS or ERROR posts nothing.
            unsuccessPaymentLiveData.value = pushPaymentTransactionResponseResource.exception!!.localizedMessage
        }

    }

    internal fun getCardAcceptorRequestObject(response:PayMerchantResponse?): CardAcceptor {
        val cardAcceptor = CardAcceptor()
        // The address object is always attached, so a null response still yields an acceptor with
        // an empty address and no name.
        cardAcceptor.setAddress(cardAcceptor.Address())
        response?.let {
            cardAcceptor.address.setCity(it.getCityName())
            cardAcceptor.address.setCountry(it.getCountryCode())
            cardAcceptor.setName(it.getMerchantName())
        }
        return cardAcceptor
    }

    internal fun formatTransactionAmountWithCurrency(amount: String, currencyCode: String, toFormatWithCurrency:Boolean): String {
        val alphabeticalCurrencyCode = CurrencyMapperUtils.getAlphabeticalCurrencyCode(currencyCode)
        val formatCurrency =
            CurrencyUtil.format(
                LocaleUtils.resolveSupportedLocale(),
                alphabeticalCurrencyCode, amount.toDouble(), true
            )
        return if (toFormatWithCurrency) formatCurrency.formattedValueWithSymbol else formatCurrency.value
    }

    /**
     * This getter builds a new formatter on each read, so every access returns the current time.
     * The pattern has no zone suffix even though the time is in UTC.
     */
    internal val localTransactionDateTime: String get() {
        val dateFormat: DateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",LocaleUtils.resolveSupportedLocale())
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return dateFormat.format(Date())
    }

    internal fun getTransactionAmountInInteger(amount: String):BigInteger{
        // Every non-digit is removed, so "12.50" becomes 1250 and "1,000" becomes 1000, but "1.5"
        // becomes 15. Text with no digits leaves an empty string, and BigInteger rejects that with
        // NumberFormatException.
        return BigInteger(extractDigits(amount))
    }

    private fun extractDigits(input: String): String {
        return input.replace("[^0-9]".toRegex(), "")
    }

    fun getCardDetailsList(cardArtDrawable: Drawable?): ArrayList<CardDetails> {
        // The payment instrument is looked up by the guid stored in initMVisaSdk.
        val paymentInstrument = pushPaymentRepository.getPaymentInstrument(selectedCardPanGuid)
        val cardDetailsList = ArrayList<CardDetails>()
        val cardDetails = CardDetails()
        cardDetails.setCardNumberLastFour(paymentInstrument.accountNumberLastFourDigits)
        // A null nickname becomes an empty string.
        cardDetails.setCardNickName(paymentInstrument.cardNickname ?: "")
        cardDetails.setNetworkName(paymentInstrument.productBrandCode)
        cardDetails.setCardArtImageLayer(cardArtDrawable)
        cardDetails.setCardArtColor(0)
        // The list always holds exactly one card, the selected one.
        cardDetailsList.add(cardDetails)
        return cardDetailsList
    }

    companion object {
        /**
         * Transaction statuses are compared with this value, ignoring case, to decide success.
         */
        private const val ACCEPTED = "ACCEPTED"
    }
}
