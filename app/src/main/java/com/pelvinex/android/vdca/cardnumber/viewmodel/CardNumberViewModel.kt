/*
 * Fetches a card's full number, expiry date and CVV2, then turns the result into text ready for
 * the screen. initialize stores the payment instrument and pushes its panGuid into a trigger. A
 * switchMap set up in init turns each trigger value into a repository request, and the mediator
 * hands each result to handleCvv2Result. That handler does one of three things: asks the view for
 * OTP verification, publishes the formatted card details and clears loading, or reports an error.
 * After OTP succeeds, the view calls onSuccessFromOTPVerificationNeededRequest to send the same
 * panGuid again.
 */
package com.pelvinex.android.vdca.cardnumber.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument
import com.pelvinex.android.common.utils.SingleLiveEvent
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.cardnumber.model.CardNumberDisplayInfo
import com.pelvinex.android.vdca.cardnumber.model.CardNumberDisplayInfoType
import com.pelvinex.android.vdca.cardnumber.model.UnencryptedCVV2
import com.pelvinex.android.vdca.cardnumber.model.UnencryptedCardNumber
import com.pelvinex.android.vdca.cardnumber.repository.ICardNumberRepository
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vmcp.R

import javax.inject.Inject

class CardNumberViewModel @Inject constructor(
    private val cardNumberRepository: ICardNumberRepository,
    private val resourceProvider: ResourceProvider
) : ViewModel() {

    /**
     * Set only in initialize. Both the first request and the OTP retry read it, so calling
     * onSuccessFromOTPVerificationNeededRequest before initialize throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var paymentInstrument: PaymentInstrument
    private lateinit var screenName: ScreenName
    private val triggerGetCVV2InformationLiveData = SingleLiveEvent<String>()
    private val cardNumberLiveData = MediatorLiveData<CardNumberDisplayInfo>()
    private val errorStateLiveData = MutableLiveData<String>()
    private val otpNeededLiveData = MutableLiveData<Pair<String, String>>()
    private val loadingStateLiveData = MutableLiveData<Boolean>()
    private val cardArtFilenameLiveData = MutableLiveData<String>()
    private val cardNicknameLiveData = MutableLiveData<String>()

    init {
        // For each new panGuid, switchMap starts observing a fresh repository LiveData and stops
        // listening to the previous one, so a retry's result takes the place of the earlier
        // request's.
        val data = Transformations.switchMap(triggerGetCVV2InformationLiveData) { panGuidToSend ->
            cardNumberRepository.getCVV2Information(panGuidToSend)
        }

        // A MediatorLiveData only observes its sources while it has an active observer. The view
        // must observe observeCardNumberInfo, or no OTP, error or loading update is produced at
        // all.
        cardNumberLiveData.addSource(data) { resource ->
            handleCvv2Result(resource)
        }
    }

    fun initialize(paymentInstrument: PaymentInstrument, screenName: ScreenName) {
        this.paymentInstrument = paymentInstrument
        this.screenName = screenName

        requestCvv2Information()

        cardArtFilenameLiveData.value = paymentInstrument.cardArtFileName
        cardNicknameLiveData.value = paymentInstrument.cardNickname
        // Only a successful card-number result sets this back to false. The OTP and error paths
        // leave it true.
        loadingStateLiveData.value = true
    }

    fun observeOtpVerificationNeeded(): LiveData<Pair<String, String>> {
        return otpNeededLiveData
    }

    fun observeCardNumberInfo(): LiveData<CardNumberDisplayInfo> {
        return cardNumberLiveData
    }

    fun observeCardArtFilename(): LiveData<String> {
        return cardArtFilenameLiveData
    }

    fun observeCardNickname(): LiveData<String> {
        return cardNicknameLiveData
    }

    fun observeErrorState(): LiveData<String> {
        return errorStateLiveData
    }

    fun observeLoadingState(): LiveData<Boolean> {
        return loadingStateLiveData
    }

    /**
     * Sends the stored panGuid through the trigger again so the CVV2 request repeats once the
     * owner has been verified.
     */
    fun onSuccessFromOTPVerificationNeededRequest() {
        requestCvv2Information()
    }

    private fun requestCvv2Information() {
        triggerGetCVV2InformationLiveData.value = paymentInstrument.panGuid
    }

    /**
     * A null resource or any non-success status reports the exception's localized message. A
     * success that carries neither a verification request nor a card number reports the generic
     * technical error.
     */
    private fun handleCvv2Result(resource: Resource<UnencryptedCVV2>?) {
        val unencryptedCVV2 = resource?.data

        if (resource?.status == Resource.Status.SUCCESS && unencryptedCVV2 != null) {
            if (unencryptedCVV2.cardOwnerVerificationRequired == true) {
                // If eventType is null, nothing is emitted and the screen gets no OTP prompt. The
                // pair puts the event type first and the panGuid second.
                unencryptedCVV2.eventType?.let {
                    otpNeededLiveData.value =
                        Pair(it, paymentInstrument.panGuid)
                }
            } else if (unencryptedCVV2.unencryptedCardNumber != null) {
                val cardNumber: UnencryptedCardNumber = unencryptedCVV2.unencryptedCardNumber!!
                // An account number that is not 16 characters formats to "". The display text and
                // the card-number label are then empty, while the raw number is still passed
                // through.
                val formattedCardNumber: String = formatCardNumber(cardNumber.accountNumber)
                val formattedExpirationDate: String = formatExpiration(cardNumber)

                cardNumberLiveData.value =
                    CardNumberDisplayInfo(
                        formattedCardNumber,
                        cardNumber.accountNumber,
                        formattedExpirationDate,
                        cardNumber.cvv2,
                        buildDisplayLabel(
                            CardNumberDisplayInfoType.CARD_NUMBER,
                            spaceOutDigits(formattedCardNumber)
                        ),
                        buildDisplayLabel(
                            CardNumberDisplayInfoType.EXPIRATION,
                            formattedExpirationDate
                        ),
                        buildDisplayLabel(
                            CardNumberDisplayInfoType.CVV2,
                            spaceOutDigits(cardNumber.cvv2)
                        )
                    )

                loadingStateLiveData.value = false
            } else {
                errorStateLiveData.value =
                    resourceProvider.getString(R.string.technical_error_message)
            }
        } else {
            errorStateLiveData.value = resource?.exception?.localizedMessage
        }
    }

    /**
     * Builds "<localized caption>, <value>", for example the expires caption followed by ", 3/27".
     */
    private fun buildDisplayLabel(type: CardNumberDisplayInfoType, s: String): String {
        return when (type) {
            CardNumberDisplayInfoType.CARD_NUMBER -> "${resourceProvider.getString(R.string.cvv2_card_number)}, $s"
            CardNumberDisplayInfoType.EXPIRATION -> "${resourceProvider.getString(R.string.cvv2_expires)}, $s"
            CardNumberDisplayInfoType.CVV2 -> "${resourceProvider.getString(R.string.cvv2_security_code)}, $s"
        }
    }

    /**
     * Puts a space before every character except the first, so "123" becomes "1 2 3". Spaces in
     * the input get one added too, so "1234 5678" becomes "1 2 3 4   5 6 7 8". An empty string
     * returns "".
     */
    private fun spaceOutDigits(cardNumber: String): String {
        val s = StringBuilder()

        cardNumber.forEachIndexed { index, char ->

            if (index > 0) {
                s.append(" ")
                s.append(char)
            } else {
                s.append(char)
            }
        }

        return s.toString()
    }

    private fun formatCardNumber(cardNumber: String): String {
        // Only exactly 16 characters are grouped 4-4-4-4: "1234567812345678" becomes "1234 5678
        // 1234 5678". Any other length, such as 15, gives "".
        return if (cardNumber.length == 16) {
            val part1 = cardNumber.substring(0, 4)
            val part2 = cardNumber.substring(4, 8)
            val part3 = cardNumber.substring(8, 12)
            val part4 = cardNumber.substring(12, 16)
            "$part1 $part2 $part3 $part4"
        } else {
            ""
        }
    }

    private fun formatExpiration(number: UnencryptedCardNumber): String {
        // Month and year are joined as they are, with no padding, so month 3 and year 27 give
        // "3/27".
        return "${number.expirationMonth}/${number.expirationYear}"
    }
}
