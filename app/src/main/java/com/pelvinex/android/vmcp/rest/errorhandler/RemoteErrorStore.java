/*
 * Holds the process-wide error tables: a fixed map from error code to ErrorType and, per locale, a
 * map from error code to ErrorMessage parsed from service JSON. The static lookups resolve a code,
 * or a longer text containing a code, for the app's default locale. They fill in at most one known
 * token and wrap the result as a VMCPDisplayableError whose kind comes from the type map. Both
 * maps are static, so every instance and static caller shares them, and message lookups yield the
 * generic text or null until setupErrorData has run for the current locale. File and preference
 * helpers mirror the handler's cache keys but use a preference file named "SplashActivity".
 */
package com.pelvinex.android.vmcp.rest.errorhandler;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pelvinex.android.common.R;
import com.pelvinex.android.common.rest.model.error.ErrorMessage;
import com.pelvinex.android.common.rest.model.error.ErrorMessageResponse;
import com.pelvinex.android.common.utils.LocaleUtils;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vdca.digitalissuance.network.VMCPDisplayableError;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RemoteErrorStore {
    public static final String FDIC_CUSTOM_ERROR_CODE = "DPS_70000";
    private static final String TAG = RemoteErrorStore.class.getSimpleName();
    /**
     * Set by every constructor from the support-number resource and inserted into messages by
     * processTokens.
     */
    private static String customerSupportPhoneNumber;
    private static final long MILLISECS_IN_24HOURS = 86400000;
    private final Context context;
    private Gson gson;

    // error code to error type, and locale to (error code to message).
    private static final Map<String, ErrorType> errorTypeMap = new HashMap<>();
    /**
     * The outer key is the locale's toString form, such as "en_US"; setupErrorData replaces a
     * locale's inner map whole rather than merging into it.
     */
    private static final Map<String, Map<String, ErrorMessage>> reasonCodeMap = new HashMap<>();

    /**
     * Each construction re-runs fillErrorMaps; the puts repeat the same pairs, so the type map
     * ends up the same however often it runs.
     */
    public RemoteErrorStore(Context context) {
        this.context = context;
        this.gson = new Gson();
        customerSupportPhoneNumber = context.getString(R.string.customer_support);
        fillErrorMaps();
    }

    /**
     * Returns file text with "\n" after every line; a missing or unreadable file is logged and
     * yields what was read, possibly "".
     */
    public String readFromFile(String fileName) {
        StringBuilder sb = new StringBuilder();
        File file = new File(context.getFilesDir(), fileName);
        BufferedReader br;
        try {
            br = new BufferedReader(new FileReader(file));
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append("\n");

            }
            br.close();
        } catch (FileNotFoundException fne) {
            Log.e(TAG, "Could not find " + fileName, fne);
        } catch (IOException ioe) {
            Log.e(TAG, "IOException when trying to read from " + fileName, ioe);
        }

        return sb.toString();
    }

    public void writeToFile(String file, String stringToWrite) {
        File f = new File(context.getFilesDir(), file);
        BufferedWriter bw;
        try {
            bw = new BufferedWriter(new FileWriter(f));
            bw.write(stringToWrite, 0, stringToWrite.length());
            bw.close();
        } catch (IOException ioe) {
            Log.e(TAG, "IOException when trying to write out to " + file, ioe);
        }
    }

    /**
     * Expects the parsed response to carry an errorMessages list; each message is keyed by its own
     * code, so if a code appears twice the later message wins.
     */
    public void setupErrorData(String locale, JsonElement jsonElement) {
        ErrorMessageResponse errorMessageResponse;

        errorMessageResponse = (gson.fromJson(jsonElement, ErrorMessageResponse.class));

        // index the locale's messages by error code.
        Map<String, ErrorMessage> localeMap = new HashMap<>();
        for (ErrorMessage msg : errorMessageResponse.errorMessages) {
            localeMap.put(msg.getErrorCode(), msg);

        }

        reasonCodeMap.put(locale, localeMap);

    }

    /**
     * Same indexing as the JsonElement form, but parses raw text such as a cached file's contents,
     * which must be JSON of the same shape.
     */
    public void setupErrorData(String locale, String errorString) {
        ErrorMessageResponse errorMessageResponse;
        errorMessageResponse = (gson.fromJson(errorString, ErrorMessageResponse.class));
        // index the locale's messages by error code.
        Map<String, ErrorMessage> localeMap = new HashMap<>();
        for (ErrorMessage msg : errorMessageResponse.errorMessages) {
            localeMap.put(msg.getErrorCode(), msg);
        }

        reasonCodeMap.put(locale, localeMap);

    }

    /**
     * Request an error message string from the reason code map. An empty input gives the
     * generic error message; a code with no message gives null.
     *
     * @param errorInput The reason code.
     * @return A string containing an error message, or null.
     */
    public static String getErrorString(String errorInput) {
        // Null or empty input gets the generic text, so this method returns null only for a real
        // code that has no message.
        if (TextUtils.isEmpty(errorInput)) {
            Log.d(TAG, "errorInput is empty, using default string");
            return RemoteErrorStore.getGenericErrorString();
        }

        // Keys are matched against LocaleUtils' app default locale, so messages must have been
        // loaded under that exact string.
        String localeString = LocaleUtils.getAppDefaultLocale().toString();
        ErrorMessage msg;
        // An exact code match is tried first; only then is the input searched for any known code
        // inside it, e.g. "VCE error-12346" containing a stored code.
        if (reasonCodeMap.containsKey(localeString) && reasonCodeMap.get(localeString).containsKey(errorInput)) {
            msg = reasonCodeMap.get(localeString).get(errorInput);
            return processTokens(msg);
        } else if ((msg = getErrorStringFromDescription(localeString, errorInput)) != null) {
            return processTokens(msg);
        }

        Log.d(TAG, "Using generic error string couldn't find message for - " + errorInput);
        // Returning null rather than the generic text lets RemoteErrorHandler.getErrorString
        // report the missing code first.
        return null;
    }

    /**
     * The token list decides the outcome, not the message text. With no tokens the message is
     * returned as is, even if it has a placeholder. With two or more tokens, or one unknown token,
     * the generic text replaces the whole message. Example: "Call ${customer_support}" with tokens
     * ["customer_support"] becomes "Call " followed by the support number.
     */
    public static String processTokens(ErrorMessage errorMessage) {
        String message = errorMessage.getErrorMessage();
        List<String> tokens = errorMessage.getTokens();
        String token;
        String replaceToken;
        if (tokens == null || tokens.isEmpty()) {
            return message;
        } else if (tokens.size() > 1) {
            return RemoteErrorStore.getGenericErrorString();
        } else {
            token = tokens.get(0);
            if (TextUtils.equals(token, "customer_support")) {
                replaceToken = "${customer_support}";
                return message.replace(replaceToken, customerSupportPhoneNumber);
            } else if (TextUtils.equals(token, "IssuerPhoneNumber")) {
                replaceToken = "${IssuerPhoneNumber}";
                return message.replace(replaceToken, customerSupportPhoneNumber);
            } else if (TextUtils.equals(token, "number")) {
                replaceToken = "${number}";
                // "${number}" becomes "%d", so the caller must format the result with an integer
                // before showing it.
                return message.replace(replaceToken, "%d");
            } else {
                return RemoteErrorStore.getGenericErrorString();
            }
        }
    }

    /**
     * Get error message string from internal message description. Error strings
     * from the service can contain a known error code inside a longer text, like
     * "VCE error-12346". Even though these strings don't match any of the codes in
     * the errormessage file, they contain codes that do. This function finds those
     * codes.
     *
     * @param localeString - the locale whose messages are searched.
     * @param inputString - this is the error message from the service.
     * @return - The message from the errormessage file, or null if the error message has no match.
     */
    public static ErrorMessage getErrorStringFromDescription(String localeString, String inputString) {
        // Returns the message of the first stored code found inside the input. HashMap order is
        // unspecified, so if the input contains several codes, e.g. both "DPS_1002" and
        // "DPS_10020" inside "DPS_10020", which one wins is not fixed.
        Map<String, ErrorMessage> errorTypes = reasonCodeMap.get(localeString);

        // no messages loaded for this locale.
        if (errorTypes == null) {
            return null;
        }

        for (String keyString : errorTypes.keySet()) {
            if (inputString.contains(keyString)) {
                return errorTypes.get(keyString);
            }
        }

        // no known code found in the input.
        return null;
    }

    /**
     * Always reads the "en_US" map whatever the app locale is; with no match it returns a fixed
     * English sentence instead of the localized generic text.
     */
    public String getErrorStringEnglish(String errorCode) {
        String localeString = "en_US";
        if (reasonCodeMap.containsKey(localeString) && reasonCodeMap.get(localeString).containsKey(errorCode)) {
            return reasonCodeMap.get(localeString).get(errorCode).getErrorMessage();
        } else {
            return "Sorry, we are unable to process your request at this time. Please try again later.";
        }
    }


    /**
     * Retrieves the type of error. Unknown codes are treated as FATAL_MESSAGE.
     *
     * @param errorStrCode The string error code.
     * @return The error type.
     */
    public ErrorType getErrorType(String errorStrCode) {
        // Unknown codes become FATAL_MESSAGE here, while getDisplayableError treats unknown codes
        // as DEFAULT.
        if (errorTypeMap.containsKey(errorStrCode)) {
            return errorTypeMap.get(errorStrCode);
        } else {
            return ErrorType.FATAL_MESSAGE;
        }
    }

    public static String getGenericErrorString() {
        // Localized through LocaleUtils rather than the store's own context.
        return LocaleUtils.getLocalizedString(R.string.technical_error_message);
    }

    public static String getNetworkUnavailableErrorString() {
        return LocaleUtils.getLocalizedString(R.string.error_network_unavailable_try_again);
    }

    public void setErrorFileName(String locale) {
        // Uses the same key scheme as RemoteErrorHandler but in preferences named
        // "SplashActivity", not in an activity's own preferences.
        SharedPreferences preferences = context.getSharedPreferences("SplashActivity", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("error_file_" + locale, "error_file_" + locale + ".json");
        editor.apply();
    }

    public long getErrorTimestamp(String locale) {
        SharedPreferences preferences = context.getSharedPreferences("SplashActivity", Context.MODE_PRIVATE);

        // -1 means no timestamp has been stored.
        return preferences.getLong("error_timestamp_" + locale, -1);
    }

    public void setErrorTimeStamp(String locale) {
        SharedPreferences preferences = context.getSharedPreferences("SplashActivity", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("error_timestamp_" + locale, new Date().getTime());
        editor.apply();
    }

    public String getErrorETag(String locale) {
        SharedPreferences preferences = context.getSharedPreferences("SplashActivity", Context.MODE_PRIVATE);
        // Defaults to "0" when no ETag has been saved for the locale.
        return preferences.getString("error_eTag_" + locale, "0");
    }

    /**
     * Codes not listed here get FATAL_MESSAGE from getErrorType and DEFAULT from the
     * displayable-error builders.
     */
    public void fillErrorMaps() {
        // fill out type map.

        errorTypeMap.put("DPS_1002", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("DPS_1006", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("DPS_3109", ErrorType.FATAL_MODAL);
        errorTypeMap.put("DPS_26081", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("DPS_28010", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("DPS_28025", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("DPS_28026", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("DPS_28027", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("DPS_28028", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("DPS_28029", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("DPS_28042", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("DPS_28045", ErrorType.FATAL_MODAL);
        errorTypeMap.put("DPS_28046", ErrorType.FATAL_MODAL);
        errorTypeMap.put("DPS_28047", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("DPS_28049", ErrorType.FATAL_MODAL);
        errorTypeMap.put("DPS_28051", ErrorType.FATAL_MODAL);
        errorTypeMap.put("DPS_28052", ErrorType.FATAL_MODAL);
        errorTypeMap.put("DPS_33595", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("DPS_32388", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("DPS_29007", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("DPS_30564", ErrorType.FATAL_MODAL);
        errorTypeMap.put("DPS_30566", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("DPS_30569", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("DPS_31131", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("DPS_46001", ErrorType.FATAL_MODAL_TERMINATE);
        errorTypeMap.put("DPS_46002", ErrorType.FATAL_MODAL_TERMINATE);
        errorTypeMap.put("DPS_48002", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("DPS_48003", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("DPS_48004", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("DPS_48005", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("DPS_48006", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("DPS_49002", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("DPS_49005", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("DPS_50001", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("DPS_50002", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("9602", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("9612", ErrorType.FATAL_MODAL_SIGNOUT);
        errorTypeMap.put("9614", ErrorType.FATAL_MODAL_SIGNOUT);
        errorTypeMap.put("9616", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("9618", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("ICM_001", ErrorType.FATAL_MODAL);
        errorTypeMap.put("ICM_1002", ErrorType.FATAL_MODAL);
        errorTypeMap.put("ICM_1003", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("ICM_1004", ErrorType.FATAL_MODAL_SIGNOUT);
        errorTypeMap.put("ICM_1006", ErrorType.FATAL_MESSAGE_SIGN_IN);
        errorTypeMap.put("ICM_1012", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("ICM_1014", ErrorType.FATAL_MODAL_SIGNOUT);
        errorTypeMap.put("ICM_1025", ErrorType.FATAL_MESSAGE_SIGN_IN);
        errorTypeMap.put("ICM_3001", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("OTP_VALIDATION_FAILED", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("OTP_VERIFICATION_FAILED_1", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("OTP_VERIFICATION_FAILED_2", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("OTP_VERIFICATION_FAILED_3", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("OTP_EXPIRED", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("PROFILE_1002", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("PROFILE_1003", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("PROFILE_1006", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("PROFILE_1014", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("PROFILE_1015", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("PROFILE_2001", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("PROFILE_2006", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("PROFILE_3001", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("PROFILE_3004", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("PROFILE_3005", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("PROFILE_3006", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("VM001", ErrorType.FATAL_MODAL);
        errorTypeMap.put("VMCP_001", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("VMCP_1007", ErrorType.FATAL_MODAL_SIGNOUT);
        errorTypeMap.put("invalidPasswordSequentialChar", ErrorType.FATAL_MESSAGE);
        errorTypeMap.put("invalidPasswordRepetitiveChar", ErrorType.FATAL_MESSAGE);
    }


    /**
     * Only FATAL_MODAL maps to "DIALOG_ERROR"; every other type, including the sign-out and
     * terminate types and DEFAULT, maps to "GSM_ERROR". A null or empty code gets the generic text
     * from getErrorString. No type is stored for such a code, so it is DEFAULT and comes out as
     * "GSM_ERROR".
     */
    public static VMCPDisplayableError getDisplayableError(String errorCode) {
        VMCPDisplayableError error = null;
        String errorString = RemoteErrorStore.getErrorString(errorCode);
        if (!TextUtils.isEmpty(errorString)) {
            ErrorType errorType = null;
            if (errorTypeMap.containsKey((errorCode))) {
                errorType = errorTypeMap.get(errorCode);
            } else {
                errorType = ErrorType.DEFAULT;
            }
            switch (errorType) {
                case FATAL_MODAL:
                    error = new VMCPDisplayableError(errorString, "DIALOG_ERROR");
                    break;
                case FATAL_MESSAGE:
                case DEFAULT:
                default:
                    error = new VMCPDisplayableError(errorString, "GSM_ERROR");
                    break;

            }
        } else {
            // Reached for a code with no message, or a message that resolves to empty; the generic
            // text is then shown as a dialog.
            error = new VMCPDisplayableError(getGenericErrorString(), "DIALOG_ERROR");
        }
        return error;

    }

    /**
     * Scans the description for the first stored code, using HashMap's unspecified order, and
     * keeps that code so the type map can pick the display kind. If no code is found, errorCode
     * stays null, getErrorString returns the generic text, and the type is DEFAULT, giving
     * "GSM_ERROR".
     */
    public static VMCPDisplayableError getErrorDisplayable(String errorDescription) {
        VMCPDisplayableError error = null;
        String errorCode = null;
        if (!TextUtils.isEmpty(errorDescription)) {
            String localeString = LocaleUtils.getAppDefaultLocale().toString();
            if (reasonCodeMap.containsKey(localeString)) {
                Map<String, ErrorMessage> errorTypes = reasonCodeMap.get(localeString);
                if (errorTypes != null) {
                    for (String keyString : errorTypes.keySet()) {
                        if (errorDescription.contains(keyString)) {
                            errorCode = keyString;
                            break;
                        }
                    }
                }
            }
        }

        String errorString = RemoteErrorStore.getErrorString(errorCode);
        if (!TextUtils.isEmpty(errorString)) {
            ErrorType errorType = null;
            if (errorTypeMap.containsKey((errorCode))) {
                errorType = errorTypeMap.get(errorCode);
            } else {
                errorType = ErrorType.DEFAULT;
            }
            switch (Objects.requireNonNull(errorType)) {
                case FATAL_MODAL:
                    error = new VMCPDisplayableError(errorString, "DIALOG_ERROR");
                    break;
                default:
                    error = new VMCPDisplayableError(errorString, "GSM_ERROR");
                    break;

            }
        } else {
            error = new VMCPDisplayableError(getGenericErrorString(), "DIALOG_ERROR");
        }
        return error;

    }
}
