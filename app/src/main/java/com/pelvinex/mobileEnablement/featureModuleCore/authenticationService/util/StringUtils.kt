package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.util

object StringUtils {
    /** True for null or a string of length 0; blanks count as content. */
    @JvmStatic
    fun isEmpty(value: CharSequence?): Boolean = value == null || value.isEmpty()

    /** True when both are null or both hold the same characters. */
    @JvmStatic
    fun equals(first: CharSequence?, second: CharSequence?): Boolean =
        first?.toString() == second?.toString()
}
