/*
 * Groups the string values of the common card state under a source-retained annotation, so the
 * values are shared as plain constants and the annotation itself is discarded after compilation.
 */
package com.pelvinex.android.common.utils

import java.lang.annotation.Retention
import java.lang.annotation.RetentionPolicy

@Retention(RetentionPolicy.SOURCE)
annotation class UnifiedCardState {

    companion object {

        /**
         * Possible values for Common card state
         */
        const val ISSUED = "ISSUED"
        /**
         * Each value equals its constant's name, so states compare directly against plain strings.
         */
        const val ACTIVE_CARD = "ACTIVE_CARD"
        const val EXPIRED = "EXPIRED"
        const val UNVERIFIED_CARD = "UNVERIFIED_CARD"
        const val DECEASED = "DECEASED"
        const val FDIC_FROZEN = "FDIC_FROZEN"

        const val VTC_LOCKED = "VTC_LOCKED"

        const val SUSPENDED = "SUSPENDED"

        const val FRAUD_BLOCKED = "FRAUD_BLOCKED"

        const val INCORRECT_INPUT_TO_RULE_ENGINE = "INCORRECT_INPUT_TO_RULE_ENGINE"

        const val OTHER = "OTHER"
    }

}
