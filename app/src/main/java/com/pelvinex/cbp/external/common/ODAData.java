/*
 * The two certificates are only read, while the encrypted private key can also be replaced through
 * setEnciccPrivateKey.
 */
package com.pelvinex.cbp.external.common;

import com.pelvinex.android.network.services.cbp.vtsmodels.IccPubKeyCert;
import com.pelvinex.android.network.services.cbp.vtsmodels.TokenBinPubKeyCert;

/**
 * A token's offline data authentication (ODA) data: the ICC and token-BIN public key certificates
 * and the encrypted ICC private key, which the SDK moves into the token's key bundle.
 */
public class ODAData {
    private String enciccPrivateKey;
    private IccPubKeyCert iccPubKeyCert;
    private TokenBinPubKeyCert tokenBinPubKeyCert;

    public String getEnciccPrivateKey() {
        return enciccPrivateKey;
    }

    /**
     * The only setter; the certificate fields keep whatever deserialisation put there.
     */
    public void setEnciccPrivateKey(String enciccPrivateKey) {
        this.enciccPrivateKey = enciccPrivateKey;
    }

    public IccPubKeyCert getIccPubKeyCert() {
        return iccPubKeyCert;
    }

    public TokenBinPubKeyCert getTokenBinPubKeyCert() {
        return tokenBinPubKeyCert;
    }
}
