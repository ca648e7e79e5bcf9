/*
 * Holds the issuer's help, contact us and about us URL strings and carries them across Android
 * parcels.
 */
package com.pelvinex.android.common.rest.model.applicationlaunch;

import android.os.Parcel;
import android.os.Parcelable;

public class IssuerRuntimeUrls implements Parcelable {

    public String help;
    public String contactUs;
    public String aboutUs;

    /**
     * Reads help, contact us and about us in the order writeToParcel writes them. Being private,
     * it is reached through CREATOR.
     */
    private IssuerRuntimeUrls(Parcel in) {
        help = in.readString();
        contactUs = in.readString();
        aboutUs = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(help);
        dest.writeString(contactUs);
        dest.writeString(aboutUs);
    }

    public static final Creator<IssuerRuntimeUrls> CREATOR = new Creator<IssuerRuntimeUrls>() {
        @Override
        public IssuerRuntimeUrls createFromParcel(Parcel in) {
            return new IssuerRuntimeUrls(in);
        }

        @Override
        public IssuerRuntimeUrls[] newArray(int size) {
            return new IssuerRuntimeUrls[size];
        }
    };

    public String getHelp() {
        return help;
    }

    public String getContactUs() {
        return contactUs;
    }

    public String getAboutUs() {
        return aboutUs;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
