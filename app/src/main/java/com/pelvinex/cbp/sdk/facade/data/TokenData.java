/*
 * Immutable snapshot of one token as reported to the app. The status is raw text rather than a
 * TokenStatus, so compare it with TokenStatus.getValue() or convert it with getTokenStatus. Every
 * value is kept exactly as passed.
 */
package com.pelvinex.cbp.sdk.facade.data;

/**
 * What the SDK tells the app about one stored token.
 */
public class TokenData {
    private final TokenKey tokenKey;
    private final String vProvisionedTokenID;
    private final String tokenStatus;
    private final String tokenLast4;

    public TokenData(TokenKey tokenKey, String vProvisionedTokenID, String tokenStatus, String tokenLast4) {
        this.tokenKey = tokenKey;
        this.vProvisionedTokenID = vProvisionedTokenID;
        this.tokenStatus = tokenStatus;
        this.tokenLast4 = tokenLast4;
    }

    public TokenKey getTokenKey() {
        return tokenKey;
    }

    public String getVProvisionedTokenID() {
        return vProvisionedTokenID;
    }

    public String getTokenStatus() {
        return tokenStatus;
    }

    public String getTokenLast4() {
        return tokenLast4;
    }
}
