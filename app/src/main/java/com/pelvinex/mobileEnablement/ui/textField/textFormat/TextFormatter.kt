package com.pelvinex.mobileEnablement.ui.textField.textFormat

interface TextFormatter {

    /**
     * Implementations may keep state here for the next computeSelection call, as
     * CardNumberFormatter does, so call order matters.
     */
    fun onTextChanged(content: String, start: Int, before: Int, count: Int)

    /**
     * Formats and returns the input string according to the specific format
     * @param input The input formatted text
     */
    fun format(input: String): String

    /***
     * compute the selection according to the [TextFormatter] implementation.
     * @param content formatted text
     * @param index current selection, will be computed according to the cursor difference
     * and [TextFormatter] implementation.
     */
    fun computeSelection(content: String, index: Int): Int


}
