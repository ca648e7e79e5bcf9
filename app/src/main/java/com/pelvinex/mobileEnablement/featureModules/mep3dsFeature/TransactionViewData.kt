/*
 * Holds the card digits, amount, currency code and merchant shown for a transaction, and renders
 * the amount as a currency string for a locale, returning an empty string when formatting fails.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsFeature

import com.pelvinex.mobileFoundation.dataProvider.Logger
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

data class TransactionViewData(
    val lastFourDigits: String,
    val transactionAmount: String,
    val currencyCode: String,
    val merchantName: String,
    val locale: Locale = Locale.getDefault()
) {

    val localizedFormattedCurrency: String
        get() = formatCurrency(locale, currencyCode, transactionAmount.toBigDecimal())

    private fun formatCurrency(locale: Locale, currencyCode: String, amount: BigDecimal): String {
        return try {
            // A code found in currencyMap replaces the given one. Otherwise the given code goes
            // straight to Currency.getInstance, which throws for unknown codes and lands in the
            // catch.
            val currencyCodeFromMap = currencyMap[currencyCode] ?: currencyCode
            val currency = Currency.getInstance(currencyCodeFromMap)
            val formatter = NumberFormat.getCurrencyInstance(locale)
            formatter.currency = currency
            // Minimum and maximum fraction digits are both pinned to the currency's default. For
            // example, a currency with two default digits shows 12.5 with two decimals.
            formatter.minimumFractionDigits = currency.defaultFractionDigits
            formatter.maximumFractionDigits = currency.defaultFractionDigits
            formatter.format(amount.toDouble())
        } catch (e: Exception) {
            Logger.log("formatCurrency $e")
            ""
        }
    }
}
