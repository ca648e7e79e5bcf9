package com.pelvinex.android.common.utils;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Patterns;

import com.pelvinex.android.common.R;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.utils.validations.Constraints;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static checks only; the private constructor prevents instances.
 */
public final class Validations {

    private static final String TAG = Validations.class.getSimpleName();

    private static final String PASSWORD_STR = "password";

    // Set of valid email characters
    private static final String EMAIL_VALIDATION_REGEX = "^(?!.*\\.{2})[A-Z0-9a-z._-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}$";
    /**
     * Matches anywhere in the string, so one ASCII letter is enough. Accented letters do not
     * count.
     */
    private static final String LETTER_REGEX = ".*[a-zA-Z]+.*";
    /**
     * Exactly ten digits with no separators. Callers sanitize the number before matching.
     */
    private static final String PHONENUMBER_VALIDATION_REGEX = "[0-9]{10}";
    private static final String USERNAME_VALIDATION_REGEX = "^[a-zA-Z0-9,@._-]*$"; // alpha-numerals commas at symbols periods and underscores hyphens

    private static final String NUMBER_REGEX = ".*[0-9]+.*";
    private static final String ALPHANUMERIC_VALIDATION_REGEX = "^[a-zA-Z0-9]*$";
    private static final String ALPHA_VALIDATION_REGEX = "^[a-zA-Z]*$";
    private static final String NUMERIC_VALIDATION_REGEX = "^[0-9]*$";
    /**
     * Three or more of the same letter or digit in a row, such as aaa or 1111. Runs of punctuation
     * are not caught.
     */
    private static final String CHARREPEATED_REGEX = ".*([a-z0-9])\\1{2,}.*";

    /**
     * Window size for the sequence checks. Three ascending letters or digits, such as abc or 456,
     * are rejected, but two, such as ab, are allowed.
     */
    private static final int SEQUENCE_CHAR_NUMBER_LENGTH = 3;

    private Validations() {
    }

    /**
     * Membership test against Constants.getUsStateCodes(), so the code must match an entry
     * exactly, including case.
     */
    public static boolean isValidStateCode(final String stateCode) {
        return Constants.getUsStateCodes().contains(stateCode);
    }

    /**
     * Both bounds are inclusive. If val does not parse as an int, value stays -1 and that is what
     * gets compared.
     */
    public static boolean isValidRange(final String val, final Constraints constraint){
        int value = -1;
        try {
            value = Integer.parseInt(val);

            Log.d(TAG, "Passed value - "+ value);
        } catch (NumberFormatException ex) {
            Log.e(TAG, "Not valid range for "+constraint.name);
        } catch (Exception e) {
            Log.e(TAG, "Exception caught for - "+constraint.name);
        }

        return value >= constraint.minRange && value <= constraint.maxRange;
    }

    /**
     * The empty string matches, because the pattern allows zero digits. A null value throws
     * NullPointerException.
     */
    public static boolean isNumeric(String val) {
        return val.matches(NUMERIC_VALIDATION_REGEX);
    }

    /**
     * Same inclusive check as isValidRange, but it accepts decimals such as 12.50. A NaN parse
     * fails both comparisons and is rejected. On a parse failure, -1 is compared.
     */
    public static boolean isAmountInValidRange(final String val, final Constraints constraint) {
        double value = -1;

        try {
            value = Double.parseDouble(val);

            Log.d(TAG, "Passed value - "+ value);
        } catch (NumberFormatException ex) {
            Log.e(TAG, "Not valid range for "+constraint.name);
        } catch (Exception e) {
            Log.e(TAG, "Exception caught for - "+constraint.name);
        }

        return value >= constraint.minRange && value <= constraint.maxRange;
    }

    /**
     * This returns true if the passed contains valid an email.
     *
     * @param email The user entered Email
     * @return true if the passed contains valid email, false otherwise.
     */
    public static boolean isValidEmail(final String email) {
        // Null and empty fail here, before matches() would throw on null.
        if (TextUtils.isEmpty(email)) {
            return false;
        }

        boolean isEmail = email.matches(EMAIL_VALIDATION_REGEX);
        if(!isEmail || email.contains("..")) return false;
        else {
            // The domain is everything after the '@'. The regex allows exactly one '@' and a
            // non-empty domain, so substring and charAt below cannot go out of range.
            final String domainName = email.substring(email.indexOf('@') + 1);
            // The domain must start with a letter or digit, so a domain beginning with '.' or '-'
            // is rejected even though the regex allows it.
            if (!isAlphaNumeric(domainName.substring(0, 1))) {
                return false;
            }

            if (!isAlpha(domainName.substring(domainName.length() -1))) {
                return false;
            }
        }
        return true;
    }

    /**
     * This returns true if the passed contains valid a phone number.
     *
     * @param phoneNumber The user entered phone number
     * @return true if the passed contains valid phone number, false otherwise.
     */
    public static boolean isValidPhoneNumber(final String phoneNumber) {
        // All checks below run on the sanitized form, not the raw input.
        final String txtPhone = PhoneFormattingUtil.sanitizeUsaPhoneNumber(phoneNumber);

        // A leading zero is rejected outright, so 0123456789 fails even though it is ten digits.
        if (txtPhone.startsWith("0")) {
            return false;
        }

        if (!txtPhone.matches(PHONENUMBER_VALIDATION_REGEX)) {
            return false;
        }

        // Both platform checks must also accept the ten digits.
        return PhoneNumberUtils.isGlobalPhoneNumber(txtPhone) && Patterns.PHONE.matcher(txtPhone).matches();
    }

    /**
     * Takes any string. The empty string matches.
     */
    public static boolean isAlphaNumeric(final String value) {
        return value.matches(ALPHANUMERIC_VALIDATION_REGEX);
    }

    public static boolean isAlpha(final String value) {
        return value.matches(ALPHA_VALIDATION_REGEX);
    }

    /**
     * This returns empty list if all password field inputs are valid,
     * otherwise it will return list of strings that failed the password input requirements
     *
     * @param context
     * @param password The user entered Password
     * @return empty List if all password requirements are satisfied, otherwise a list of strings that describe password input errors
     */
    public static List<String> validatePassword(final Context context, final String password) {
        // Unlike isValidPassword, this collects every failed rule in check order so all of them
        // can be shown. Only the empty and space checks stop early.
        final ArrayList<String> errorStrings = new ArrayList<>();

        if (TextUtils.isEmpty(password)) {
            errorStrings.add(context.getString(R.string.enroll_error_password_required));
            return errorStrings;
        }

        if (password.contains(" ")) {
            errorStrings.add(context.getString(R.string.enroll_error_password_contains_portion_of_space));
            return errorStrings;
        }

        if (!Utility.isPasswordMinLengthOk(password)) {
            errorStrings.add(context.getString(R.string.enroll_error_password_insufficient));
        }

        if (!containsLetter(password)) {
            errorStrings.add(context.getString(R.string.enroll_error_password_letter_required));
        }

        if (hasSequentialLetters(password)) { // like abc
            errorStrings.add(context.getString(R.string.enroll_error_password_sequence_letters));
        }

        if (hasSequentialNumbers(password)) { // like 123
            errorStrings.add(context.getString(R.string.enroll_error_password_sequence_numbers));
        }

        if (password.equalsIgnoreCase(PASSWORD_STR)) {
            errorStrings.add(context.getString(R.string.enroll_error_password_same_as_password));
        }

        // equalsIgnoreCase returns false for a null stored username, so a missing username never
        // matches.
        if (password.equalsIgnoreCase(VmcpAppData.getInstance().getUserOwnedData().getUserName())) {
            errorStrings.add(context.getString(R.string.forgot_password_same_as_username));
        }

        if (!containsNumber(password)) {
            errorStrings.add(context.getString(R.string.enroll_error_password_numeral_required));
        }

        if (hasRepeatedCharacters(password)) { // if returns true, it has repeating characters.
            errorStrings.add(context.getString(R.string.enroll_error_letter_repetition));
        }
        return errorStrings;
    }

    /**
     * This returns true if the passed Password is valid.
     *
     * @param password The user entered Password
     * @return true if the passed Password is valid, false otherwise.
     */
    public static boolean isValidPassword(final String password) {
        // Must not be null or contain spaces
        if ((TextUtils.isEmpty(password)) || password.contains(" ")) {
            return false;
        }

        // Must be the minimum length
        if (!Utility.isPasswordMinLengthOk(password)) {
            return false;
        }

        // Must have at least one letter
        if (!containsLetter(password)) {
            return false;
        }

        // Must not have sequential letters (like abc)
        if (hasSequentialLetters(password)) {
            return false;
        }

        // Must not have sequential numbers (like 123)
        if (hasSequentialNumbers(password)) {
            return false;
        }

        // Must not be same as the username
        if (password.equalsIgnoreCase(VmcpAppData.getInstance().getUserOwnedData().getUserName())) {
            return false;
        }

        // Must not be the word "password"
        if (password.equalsIgnoreCase(PASSWORD_STR)) {
            return false;
        }

        // Must contain at least one number
        if (!containsNumber(password)) {
            return false;
        }

        // Must not have any character repeated three or more times in a row
        if (hasRepeatedCharacters(password)) {
            return false;
        }

        return true;
    }

    /**
     * This returns true if the passed input is valid.
     *
     * @param input The user entered first name or last name
     * @return true if the passed input is valid, false otherwise.
     */
    public static boolean isValidName(final String input) {
        // Name must contain a letter
        if (!containsLetter(input)) {
            return false;
        }

        return true;
    }

    /**
     * True if any three consecutive characters appear in order in the lowercase alphabet, e.g.
     * xAbCy matches on AbC. Descending runs such as cba do not match. Strings shorter than three
     * never enter the loop.
     */
    private static boolean hasSequentialLetters(final String password) {
        final String alphabet = "abcdefghijklmnopqrstuvwxyz";
        boolean hasSequentialLetters = false;

        for (int i = 0; i < password.length() - (SEQUENCE_CHAR_NUMBER_LENGTH -1); i++) {
            String window = password.substring(i, i + SEQUENCE_CHAR_NUMBER_LENGTH);
            if (alphabet.contains(window.toLowerCase())) {
                hasSequentialLetters = true;
            }
        }
        return hasSequentialLetters;
    }

    /**
     * Same window scan over digits. 789 matches, but 890 and 321 do not, because the digit string
     * does not wrap.
     */
    private static boolean hasSequentialNumbers(final String password) {
        final String alphabet = "0123456789";
        boolean hasSequentialNumbers = false;

        for (int i = 0; i < password.length() - (SEQUENCE_CHAR_NUMBER_LENGTH -1); i++) {
            String window = password.substring(i, i + SEQUENCE_CHAR_NUMBER_LENGTH);
            if (alphabet.contains(window)) {
                hasSequentialNumbers = true;
            }
        }
        return hasSequentialNumbers;
    }

    private static boolean containsNumber(final String password) {
        if (password.matches(NUMBER_REGEX)) {
            Log.d(TAG, "contains number");
            return true;
        }
        return false;
    }

    private static boolean hasRepeatedCharacters(final String password) {
        // With CASE_INSENSITIVE, both the character class and the \1 backreference ignore case, so
        // AaA counts as a repeat.
        final Pattern charRepeated = Pattern.compile(CHARREPEATED_REGEX, Pattern.CASE_INSENSITIVE);
        final Matcher mt = charRepeated.matcher(password);
        if (mt.find()) {
            return true;
        }
        return false;
    }

    /**
     * This returns true if the passed Username is valid (Email or Valid Username).
     *
     * @param username The user entered Username
     * @return true if the passed Username is valid, false otherwise.
     */
    public static boolean isValidUsername(final String username) {
        // Accepts either a plain username (7 to 100 allowed characters, with a letter and no
        // spaces) or a valid email.
        return isValidUsernameFormat(username) || isValidEmail(username);
    }

    /**
     * This returns empty list if all username field inputs are valid,
     * otherwise it will return list of strings that failed the username input requirements
     *
     * @param username The user entered Username
     * @param password The user entered Password
     * @return empty list if all username field inputs are valid, otherwise it will return list of strings that failed the username input requirements
     */
    public static List<String> validateUsername(final Context context, final String username, final String password) {
        // Length here is checked by Utility.isUsernameMinLengthOk, not by the 7 to 100 range in
        // isValidUsernameLength. The comparison with the password ignores case.
        final ArrayList<String> errorStrings = new ArrayList<>();

        if (TextUtils.isEmpty(username)) {
            errorStrings.add(context.getString(R.string.enroll_error_username));
            return errorStrings;
        }

        if (!Utility.isUsernameMinLengthOk(username)) {
            errorStrings.add(context.getString(R.string.enroll_error_username_short));
        }

        if (!hasValidUsernameChars(username)) {
            errorStrings.add(context.getString(R.string.enroll_error_username_invalid));
        }

        if (!containsLetter(username)) {
            errorStrings.add(context.getString(R.string.enroll_error_username_letter_missing));
        }

        if (username.equalsIgnoreCase(password)) {
            errorStrings.add(context.getString(R.string.enroll_error_username_same_as_password));
        }
        return errorStrings;
    }

    /**
     * This returns empty list if the name field inputs is valid,
     * otherwise it will return list of strings that failed the name input requirements
     *
     * @param context
     * @param input The user entered name
     * @return empty List if all name requirements are satisfied, otherwise a list of strings that describe name input errors
     */
    public static List<String> validateName(final Context context, final String input) {
        final ArrayList<String> errorStrings = new ArrayList<>();

        // Name must contain a letter
        if (!containsLetter(input)) {
            errorStrings.add(context.getString(R.string.enroll_error_name_letter_missing));
        }
        return errorStrings;
    }

    //region Helper Functions

    private static boolean isValidUsernameFormat(final String username) {
        if (TextUtils.isEmpty(username)) {
            return false;
        }

        // Username must not contain spaces
        if (username.contains(" ")) {
            return false;
        }

        // Username must be the valid length
        if (!isValidUsernameLength(username)) {
            return false;
        }

        // Username must contain valid characters only
        if (!hasValidUsernameChars(username)) {
            return false;
        }

        // Username must contain a letter
        if (!containsLetter(username)) {
            return false;
        }

        return true;
    }

    private static boolean hasValidUsernameChars(final String username) {
        return username.matches(USERNAME_VALIDATION_REGEX);
    }

    private static boolean isValidUsernameLength(final String username) {
        final int inputLength = username.length();

        return (inputLength >= 7
                && inputLength <= 100);
    }

    /**
     * Null input throws NullPointerException from matches(). Every caller checks for empty input
     * first except isValidName and validateName.
     */
    private static boolean containsLetter(final String input) {
        if (input.matches(LETTER_REGEX)) {
            Log.d(TAG, "contains letter");
            return true;
        }
        return false;
    }
    //endregion

    /**
     * (Luhn's Algorithm) This returns true if the passed PAN number check sum is valid.
     *
     * @param cardNumber The Card Number of the card to add
     * @return true if the passed PAN number check sum is valid, false otherwise.
     */
    public static boolean isValidCardCheckSum(final String cardNumber) {
        // Luhn check. Starting from the rightmost digit, every second digit is doubled, and a
        // doubled value over 9 has its digits summed, which n % 10 + 1 does (7 -> 14 -> 5).
        // Example: 18 gives 8 + 2 = 10, which is valid.
        int sum = 0;
        boolean alternate = false;

        for (int i = cardNumber.length() - 1; i >= 0; i--) {
            int n = Character.digit(cardNumber.charAt(i), 10);
            if (alternate) {
                n *= 2;
                if (n > 9) {
                    n = (n % 10) + 1;
                }
            }
            sum += n;
            alternate = !alternate;
        }

        return (sum % 10 == 0);
    }

    /**
     * This returns true if the passed Card Nick Name Or Account Nick Name is unique.
     *
     * @param nickname The Card or Account Nick Name
     * @return true if the passed Card Nick Name or Account Nick Name is unique, false otherwise.
     */
    public static boolean isNicknameUnique(final String nickname) {
        return isNicknameUnique(nickname, null);
    }

    /**
     * This returns true if the passed Card Nick Name or Account Nick Name is unique.
     *
     * @param nickname The Card or Account Nick Name
     * @param panGuid
     * @return true if the passed Card Nick Name or Account Nick Name is unique, false otherwise.
     */
    public static boolean isNicknameUnique(final String nickname, final String panGuid) {
        // A null or empty nickname is always reported unique, without scanning any cards.
        if (TextUtils.isEmpty(nickname)) {
            return true;
        }
        return isCardNicknameUnique(nickname, panGuid);
    }

    /**
     * panGuid names the card being edited, so its own nickname is not counted as a clash. With a
     * null or empty panGuid, every card is compared. The scan stops at the first match.
     */
    private static boolean isCardNicknameUnique(final String cardNickName, final String panGuid) {
        boolean isUnique = true;

        for (final PaymentInstrument paymentInstrument : VmcpAppData.getInstance().getUserOwnedData().getCards()) {
            // Check if this is the card being edited
            if (!TextUtils.isEmpty(panGuid) && (TextUtils.equals(panGuid, paymentInstrument.getPanGuid()))) {
                continue;
            }

            // Check if there is a nickname match given the passed in nickname to check
            if (isNicknameMatch(cardNickName, paymentInstrument)) {
                isUnique = false;
                break;
            }
        }

        Log.v(TAG, "Is Card Nickname Unique ::" + isUnique);
        return isUnique;
    }

    /**
     * Case-sensitive comparison against both the card nickname and the account nickname. Empty
     * stored nicknames are ignored.
     */
    private static boolean isNicknameMatch(final String nicknameToCheck, final PaymentInstrument paymentInstrument) {
        if (!TextUtils.isEmpty(paymentInstrument.cardNickname) && TextUtils.equals(nicknameToCheck, paymentInstrument.cardNickname)) {
            Log.v(TAG, "Card NickName Match Found");
            return true;
        }

        if (!TextUtils.isEmpty(paymentInstrument.accountNickname) && TextUtils.equals(nicknameToCheck, paymentInstrument.accountNickname)) {
            Log.v(TAG, "Card NickName Matched with existing Account Name");
            return true;
        }

        return false;
    }

    /**
     * True only for a valid four-digit code whose digits are all equal, e.g. 7777. 7778 is false,
     * and an invalid code returns false.
     */
    public static boolean isPasscodeRepeatedDigits(final String passcode) {
        if(!checkIfValidFourDigitPasscode(passcode)) return false;

        boolean isRepeateddigits = true;
        int difference;
        for (int i = 1; i < passcode.length(); i++) {
            difference = passcode.charAt(i) - passcode.charAt(i - 1);

            if (difference == 0) {
                isRepeateddigits = true;
            } else {
                isRepeateddigits = false;
            }

            if(!isRepeateddigits) break;
        }

        return isRepeateddigits;
    }

    /**
     * True only when each digit is one more than the previous, e.g. 3456. Descending 6543 and
     * wrapping 8901 are false.
     */
    public static boolean isPasscodeSequential(final String passcode) {
        if(!checkIfValidFourDigitPasscode(passcode)) return false;

        boolean isSequential = true;
        int difference;
        for (int i = 1; i < passcode.length(); i++) {
            difference = passcode.charAt(i) - passcode.charAt(i - 1);

            if (difference == 1) {
                isSequential = true;
            } else {
                isSequential = false;
            }

            if(!isSequential) break;
        }

        return isSequential;
    }

    /**
     * Length must be exactly 4 and the text must parse as an int, which rules out letters.
     */
    public static boolean checkIfValidFourDigitPasscode(final String passcode) {
        if (TextUtils.isEmpty(passcode) || passcode.length() != Constants.MAX_LENGTH_PASSCODE) {
            return false;
        }

        try {
            Integer.parseInt(passcode);
        } catch (NumberFormatException e) {
            Log.e(TAG, "Not a valid 4 digit number \n" + Log.getStackTraceString(e));
            return false;
        }
        return true;
    }

    /**
     * Counts characters, not only digits. Both bounds are inclusive.
     */
    public static boolean isNumberOfDigitsBetweenMinAndMax(final String val, final Constraints constraint) {
        return val.length() >= constraint.minDigits && val.length() <= constraint.maxDigits;
    }
}
