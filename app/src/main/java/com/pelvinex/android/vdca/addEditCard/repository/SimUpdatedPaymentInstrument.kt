/*
 * Holds an optional account nickname for an updated payment instrument.
 */
package com.pelvinex.android.vdca.addEditCard.repository

data class SimUpdatedPaymentInstrument(
  val accountNickname: String?
)
