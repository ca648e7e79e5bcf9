/*
 * Wraps a single response string so it can be passed as an Android parcelable.
 */
package com.pelvinex.android.common.rest.model.applicationlaunch;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthorizeResponse implements Parcelable {

    private String response;

    public AuthorizeResponse(String s) {
        response = s;
    }

    /**
     * Reads back the one string that writeToParcel writes. A null string that was written stays
     * null.
     */
    protected AuthorizeResponse(Parcel in) {
        response = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(response);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AuthorizeResponse> CREATOR = new Creator<AuthorizeResponse>() {
        @Override
        public AuthorizeResponse createFromParcel(Parcel in) {
            return new AuthorizeResponse(in);
        }

        @Override
        public AuthorizeResponse[] newArray(int size) {
            return new AuthorizeResponse[size];
        }
    };
}
