/*
 * Orders payment instruments by the integer value of their last four digits, optionally placing
 * cards that have a preferred feature code first.
 */
package com.pelvinex.android.common.rest.model.addcard

class PaymentInstrumentNumberFeatureComparator(
  private val cardFeatureCodeToPrefer: String?
) : Comparator<PaymentInstrument> {

  override fun compare(card1: PaymentInstrument, card2: PaymentInstrument): Int {

    // Integer.valueOf throws NumberFormatException on non-numeric text; leading zeros drop, so
    // 0042 compares as 42.
    val number1 = Integer.valueOf(card1.accountNumberLastFourDigits)
    val number2 = Integer.valueOf(card2.accountNumberLastFourDigits)
    val compare = number1.compareTo(number2)
    if (cardFeatureCodeToPrefer == null) {
      return compare
    }
    val hasFeature1 = card1.cardFeatures?.any { it?.featureCode == cardFeatureCodeToPrefer } == true
    val hasFeature2 = card2.cardFeatures?.any { it?.featureCode == cardFeatureCodeToPrefer } == true
    // For example, a card ending 9999 with the feature sorts before 0001 without it.
    if (hasFeature1 == hasFeature2) {
      return compare
    } else if (hasFeature1) {
      return -1
    } else {
      return 1
    }

  }
}
