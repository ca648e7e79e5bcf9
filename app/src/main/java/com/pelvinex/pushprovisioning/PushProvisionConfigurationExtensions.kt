package com.pelvinex.pushprovisioning

/**
 * Converts the given [UserAddress] to the data type necessary
 * to provision a card to Google Pay.
 *
 * @return [com.google.android.gms.identity.intents.model.UserAddress]
 */
internal fun UserAddress.toGooglePayAddress(): com.google.android.gms.identity.intents.model.UserAddress =
    com.google.android.gms.identity.intents.model.UserAddress.newBuilder()
        .setAddress1(address1)
        .setAddress2(address2)
        .setAdministrativeArea(stateProvince)
        .setLocality(city)
        .setPhoneNumber(phoneNumber)
        .setPostalCode(postalCode)
        .setName(name)
        .setCountryCode(countryCode)
        .build()
