package com.pelvinex.android.appdatastore.adapters;

public interface EncryptionAdapter {

    /**
     * Encrypts the given key.
     */
    public String encryptKey(String plaintext);

    /**
     * Encrypts the given value.
     */
    public String encryptValue(String plaintext);

    /**
     * Decrypts the given key.
     */
    public String decryptKey(String encrypted);

    /**
     * Decrypts the given value.
     */
    public String decryptValue(String encrypted);

}
