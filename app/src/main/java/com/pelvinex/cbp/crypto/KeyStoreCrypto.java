/*
 * Wraps the Android Keystore to create AES-256 GCM keys by alias, encrypt byte data into a file
 * and decrypt it back. The constructor loads the keystore once; if that fails, keyStore stays
 * null, which isKeyStoreAvailable reports. A key must be created under an alias with createKey
 * before encryptToFile or decryptFromFile can use it. Both methods share the "<base64
 * ciphertext>.<base64 iv>" file format. Exceptions caught in key creation, encryption, decryption
 * and deletion are rethrown as CryptoException, while the alias and hardware checks log them and
 * return false.
 */
package com.pelvinex.cbp.crypto;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.pelvinex.cbp.sdk.EmvLogger;
import com.pelvinex.cbp.sdk.facade.error.ReasonCode;
import com.pelvinex.cbp.sdk.facade.error.SDKErrorType;
import com.pelvinex.cbp.sdk.facade.exception.CryptoException;
import com.pelvinex.cbp.sdk.facade.util.StoreAndRetrieveKeys;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;

public class KeyStoreCrypto {
    private static final String TAG = KeyStoreCrypto.class.getSimpleName();

    private static final String providerName = "AndroidKeyStore";
    private static final String transformation = "AES/GCM/NoPadding";

    private KeyStore keyStore;

    public KeyStoreCrypto() {
        try {
            this.keyStore = KeyStore.getInstance
                    (providerName);
            // load(null) must run before the AndroidKeyStore can be queried; no stream is passed
            // because the keys live in the platform store.
            this.keyStore.load(null);
        } catch (Exception e) {
            EmvLogger.debug(TAG, "Error in getting keystore instance. Reason: " + e.getMessage());
            // A null keyStore makes isKeyStoreAvailable return false, and later calls then fail
            // when they touch keyStore.
            keyStore = null;
        }
    }

    void createKey(String alias) {
        try {
            // The key is limited to GCM with no padding, matching the transformation constant used
            // by both cipher methods.
            KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(
                    alias,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(256)
                    .build();

            KeyGenerator keyGenerator = KeyGenerator.getInstance
                    (KeyProperties.KEY_ALGORITHM_AES, providerName);
            keyGenerator.init(spec);
            // The generated key stays inside the keystore under alias, so the returned SecretKey
            // is ignored and later calls fetch it with getEntry.
            keyGenerator.generateKey();
        } catch (Exception e) {
            throw new CryptoException(e, SDKErrorType.CRYPTO_EXCEPTION, ReasonCode.SDK_EXCEPTION);
        }
    }

    // Stores the data as "<base64 ciphertext>.<base64 iv>"
    void encryptToFile(Context context, String alias, byte[] data, String fileName) {
        try {
            KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry)
                    keyStore.getEntry(alias, null);
            SecretKey secretKey = secretKeyEntry.getSecretKey();
            Cipher inputCipher = Cipher.getInstance(transformation);
            // No IV is passed, so the cipher supplies one, which must be read back with getIV and
            // stored next to the ciphertext for decryption.
            inputCipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] dataBytes = inputCipher.doFinal(data);
            byte[] iv = inputCipher.getIV();
            String encodedStringData = Base64.encodeToString(dataBytes, Base64.DEFAULT);
            String encodedStringIV = Base64.encodeToString(iv, Base64.DEFAULT);
            // Base64 output never contains '.', so the dot cleanly separates the two encoded parts
            // for the split in decryptFromFile.
            String ciphertext = encodedStringData + '.' + encodedStringIV;
            StoreAndRetrieveKeys storeAndRetrieveKeys = new StoreAndRetrieveKeys(context, fileName);
            storeAndRetrieveKeys.writeToFile(ciphertext.getBytes());
        } catch (Exception e) {
            throw new CryptoException(e, SDKErrorType.CRYPTO_EXCEPTION, ReasonCode.SDK_EXCEPTION);
        }
    }

    public byte[] decryptFromFile(Context context, String alias, String fileName) {
        try {
            StoreAndRetrieveKeys storeAndRetrieveKeys = new StoreAndRetrieveKeys(context, fileName);
            byte[] fileBytes = storeAndRetrieveKeys.readFileToBytes();
            String ciphertext = new String(fileBytes);
            // The stored text "<data>.<iv>" splits into parts[0] as ciphertext and parts[1] as IV;
            // the newlines added by Base64.DEFAULT stay inside the parts and do not affect the
            // split.
            String[] parts = ciphertext.split("\\.");
            byte[] ciphertextbytes = Base64.decode(parts[0].getBytes(), Base64.DEFAULT);
            byte[] iv = Base64.decode(parts[1].getBytes(), Base64.DEFAULT);
            KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry)
                    keyStore.getEntry(alias, null);
            SecretKey secretKey = secretKeyEntry.getSecretKey();
            // 128 is the GCM tag length in bits; if the file's ciphertext or IV was altered, tag
            // verification in doFinal throws, and the exception is rethrown as CryptoException.
            AlgorithmParameterSpec algorithmParameterSpec = new GCMParameterSpec(128, iv);
            Cipher outputCipher = Cipher.getInstance(transformation);
            outputCipher.init(Cipher.DECRYPT_MODE, secretKey, algorithmParameterSpec);
            return outputCipher.doFinal(ciphertextbytes);
        } catch (Exception e) {
            throw new CryptoException(e, SDKErrorType.CRYPTO_EXCEPTION, ReasonCode.SDK_EXCEPTION);
        }
    }

    boolean isAliasAvailable(String alias) {
        boolean res = false;
        try {
            // Any exception, including the one caused by a null keyStore, leaves res false.
            res = keyStore.containsAlias(alias);
        } catch (Exception e) {
            EmvLogger.error(TAG, "isAliasAvailable is in exception " + e.getMessage());
        }
        return res;
    }

    // Creates a temporary key to check whether keys are kept in secure hardware
    boolean isKeyInSecureHardware() {
        // Alias of the temporary key made only for this check.
        String toTest = "test";
        boolean flag = false;
        try {
            createKey(toTest);
            KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry)
                    keyStore.getEntry(toTest, null);
            SecretKey secretKey = secretKeyEntry.getSecretKey();
            // Keystore keys do not expose their bytes, so the factory returns KeyInfo metadata,
            // whose isInsideSecureHardware gives the result.
            SecretKeyFactory factory = SecretKeyFactory.getInstance(secretKey.getAlgorithm(), providerName);
            KeyInfo keyInfo = (KeyInfo) factory.getKeySpec(secretKey, KeyInfo.class);
            flag = keyInfo.isInsideSecureHardware();
            // Deletion runs only if every earlier step succeeded; otherwise the "test" key remains
            // in the keystore.
            deleteKey(toTest);
        } catch (Exception e) {
            EmvLogger.error(TAG, EmvLogger.stackTraceToString(e));
        }
        // flag stays false after any exception, so a failed check reads as no secure hardware.
        EmvLogger.debug(TAG, "SECURE VALUE" + flag);
        return flag;
    }

    boolean isKeyStoreAvailable() {
        return keyStore != null;
    }

    public void deleteKey(String alias) {
        try {
            keyStore.deleteEntry(alias);
        } catch (KeyStoreException e) {
            throw new CryptoException(e, SDKErrorType.CRYPTO_EXCEPTION, ReasonCode.SDK_EXCEPTION);
        }
    }
}
