/*
 * Two error categories, API and UX, that carry no label value.
 */
package com.pelvinex.android.common.analytics.event.constants

enum class ErrorType {
    API,
    UX
}
