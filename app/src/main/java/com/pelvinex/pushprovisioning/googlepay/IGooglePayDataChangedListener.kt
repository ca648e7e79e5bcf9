package com.pelvinex.pushprovisioning.googlepay

/**
 * Callback for changes reported through registerGooglePayDataChangeListener.
 */
interface IGooglePayDataChangedListener {
    /**
     * This is triggered when data changes in Google Pay
     * @see com.google.android.gms.tapandpay.TapAndPay
     */
    fun onGooglePayDataChanged()
}
