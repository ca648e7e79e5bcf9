/*
 * Holds a stored token's identifiers together with its expiry and its static network models, all
 * fixed at construction. Each getter returns the stored reference without copying, so a caller
 * that changes a returned model changes it for everyone holding this record.
 */
package com.pelvinex.cbp.sdk.db.dao.model;

import com.pelvinex.android.network.services.cbp.vtsmodels.ExpirationDate;
import com.pelvinex.android.network.services.cbp.vtsmodels.Mst;
import com.pelvinex.android.network.services.cbp.vtsmodels.StaticParams;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;

/** A stored token's record as the payment kernel reads it. */
public class TokenData2 {
    private final TokenKey tokenKey;
    private final String vProvisionedTokenId;
    private final String tokenRequestorId;
    private final String appPrgrmId;
    private final ExpirationDate expirationDate;
    private final StaticParams staticParams;
    private final Mst mst;
    private final String paymentAccountReference;

    /**
     * Arguments are stored as given with no checks, so nulls pass straight through to the getters.
     * Four parameters are Strings in a row and are told apart only by position, so callers must
     * keep their order.
     */
    public TokenData2(TokenKey tokenKey, String vProvisionedTokenId, String tokenRequestorId, String appPrgrmId,
                      ExpirationDate expirationDate, StaticParams staticParams, Mst mst,
                      String paymentAccountReference) {
        this.tokenKey = tokenKey;
        this.vProvisionedTokenId = vProvisionedTokenId;
        this.tokenRequestorId = tokenRequestorId;
        this.appPrgrmId = appPrgrmId;
        this.expirationDate = expirationDate;
        this.staticParams = staticParams;
        this.mst = mst;
        this.paymentAccountReference = paymentAccountReference;
    }

    public TokenKey getTokenKey() {
        return tokenKey;
    }

    public String getVProvisionedTokenId() {
        return vProvisionedTokenId;
    }

    public String getTokenRequestorId() {
        return tokenRequestorId;
    }

    public String getAppPrgrmId() {
        return appPrgrmId;
    }

    public ExpirationDate getExpirationDate() {
        return expirationDate;
    }

    public StaticParams getStaticParams() {
        return staticParams;
    }

    public Mst getMst() {
        return mst;
    }

    public String getPaymentAccountReference() {
        return paymentAccountReference;
    }
}
