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
    // Uri is not Serializable, so the model keeps the URI's text and parses it back on read.
    private var recipientContactImageUriText: String? = null
    var recipientContactImageUri: Uri?
        get() = recipientContactImageUriText?.let { Uri.parse(it) }
        set(value) { recipientContactImageUriText = value?.toString() }
    var recipientCardLastFourDigits: String? = null
}
