/*
 * String helpers for US phone numbers. They format numbers in the (123) 456-7890 style, add or
 * strip the 001 country prefix, mask digits for display, and move the cursor after an edit field
 * is reformatted. getUsaPhoneNumberWithCountryCode chains stripping and formatting, and the
 * masking helper works on its output.
 */
package com.pelvinex.android.common.utils;

public class PhoneFormattingUtil {

    private static final String MASKED_PHONE_NUMBER_FORMAT = "XXXXXX";

    private static final String REGEX_FIRST_SIX_DIGITS = "[0-9]{6}";

    private static final String REGEX_DIGITS = "[0-9]";

    /**
     * Cap applied before sanitizing; it equals the length of a fully formatted number such as
     * (123) 456-7890, so reformatting an already formatted number keeps all ten digits. These
     * fields are public and non-final, so a change affects every caller.
     */
    public static int KEY_MAX_FORMATTED_USA_PHONE_NUMBER_LENGTH = 14;
    public static int KEY_MAX_PLAINTEXT_USA_PHONE_NUMBER_LENGTH = 14;

    private static final String USA_COUNTRY_CODE = "001";
    private static final int MAX_USA_PHONE_NUMBER_LENGTH = 10;

    /**
     * Method to format USA phone number. For example input: 1234567890, output:
     * (123) 456-7890
     *
     * @param input phone number
     * @return Formatted phone number, empty string for empty input.
     */
    public static String getUsaFormattedPhoneNumber(final String input) {
        if (input.length() <= 0) return "";

        // E.g. "(123) 456-78901" (15 chars) is cut to "(123) 456-7890" and then sanitized to
        // "1234567890".
        String sanitizedInput = (input.length() > KEY_MAX_FORMATTED_USA_PHONE_NUMBER_LENGTH)
                ? input.substring(0, KEY_MAX_FORMATTED_USA_PHONE_NUMBER_LENGTH)
                : input;
        // Need to sanitize the string, since the formatter just takes numbers
        sanitizedInput = sanitizeUsaPhoneNumber(sanitizedInput);

        StringBuilder builder = new StringBuilder("");
        int len = sanitizedInput.length();
        // Groups the kept characters as 3, 3 and the rest: "12" stays "12", "12345" becomes "(123)
        // 45", and every digit beyond the sixth goes after the dash, e.g. "12345678901" gives
        // "(123) 456-78901".
        if (len <= 3) {
            builder.append(sanitizedInput);
        } else if (len >= 4 && len <= 6) {
            // append prefix
            builder.append("(");
            builder.append(sanitizedInput.substring(0, 3));
            builder.append(") ");
            builder.append(sanitizedInput.substring(3, len));
        } else if (len > 6) {
            // append prefix
            builder.append("(");
            builder.append(sanitizedInput.substring(0, 3));
            builder.append(") ");
            builder.append(sanitizedInput.substring(3, 6));
            builder.append("-");
            builder.append(sanitizedInput.substring(6, len));
        }

        return builder.toString();
    }

    /**
     * Method to remove every character from the phone number except digits,
     * '+', 'x', 'X', ',', '{' and '}'.
     *
     * @param input Phone number to be sanitized
     * @return Sanitized input phone number.
     */
    public static String sanitizeUsaPhoneNumber(final String input) {
        return input.replaceAll("[^\\d+\\{x,X}]", "");

    }

    /**
     * Method to add country code (+1) to the front of USA phone number.
     * example input : (713) 111-1111, output: +1 (713) 111-1111
     *
     * @param input phone number
     * @return Phone number, with country code (Empty string on error)
     */
    public static String getUsaPhoneNumberWithCountryCode(final String input) {
        // Only one leading 001 is removed; e.g. "0017131111111" gives "+1 (713) 111-1111".
        String phone = stripUsaCountryCodeFromPhoneNumber(input);
        StringBuilder builder = new StringBuilder("");
        try {
            builder.append("+1 ");
            builder.append(getUsaFormattedPhoneNumber(phone));
        } catch (Exception e) {
            Log.e("formatToUsaPhoneNumber", e.getMessage());
            builder = new StringBuilder("");
        }
        return builder.toString();
    }

    public static String getMaskedUsaPhoneNumberWithCountryCode(final String input) {
        // Replaces each digit that still has at least four digits after it, skipping any
        // non-digits between them, so only the last four survive; e.g. "+1 (713) 111-1111" becomes
        // "+X (XXX) XXX-1111".
        return getUsaPhoneNumberWithCountryCode(input).replaceAll("\\d(?=(?:\\D*\\d){4})", "X");
    }

    /**
     * Method to remove the USA country code (001) from the front of the phone number.
     *
     * @param input phone number
     * @return Phone number without the leading country code, or the input unchanged
     */
    public static String stripUsaCountryCodeFromPhoneNumber(final String input) {
        if (input.startsWith(USA_COUNTRY_CODE)) {
            return input.substring(USA_COUNTRY_CODE.length());
        }
        return input;
    }

    /**
     * Method to get the selection index after USA number is formatted
     *
     * @return Adjusted index for formatted phone number
     */
    public static int getSelectionIndex(final int index, final String input) {
        // Works on the length of the formatted text: up to 3 characters puts the cursor at the
        // end. Length 7 with the cursor at 4, as when "1234" becomes "(123) 4", jumps to 7. Length
        // 11 with the cursor at 10, as when the dash has just been inserted, moves to 11.
        int length = input.length();
        int result = index;
        if (length <= 3) {
            result = length;
        } else if (length >= 7 && length <= 9) {
            if (index == 4 && length - index == 3) {
                result = index + 3;
            }
        } else if (length >= 11 && length <= 14) {
            if (index == 10 && length - index == 1) {
                result = index + 1;
            }
        }
        // Finally clamps the index into 0..length, so it always points inside the text.
        if (result > length) {
            result = length;
        } else if (result <= 0) {
            result = 0;
        }

        return result;
    }

    public static String appendUsaCountryCode(final String input) {
        String result = input;
        // Only input of exactly ten characters gets the prefix, e.g. "7131111111" becomes
        // "0017131111111"; anything else is returned as given.
        if (input.length() == MAX_USA_PHONE_NUMBER_LENGTH) {
            result = USA_COUNTRY_CODE + result;
        }
        return result;
    }

    public static String getInputAsMaskedDigits(final String input) {
        String result = input;
        result = stripUsaCountryCodeFromPhoneNumber(result);
        // replaceAll masks every separate run of six digits, left to right; e.g. "0017131111111"
        // becomes "XXXXXX1111", while twelve digits in a row become twelve X characters.
        return result.replaceAll(REGEX_FIRST_SIX_DIGITS, MASKED_PHONE_NUMBER_FORMAT);
    }

    public static String maskedPhoneNumberWithUSAFormat(String number) {
        String restContent;
        String lastFourDigits;
        // Stars every digit except those in the last four characters and keeps other symbols; e.g.
        // "(713) 111-1111" gives "(***) ***-1111". Null or input shorter than four characters
        // yields null.
        if (number != null && number.length() >= 4) {
            restContent = number.substring(0, number.length() - 4);
            lastFourDigits = number.substring(number.length() - 4);
            restContent = restContent.replaceAll(REGEX_DIGITS, "*");
            return restContent + lastFourDigits;
        }
        return null;
    }
}
