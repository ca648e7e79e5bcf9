package com.pelvinex.android.vmcp.views.VDCATextInputLayout.model;

import com.pelvinex.android.vmcp.rest.errorhandler.RemoteErrorHandler;

/**
 * SizeValidator is to validate user input size. Validation types can be maximum size required
 * or minimum size required.
 */
public class SizeValidator extends Validator {
    public static final int DEFAULT_MIN = 0;
    public static final int DEFAULT_MAX = 32;
    private final SizeValidationType sizeValidationType;
    private int lengthRequirement;

    public SizeValidator(SizeValidationType sizeValidationType, int length, String serverError) {
        super(ValidatorType.SIZE, serverError);
        this.sizeValidationType = sizeValidationType;
        //if for some reason length is outside default range, use default value instead
        if (sizeValidationType == SizeValidationType.MAX) {
            if (length <= 0) {
                length = DEFAULT_MAX;
            }
        } else {
            if (length < 0) {
                length = DEFAULT_MIN;
            }
        }
        this.lengthRequirement = length;

    }

    public enum SizeValidationType {
        MAX("max"),
        MIN("min");

        private String sizeConstraintType;

        SizeValidationType(String sizeConstraintType) {
            this.sizeConstraintType = sizeConstraintType;
        }

        /**
         * A null or unmatched string yields MIN, not MAX.
         */
        public static SizeValidationType getSizeConstraintType(String constraintTypeStr) {
            for (SizeValidationType sizeConstraintType : values()) {
                if (sizeConstraintType.sizeConstraintType.equalsIgnoreCase(constraintTypeStr)) {
                    return sizeConstraintType;
                }
            }
            return MIN;
        }
    }

    public SizeValidationType getSizeValidationType() {
        return sizeValidationType;
    }

    public int getLengthRequirement() {
        return lengthRequirement;
    }

    /*
    Check if provided value's length is within the limit set as length requirement for the validator.
     */
    @Override
    public boolean checkIsValid(String value) {
        // Null fails even against MIN 0.
        if (value == null) {
            return false;
        }
        if (sizeValidationType == SizeValidationType.MAX) {
            // Bounds are inclusive: with MAX 32 a 32-character input passes and a 33-character one
            // fails.
            return value.length() <= lengthRequirement;
        } else {
            return value.length() >= lengthRequirement;
        }
    }

    /*
    SizeValidator error returned by the error handler is a format string with a placeholder
    for the length requirement, so it is formatted with lengthRequirement here.
     */
    @Override
    public String getErrorMessage() {
        // The text takes the length as its only argument, e.g. "At least %d characters" with MIN 8
        // gives "At least 8 characters".
        String reqdFormat = RemoteErrorHandler.getErrorString(getServerErrorCode());
        return String.format(reqdFormat, lengthRequirement);
    }
}
