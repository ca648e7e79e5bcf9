package com.pelvinex.android.common.rest.model.sso;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthorizeResponse implements Parcelable {

    private String idToken;
    private String userInfo;
    private String error;

    public String getIdToken() {
        return idToken;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public String getError() {
        return error;
    }

    /** Handed from the partner login call to the screen that exchanges the id token. */
    public static final Creator<AuthorizeResponse> CREATOR = new Creator<AuthorizeResponse>() {
        @Override
        public AuthorizeResponse createFromParcel(Parcel in) {
            AuthorizeResponse response = new AuthorizeResponse();
            response.idToken = in.readString();
            response.userInfo = in.readString();
            response.error = in.readString();
            return response;
        }

        @Override
        public AuthorizeResponse[] newArray(int size) {
            return new AuthorizeResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idToken);
        dest.writeString(userInfo);
        dest.writeString(error);
    }
}
