/*
 * Almost every operation takes an Android Context, while validateTrackData, getVersion and
 * isUsable do not. Keys are named either by a byte array, by KeyType2 or by CipherMode.
 * deriveStorageKeys returns the same StorageKeys type that storeKeys accepts, so its result can be
 * passed straight on.
 */
package com.pelvinex.cbp.sdk.crypto;

import android.content.Context;

import com.pelvinex.cbp.external.common.EncDevicePersoData;
import com.pelvinex.cbp.external.common.TrackData;
import com.pelvinex.cbp.sdk.facade.data.StorageKeys;

/**
 * The SDK's crypto: the device storage keys (DAR, SDAR) derived at onboarding and kept by the
 * crypto provider, the ciphers and MACs that protect what the SDK stores, and the payment
 * cryptogram.
 */
public interface CryptoService {

    byte[] encryptData(Context context, byte[] data, byte[] ssKey);

    byte[] decryptData(Context context, byte[] encryptedData);

    /**
     * The CipherMode argument chooses between the single-key and double-key paths for the same
     * data.
     */
    byte[] processWithMode(Context context, byte[] data, CipherMode mode);

    byte[] decryptWithStoredKeys(Context context, byte[] encryptedData);

    byte[] signData(Context context, byte[] authData, byte[] data);

    byte[] encryptWithZeroIv(Context context, byte[] encData, byte[] key);

    /**
     * Every cryptogram input is passed as raw bytes, so callers encode amount, ATC and counters
     * before the call.
     */
    byte[] generateCryptogram(Context context, byte[] amount, byte[] atc, byte[] eccUdol,
                              byte[] unpredictableNumber, byte[] dsSeqCounter, byte[] cvr);

    byte[] generateKey(Context context);

    byte[] signString(Context context, String data);

    /**
     * Takes the encrypted personalisation data and returns StorageKeys without storing them;
     * storeKeys takes that result.
     */
    StorageKeys deriveStorageKeys(Context context, EncDevicePersoData encDevicePersoData);

    void storeKeys(Context context, StorageKeys storageKeys);

    /**
     * Takes only a Context, so it applies to all keys held for that context rather than to one
     * key.
     */
    void wipeKeys(Context context);

    /**
     * Names the key by KeyType2 and takes the IV and authentication data from the caller.
     */
    byte[] processWithKeyType(Context context, byte[] encryptedData, KeyType2 keyType, byte[] iv, byte[] authData);

    boolean validateTrackData(Object[] accntName, TrackData trackData);

    byte[] readKeyBytes(Context context, KeyType2 keyType);

    void migrateKeys(Context context);

    String getSlVersion(Context context);

    String getVersion();

    /**
     * Takes no arguments, so the answer cannot depend on a particular Context.
     */
    boolean isUsable();

    /** Encrypts data for storage under the DAR key. */
    byte[] encrypt(Context context, byte[] data);

    /** Encrypts data under the device's DAR key. */
    byte[] encryptWithDarKey(Context context, byte[] data);

    /** Protects data for storage under both stored keys; {@link #decryptWithStoredKeys} undoes it. */
    byte[] protect(Context context, byte[] data);

    /** Signs text with the device's signing key. */
    byte[] sign(Context context, String data);

    /** MAC of data under a key stored encrypted under DAR. */
    byte[] generateMac(Context context, byte[] encryptedKey, byte[] data);

    /** The ids of the issuer certificates the device holds, as tag, 2-byte length, value. */
    byte[] getCertTlv(Context context);
}
