/*
 * Declares the push-payment data operations a caller relies on. These are two transactions keyed
 * by a selected card PAN GUID and an alias lookup, each returned as LiveData carrying Resource
 * state, plus a tutorial flag with a paired getter and setter, contact cursor conversion, payment
 * instrument lookup and error-code text.
 */
package com.pelvinex.android.vdca.pushpayments

import android.database.Cursor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument
import com.pelvinex.android.common.rest.model.pushpayments.PushPaymentsTransactionResponse
import com.pelvinex.android.common.rest.model.pushpayments.RecipientDetailsRequest
import com.pelvinex.android.common.rest.model.pushpayments.RecipientDetailsResponse
import com.pelvinex.android.common.rest.model.pushpayments.ScanToPayTransactionRequest
import com.pelvinex.android.common.rest.model.pushpayments.SendMoneyTransactionRequest
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.pushpayments.sendmoney.model.ContactListItemUiModel

interface IPushPaymentRepository {
    /**
     * Both transaction calls take the chosen card's PAN GUID first and hand back observable
     * Resource state rather than a finished result.
     */
    fun makeScanToPayTransaction(
        selecetedCardPanGuid: String,
        scanToPayTransactionRequest: ScanToPayTransactionRequest
    ): LiveData<Resource<PushPaymentsTransactionResponse>>

    fun makeSendMoneyTransaction(
        selecetedCardPanGuid: String,
        sendMoneyTransactionRequest: SendMoneyTransactionRequest
    ): LiveData<Resource<PushPaymentsTransactionResponse>>

    /**
     * Reads the flag that setUserVisitedScanToPayTutorial writes.
     */
    fun getUserVisitedTutorialScreen(): Boolean

    fun setUserVisitedScanToPayTutorial(visitedStatus: Boolean)


    /**
     * The cursor parameter is nullable, so implementations must handle a missing cursor.
     */
    fun getContactListFromCursor(contactListCursor: Cursor?): MutableLiveData<List<ContactListItemUiModel>?>
    fun getRecipientDetailsFromAlias(recipientDetailsRequest: RecipientDetailsRequest): LiveData<Resource<RecipientDetailsResponse>>
    fun getPaymentInstrument(panGuid: String?): PaymentInstrument


    /**
     * Maps a server error code to display text.
     */
    fun getErrorMessage(errorCode: String): String
}
