/*
 * Runs a merchant scan-to-pay flow on top of PushPaymentViewModel and the mVisa SDK. The flow
 * starts once initMVisaSdk has set up the SDK through the parent; with card art it calls
 * payMerchant right away. While scanning, the SDK calls aliasValidationHandler, which gets
 * recipient details from the repository and answers the SDK's handler; the details are stored in
 * recipientDetailResponse for later. When the SDK reports a scanned payment, the response is
 * checked, turned into a ScanToPayTransactionRequest and submitted, and the SDK activity is
 * finished. LiveData fields tell the screen when to launch the SDK (gated by the tutorial) and
 * whether it was already initiated.
 */
package com.pelvinex.android.vdca.pushpayments.scantopay

import android.graphics.drawable.Drawable

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.event.ButtonTapEvent
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams
import com.pelvinex.android.common.datastore.VmcpAppData
import com.pelvinex.android.common.rest.model.pushpayments.BusinessType
import com.pelvinex.android.common.rest.model.pushpayments.PushFundsTransaction
import com.pelvinex.android.common.rest.model.pushpayments.PushPaymentsTransactionResponse
import com.pelvinex.android.common.rest.model.pushpayments.RecipientDetailsRequest
import com.pelvinex.android.common.rest.model.pushpayments.RecipientDetailsResponse
import com.pelvinex.android.common.rest.model.pushpayments.RecipientInfoType
import com.pelvinex.android.common.rest.model.pushpayments.ScanToPayTransactionRequest
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vdca.pushpayments.IPushPaymentRepository
import com.pelvinex.android.vdca.pushpayments.PushPaymentViewModel
import com.pelvinex.android.vmcp.R
import com.pelvinex.mvisa.CurrencyEnum
import com.pelvinex.mvisa.QRCodeTag
import com.pelvinex.mvisa.sdk.MVisaSDK
import com.pelvinex.mvisa.sdk.activities.BasePayMerchantActivity
import com.pelvinex.mvisa.sdk.callback.AliasValidationHandler
import com.pelvinex.mvisa.sdk.callback.PayMerchantAliasResponseHandler
import com.pelvinex.mvisa.sdk.callback.ResponseCallback
import com.pelvinex.mvisa.sdk.exceptions.InputInvalidException
import com.pelvinex.mvisa.sdk.models.facade.AliasResponse
import com.pelvinex.mvisa.sdk.models.facade.MVisaConfig
import com.pelvinex.mvisa.sdk.models.facade.MVisaErrorObject
import com.pelvinex.mvisa.sdk.models.facade.PayMerchantAliasData
import com.pelvinex.mvisa.sdk.models.facade.PayMerchantRequest
import com.pelvinex.mvisa.sdk.models.facade.PayMerchantResponse

import javax.inject.Inject

class ScanToPayViewModel @Inject
constructor(
        pushPaymentRepository: IPushPaymentRepository,
        resourceProvider: ResourceProvider
) : PushPaymentViewModel(pushPaymentRepository, resourceProvider) {

    // Calls the parent setup first because initiateScanToPay uses the mVisaSDK it prepares.
    // Without card art the SDK flow is not started here; only the default card art resource is
    // published for the screen.
    fun initMVisaSdk(
            selectedCardPanGuid: String,
            mVisaSDK: MVisaSDK,
            builder: MVisaConfig.Builder,
            cardArtDrawable: Drawable?
    ) {
        super.initMVisaSdk(
                selectedCardPanGuid,
                mVisaSDK,
                builder
        )
        // Set before payment starts so checkIfmVisaInitiated can report it; it is cleared again
        // once a transaction result arrives.
        ismVisaInitiated = true
        if (cardArtDrawable != null) {
            initiateScanToPay(cardArtDrawable)
        } else {
            cardIconDefaultLiveData.setValue(R.drawable.img_default_card_art)
        }
    }

    // Passed to payMerchant; when the SDK gives an alias, it is sent as an ALIAS lookup for a
    // MERCHANT. The SDK handler is answered later and asynchronously, from
    // handleRecipientDetailsResponse.
    internal val aliasValidationHandler: AliasValidationHandler<PayMerchantAliasData, BasePayMerchantActivity> =
            object : AliasValidationHandler<PayMerchantAliasData, BasePayMerchantActivity> {
                override fun doAliasValidation(payMerchantAliasData: PayMerchantAliasData, basePayMerchantActivity: BasePayMerchantActivity, payMerchantResponseHandler: PayMerchantAliasResponseHandler<AliasResponse>) {
                    val aliasData = payMerchantAliasData.getAliasData()
                    getRecipientDetails(getRecipientDetailRequestObject(aliasData, RecipientInfoType.ALIAS, BusinessType.MERCHANT), payMerchantResponseHandler)
                }
            }
    // Purchase ids read from the QR additional data; only extractPurchaseIds writes them, and only
    // when a non-empty matching value is found.
    private var primaryId: String? = null
    private var secondaryId: String? = null
    private var ismVisaInitiated: Boolean = false

    private val mVisaInitiateLiveData = MutableLiveData<Boolean>()
    fun observeOnmVisaInitiateLiveData(): MutableLiveData<Boolean> = mVisaInitiateLiveData

    private val invokeMVisaSdkUpdateLiveData = MutableLiveData<Boolean>()
    fun observeOnInvokeMVisaSdkUpdateLiveData(): MutableLiveData<Boolean> = invokeMVisaSdkUpdateLiveData

    // On a first visit, the tutorial flag is saved and nothing is emitted, so the screen stays on
    // the tutorial until continueButtonClicked emits true. On later visits, true is emitted at
    // once to launch the SDK.
    fun init() {
        if (pushPaymentRepository.getUserVisitedTutorialScreen()) {
            invokeMVisaSdkUpdateLiveData.value = true
        } else {
            pushPaymentRepository.setUserVisitedScanToPayTutorial(true)
            return
        }
    }

    // Logs the tap before emitting, so the event is recorded even if observers react at once by
    // leaving the screen.
    fun continueButtonClicked() {
        Analytics.log(
            ButtonTapEvent(
                ButtonTapParams.Builder()
                    .buttonLabel(ButtonLabel.CONTINUE)
                    .screenName(ScreenName.SCAN_TO_PAY_TUTORIAL)
                    .flowName(FlowName.SCAN_TO_PAY)
                    .build()
            )
        )
        invokeMVisaSdkUpdateLiveData.value = true
    }

    // Notifies observers when mVisa was initiated earlier and the tutorial screen is paused.
    fun checkIfmVisaInitiated( isTutorialScreenPaused: Boolean) {
        if(isTutorialScreenPaused && ismVisaInitiated) {
            mVisaInitiateLiveData.value = true
        }
    }

    // The repository LiveData is observed with observeForever, which has no lifecycle owner, so
    // the observer must remove itself. Only the first emitted value is handled; if it is neither
    // SUCCESS nor ERROR, nothing is sent to the SDK handler and later values are ignored.
    fun getRecipientDetails(
        recipientDetailsRequest: RecipientDetailsRequest,
        payMerchantResponseHandler: PayMerchantAliasResponseHandler<AliasResponse>?
    ) {
        val recipientDetailsResponseLiveData = pushPaymentRepository
                .getRecipientDetailsFromAlias(recipientDetailsRequest)
        recipientDetailsResponseLiveData.observeForever(object : Observer<Resource<RecipientDetailsResponse>> {
            override fun onChanged(recipientDetailsResponseResource: Resource<RecipientDetailsResponse>) {
                handleRecipientDetailsResponse(recipientDetailsResponseResource,
                    payMerchantResponseHandler)
                recipientDetailsResponseLiveData.removeObserver(this)
            }
        })
    }

    private fun handleRecipientDetailsResponse(
        vmcpRecipientDetailsResponseResource: Resource<RecipientDetailsResponse>,
        payMerchantResponseHandler: PayMerchantAliasResponseHandler<AliasResponse>?
    ) {
        // Only a SUCCESS with non-null data goes on; a wallet payment indicator of "N" is answered
        // as a failure with the cross-border message, and the details are not stored.
        if (vmcpRecipientDetailsResponseResource.status == Resource.Status.SUCCESS && vmcpRecipientDetailsResponseResource.data != null) {
            if (vmcpRecipientDetailsResponseResource.data!!.walletPaymentIndicator == "N") {
                val errorObject = MVisaErrorObject()
                errorObject.setErrorMessage(
                    resourceProvider.getString(
                        R.string.scan_to_pay_cross_border_transaction_error_message
                    )
                )
                payMerchantResponseHandler?.onFailure(errorObject)
                return
            } else {
                // Stored before mapping, because makeScanToPayTransaction later reads its
                // walletPaymentIndicator to set the able-to-pay flag.
                recipientDetailResponse = vmcpRecipientDetailsResponseResource.data!!
                try {
                    val aliasResponse = AliasResponse()
                    aliasResponse.setRecipientPrimaryAccountNumber(vmcpRecipientDetailsResponseResource.data!!
                        .merchantAccountNumber)
                    aliasResponse.setMerchantName(vmcpRecipientDetailsResponseResource.data!!.recipientName)
                    aliasResponse.setMerchantCity(vmcpRecipientDetailsResponseResource.data!!.city)
                    aliasResponse.setCountry(vmcpRecipientDetailsResponseResource.data!!.countryAlpha2)
                    aliasResponse.setMerchantCategoryCode(vmcpRecipientDetailsResponseResource.data!!
                        .merchantCategoryCode)
                    aliasResponse.setTransactionCurrencyCode(vmcpRecipientDetailsResponseResource.data!!
                        .billingCurrencyCode)
                    payMerchantResponseHandler?.onSuccess(aliasResponse)
                } catch (e: InputInvalidException) {
                    Log.e(PushPaymentViewModel::class.java.simpleName, e.localizedMessage)
                }
            }
        } else if (vmcpRecipientDetailsResponseResource.status === Resource.Status.ERROR) {
            val errorObject = MVisaErrorObject()
            errorObject.setErrorMessage(vmcpRecipientDetailsResponseResource.exception!!.localizedMessage)
            payMerchantResponseHandler?.onFailure(errorObject)
        }
    }

    // Only onSuccess of the callback is overridden; the alias handler above runs during the scan,
    // before this success callback.
    fun initiateScanToPay(
        cardArtDrawable: Drawable?
    ) {
        val payMerchantRequest = getPayMerchantRequestObject(cardArtDrawable)
        try {
            mVisaSDK.payMerchant(
                payMerchantRequest,
                object : ResponseCallback<PayMerchantResponse, MVisaErrorObject, BasePayMerchantActivity>() {
                    override fun onSuccess(scanToPayActivity: BasePayMerchantActivity, payMerchantResponse: PayMerchantResponse) {
                        validatePayMerchantResponseForTransaction(scanToPayActivity, payMerchantResponse)
                    }

                },
                aliasValidationHandler
            )
        } catch (e: InputInvalidException) {
            Log.e(PushPaymentViewModel::class.java.simpleName, e.localizedMessage)
        }
    }

    // Turns the issuer's currency code into its numeric form for the SDK. Index 0 selects the
    // first card in the list from getCardDetailsList.
    fun getPayMerchantRequestObject(cardArtDrawable: Drawable?): PayMerchantRequest {
        val payMerchantRequest = PayMerchantRequest()
        val issuerConfig = VmcpAppData.getInstance().issuerConfig
        payMerchantRequest.setCurrencyCode(CurrencyEnum.getNumericCode(issuerConfig.currencyCode))
        payMerchantRequest.setDefaultCardIndex(0)
        payMerchantRequest.setCardDetails(getCardDetailsList(cardArtDrawable))
        return payMerchantRequest
    }

    // The checks run in order and each one stops the flow: more than two non-empty additional data
    // values, then a missing merchant PAN. Either one posts an error message and finishes the SDK
    // activity without a transaction. For example, three non-empty values fail the first check
    // even if the PAN is present.
    fun validatePayMerchantResponseForTransaction(scanToPayActivity: BasePayMerchantActivity,
                                                  payMerchantResponse: PayMerchantResponse) {
        val additionalData = payMerchantResponse.additionalDataFieldTemplate
        if (countNonEmptyValues(additionalData) > 2) {
            unsuccessPaymentLiveData.value =
                resourceProvider.getString(R.string.scan_to_pay_more_than_two_additional_fields_error)
            scanToPayActivity.finish()
            return
        } else if (payMerchantResponse.getmVisaMerchantPan() == null) {
            unsuccessPaymentLiveData.value =
                resourceProvider.getString(R.string.technical_error_message)
            scanToPayActivity.finish()
            return
        }
        makeScanToPayTransaction(scanToPayActivity, payMerchantResponse)
    }

    // Counts only entries whose value is non-empty; for {"a":"x","b":"","c":"y"} it returns 2.
    private fun countNonEmptyValues(hashMapToCount: HashMap<String, String>): Int {
        var count = 0
        for ((_, value) in hashMapToCount) {
            if (value.isNotEmpty()) {
                count++
            }
        }
        return count
    }

    // Builds the request from the scanned response plus the stored recipientDetailResponse, so it
    // needs alias validation to have succeeded earlier in the same scan. Able-to-pay is true only
    // when the stored indicator equals "Y". The amount is converted by the parent's
    // getTransactionAmountInInteger, and the date time comes from the parent's
    // localTransactionDateTime.
    fun makeScanToPayTransaction(scanToPayActivity: BasePayMerchantActivity,
                                 payMerchantResponse: PayMerchantResponse) {
        val scanToPayTransactionRequest = ScanToPayTransactionRequest()
        scanToPayTransactionRequest.setTransactionCurrencyCode(payMerchantResponse.currencyCode)
        scanToPayTransactionRequest.setAmount(getTransactionAmountInInteger(payMerchantResponse
            .transactionAmount))
        scanToPayTransactionRequest.setLocalTransactionDateTime(localTransactionDateTime)
        scanToPayTransactionRequest.setMerchantAccountNumber(payMerchantResponse.getmVisaMerchantPan())
        scanToPayTransactionRequest.setCardAcceptor(getCardAcceptorRequestObject(payMerchantResponse))
        scanToPayTransactionRequest.setAbleToPayInd("Y" == recipientDetailResponse.walletPaymentIndicator)
        scanToPayTransactionRequest.setMerchantCategoryCode(payMerchantResponse.merchantCategoryCode)
        val pushFundWalletTransaction = PushFundsTransaction()

        val additionalData = payMerchantResponse.additionalDataFieldTemplate
        // Must run before the ids are read below, because it fills primaryId and secondaryId from
        // this response's additional data.
        extractPurchaseIds(additionalData)
        pushFundWalletTransaction.setSecondaryId(secondaryId)
        // The primary id is set only when present, wrapped as a PurchaseIdentifier of type "0";
        // the secondary id is passed as-is, even when null.
        if (primaryId != null) {
            val purchaseIdentifier = pushFundWalletTransaction.PurchaseIdentifier()
            purchaseIdentifier.setReferenceNumber(primaryId)
            purchaseIdentifier.setType("0")
            pushFundWalletTransaction.setPrimaryId(purchaseIdentifier)
        }

        scanToPayTransactionRequest.setPushFundsTransaction(pushFundWalletTransaction)

        // Kept in the inherited field so the observer can remove itself from it. The success
        // screen model is filled before handleTransactionResult runs, and the observer detaches
        // after the first emission.
        pushPaymentsTransactionResponseLiveData = pushPaymentRepository
                .makeScanToPayTransaction(selectedCardPanGuid,
                        scanToPayTransactionRequest)
        pushPaymentsTransactionResponseLiveData.observeForever(object : Observer<Resource<PushPaymentsTransactionResponse>> {
            override fun onChanged(pushPaymentsTransactionResponseResource: Resource<PushPaymentsTransactionResponse>?) {
                successfulPaymentScreenDataModel.recipientName = payMerchantResponse.merchantName
                successfulPaymentScreenDataModel.transactionAmountWithCurrency = formatTransactionAmountWithCurrency(payMerchantResponse
                        .transactionAmount, payMerchantResponse.currencyCode, true)
                successfulPaymentScreenDataModel.businessType = BusinessType.MERCHANT
                successfulPaymentScreenDataModel.recipientInfoType = RecipientInfoType.ALIAS
                handleTransactionResult(scanToPayActivity, pushPaymentsTransactionResponseResource)
                // Cleared here so that, once a transaction result has come back,
                // checkIfmVisaInitiated no longer emits.
                ismVisaInitiated = false
                pushPaymentsTransactionResponseLiveData.removeObserver(this)
            }

        })
    }

    // The SDK activity is finished whatever the outcome, after the parent has processed the
    // response.
    private fun handleTransactionResult(scanToPayActivity: BasePayMerchantActivity,
                                        pushPaymentsTransactionResponseResource: Resource<PushPaymentsTransactionResponse>?) {
        processPushPaymentsTransactionResponse(pushPaymentsTransactionResponseResource)
        scanToPayActivity.finish()
    }


    // The first two non-empty sub tag values before tag 9 become the primary and secondary ids.
    private fun extractPurchaseIds(additionalData: HashMap<String, String>) {
        // Sub tags are tried in the enum's declaration order and matched against the map by
        // tagName. Counter holds how many ids are taken, so reaching 2 ends the scan. For example,
        // with non-empty values for only the first and third sub tags, the first becomes primaryId
        // and the third becomes secondaryId.
        var counter = 0
        for (scanTag in QRCodeTag.SubTag.values()) {
            if (Integer.parseInt(scanTag.tagCode) == 9 || counter == 2) {
                break
            }

            if (additionalData.containsKey(scanTag.tagName)) {
                val value = additionalData[scanTag.tagName]
                // A null or empty value is skipped without counting, so a later sub tag can still
                // take that slot.
                if (value.isNullOrEmpty()) {
                    continue
                }
                counter++
                if (counter == 1) {
                    primaryId = value
                } else {
                    secondaryId = value
                }
            }
        }
    }
}
