package com.pelvinex.mobileEnablement.ui.textField.textFormat

class ExpiryFormatter : TextFormatter {
    override fun onTextChanged(content: String, start: Int, before: Int, count: Int) {}

    override fun format(input: String): String {
        return formatExpiryDate(sanitizeExpiryDate(input))
    }

    override fun computeSelection(content: String, index: Int): Int {
        // Index 3 is just past the inserted slash, so the cursor jumps to the end. It is capped at
        // 5, the length of "MM/YY", but not at the content length.
        val selection = if (index == 3) {
            content.length
        } else {
            index
        }.coerceAtMost(5)
        return selection
    }

    /**
     * Sanitizes the expiry date parameter, removes any slash from it
     * @param date The input Expiry Date
     */
    private fun sanitizeExpiryDate(date: String): String {
        return Regex("[/]").replace(date, "")
    }

    /**
     * Formats the expiry date by adding a slash after every 2 digits
     * @param date The sanitized input Expiry Date
     */
    private fun formatExpiryDate(date: String): String {
        var i = 0
        var digitsFilled = 0
        val newDate = StringBuilder()
        while (i < date.length) {
            newDate.append(date[i])
            // Length is not capped, so "123456" becomes "12/34/56".
            if (++digitsFilled % 2 == 0 && i != date.length - 1) {
                newDate.append("/")
            }
            i++
        }
        return newDate.toString()
    }

}
