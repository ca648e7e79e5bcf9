/*
 * Shared constants for input validation: integer codes for field types, keys for user fields,
 * password rule and error identifiers, a default maximum password length of 32, and names of
 * constraint attributes.
 */
package com.pelvinex.android.common.utils;

/**
 * This class provides UI constants
 *
 */
public class UIConstants {

    /**
     * The four field-type codes run from -1 to 2 and are distinct.
     */
    public static final int NO_VALIDATION_INPUT_TYPE = -1;
    public static final int PASSWORD_INPUT_TYPE = 0;
    public static final int PIN_INPUT_TYPE = 1;
    public static final int USERNAME_INPUT_TYPE = 2;
    public static final String USER_PASSWORD = "user.password";
    public static final String USER_USERNAME = "user.username";
    public static final String USER_PIN = "user.pin";
    public static final String PASSWORD_LITERAL = "PASSWORD_NO_LITERAL_PASSWORD";
    public static final String PASSWORD_INCLUDE_NUMBER = "PASSWORD_HAS_NUMBER";
    public static final String PASSWORD_INCLUDE_LETTER = "PASSWORD_HAS_LETTER";
    public static final String PASSWORD_NO_SPACES = "PASSWORD_NO_SPACE";

    /**
     * Unlike the rule keys above, this value does not match its constant's name, so compare
     * against the value.
     */
    public static final String PASSWORD_NO_INVALID_CHARS = "PASSWORD_SYNTAX";


    /*FOR VALIDATING PASSWORD*/
    public static final String ERROR_PASSWORD_LITERAL = "invalidPasswordLiteralPassword";
    public static final String PASSWORD = "PASSWORD";
    public static final String PIN = "PIN";
    public static final String ERROR_PASSWORD_TOO_LONG = "invalidPasswordExceedSize";
    public static final int DEFAULT_MAX_PASSWORD_LENGTH = 32;

    /*FOR VALIDATING CONSTRAINTS FROM SERVER*/
    public static final String MIN_CONSTRAINT = "min";
    /**
     * These constraint keys are lower camel case, unlike the upper-case rule keys, and must be
     * matched exactly.
     */
    public static final String MAX_CONSTRAINT = "max";
    public static final String REGEX_PATTERN = "regexPattern";
    public static final String REJECT_PROPERTY_MATCH = "rejectPropertyMatch";
    public static final String SIZE = "size";
}
