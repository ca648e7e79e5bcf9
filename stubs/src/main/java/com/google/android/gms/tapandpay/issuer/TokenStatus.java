// Stand-in for Google Pay's com.google.android.gms.tapandpay.issuer.TokenStatus: the state of a card
// token in the device wallet.
package com.google.android.gms.tapandpay.issuer;

public final class TokenStatus {

    private final int tokenState;

    public TokenStatus(int tokenState) {
        this.tokenState = tokenState;
    }

    public int getTokenState() {
        return tokenState;
    }
}
