/*
 * Holds a postal address together with a contact name and phone number, so it can pass between
 * Android components as a Parcelable. All eight fields are nullable strings.
 */
package com.pelvinex.pushprovisioning

import android.os.Parcel
import android.os.Parcelable

/**
* A representation of an address
*/

data class UserAddress(val address1: String?,
                       val address2: String?,
                       val countryCode: String?,
                       val city: String?,
                       val stateProvince: String?,
                       val name: String?,
                       val phoneNumber: String?,
                       val postalCode: String?) : Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in a fixed order, and the Parcel constructor reads them back in that same
     * order. Adding, removing or reordering a field must change both, or values land in the wrong
     * properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(address1)
            writeString(address2)
            writeString(countryCode)
            writeString(city)
            writeString(stateProvince)
            writeString(name)
            writeString(phoneNumber)
            writeString(postalCode)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserAddress> = object : Parcelable.Creator<UserAddress> {
            override fun createFromParcel(`in`: Parcel): UserAddress {
                return UserAddress(`in`)
            }

            override fun newArray(size: Int): Array<UserAddress?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A null written by writeString comes back as null from readString, so null fields survive the
     * round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString())
}
