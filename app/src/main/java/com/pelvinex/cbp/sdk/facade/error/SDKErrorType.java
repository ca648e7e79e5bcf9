/*
 * Each constant fixes a code, a min-to-max band and a message. A single-code type has min, max and
 * code all equal, while a banded type reports its band's lower end as its code. Exceptions and
 * CbpError take their code and message from here, so changing a value changes what apps receive.
 * Codes do not follow declaration order.
 */
package com.pelvinex.cbp.sdk.facade.error;

/**
 * The SDK's error types. Each has a code; a type that stands for a band of codes from the
 * native library (min to max) names the code in its message.
 */
public enum SDKErrorType {
    UNKNOWN_ERROR(1000, "Unknown error"),
    VISA_SDK_INTERNAL_ERROR(1001, "SDK internal error"),
    SDK_NOT_INITIALIZED(1002, "SDK is not initialized"),
    SDK_NOT_USABLE_EXCEPTION(1003, "SDK is not usable on this device"),
    MISSING_SO_FILE_OR_SO_FILE_IN_INVALID_LOCATION(1004, "Native library is missing or in an invalid location"),
    MIGRATION_EXCEPTION(1005, "Data migration failed"),
    CRYPTO_EXCEPTION(1100, "Crypto operation failed"),
    UNREADABLE_KEYS(1101, "Storage keys cannot be read"),
    SIGN_CERTIFICATE_MISSING(1102, "Signing certificate is missing"),
    INVALID_SDK_SL_VERSION_DATA(1103, "Native library version data is invalid"),
    /**
     * The band runs from 1200 to 1299. getCode returns 1200, and getMessage(1234) gives "SDK and
     * native library versions do not match (1234)".
     */
    INVALID_SDK_JAR_OR_SL_VERSION(1200, 1299, "SDK and native library versions do not match"),
    INVALID_INPUT_FOR_SCRUB_AND_FREE(1104, "Invalid input to scrub and free"),
    RESET_KEY(1300, "Keys could not be reset"),
    RESET_DATABASE(1301, "Database could not be reset"),
    INVALID_INPUT_FIELDS(1400, "Invalid input fields"),
    INVALID_INPUT_EXCEPTION_CUSTOM_MSG(1401, "Invalid input"),
    INVALID_INPUT_FOR_APPLICATION_CONTEXT(1402, "Application context is missing"),
    INVALID_INPUT_FOR_REPLENISH_API_VALUE(1403, "Invalid replenishment data"),
    INVALID_INPUT_EXCEPTION_FOR_REPLENISH_API_VALUE(1404, "Invalid replenishment value"),
    INVALID_INPUT_FOR_REPERSO_TOKEN_RESPONSE(1405, "Invalid re-personalization response"),
    INVALID_INPUT_FOR_LCM_FORMAT_REQUEST(1406, "Invalid life-cycle request"),
    DEVICE_ID_VALIDATION_EXCEPTION_INVALID_FORMAT(1500, "Device id has an invalid format"),
    DEVICE_ID_VALIDATION_EXCEPTION_DOES_NOT_EXIST(1501, "Device id does not exist"),
    DEVICE_ID_VALIDATION_EXCEPTION_ALREADY_EXIST(1502, "Device id already exists"),
    TOKEN_INVALID_EXCEPTION(1600, "Token is invalid"),
    TOKEN_KEY_INVALID_EXCEPTION(1601, "Token key is invalid"),
    INVALID_TOKEN_STATE_EXCEPTION(1602, "Token is in an invalid state"),
    REPLENISHMENT_EXCEPTION(1603, "Replenishment failed"),
    CVM_VERIFICATION_REQUIRED(1700, "Cardholder verification is required");

    private final int code;
    private final int min;
    private final int max;
    private final String message;

    SDKErrorType(int code, String message) {
        // Delegating makes min, max and code equal; for example, CRYPTO_EXCEPTION has 1100 for all
        // three.
        this(code, code, message);
    }

    SDKErrorType(int min, int max, String message) {
        // The band's lower end doubles as the code.
        this.code = min;
        this.min = min;
        this.max = max;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public String getMessage() {
        return message;
    }

    /** The message with the native error code that caused it. */
    public String getMessage(int errorCode) {
        // Appends the given code in parentheses to the fixed message. This works for any type,
        // banded or not, and the code is not compared with min or max.
        return message + " (" + errorCode + ")";
    }
}
