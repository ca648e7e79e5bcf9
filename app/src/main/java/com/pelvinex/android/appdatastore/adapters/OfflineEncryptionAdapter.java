package com.pelvinex.android.appdatastore.adapters;

/**
 *
 * Offline Encryption
 * No encryption is performed, just return what was given.
 *
 */
public class OfflineEncryptionAdapter implements EncryptionAdapter {

    @Override
    public String encryptKey(String plaintext) {
        return plaintext;
    }

    @Override
    public String encryptValue(String plaintext) {
        return plaintext;
    }

    @Override
    public String decryptKey(String encrypted) {
        return encrypted;
    }

    @Override
    public String decryptValue(String encrypted) {
        return encrypted;
    }
}
