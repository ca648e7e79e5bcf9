/*
 * Maps each menu control to the label string it carries in analytics events.
 */
package com.pelvinex.android.common.analytics.event.constants

enum class MenuLabel(val value: String) {
    HAMBURGER("Hamburger"),
    BACK("back")
}
