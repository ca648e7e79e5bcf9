/*
 * Postal address carried with a card's billing data; it implements Serializable, which is how
 * PaymentInstrument writes it into a parcel. Its static method compares two addresses and builds a
 * patch that carries only changed lines, city, state and postal code, leaving every other field
 * null.
 */
package com.pelvinex.android.common.rest.model.addcard;

import android.text.TextUtils;

import java.io.Serializable;

public class Address implements Serializable {

    public String guid;
    public String addressName;
    public String addressNickName;
    public String accountName;
    public String addressLine1;
    public String addressLine2;
    public String addressLine3;
    public String city;
    /**
     * Kept private so reads go through getStateProvinceCode, which normalizes the value.
     */
    private String stateProvinceCode;
    public String postalCode;
    public String countryCode;
    public String phoneNumber;
    public Boolean isActive;

    /** Builds a patch holding only the fields of newAddress that differ from oldAddress. */
    public static Address getModifiedPatchForUpdate(Address oldAddress, Address newAddress) {
        // The patch starts with every field null. Only compared fields that differ are filled;
        // guid, names, country code, phone and isActive are never set.
        Address modifiedPatch = new Address();

        if (newAddress.addressLine1 != null
                && !newAddress.addressLine1.equalsIgnoreCase(oldAddress.addressLine1)) {
            modifiedPatch.addressLine1 = newAddress.addressLine1;
        }

        // Null and empty are both mapped to "", so they compare equal. Going from "Apt 4" to empty
        // puts the new value, null or "", into the patch.
        String originalAddrLine2 = (!TextUtils.isEmpty(oldAddress.addressLine2)) ? oldAddress.addressLine2 : "";
        String modifiedAddrLine2 = (!TextUtils.isEmpty(newAddress.addressLine2)) ? newAddress.addressLine2 : "";

        if (!originalAddrLine2.equalsIgnoreCase(modifiedAddrLine2)) {
            modifiedPatch.addressLine2 = newAddress.addressLine2;
        }

        if (newAddress.addressLine2 != null && !newAddress.addressLine2.equalsIgnoreCase(oldAddress.addressLine2)) {
            modifiedPatch.addressLine2 = newAddress.addressLine2;
        }

        // oldAddress.city is dereferenced, so it must be non-null here; case is ignored.
        if (!oldAddress.city.equalsIgnoreCase(newAddress.city)) {
            modifiedPatch.city = newAddress.city;
        }

        // Both sides go through getStateProvinceCode, so null equals empty and "ca" equals "CA".
        if (!oldAddress.getStateProvinceCode().equalsIgnoreCase(newAddress.getStateProvinceCode())) {
            modifiedPatch.setStateProvinceCode(newAddress.getStateProvinceCode());
        }

        // Postal code is compared case-sensitively, and skipped when neither address has one.
        if ((!TextUtils.isEmpty(oldAddress.postalCode) || !TextUtils.isEmpty(newAddress.postalCode))
                && !TextUtils.equals(oldAddress.postalCode, newAddress.postalCode)) {
            modifiedPatch.postalCode = newAddress.postalCode;
        }

        return modifiedPatch;
    }

    /**
     * Returns "" for null or empty, otherwise the code upper-cased, so "ca" reads as "CA".
     */
    public String getStateProvinceCode() {
        return TextUtils.isEmpty(stateProvinceCode) ? "" : stateProvinceCode.toUpperCase();
    }

    /**
     * Stores the code upper-cased; the argument must be non-null.
     */
    public void setStateProvinceCode(String stateProvinceCode) {
        this.stateProvinceCode = stateProvinceCode.toUpperCase();
    }
}
