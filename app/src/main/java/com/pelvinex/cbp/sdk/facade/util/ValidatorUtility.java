package com.pelvinex.cbp.sdk.facade.util;

import com.pelvinex.cbp.sdk.facade.error.SDKErrorType;
import com.pelvinex.cbp.sdk.facade.exception.InvalidInputException;

/**
 * Checks of the ids in the device personalisation data: at most 48 letters, digits, '-' or '_'.
 */
public final class ValidatorUtility {
    private static final String ID_PATTERN = "[A-Za-z0-9_-]{1,48}";

    private ValidatorUtility() {
    }

    public static void validateDeviceID(String deviceId) {
        if (deviceId == null || !deviceId.matches(ID_PATTERN)) {
            throw new InvalidInputException(SDKErrorType.DEVICE_ID_VALIDATION_EXCEPTION_INVALID_FORMAT);
        }
    }

    public static void validateWalletAccountID(String walletAccountId) {
        if (walletAccountId == null || !walletAccountId.matches(ID_PATTERN)) {
            throw new InvalidInputException(SDKErrorType.INVALID_INPUT_EXCEPTION_CUSTOM_MSG,
                    "Wallet account id must be 1 to 48 letters, digits, '-' or '_'");
        }
    }
}
