/*
 * Holds the id token, user info and error of an authorize answer, and passes them between Android
 * components as a Parcelable.
 */
package com.pelvinex.android.common.rest.model.sso;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthorizeResponse implements Parcelable {

    private String idToken;
    private String userInfo;
    private String error;

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other would swap the values between fields.
     */
    protected AuthorizeResponse(Parcel in) {
        idToken = in.readString();
        userInfo = in.readString();
        error = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idToken);
        dest.writeString(userInfo);
        dest.writeString(error);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a parcel,
     * and uses newArray for typed arrays of them.
     */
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

    @Override
    public int describeContents() {
        // Returns zero because the parcel holds no file descriptors.
        return 0;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public String getError() {
        return error;
    }
}
