/*
 * Lists the validation kinds. Each kind pairs an integer order code with one Validator instance
 * that is created once and shared by every user of that constant. getValidation maps a code back
 * to its constant.
 */
package com.pelvinex.android.common.utils.validations;

public enum Validation {
    /**
     * The codes run from -1 to 18 without gaps or repeats, so getValidation can match at most one
     * constant.
     */
    NONE(-1, new DefaultValidator()),
    NOT_EMPTY(0, new NullOrEmptyValidator()),
    EMAIL(1, new EmailValidator()),
    PHONE(2, new MobileNumberValidator()),
    PATTERN(3, new PatternValidator()),
    LENGTH(4, new MinLengthValidator()),
    PASSWORD(5, new PasswordValidator()),
    RANGE(6, new RangeValidator()),
    NUMBER(7, new NumberValidator()),
    CARD_CHECKSUM(8, new CardChecksumValidator()),
    DATE(9, new DateValidator()),
    USERNAME(10, new UsernameValidator()),
    EMAIL_PHONE(11, new EmailOrMobileNumberValidator()),
    STATE_CODE(12, new StateCodeValidator()),
    UNIQUE(13, new UniquenessValidator()),
    AMOUNT_RANGE(14, new AmountRangeValidator()),
    NAME(15, new NameValidator()),
    FULL_DATE(16, new FullDateValidator()),
    MAIDEN_NAME(17, new MaidenNameValidator()),
    MIN_MAX_DIGITS(18, new NumberDigitsRangeValidator());

    private int order;
    /**
     * NameValidator, PasswordValidator and UsernameValidator keep state, so their single shared
     * instances carry the last checked value across fields.
     */
    private Validator validator;

    Validation(int order, Validator validator) {
        this.order = order;
        this.validator = validator;
    }

    public final int getOrder() {
        return order;
    }

    public final Validator getValidator() {
        return validator;
    }

    /**
     * Checks each of the 20 constants in turn; an unknown code such as 19 returns null, so callers
     * must handle null.
     */
    public static Validation getValidation(int order) {
        for (Validation validation : Validation.values()) {
            if (validation.order == order) return validation;
        }
        return null;
    }
}
