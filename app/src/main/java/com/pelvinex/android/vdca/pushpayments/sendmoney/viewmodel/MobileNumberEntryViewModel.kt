/*
 * Validates a typed mobile number and tells the view which screen to show. Callers choose the
 * screen with getUIDestination and pass input to validateTextField. Exactly one of two LiveData
 * fires per validation: the failing Validator or the accepted input.
 */
package com.pelvinex.android.vdca.pushpayments.sendmoney.viewmodel

import androidx.lifecycle.MutableLiveData

import com.pelvinex.android.common.utils.validations.Constraints
import com.pelvinex.android.common.utils.validations.Validation
import com.pelvinex.android.common.utils.validations.Validator
import com.pelvinex.android.vdca.addEditCard.util.ValidatorUtils
import com.pelvinex.android.vdca.pushpayments.sendmoney.model.SendMoneyUIDestination

import javax.inject.Inject

class MobileNumberEntryViewModel @Inject constructor() {

    private val uiDestinationLiveData = MutableLiveData<SendMoneyUIDestination>()
    private val uiErrorLiveData = MutableLiveData<Validator<*>>()
    private val validatedInputLiveData = MutableLiveData<String>()

    fun observeOnUIDestinationLiveData(): MutableLiveData<SendMoneyUIDestination> {
        return uiDestinationLiveData
    }

    fun observeOnUiErrorLiveData(): MutableLiveData<Validator<*>> {
        return uiErrorLiveData
    }

    fun observeOnValidatedInputLiveData(): MutableLiveData<String> {
        return validatedInputLiveData
    }

    /**
     * true selects the error screen and false selects normal entry.
     */
    fun getUIDestination(shouldShowErrorState: Boolean) {
        uiDestinationLiveData.value = if (shouldShowErrorState) {
            SendMoneyUIDestination.UI_MOBILE_NUMBER_ERROR
        } else {
            SendMoneyUIDestination.UI_MOBILE_NUMBER_ENTRY
        }
    }

    /**
     * ValidatorUtils returns a Validator describing the failure, or null when the input passes.
     * Only on null is the input published as validated.
     */
    fun validateTextField(inputValue: String, validationList: List<Validation?>, constraints: Constraints) {
        val validator = ValidatorUtils.validateField(inputValue, validationList, constraints)
        if (validator != null) {
            uiErrorLiveData.value = validator
        } else {
            validatedInputLiveData.value = inputValue
        }
    }
}
