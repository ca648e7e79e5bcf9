// Stand-in for Google Pay's com.google.android.gms.tapandpay.issuer.PushTokenizeRequest: a card that an
// issuer pushes into the device wallet.
package com.google.android.gms.tapandpay.issuer;

import com.google.android.gms.identity.intents.model.UserAddress;

public final class PushTokenizeRequest {

    private String displayName;
    private String lastDigits;
    private int network;
    private int tokenServiceProvider;
    /**
     * The address is kept but never read, because this stub has no getUserAddress, unlike Google
     * Pay's class.
     */
    private UserAddress userAddress;
    private byte[] opaquePaymentCard;

    private PushTokenizeRequest() {
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getLastDigits() {
        return lastDigits;
    }

    public int getNetwork() {
        return network;
    }

    public int getTokenServiceProvider() {
        return tokenServiceProvider;
    }

    public byte[] getOpaquePaymentCard() {
        return opaquePaymentCard;
    }

    public static final class Builder {

        private final PushTokenizeRequest request = new PushTokenizeRequest();

        public Builder setDisplayName(String displayName) {
            request.displayName = displayName;
            return this;
        }

        public Builder setLastDigits(String lastDigits) {
            request.lastDigits = lastDigits;
            return this;
        }

        public Builder setNetwork(int network) {
            request.network = network;
            return this;
        }

        public Builder setTokenServiceProvider(int tokenServiceProvider) {
            request.tokenServiceProvider = tokenServiceProvider;
            return this;
        }

        public Builder setUserAddress(UserAddress userAddress) {
            request.userAddress = userAddress;
            return this;
        }

        public Builder setOpaquePaymentCard(byte[] opaquePaymentCard) {
            request.opaquePaymentCard = opaquePaymentCard;
            return this;
        }

        public PushTokenizeRequest build() {
            return request;
        }
    }
}
