/*
 * Carries the single shouldDisplay flag for Visa Checkout as a Parcelable.
 */
package com.pelvinex.pushprovisioning

import android.os.Parcel
import android.os.Parcelable

data class VisaCheckoutConfiguration(val shouldDisplay: Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is written as an int, 1 for true and 0 for false.
        parcel.writeInt(if (shouldDisplay) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VisaCheckoutConfiguration> = object : Parcelable.Creator<VisaCheckoutConfiguration> {
            override fun createFromParcel(`in`: Parcel): VisaCheckoutConfiguration {
                // Any nonzero int reads back as true, so a written 1 restores shouldDisplay =
                // true.
                return VisaCheckoutConfiguration(`in`.readInt() != 0)
            }

            override fun newArray(size: Int): Array<VisaCheckoutConfiguration?> {
                return arrayOfNulls(size)
            }
        }
    }
}
