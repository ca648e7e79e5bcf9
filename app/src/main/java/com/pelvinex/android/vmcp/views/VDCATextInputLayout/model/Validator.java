package com.pelvinex.android.vmcp.views.VDCATextInputLayout.model;

import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.vmcp.rest.controller.CalLoggingManager;
import com.pelvinex.android.vmcp.rest.errorhandler.RemoteErrorStore;
import com.pelvinex.android.vmcp.utils.Util;

/**
 * Abstract class being extended by different validations to be done. Every validator holds metadata
 * about what type of validation is done - type of validation is given by {@link ValidatorType}
 * Concrete type validation happens in implementing validator classes.
 */
public abstract class Validator {

    /**
     * Each typeStr is the name matched by getValidatorType, ignoring case; a null or unmatched
     * name gives UNKNOWN.
     */
    public enum ValidatorType {
        SIZE("size"),
        REGEX("regexPattern"),
        PROPERTYMATCH("rejectPropertyMatch"),
        UNKNOWN("unknown");

        private String typeStr;

        ValidatorType(String typeStr) {
            this.typeStr = typeStr;
        }

        public static ValidatorType getValidatorType(String typeName) {
            for (ValidatorType validatorType : ValidatorType.values()) {
                if (validatorType.typeStr.equalsIgnoreCase(typeName)) {
                    return validatorType;
                }
            }
            return UNKNOWN;
        }
    }

    private ValidatorType validatorType;
    private String serverErrorCode;

    public Validator(ValidatorType validatorType, String serverErrorCode) {
        this.validatorType = validatorType;
        this.serverErrorCode = serverErrorCode;
    }

    public ValidatorType getValidatorType() {
        return validatorType;
    }

    /*
    Getter to get error code from server
     */
    String getServerErrorCode() {
        return serverErrorCode;
    }

    /**
     * Set server error code
     *
     * @param errorCode error code to be set
     */
    public void setServerErrorCode(String errorCode) {
        this.serverErrorCode = errorCode;
    }

    /*
    This method gives access to error message corresponding to the error code that this validator
    has. We use {@link RemoteErrorStore} to get error string corresponding to the error code
     */
    public String getErrorMessage() {
        // Returns "" rather than null when there is no code or no text, so callers can call
        // isEmpty directly.
        if (Utility.isEmpty(serverErrorCode)) {
            return "";
        } else {
            String errorString = RemoteErrorStore.getErrorString(serverErrorCode);
            if (errorString == null) {
                //report missing errorCode
                CalLoggingManager.reportMissingErrorCode(serverErrorCode);
                return "";
            }
            return errorString;
        }
    }

    /**
     * Applies the given format string to the error message, which is passed as the format argument.
     *
     * @param formatString formatting string to be applied to error message
     * @return retrieved error message with formatting applied.
     */
    public String getErrorMessageWithPrefix(String formatString) {
        String errorMessage = getErrorMessage();
        // With no message there is nothing to prefix, so a prefix-only string is never returned.
        if (errorMessage.isEmpty()) {
            return "";
        }
        if (Util.isNotNullOrEmpty(formatString)) {
            // The message is the single argument, e.g. "Error: %s" with "Too short" gives "Error:
            // Too short".
            return String.format(formatString, errorMessage);
        } else {
            return errorMessage;
        }
    }

    /**
     * This method is overridden in concrete validation classes to provide appropriate implementation of
     * validation logic
     *
     * @param userInput user input to be validated
     * @return true is userInput corresponds to validation rules, false otherwise
     */
    public abstract boolean checkIsValid(String userInput);
}
