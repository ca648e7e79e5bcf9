package com.pelvinex.android.common.utils.validations;

public class Luhn {
    public static String stripNonDigits(String accNum) {
        if (accNum != null)
            return accNum.replaceAll("\\D", "");
        return null;
    }

    /**
     * Verifies that the number string parameter is a valid Luhn number
     *
     * @param number - String value to be checked by Luhn rules
     * @return true for valid Luhn number, false otherwise
     */
    public static boolean isCardValid(String number) {
        // The number must not be null: stripNonDigits returns null for it, and length() would then
        // throw.
        number = stripNonDigits(number);

        // only numbers of 13 to 16 digits are accepted
        if (number.length() < 13 || number.length() > 16)
            return false;

        int checkSum = 0;
        int multiplier = 1;

        for (int i = number.length() - 1; i >= 0; i--) {
            // Digits are walked from the right, doubling every second one; n / 10 + n % 10 adds
            // the digits of a doubled value, e.g. 7 * 2 = 14 gives 1 + 4 = 5.
            int n = Integer.parseInt(number.substring(i, i + 1)) * multiplier;
            if (multiplier == 2)
                multiplier = 1;
            else
                multiplier = 2;

            checkSum += n / 10 + n % 10;
        }

        return checkSum % 10 == 0;
    }
}
