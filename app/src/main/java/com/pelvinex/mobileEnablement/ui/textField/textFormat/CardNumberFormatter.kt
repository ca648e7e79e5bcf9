package com.pelvinex.mobileEnablement.ui.textField.textFormat

class CardNumberFormatter : TextFormatter {
    /**
     * Cursor offset worked out in onTextChanged and used once by the next computeSelection call.
     */
    private var selectionShift = 0

    override fun onTextChanged(content: String, start: Int, before: Int, count: Int) {
        // An edit at position 0 never crosses a separator, so the cursor needs no shift.
        selectionShift = if (start > 0) {
            computeSelectionShift(
                content,
                start,
                before,
                count
            )
        } else {
            0
        }
    }

    override fun format(input: String): String {
        return formatCardNumber(sanitizeCardNumber(input))
    }

    override fun computeSelection(content: String, index: Int): Int {
        val selection = (index + selectionShift).coerceIn(0, content.length)
        // Reset so a shift applies to only one selection update.
        selectionShift = 0
        return selection
    }

    /**
     * Computes how far the cursor has to move when a space separator is
     * inserted or removed while typing or deleting.
     */
    private fun computeSelectionShift(s: String, start: Int, before: Int, count: Int): Int {
        val isAmex = isAmexCard(s)
        when {
            // Typing the 5th digit: formatting puts a space before it, so the cursor moves one
            // extra. For example, "1234" plus "5" becomes "1234 5", with the cursor at 6 instead
            // of 5.
            start == 4 && s.length > 4 && before == 0 && count == 1 -> {
                return 1
            }

            // Handle backspace deleting the space
            start == 5 && s.length > 5 && before == 1 && count == 0 -> {
                return -1
            }

            start == 5 && s.length > 5 && before == 0 && count == 1 -> {
                return 0
            }

            // Amex groups digits 4-6-5, so its second space sits at index 10 and the checks below
            // use 11 and 12.
            isAmex -> {
                when {
                    start == 11 && s.length > 11 && before == 0 && count == 1 -> {
                        return 1
                    }

                    // Handle backspace deleting the space
                    start == 12 && s.length > 12 && before == 1 && count == 0 -> {
                        return -1
                    }

                    start == 12 && s.length == 12 -> {
                        return 0
                    }
                }
            }

            else -> {
                when {
                    // Other cards group digits 4-4-4-4, with spaces at indexes 4, 9 and 14 of the
                    // formatted text.
                    start == 9 && s.length > 9 && before == 0 && count == 1 -> {
                        return 1
                    }

                    // Handle backspace deleting the space
                    start == 10 && s.length > 10 && before == 1 && count == 0 -> {
                        return -1
                    }

                    start == 10 && s.length > 10 && before == 0 && count == 1 -> {
                        return 0
                    }

                    start == 14 && s.length > 14 && before == 0 && count == 1 -> {
                        return 1
                    }

                    // Handle backspace deleting the space
                    start == 15 && s.length > 15 && before == 1 && count == 0 -> {
                        return -1
                    }

                    start == 15 && s.length == 15 -> {
                        return 0
                    }
                }
            }
        }
        return 0
    }

    /**
     * Sanitizes the credit card number parameter, removes any spaces from it
     * @param cardNumber The input Card Number
     */
    private fun sanitizeCardNumber(cardNumber: String): String {
        return cardNumber.replace(" ", "")
    }

    /**
     * Formats the credit card number by adding a space after every 4 digits
     * (after the 4th and 10th digit for Amex cards)
     * @param cardNumber The sanitized input Card Number
     */
    private fun formatCardNumber(cardNumber: String): String {
        var i = 0
        val newCardNumber = StringBuilder()
        if (isAmexCard(cardNumber)) {
            // Amex is cut to 15 digits. Spaces go after indexes 3 and 9, and never after the last
            // digit.
            val length = minOf(cardNumber.length, AMEX_CARD_LENGTH)
            while (i < length) {
                newCardNumber.append(cardNumber[i])
                if ((i == 3 || i == 9) && i != length - 1) {
                    newCardNumber.append(" ")
                }
                i++
            }
        } else {
            val length = minOf(cardNumber.length, CREDIT_CARD_LENGTH)
            while (i < length) {
                newCardNumber.append(cardNumber[i])
                // Space after every 4th digit but not at the end. For example, "12345678" becomes
                // "1234 5678".
                if ((i + 1) % 4 == 0 && i != length - 1) {
                    newCardNumber.append(" ")
                }
                i++
            }
        }
        return newCardNumber.toString()
    }
}
