/*
 * Backs the screen shown when a mobile number can't be used. init publishes the number with a
 * leading plus sign. Each of the two button handlers pushes true onto its own LiveData for the
 * view to act on.
 */
package com.pelvinex.android.vdca.pushpayments.sendmoney.viewmodel

import androidx.lifecycle.MutableLiveData

import javax.inject.Inject

class MobileNumberErrorViewModel @Inject constructor() {

    private val formattedPhoneNumberUpdateLiveData = MutableLiveData<String>()
    private val searchAnotherNumberUpdateLiveData = MutableLiveData<Boolean>()
    private val cardNumberInsteadUpdateLiveData = MutableLiveData<Boolean>()

    fun init(formattedNumber: String?) {
        updateFormattedPhoneNumber(formattedNumber)
    }

    /**
     * update formatted phone number
     */
    private fun updateFormattedPhoneNumber(data: String?) {
        // A null value becomes an empty string and anything else gets a "+" prefix, so "15551234"
        // shows as "+15551234".
        formattedPhoneNumberUpdateLiveData.value = if (data == null) "" else "+$data"
    }

    fun observeOnFormattedPhoneNumberUpdateLiveData(): MutableLiveData<String> {
        return formattedPhoneNumberUpdateLiveData
    }

    /**
     * search another number button clicked. In this case, we will just add true.
     */
    fun searchAnotherNumberClicked() {
        // Setting true again still notifies observers, since LiveData dispatches every setValue
        // call even when the value is unchanged.
        searchAnotherNumberUpdateLiveData.value = true
    }

    /**
     * card number instead clicked, set true on it
     */
    fun cardNumberInsteadClicked() {
        // Like searchAnotherNumberClicked, each tap delivers true to observers even if the value
        // was already true.
        cardNumberInsteadUpdateLiveData.value = true
    }

    fun observeOnSearchAnotherNumberUpdateLiveData(): MutableLiveData<Boolean> {
        return searchAnotherNumberUpdateLiveData
    }

    fun observeOnCardNumberInsteadUpdateLiveData(): MutableLiveData<Boolean> {
        return cardNumberInsteadUpdateLiveData
    }
}
