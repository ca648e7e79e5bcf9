/*
 * Holds a token exchange response and passes it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, because a
 * Parcel is read back by position. CREATOR is how the platform reaches that constructor. The terms
 * list travels as a string array, and both enums travel as strings that valueOf turns back into
 * constants.
 */
package com.pelvinex.android.common.rest.model.sso;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

public class ExchangeIdTokenResponse implements Parcelable {
    private String access_token;
    private String token_type;
    private long expires_in;
    private String scope;
    private List<String> termsGUIDs;
    private AuthStatus subject_auth_status;
    private String subject_id;
    private SubjectType subject_type;

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public String getScope() {
        return scope;
    }

    public List<String> getTermsGUIDs() {
        return termsGUIDs;
    }

    public AuthStatus getSubject_auth_status() {
        return subject_auth_status;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public SubjectType getSubject_type() {
        return subject_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(access_token);
        dest.writeString(token_type);
        dest.writeLong(expires_in);
        dest.writeString(scope);
        // A null list is written as a null array, and createStringArray returns that as null, so
        // null survives the round trip; otherwise the list is copied into an array.
        dest.writeStringArray(termsGUIDs == null ? null : termsGUIDs.toArray(new String[0]));
        // enum constant name, so that valueOf can read it back
        dest.writeString(subject_auth_status.name());
        dest.writeString(subject_id);
        // Writing getType works with valueOf on the reading side because each SubjectType's type
        // string equals its constant name, for example PARTNER_CONSUMER.
        dest.writeString(subject_type.getType());
    }

    public ExchangeIdTokenResponse() {
        super();
    }

    protected ExchangeIdTokenResponse(Parcel in) {
        this.access_token = in.readString();
        this.token_type = in.readString();
        this.expires_in = in.readLong();
        this.scope = in.readString();

        String[] termsEntries = in.createStringArray();
        // Arrays.asList gives a fixed-size list backed by the array, so the restored terms list
        // can't grow or shrink.
        termsGUIDs = termsEntries == null ? null : Arrays.asList(termsEntries);
        this.subject_auth_status = AuthStatus.valueOf(in.readString());
        this.subject_id = in.readString();
        this.subject_type = SubjectType.valueOf(in.readString());
    }

    public static final Parcelable.Creator<ExchangeIdTokenResponse> CREATOR = new Parcelable.Creator<ExchangeIdTokenResponse>() {
        @Override
        public final ExchangeIdTokenResponse createFromParcel(Parcel source) {
            return new ExchangeIdTokenResponse(source);
        }

        @Override
        public final ExchangeIdTokenResponse[] newArray(int size) {
            return new ExchangeIdTokenResponse[size];
        }
    };
}
