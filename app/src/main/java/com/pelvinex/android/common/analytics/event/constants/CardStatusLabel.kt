/*
 * Holds one card status label, EXPIRED, which is recorded as "Expired".
 */
package com.pelvinex.android.common.analytics.event.constants

enum class CardStatusLabel(val value: String) {
    EXPIRED("Expired")
}
