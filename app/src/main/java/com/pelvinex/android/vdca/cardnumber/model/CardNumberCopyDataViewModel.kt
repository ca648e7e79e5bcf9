/*
 * Wraps one string, the card data to copy, in a data class compared by value.
 */
package com.pelvinex.android.vdca.cardnumber.model

data class CardNumberCopyDataViewModel(val cardNumberDataToCopy: String)
