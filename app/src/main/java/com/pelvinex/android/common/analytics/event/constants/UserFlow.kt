/*
 * Maps the user-flow kinds (undefined, new, existing) to their lower-case analytics strings.
 */
package com.pelvinex.android.common.analytics.event.constants

enum class UserFlow (val value: String) {
    UNDEFINED("undefined"),
    NEW("new"),
    EXISTING("existing")
}
