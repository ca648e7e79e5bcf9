/*
 * Turns a SuccessfulPaymentDataModel into the state of a payment-success screen, which a view
 * reads through the LiveData fields returned by the accessors at the end.
 * initViewForPaymentSuccess must run first: it stores the model that every other method reads,
 * then builds the title, amount, instrument name and recipient name. While building, it posts at
 * most one recipient image value: a default icon, a contact image URI or name initials. The Done
 * button logs an analytics tap event and then signals the view through doneButtonClickLiveData.
 */
package com.pelvinex.android.vdca.pushpayments.paymentstatus.viewmodel

import android.net.Uri
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.event.ButtonTapEvent
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams
import com.pelvinex.android.common.rest.model.pushpayments.BusinessType
import com.pelvinex.android.common.rest.model.pushpayments.RecipientInfoType
import com.pelvinex.android.vdca.base.BaseViewModel
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vdca.pushpayments.IPushPaymentRepository
import com.pelvinex.android.vdca.pushpayments.paymentstatus.model.PaymentSuccessUiInfo
import com.pelvinex.android.vdca.pushpayments.paymentstatus.model.SuccessfulPaymentDataModel
import com.pelvinex.android.vmcp.R

import javax.inject.Inject

/**
 * SuccessfulPaymentViewModel handles the payment successful screen
 * related UI actions. It also controls which LiveData should be updated
 * in response to various scenarios on the payment status screen.
 */
class SuccessfulPaymentViewModel
@Inject constructor(private val pushPaymentRepository: IPushPaymentRepository, private val resourceProvider: ResourceProvider) : BaseViewModel() {
    // Set only by initViewForPaymentSuccess. Reading it before that call throws
    // UninitializedPropertyAccessException.
    internal lateinit var successfulPaymentDataModel: SuccessfulPaymentDataModel

    internal val initUiLiveDataForPaymentSuccess = MutableLiveData<PaymentSuccessUiInfo>()
    internal val recipientDefaultIconLiveData = MutableLiveData<Int>()
    internal val recipientNameInitialsLiveData = MutableLiveData<String>()
    internal val recipientContactImageUriLiveData = MutableLiveData<Uri>()
    internal val doneButtonClickLiveData = MutableLiveData<Boolean>()

    /**
     * Method that returns appropriate recipient name on the screen
     *
     * @return - the recipient name
     */
    internal fun getRecipientName(): String? {
        // A consumer paid by card number gets a masked card label, e.g. last four digits "1234"
        // give "Visa ...1234". Every other combination returns recipientName as it is.
        return if (successfulPaymentDataModel.businessType == BusinessType.CONSUMER && successfulPaymentDataModel.recipientInfoType == RecipientInfoType.PAN) {
            "Visa ...${successfulPaymentDataModel.recipientCardLastFourDigits}"
        } else {
            successfulPaymentDataModel.recipientName
        }
    }

    internal fun getCardNickName(): String? {
        // Looks up the instrument by selectedPanGuid on every call. One screen build triggers
        // three repository lookups: one direct and two through this method.
        val paymentInstrument = pushPaymentRepository.getPaymentInstrument(successfulPaymentDataModel.selectedPanGuid)
        return paymentInstrument.cardNickname
    }

    /**
     * Method that is used for successful payment status screen initialization
     *
     * @param successfulPaymentDataModel - SuccessfulPaymentDataModel holds information related to send money pay load process
     */
    fun initViewForPaymentSuccess(successfulPaymentDataModel: SuccessfulPaymentDataModel) {
        this.successfulPaymentDataModel = successfulPaymentDataModel
        // Setting LiveData.value must happen on the main thread. The image LiveData values are
        // posted inside buildPaymentSuccessUiInfo, so they are set before this one.
        initUiLiveDataForPaymentSuccess.value = buildPaymentSuccessUiInfo()
    }

    private fun buildPaymentSuccessUiInfo(): PaymentSuccessUiInfo {
        val title = if (successfulPaymentDataModel.businessType == BusinessType.CONSUMER) {
            resourceProvider.getString(R.string.scan_to_pay_money_sent_title)
        } else {
            resourceProvider.getString(R.string.scan_to_pay_transaction_successful_title)
        }
        // The leading space lets a nickname join cleanly, e.g. "Travel" becomes "Travel ...1234".
        // Without a nickname the text stays " ...1234".
        var paymentInstrumentName = " ...${pushPaymentRepository.getPaymentInstrument(successfulPaymentDataModel.selectedPanGuid).accountNumberLastFourDigits}"
        if (getCardNickName() != null) {
            paymentInstrumentName = getCardNickName() + paymentInstrumentName
        }
        populateRecipientImage()
        // The non-null assertion throws if getRecipientName returns null. That happens when a
        // merchant, or a consumer not paid by PAN, has no recipientName.
        return PaymentSuccessUiInfo(title, successfulPaymentDataModel.transactionAmountWithCurrency,
                paymentInstrumentName, getRecipientName()!!)
    }

    /**
     * Method populates the recipient image (Contact image or Business icon image or Card image)
     * or updates the initials of the recipient name
     */
    internal fun populateRecipientImage() {
        // Branches are checked in order: merchant beats PAN, PAN beats contact image, and contact
        // image beats initials. If none match, no LiveData changes and observers keep any earlier
        // value.
        when {
            successfulPaymentDataModel.businessType == BusinessType.MERCHANT -> recipientDefaultIconLiveData.value = R.drawable.ic_default_merchant_logo
            successfulPaymentDataModel.recipientInfoType == RecipientInfoType.PAN -> recipientDefaultIconLiveData.value = R.drawable.ic_default_card
            successfulPaymentDataModel.recipientContactImageUri != null -> recipientContactImageUriLiveData.value = successfulPaymentDataModel.recipientContactImageUri
            !TextUtils.isEmpty(successfulPaymentDataModel.recipientName) -> recipientNameInitialsLiveData.value = getNameInitials(successfulPaymentDataModel.recipientName)
        }
    }

    /**
     * Utility method that returns the upper-cased first letters of the first two
     * space-separated words of the given name
     *
     * @param text - full name of the user
     * @return - the initials
     */
    internal fun getNameInitials(text: String): String {
        // Text made only of spaces, including "", returns "" here, before any index is read.
        if (Regex("^[\\ ]*$").matches(text))
            return ""

        var first = 0
        var last = text.length - 1
        var firstIsSet = false

        // Moves first forward past leading characters up to and including ' ', then moves last
        // back past trailing ones. For example, "  ann lee " gives first=2, last=8 and result "ann
        // lee".
        do {
            if (firstIsSet) {
                if (text[last] <= ' ')
                    last--
                else break
            } else {
                if (text[first] <= ' ')
                    first++
                else firstIsSet = true
            }
        } while (first <= last)

        val result = text.substring(first, last + 1)
        // Splits on single spaces, so runs of spaces leave empty tokens in the middle. For
        // example, "ann  lee" gives ["ann", "", "lee"], and the initials are only "A". Trailing
        // empty tokens are dropped.
        var token = result.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        return if (!token[0].equals("", ignoreCase = true)) {
            // Takes the first character of each of the first two tokens, e.g. "ann lee smith"
            // gives "AL".
            var initials = "" + token[0][0]
            if (token.size > 1 && "" != token[1]) {
                initials += token[1][0]
            }
            initials = initials.toUpperCase()
            initials
        } else {
            ""
        }
    }

    /**
     * User clicks on Done button
     */
    fun clickDoneButton() {
        // The event always uses the Done label, the MONEY_SENT screen and the P2P_SEND_MONEY flow,
        // even for merchant payments.
        val paramsBuilder = ButtonTapParams.Builder()
        paramsBuilder.buttonLabel(ButtonLabel.DONE)
                .screenName(ScreenName.MONEY_SENT)
                .flowName(FlowName.P2P_SEND_MONEY)
        Analytics.log(ButtonTapEvent(paramsBuilder.build()))
        // The tap is logged before the view is told to react.
        doneButtonClickLiveData.value = true
    }

    // These accessors hand out the mutable instances themselves, so callers can also set values.
    fun initializeUiForPaymentSuccess() = initUiLiveDataForPaymentSuccess
    fun observeOnRecipientDefaultIcon() = recipientDefaultIconLiveData
    fun observeOnRecipientContactImageUri() = recipientContactImageUriLiveData
    fun observeOnRecipientNameInitials() = recipientNameInitialsLiveData
    fun observeOnClickDoneButtonLiveData() = doneButtonClickLiveData
}
