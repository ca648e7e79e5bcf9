/*
 * Wraps a single request string so it can be passed as an Android parcelable.
 */
package com.pelvinex.android.common.rest.model.applicationlaunch;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthorizeRequest implements Parcelable {

    private String request;

    public AuthorizeRequest(String q) {
        request = q;
    }

    /**
     * This constructor is private, so parcels become requests only through CREATOR. It reads back
     * the one string that writeToParcel writes.
     */
    private AuthorizeRequest(Parcel in) {
        request = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(request);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AuthorizeRequest> CREATOR = new Creator<AuthorizeRequest>() {

        @Override
        public AuthorizeRequest createFromParcel(Parcel source) {
            return new AuthorizeRequest(source);
        }

        @Override
        public AuthorizeRequest[] newArray(int size) {
            return new AuthorizeRequest[size];
        }
    };
}
