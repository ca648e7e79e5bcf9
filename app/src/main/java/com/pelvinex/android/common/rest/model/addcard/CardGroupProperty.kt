/*
 * Carries a nullable property name and value as a Parcelable. Both strings are written to the
 * parcel and read back in the same fixed order.
 */
package com.pelvinex.android.common.rest.model.addcard

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class CardGroupProperty(val propertyTypeName: String?,
                        val propertyTypeValue: String?) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(propertyTypeName)
        parcel.writeString(propertyTypeValue)
    }

    companion object CREATOR : Parcelable.Creator<CardGroupProperty> {
        /**
         * Reads fields in the order writeToParcel wrote them; swapping the two reads would
         * exchange name and value.
         */
        override fun createFromParcel(parcel: Parcel): CardGroupProperty = CardGroupProperty(
            parcel.readString(),
            parcel.readString())


        /**
         * Slots start null for the framework to fill.
         */
        override fun newArray(size: Int): Array<CardGroupProperty?> = arrayOfNulls(size)

    }

}
