package com.pelvinex.mobileEnablement.ui.textField.textValidator

import java.util.regex.Pattern

/**
 * Validates the pattern.
 * @param regexString is the pattern we're validating against
 * @param errorMessage is the message we're showing when validation fails
 */
open class PatternValidator(private val regexString: String, private val errorMessage: String) :
    TextValidator {
    /**
     * Only the pattern's source string is kept, so its compile flags are lost.
     */
    constructor(pattern: Pattern, errorMessage: String) : this(pattern.toString(), errorMessage)

    override fun verify(value: String?): String? {
        // Null counts as empty and passes only if the pattern matches "". The whole value must
        // match.
        val passed = Regex(regexString).matches(value ?: "")
        return if (passed) null else errorMessage
    }

}
