/*
 * Stores and returns the arrays by reference, with no copying or checks, and a slot that is never
 * set reads as null. Because the aliases write the same fields, the last setter called under
 * either name wins.
 */
package com.pelvinex.cbp.sdk;

/**
 * The encrypted keys kept with a token: A, the limited-use key info (key); B, the token info
 * holding the token number (tokenInfoKey); C, the ICC private key of an ODA token
 * (iccPrivateKey), null otherwise. Each name pair sets the same key.
 */
public class TokenKeyBundle {
    private byte[] keyA;
    private byte[] keyB;
    private byte[] keyC;

    public byte[] getKeyA() {
        return keyA;
    }

    public void setKeyA(byte[] keyA) {
        this.keyA = keyA;
    }

    public byte[] getKeyB() {
        return keyB;
    }

    public void setKeyB(byte[] keyB) {
        this.keyB = keyB;
    }

    public byte[] getKeyC() {
        return keyC;
    }

    public void setKeyC(byte[] keyC) {
        this.keyC = keyC;
    }

    /**
     * Alias of getKeyA; it reads the same field.
     */
    public byte[] getKey() {
        return keyA;
    }

    public void setKey(byte[] key) {
        this.keyA = key;
    }

    public void setTokenInfoKey(byte[] tokenInfoKey) {
        this.keyB = tokenInfoKey;
    }

    public void setIccPrivateKey(byte[] iccPrivateKey) {
        this.keyC = iccPrivateKey;
    }
}
