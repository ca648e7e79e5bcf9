/*
 * Static helpers that read, write and delete the "dar" and "sdar" key files through
 * StoreAndRetrieveKeys, turn native exception messages into SDK exceptions, and wipe stored SDK
 * state. CryptoProviderImpl uses the file helpers when it does not go through KeyStoreCrypto, and
 * sends every exception it catches to translateException. The existence check and the read and
 * write helpers are static synchronized, so they share the class lock; the delete helpers do not
 * take it. translateException can call resetSdk when the native layer reports unusable mode.
 */
package com.pelvinex.cbp.crypto;

import android.content.Context;

import com.pelvinex.cbp.external.common.HardwareKeyStoreState;
import com.pelvinex.cbp.sdk.EmvLogger;
import com.pelvinex.cbp.sdk.crypto.KeyType2;
import com.pelvinex.cbp.sdk.facade.error.CbpError;
import com.pelvinex.cbp.sdk.facade.error.ReasonCode;
import com.pelvinex.cbp.sdk.facade.error.SDKErrorType;
import com.pelvinex.cbp.sdk.facade.exception.CryptoException;
import com.pelvinex.cbp.sdk.facade.exception.InterruptedResetException;
import com.pelvinex.cbp.sdk.facade.exception.InvalidVersionException;
import com.pelvinex.cbp.sdk.facade.exception.RootDetectException;
import com.pelvinex.cbp.sdk.facade.exception.VisaPaymentSDKException;
import com.pelvinex.cbp.sdk.facade.util.StoreAndRetrieveKeys;
import com.pelvinex.cbp.sdk.facade.util.UtilityFunctions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper class to provide with required method for read/write sdar and dar file
 */
public final class KeyStoreHelper2 {

    private static final String LOG_TAG = KeyStoreHelper2.class.getSimpleName();

    /**
     * private constructor
     */
    private KeyStoreHelper2() {
    }

    /**
     * @param context  context of the application
     * @param fileName file name to be checked
     * @return true if file exists and false if it doesn't exists
     */
    static synchronized boolean keyFileExists(final Context context, final String fileName) {
        return new StoreAndRetrieveKeys(context, fileName).fileExists();
    }

    /**
     * @param context context from the application
     * @return returns the dar key bytes from file
     */
    private static synchronized byte[] readDarBytes(final Context context) {

        final StoreAndRetrieveKeys storeAndRetrieveKeys = new StoreAndRetrieveKeys(
                context, "dar");
        return storeAndRetrieveKeys.readFileToBytes();
    }

    /**
     * @param context context from the application
     * @return returns the sdar key bytes from file
     */
    private static synchronized byte[] readSdarBytes(final Context context) {
        final StoreAndRetrieveKeys storeAndRetrieveKeys = new StoreAndRetrieveKeys(
                context, "sdar");
        return storeAndRetrieveKeys.readFileToBytes();
    }

    /**
     * @param context  context of the application
     * @param darBytes dar value in bytes
     */
    static synchronized void writeDarBytes(final Context context, final byte[] darBytes) {
        final StoreAndRetrieveKeys storeAndRetrieveKeys = new StoreAndRetrieveKeys(
                context, "dar");
        storeAndRetrieveKeys.writeToFile(darBytes);
    }

    /**
     * @param context   context of the application
     * @param sdarBytes sdar value in bytes
     */
    static synchronized void writeSdarBytes(final Context context, final byte[] sdarBytes) {
        final StoreAndRetrieveKeys storeAndRetrieveKeys = new StoreAndRetrieveKeys(
                context, "sdar");
        storeAndRetrieveKeys.writeToFile(sdarBytes);
    }

    /**
     * @param context  context of the application
     * @param keyType key type
     * @return byte value of the key type
     */
    static byte[] readKeyFile(final Context context, final KeyType2 keyType) {
        byte[] value;
        // SDAR and DAR go through the synchronized read helpers; any other type throws
        // UNKNOWN_ERROR.
        switch (keyType) {
            case SDAR:
                value = readSdarBytes(context);
                break;
            case DAR:
                value = readDarBytes(context);
                break;
            default:
                throw new VisaPaymentSDKException(SDKErrorType.UNKNOWN_ERROR);
        }
        return value;
    }

    /**
     * @param context context of the application
     */
    static void deleteDarFile(final Context context) {
        final StoreAndRetrieveKeys storeAndRetrieveKeys = new StoreAndRetrieveKeys(
                context, "dar");
        storeAndRetrieveKeys.deleteFile();
    }

    /**
     * @param context context of the application
     */
    static void deleteSdarFile(final Context context) {
        final StoreAndRetrieveKeys storeAndRetrieveKeys = new StoreAndRetrieveKeys(
                context, "sdar");
        storeAndRetrieveKeys.deleteFile();
    }

    /**
     * @param e        exception thrown
     * @param context: context of the application
     */
    public static void translateException(final Context context, final Exception e) {
        // Every path ends in a throw, so callers can rely on this never returning. A null message
        // gives a plain CRYPTO_EXCEPTION wrapping e; otherwise the message text decides the
        // outcome.
        String exMessage = e.getLocalizedMessage();
        String errorCode;
        // -1000 stays as the code when the message has no colon.
        int errorCodeNum = -1000;

        if (exMessage == null) {
            throw new CryptoException(e, SDKErrorType.CRYPTO_EXCEPTION, ReasonCode.SDK_EXCEPTION);
        }

        if (exMessage.contains(":")) {
            // Example: "Error:42" splits into ["Error", "42"] and gives 42, and "a:7:b" gives 7.
            // Text between the first and second colon that is not a plain integer, such as " 42"
            // with a leading space, becomes CRYPTO_EXCEPTION wrapping e.
            errorCode = exMessage.split(":")[1];
            try {
                errorCodeNum = Integer.valueOf(errorCode);
            } catch (NumberFormatException e1) {
                throw new CryptoException(e, SDKErrorType.CRYPTO_EXCEPTION, ReasonCode.SDK_EXCEPTION);
            }
        }

        // The flag is saved and a reset runs only when SUPER_USER_ACCESS_EXISTS is not already
        // true, and the reset also needs a non-null context. RootDetectException follows in every
        // case unless resetSdk throws first.
        if (exMessage.equalsIgnoreCase("SDK is in Unusable Mode.")) {
            final boolean isPresent = Boolean.valueOf(UtilityFunctions.
                    retrieveBooleanFromPreference(context, "SUPER_USER_ACCESS_EXISTS"));
            if (!isPresent) {
                UtilityFunctions.saveBooleanInSharedPreference(context, "SUPER_USER_ACCESS_EXISTS", true);
                if (context != null) {
                    resetSdk(context);
                }
            }
            throw new RootDetectException();
        }

        if (exMessage.equalsIgnoreCase("Scrub and Free Failed.")) {
            throw new CryptoException(SDKErrorType.INVALID_INPUT_FOR_SCRUB_AND_FREE, ReasonCode.SDK_EXCEPTION);
        }

        // Only a positive code inside the min-max range of INVALID_SDK_JAR_OR_SL_VERSION becomes
        // InvalidVersionException. Every other code, including -1000, becomes a CryptoException
        // carrying that code and its CRYPTO_EXCEPTION message.
        if (errorCodeNum > 0 && (errorCodeNum >= SDKErrorType.INVALID_SDK_JAR_OR_SL_VERSION.getMin())
                && (errorCodeNum <= SDKErrorType.INVALID_SDK_JAR_OR_SL_VERSION.getMax())) {
            CbpError cbpError = new CbpError(errorCodeNum, SDKErrorType.INVALID_SDK_JAR_OR_SL_VERSION
                    .getMessage(errorCodeNum), ReasonCode.SDK_EXCEPTION, "");
            throw new InvalidVersionException(SDKErrorType.INVALID_SDK_JAR_OR_SL_VERSION, cbpError);
        } else {
            CbpError cbpError = new CbpError(errorCodeNum, SDKErrorType.CRYPTO_EXCEPTION.getMessage
                    (errorCodeNum), ReasonCode.SDK_EXCEPTION, "");
            throw new CryptoException(SDKErrorType.CRYPTO_EXCEPTION, cbpError, errorCodeNum);
        }
    }

    /**
     * Steps run in a fixed order: database, files under getFilesDir, keystore aliases, then
     * preference entries. An exception in any step throws InterruptedResetException and skips
     * every step after it.
     */
    public static void resetSdk(final Context context) {
        final List<String> fileList = new ArrayList<>();
        String directoryPath = context.getFilesDir().getAbsolutePath();
        fileList.add(directoryPath + "/VisaCBPSDK/dsk.dat");
        fileList.add(directoryPath + "/VisaCBPSDK/dwk.dat");
        fileList.add(directoryPath + "/VisaCBPSDK/issuer_enc.dat");
        fileList.add(directoryPath + "/VisaCBPSDK/issuer_sign.dat");
        fileList.add(directoryPath + "/VisaCBPSDK/issuer_enc_cert.dat");
        fileList.add(directoryPath + "/VisaCBPSDK/issuer_sign_cert.dat");
        fileList.add(directoryPath + "/VisaCBPSDK/device_id_file.dat");
        fileList.add(directoryPath + "/VisaCBPSDK/host_id_file.dat");
        fileList.add(directoryPath + "/sdar");
        fileList.add(directoryPath + "/dar");
        fileList.add(directoryPath + "/sdar.dat");
        fileList.add(directoryPath + "/dar.dat");
        fileList.add(directoryPath + "/VisaCBPSDK/sdar.dat");
        fileList.add(directoryPath + "/VisaCBPSDK/dar.dat");

        try {
            // A failed database delete stops the reset before any file is touched.
            context.deleteDatabase("cbp_april.db");
        } catch (Exception ex) {
            throw new InterruptedResetException(SDKErrorType.RESET_DATABASE, ReasonCode.RESET_ERROR);
        }

        // A missing file is only logged, and a false from delete is only logged as an error; only
        // an exception aborts the remaining deletions.
        for (String path : fileList) {
            final File fileToDelete = new File(path);
            if (fileToDelete.exists()) {
                try {
                    // true if the file is deleted and false otherwise
                    if (fileToDelete.delete()) {
                        EmvLogger.info(LOG_TAG, "          File " + path + " has been deleted...");
                    } else {
                        EmvLogger.error(LOG_TAG, "          File " + path + " couldn't get deleted...");
                    }
                } catch (Exception e) {
                    EmvLogger.error(LOG_TAG, "SDK is unable to delete the file:" + fileToDelete + " ,"
                            + e.getLocalizedMessage());
                    throw new InterruptedResetException(SDKErrorType.RESET_KEY,
                            ReasonCode.RESET_ERROR,
                            "Error resetting [" + fileToDelete + "] \n " + e.getLocalizedMessage());
                }
            } else {
                EmvLogger.info(LOG_TAG, "          File " + fileToDelete.getAbsolutePath() + " doesn't exists...");
            }
        }

        try {
            final KeyStoreCrypto sKeystoreCrypto = new KeyStoreCrypto();
            // Aliases are deleted only when the device reports a hardware keystore, the same
            // condition under which storeKeys creates them.
            if (UtilityFunctions.isHardwareKeyStoreAvailable(context) == HardwareKeyStoreState.HAS_HARDWARE_KEY_STORE
                    .getValue()) {
                sKeystoreCrypto.deleteKey("VISA_SDK_DAR_ALIAS1");
                sKeystoreCrypto.deleteKey("VISA_SDK_SDAR_ALIAS1");
            }
        } catch (Exception e) {
            throw new InterruptedResetException(SDKErrorType.RESET_KEY,
                    ReasonCode.RESET_ERROR,
                    "Error resetting [keystore] \n " + e.getLocalizedMessage());
        }

        final List<String> sharedpref = new ArrayList<>();
        sharedpref.add("SUPER_USER_ACCESS_EXISTS");
        sharedpref.add("isHardwareKeyStoreAvailable");
        sharedpref.add("VISACDCVMMODE");
        sharedpref.add("VISACDCVMVERIFIED");

        if (!sharedpref.isEmpty()) {
            // The entries go to deleteSdkSharedPrefs one at a time; the first exception stops the
            // loop and leaves the later entries.
            for (String prefenernce : sharedpref) {
                try {
                    UtilityFunctions.deleteSdkSharedPrefs(
                            context, prefenernce);
                } catch (Exception e) {
                    EmvLogger.error(LOG_TAG,
                            "SDK is unable to delete the shared preference entry:"
                                    + prefenernce
                                    + " ," + e.getLocalizedMessage());
                    throw new InterruptedResetException(SDKErrorType.RESET_KEY,
                            ReasonCode.RESET_ERROR,
                            "Error resetting [" + prefenernce
                                    + "] \n " + e.getLocalizedMessage());
                }
            }
        }
    }
}
