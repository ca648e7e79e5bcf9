package com.pelvinex.android.vdca.pushpayments.paymentstatus.model

import android.net.Uri
import com.pelvinex.android.common.rest.model.pushpayments.BusinessType
import com.pelvinex.android.common.rest.model.pushpayments.RecipientInfoType
import java.io.Serializable

/**
 * Travels as a Serializable Intent extra. Each lateinit field must be assigned before it is read,
 * or reading it throws.
 */
data class SuccessfulPaymentDataModel(
    var selectedPanGuid: String

) : Serializable {
    lateinit var businessType: BusinessType
    lateinit var recipientInfoType: RecipientInfoType
    lateinit var recipientName: String
    lateinit var transactionAmountWithCurrency: String
    var recipientContactImageUri: Uri? = null
    var recipientCardLastFourDigits: String? = null
}
