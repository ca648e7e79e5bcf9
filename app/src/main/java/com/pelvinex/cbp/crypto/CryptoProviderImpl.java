/*
 * Routes the SDK's crypto requests to one native implementation and supplies the stored DAR and
 * SDAR keys that each native call needs. getInstance builds the single shared object and runs the
 * native version check before publishing it. storeKeys persists keys and readKeyBytes reads them
 * back using the same alias and file-name pairs. Depending on what UtilityFunctions reports for
 * the device, they go either through KeyStoreCrypto or through plain KeyStoreHelper2 files.
 * Exceptions caught around native calls go to handleError, which always throws a translated SDK
 * exception, so no method returns normally after a caught failure.
 */
package com.pelvinex.cbp.crypto;

import android.content.Context;

import com.pelvinex.cbp.external.common.EncDevicePersoData;
import com.pelvinex.cbp.external.common.HardwareKeyStoreState;
import com.pelvinex.cbp.external.common.Hex;
import com.pelvinex.cbp.external.common.TrackData;
import com.pelvinex.cbp.sdk.EmvLogger;
import com.pelvinex.cbp.sdk.crypto.CipherMode;
import com.pelvinex.cbp.sdk.crypto.CryptoService;
import com.pelvinex.cbp.sdk.crypto.JniCrypto;
import com.pelvinex.cbp.sdk.crypto.KeyType2;
import com.pelvinex.cbp.sdk.facade.data.StorageKeys;
import com.pelvinex.cbp.sdk.facade.error.ReasonCode;
import com.pelvinex.cbp.sdk.facade.error.SDKErrorType;
import com.pelvinex.cbp.sdk.facade.exception.CryptoException;
import com.pelvinex.cbp.sdk.facade.exception.IllegalFlowException;
import com.pelvinex.cbp.sdk.facade.exception.InvalidVersionException;
import com.pelvinex.cbp.sdk.facade.exception.RootDetectException;
import com.pelvinex.cbp.sdk.facade.exception.VisaPaymentSDKException;
import com.pelvinex.cbp.sdk.facade.util.StoreAndRetrieveKeys;
import com.pelvinex.cbp.sdk.facade.util.UtilityFunctions;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * This is a crypto wrapper which encapsulates/hides JniCrypto, KeyStoreCrypto etc.
 */
public class CryptoProviderImpl implements CryptoService {

    /**
     * static instance for holding object.
     */
    private static volatile CryptoService instance;

    /**
     * log tag
     */
    private static final String LOG_TAG = CryptoProviderImpl.class.getSimpleName();

    /**
     * native crypto implementation
     */
    private NativeCrypto nativeCrypto;

    /**
     * Eight zero bytes passed in the iv position by encryptWithZeroIv and generateCryptogram; the
     * same array object is handed to the native layer on every call.
     */
    final static byte[] ZERO_BLOCK = {0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * private constructor for singleton object creation.
     */
    private CryptoProviderImpl() {

    }

    /**
     * This method ensures only one object gets created within the application.
     *
     * @param context context of the application
     * @return CryptoService Object
     */
    public synchronized static CryptoService getInstance(final Context context) {
        // The whole method is synchronized and instance is assigned only after initialize returns.
        // A failed initialization therefore leaves instance null and the next call tries again,
        // and no caller ever gets an object whose nativeCrypto is unset.
        if (instance == null) {
            final CryptoProviderImpl instanceCreation = new CryptoProviderImpl();
            instanceCreation.initialize(context);
            instance = instanceCreation;
        }
        return instance;
    }

    /**
     * Method to perform few initialization routines (JNI loading, lib version checking)
     *
     * @param context context of the application
     */
    private void initialize(final Context context) {

        // verifyVersion runs before the native object is built, so a version failure means
        // nativeCrypto is never assigned and getInstance never publishes the object.
        try {
            JniCrypto.verifyVersion(context);
            nativeCrypto = new JniCrypto();

        } catch (ExceptionInInitializerError | NoClassDefFoundError e) {

            // A missing class becomes SDK_NOT_USABLE_EXCEPTION. Otherwise an
            // InvalidVersionException or RootDetectException held as the cause is unwrapped and
            // thrown directly, and any other error, with or without a cause, is rethrown
            // unchanged.
            Error error = e;
            if (error instanceof NoClassDefFoundError) {
                throw new VisaPaymentSDKException(SDKErrorType.SDK_NOT_USABLE_EXCEPTION);
            }

            if (error.getCause() == null) {
                throw error;
            }

            if (error.getCause() instanceof InvalidVersionException) {
                throw (InvalidVersionException) error.getCause();
            }

            if (error.getCause() instanceof RootDetectException) {
                throw (RootDetectException) error.getCause();
            }

            throw error;
        }

    }

    /**
     * Hands data and the caller's key straight to the native layer without reading any stored key;
     * decryptData, encrypt and encryptWithDarKey all come through here with the DAR key read from
     * storage.
     */
    @Override
    public byte[] encryptData(final Context context, final byte[] data, final byte[] ssKey) {
        byte[] encryptedData = null;
        try {
            EmvLogger.debug(LOG_TAG, "SS_KEY calling from encryptData");
            encryptedData = nativeCrypto.c(context, data, ssKey);
        } catch (final Exception e) {
            handleError(context, e);
        }
        return encryptedData;
    }

    @Override
    public byte[] decryptData(final Context context, final byte[] encryptedData) {
        // use the dar key
        return encryptData(context, encryptedData, this.readKeyBytes(context, KeyType2.DAR));
    }

    /**
     * Both keys are read before the try, so a failure while reading them propagates untranslated.
     * The UNREADABLE_KEYS check applies only to non-null data; null data with missing keys still
     * reaches the native call. SINGLE_KEY passes only the DAR key, DOUBLE_KEY passes both, and a
     * mode matching neither case returns null.
     */
    @Override
    public byte[] processWithMode(Context context, byte[] data, CipherMode mode) {
        byte[] resultBytes = null;
        byte[] darKey = readKeyBytes(context, KeyType2.DAR);
        byte[] sdarKey = readKeyBytes(context, KeyType2.SDAR);
        if (data != null && (darKey == null || sdarKey == null)) {
            throw new CryptoException(SDKErrorType.UNREADABLE_KEYS,
                    ReasonCode.SDK_EXCEPTION);
        }
        try {
            switch (mode) {
                case SINGLE_KEY:
                    resultBytes = nativeCrypto.d(context, darKey, data);
                    break;
                case DOUBLE_KEY:
                    resultBytes = nativeCrypto.b(context, darKey, data, sdarKey);
                    break;
            }
        } catch (Exception e) {
            handleError(context, e);
        }
        return resultBytes;
    }

    /**
     * Makes the same native call as the DOUBLE_KEY branch of processWithMode, but the key reads
     * sit inside the try and nothing checks for null. Missing keys are passed on to the native
     * layer, and any failure is translated.
     */
    @Override
    public byte[] decryptWithStoredKeys(final Context context, final byte[] encryptedData) {
        byte[] decryptedData = null;
        try {
            final byte[] darKey = this.readKeyBytes(context,
                    KeyType2.DAR);
            final byte[] sdarKey = this.readKeyBytes(context,
                    KeyType2.SDAR);
            decryptedData = nativeCrypto.b(context, darKey, encryptedData, sdarKey);
        } catch (final Exception e) {
            handleError(context, e);
        }
        return decryptedData;

    }

    /**
     * The stored SDAR key goes in the key slot; generateMac supplies the output of a SINGLE_KEY
     * processWithMode as authData.
     */
    @Override
    public byte[] signData(final Context context, final byte[] authData, final byte[] data) {
        byte[] signedData = null;
        try {
            final byte[] sdarKey = this.readKeyBytes(context,
                    KeyType2.SDAR);
            signedData = nativeCrypto.f(context, authData, data, sdarKey);
        } catch (final Exception e) {
            handleError(context, e);
        }
        return signedData;

    }

    /**
     * Both the caller's key and the stored SDAR key are passed, with ZERO_BLOCK in the iv slot.
     */
    @Override
    public byte[] encryptWithZeroIv(final Context context, final byte[] encData, final byte[] key) {

        byte[] out = null;
        try {
            final byte[] sdarKey = this.readKeyBytes(context,
                    KeyType2.SDAR);

            out = nativeCrypto.e(context, encData, key,
                    ZERO_BLOCK, sdarKey);

        } catch (final Exception e) {
            handleError(context, e);
        }
        return out;
    }

    /**
     * The stored SDAR key fills the native key slot and ZERO_BLOCK the iv slot, which lies between
     * unpredictableNumber and cvr.
     */
    @Override
    public byte[] generateCryptogram(final Context context, final byte[] amount, final byte[] atc,
                                     final byte[] eccUdol, final byte[] unpredictableNumber, final byte[] dsSeqCounter, final byte[] cvr) {
        byte[] outCryptogram = null;

        try {
            final byte[] sdarKey = this.readKeyBytes(context,
                    KeyType2.SDAR);

            outCryptogram = nativeCrypto.u(context, amount, sdarKey, atc,
                    eccUdol, unpredictableNumber, ZERO_BLOCK, cvr);

        } catch (final Exception e) {
            handleError(context, e);
        }
        return outCryptogram;

    }

    @Override
    public byte[] generateKey(final Context context) {
        byte[] generateKey = null;

        try {
            // No stored key is read; the native call receives only the context.
            generateKey = nativeCrypto.h(context);
        } catch (final Exception e) {
            handleError(context, e);
        }
        return generateKey;
    }

    @Override
    public byte[] signString(final Context context, final String allPaWsDSIssuerAppData) {
        // The issuer_sign file must exist before anything else runs; without it
        // IllegalFlowException is thrown and no key is read.
        final StoreAndRetrieveKeys storeAndRetrieveKeys = new StoreAndRetrieveKeys(context, "issuer_sign");
        if (!storeAndRetrieveKeys.fileExists()) {
            throw new IllegalFlowException(SDKErrorType.SIGN_CERTIFICATE_MISSING);
        }
        byte[] signedData = null;
        try {
            final byte[] sdarKey = this.readKeyBytes(context,
                    KeyType2.SDAR);

            // The string is encoded as UTF-8 and sent with the stored SDAR key.
            signedData = nativeCrypto.q(context,
                    allPaWsDSIssuerAppData.getBytes(StandardCharsets.UTF_8), sdarKey);

        } catch (final Exception e) {
            handleError(context, e);
        }
        return signedData;
    }

    @Override
    public StorageKeys deriveStorageKeys(final Context context, final EncDevicePersoData encDevicePersoData) {
        StorageKeys storageKeys = null;
        try {
            // A null encDevicePersoData fails here inside the try and is translated like a native
            // failure.
            String encryptedDPm = encDevicePersoData.getEncryptedDPM();
            String deviceId = encDevicePersoData.getDeviceId();
            String walletAccountId = encDevicePersoData.getWalletAccountId();
            String signExpo = encDevicePersoData.getSignExpo();
            String encExpo = encDevicePersoData.getEncExpo();

            storageKeys = nativeCrypto.r(context, encryptedDPm, deviceId,
                    walletAccountId, signExpo, encExpo);

        } catch (final Exception e) {
            handleError(context, e);
        }
        return storageKeys;
    }

    @Override
    public void storeKeys(final Context context, final StorageKeys storageKeys) {
        // A null storageKeys stores nothing and only logs. The two aliases and the file names
        // "dar" and "sdar" must match those in readKeyBytes, or stored keys can no longer be
        // found.
        if (storageKeys != null) {
            KeyStoreCrypto sKeystoreCrypto = new KeyStoreCrypto();

            if (UtilityFunctions.isHardwareKeyStoreAvailable(context) == HardwareKeyStoreState.HAS_HARDWARE_KEY_STORE
                    .getValue()) {
                EmvLogger.info(LOG_TAG,
                        "Keystore Stored on the hardware so storing file with keystore encryption");

                // Both aliases are created before encryptToFile uses them to write the key bytes
                // into the dar and sdar files.
                sKeystoreCrypto.createKey("VISA_SDK_DAR_ALIAS1");
                sKeystoreCrypto.createKey("VISA_SDK_SDAR_ALIAS1");

                sKeystoreCrypto.encryptToFile(context, "VISA_SDK_DAR_ALIAS1",
                        storageKeys.getDarBytes(), "dar");
                sKeystoreCrypto.encryptToFile(context, "VISA_SDK_SDAR_ALIAS1",
                        storageKeys.getSdarBytes(), "sdar");

            } else {
                // Without a hardware keystore, the key bytes are written through KeyStoreHelper2
                // to the same file names, without KeyStoreCrypto.
                KeyStoreHelper2.writeDarBytes(context,
                        storageKeys.getDarBytes());
                KeyStoreHelper2.writeSdarBytes(context,
                        storageKeys.getSdarBytes());
            }
        } else {
            EmvLogger.info(LOG_TAG, "JNI returned null dar and sdar");
        }
    }

    /**
     * The hardware branch deletes the keystore aliases as well as the files. The files "dar" and
     * "sdar" are deleted on both branches.
     */
    @Override
    public void wipeKeys(final Context context) {
        KeyStoreCrypto sKeystoreCrypto = new KeyStoreCrypto();
        if (UtilityFunctions.isHardwareKeyStoreAvailable(context) == HardwareKeyStoreState.HAS_HARDWARE_KEY_STORE
                .getValue()) {
            // Aliases are removed before the files, matching the order in which storeKeys created
            // them.
            sKeystoreCrypto.deleteKey("VISA_SDK_DAR_ALIAS1");
            sKeystoreCrypto.deleteKey("VISA_SDK_SDAR_ALIAS1");
            KeyStoreHelper2.deleteDarFile(context);
            KeyStoreHelper2.deleteSdarFile(context);
        } else {
            KeyStoreHelper2.deleteDarFile(context);
            KeyStoreHelper2.deleteSdarFile(context);
        }
    }

    @Override
    public byte[] processWithKeyType(final Context context, final byte[] encryptedData, final KeyType2 keyType,
                                     final byte[] iv, final byte[] authData) {
        byte[] decryptedData = null;

        try {
            // No stored key is used: DAR selects one native call and SDAR another, each given iv,
            // authData and encryptedData. Any other key type leaves the result null.
            switch (keyType) {
                case DAR:
                    decryptedData = nativeCrypto.s(context, iv, authData,
                            encryptedData);
                    break;
                case SDAR:
                    decryptedData = nativeCrypto.t(context, iv, authData,
                            encryptedData);

                    break;
            }

        } catch (final Exception e) {
            handleError(context, e);
        }

        return decryptedData;

    }

    @Override
    public boolean validateTrackData(Object[] accntName, TrackData trackData) {
        return false;
    }

    @Override
    public byte[] readKeyBytes(Context context, KeyType2 keyType) {
        String alias;
        String fileName;
        // Any type other than DAR or SDAR throws UNKNOWN_ERROR before storage is touched.
        switch (keyType) {
            case DAR:
                alias = "VISA_SDK_DAR_ALIAS1";
                fileName = "dar";
                break;
            case SDAR:
                alias = "VISA_SDK_SDAR_ALIAS1";
                fileName = "sdar";
                break;
            default:
                throw new VisaPaymentSDKException(SDKErrorType.UNKNOWN_ERROR);
        }
        byte[] decryptedKey;
        if (UtilityFunctions.isHardwareKeyStoreAvailable(context) == HardwareKeyStoreState.HAS_HARDWARE_KEY_STORE
                .getValue()) {
            KeyStoreCrypto sKeystoreCrypto = new KeyStoreCrypto();
            // KeyStoreCrypto decrypts only when the device reports a hardware keystore and the
            // alias exists. Otherwise the file is read directly; for example, SDAR on a hardware
            // device with no SDAR alias reads the "sdar" file through readKeyFromFile.
            if (sKeystoreCrypto.isKeyStoreAvailable()
                    && sKeystoreCrypto.isAliasAvailable(alias)) {
                EmvLogger.info(LOG_TAG, " doKeystoreDecryption Android 6");
                decryptedKey = sKeystoreCrypto.decryptFromFile(context, alias, fileName);
            } else {
                EmvLogger.info(LOG_TAG,
                        " doKeystoreDecryption Android 6 but upgraded ");
                decryptedKey = readKeyFromFile(context, fileName, keyType);
            }

        } else {
            decryptedKey = readKeyFromFile(context, fileName, keyType);
            EmvLogger.info(LOG_TAG,
                    " doKeystoreDecryption NOT Android 6 so using file system ");
        }
        return decryptedKey;
    }

    // Reads the key from the file system when the keystore is not used
    private byte[] readKeyFromFile(final Context context, final String fileName,
                                   final KeyType2 keyType) {

        // Null when the file is missing, which processWithMode and migrateKeys check for.
        // readKeyFile picks dar or sdar from keyType on its own, so fileName only drives the
        // existence check.
        byte[] decryptedKey = null;
        boolean check = KeyStoreHelper2.keyFileExists(context, fileName);
        EmvLogger.info(LOG_TAG, "DAR file exists " + check);
        if (check) {
            decryptedKey = KeyStoreHelper2.readKeyFile(context, keyType);
        }
        return decryptedKey;
    }

    @Override
    public void migrateKeys(final Context context) {
        // SDAR is read outside the try, so read failures are not translated, and a null SDAR key
        // ends the method quietly.
        final byte[] sdarKey = this.readKeyBytes(context,
                KeyType2.SDAR);
        if (sdarKey == null) {
            EmvLogger.info(LOG_TAG, "SDAR is null");
            return;
        }
        try {
            int retval = nativeCrypto.w(context, sdarKey);
            // Only a return of 0 continues. After that, only on devices reported as having no
            // hardware keystore are both keys passed to the native layer, and a non-null result is
            // stored through storeKeys.
            if (retval == 0) {
                if (UtilityFunctions.isHardwareKeyStoreAvailable(context) == HardwareKeyStoreState.NO_HARDWARE_KEY_STORE
                        .getValue()) {

                    byte[] darkey = this.readKeyBytes(context,
                            KeyType2.DAR);

                    if (darkey != null && sdarKey != null) {
                        StorageKeys returnedKeys = nativeCrypto.v(context, darkey, sdarKey);
                        if (returnedKeys != null) {
                            this.storeKeys(context, returnedKeys);
                        }
                    }
                }
            }
        } catch (final Exception e) {
            handleError(context, e);
        }
    }

    @Override
    public String getSlVersion(final Context context) {
        byte[] slVersionDataFromJni = new byte[]{0};

        try {
            slVersionDataFromJni = nativeCrypto.__(context);
            // A null native result throws InvalidVersionException inside the try. It is caught by
            // the same catch, so it also reaches the caller through handleError. The returned
            // bytes are decoded with the platform default charset.
            if (slVersionDataFromJni == null) {
                throw new InvalidVersionException(SDKErrorType.INVALID_SDK_SL_VERSION_DATA);
            }
        } catch (final Exception e) {
            handleError(context, e);
        }
        return new String(slVersionDataFromJni);
    }

    /**
     * @param context   context of the application
     * @param exception exception thrown
     */
    private void handleError(final Context context, final Exception exception) {
        // translateException throws on every path, so this method never returns normally and its
        // callers never reach their return after a catch.
        KeyStoreHelper2.translateException(context, exception);
    }

    @Override
    public String getVersion() {
        return null;
    }

    @Override
    public boolean isUsable() {
        return false;
    }

    @Override
    public byte[] encrypt(final Context context, final byte[] data) {
        return encryptWithDarKey(context, data);
    }

    @Override
    public byte[] encryptWithDarKey(final Context context, final byte[] data) {
        return encryptData(context, data, readKeyBytes(context, KeyType2.DAR));
    }

    @Override
    public byte[] protect(final Context context, final byte[] data) {
        // Uses DOUBLE_KEY mode, so both stored keys must be present whenever data is non-null.
        return processWithMode(context, data, CipherMode.DOUBLE_KEY);
    }

    @Override
    public byte[] sign(final Context context, final String data) {
        return signString(context, data);
    }

    @Override
    public byte[] generateMac(final Context context, final byte[] encryptedKey, final byte[] data) {
        // The order matters: encryptedKey is first processed in SINGLE_KEY mode with the DAR key,
        // and that result becomes authData for signData, which uses the SDAR key.
        return signData(context, processWithMode(context, encryptedKey, CipherMode.SINGLE_KEY), data);
    }

    /**
     * Tag 0 carries the integrity certificate's id, tag 1 the confidentiality certificate's; the
     * length is two bytes, low byte first. An id is the first four bytes of the SHA-256 of the
     * certificate stored at onboarding, in hex. A certificate not stored leaves its tag out.
     */
    @Override
    public byte[] getCertTlv(final Context context) {
        // Example: with only issuer_sign_cert stored, the 4 digest bytes become 8 hex characters,
        // giving 0x00, 0x08, 0x00 and then those 8 characters, 11 bytes in all. With both
        // certificates stored the result is 22 bytes; with neither it is empty.
        final ByteArrayOutputStream tlv = new ByteArrayOutputStream();
        final String[] files = {"issuer_sign_cert", "issuer_enc_cert"};
        // The tag is the array index, so reordering files changes which tag each certificate gets.
        for (int tag = 0; tag < files.length; tag++) {
            final StoreAndRetrieveKeys storage = new StoreAndRetrieveKeys(context, files[tag]);
            if (!storage.fileExists()) {
                continue;
            }
            try {
                final byte[] digest = MessageDigest.getInstance("SHA-256")
                        .digest(storage.readFileToBytes());
                // Lower-casing fixes the id's case whatever case Hex produces.
                final byte[] id = new String(Hex.encode(Arrays.copyOf(digest, 4)), StandardCharsets.US_ASCII)
                        .toLowerCase().getBytes(StandardCharsets.US_ASCII);
                tlv.write(tag);
                tlv.write(id.length & 0xFF);
                tlv.write((id.length >> 8) & 0xFF);
                tlv.write(id, 0, id.length);
            } catch (NoSuchAlgorithmException e) {
                // Only a missing SHA-256 algorithm is caught here; handleError throws, which also
                // ends the loop.
                handleError(context, e);
            }
        }
        return tlv.toByteArray();
    }
}
