/*
 * Declares the native operations that CryptoProviderImpl calls; it holds the JniCrypto object
 * built in its initialize through this type. Context parameters are typed as Object, so the
 * interface itself imports nothing from Android. The caller reads key material and passes it in as
 * byte arrays, and StorageKeys is the only structured result.
 */
package com.pelvinex.cbp.crypto;

import com.pelvinex.cbp.sdk.facade.data.StorageKeys;

public interface NativeCrypto {

    public byte[] __(Object context);

    public byte[] b(Object context, byte[] darKey, byte[] data, byte[] sdarKey);

    @Deprecated
    public byte[] b(byte[] doBytes, byte[] darBytes, byte[] sdarBytes);

    public byte[] c(Object context, byte[] source, byte[] key);

    @Deprecated
    public byte[] c(byte[] value, byte[] rSAKey);

    public byte[] d(Object context, byte[] key, byte[] data);

    @Deprecated
    public byte[] d(byte[] doBytes, byte[] rSAKey);

    public byte[] e(Object context, byte[] plainTextData, byte[] key, byte[] iv, byte[] sdarKey);

    public byte[] f(Object context, byte[] authData, byte[] data, byte[] key);

    public byte[] h(Object context);

    public byte[] q(Object context, byte[] data, byte[] key);

    public StorageKeys r(Object context, String encryptingKey,
                         String deviceId, String walletId,
                         String signExp, String enExp);

    public byte[] s(Object context, byte[] iv, byte[] aad, byte[] data);

    public byte[] t(Object context, byte[] iv, byte[] aad, byte[] data);

    public byte[] u(Object context, byte[] amount, byte[] key, byte[] atc,
                    byte[] eccUdol, byte[] unpredictableNumber,
                    byte[] iv, byte[] cvr);

    public StorageKeys v(Object context, byte[] darBytes, byte[] sdarBytes);

    /**
     * CryptoProviderImpl.migrateKeys goes on only when this returns 0.
     */
    public int w(Object context, byte[] sdarBytes);

    public void wipeStoredElements();

}
