// Stand-in for Google Play services' com.google.android.gms.identity.intents.model.UserAddress: the
// card holder's address handed to the wallet with a card.
package com.google.android.gms.identity.intents.model;

/**
 * Keeps the fields but has no getters, whereas the real class exposes each one, for example
 * getName or getPostalCode.
 */
public final class UserAddress {

    private String name;
    private String address1;
    private String address2;
    private String locality;
    private String administrativeArea;
    private String postalCode;
    private String countryCode;
    private String phoneNumber;

    private UserAddress() {
    }

    public static Builder newBuilder() {
        return new UserAddress().new Builder();
    }

    public final class Builder {

        private Builder() {
        }

        public Builder setName(String value) {
            name = value;
            return this;
        }

        public Builder setAddress1(String value) {
            address1 = value;
            return this;
        }

        public Builder setAddress2(String value) {
            address2 = value;
            return this;
        }

        public Builder setLocality(String value) {
            locality = value;
            return this;
        }

        public Builder setAdministrativeArea(String value) {
            administrativeArea = value;
            return this;
        }

        public Builder setPostalCode(String value) {
            postalCode = value;
            return this;
        }

        public Builder setCountryCode(String value) {
            countryCode = value;
            return this;
        }

        public Builder setPhoneNumber(String value) {
            phoneNumber = value;
            return this;
        }

        public UserAddress build() {
            return UserAddress.this;
        }
    }
}
