/*
 * Parcelable holder for one issued token entry, with its type, expiry and type hint, all kept as
 * strings with getters and setters.
 */
package com.pelvinex.android.common.rest.model.common;

import android.os.Parcel;
import android.os.Parcelable;

public class IssuedTokens implements Parcelable {

    private String token;
    private String token_type;
    private String expires_in;
    /**
     * OAuthDetails.getRefreshToken compares this hint with its TOKEN_TYPE_SECURE_ID constant to
     * choose which token it returns.
     */
    private String token_type_hint;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public String getToken_type_hint() {
        return token_type_hint;
    }

    public void setToken_type_hint(String token_type_hint) {
        this.token_type_hint = token_type_hint;
    }

    /**
     * Reads the four strings in the same order writeToParcel writes them; changing one order
     * without the other shifts values between fields.
     */
    protected IssuedTokens(Parcel in) {
        token = in.readString();
        token_type = in.readString();
        expires_in = in.readString();
        token_type_hint = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(token_type);
        dest.writeString(expires_in);
        dest.writeString(token_type_hint);
    }

    /**
     * Lets the Android framework recreate entries from a Parcel and allocate arrays of them.
     */
    @SuppressWarnings("unused")
    public static final Creator<IssuedTokens> CREATOR = new Creator<IssuedTokens>() {
        @Override
        public IssuedTokens createFromParcel(Parcel in) {
            return new IssuedTokens(in);
        }

        @Override
        public IssuedTokens[] newArray(int size) {
            return new IssuedTokens[size];
        }
    };

    /**
     * Prints every field in name='value' form; a null field appears as null.
     */
    @Override
    public String toString() {
        return "IssuedTokens{" +
                "token='" + token + '\'' +
                ", token_type='" + token_type + '\'' +
                ", expires_in='" + expires_in + '\'' +
                ", token_type_hint='" + token_type_hint + '\'' +
                '}';
    }
}
