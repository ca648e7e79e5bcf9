/*
 * Wraps a token's row id so it can be compared, hashed and passed between components in intents as
 * a Parcelable. Equality and the hash use only the id, so two keys for the same row match in lists
 * and maps.
 */
package com.pelvinex.cbp.sdk.facade.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Identifies a token stored by the SDK: the row id of its record. An id of zero or less means no
 * token (the SDK stores -1 when no card is selected).
 */
public class TokenKey implements Parcelable {
    private final long tokenId;

    public TokenKey(long tokenId) {
        this.tokenId = tokenId;
    }

    public long getTokenId() {
        return tokenId;
    }

    @Override
    public boolean equals(Object other) {
        // instanceof also rejects null, so equals(null) is false.
        return other instanceof TokenKey && ((TokenKey) other).tokenId == tokenId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(tokenId);
    }

    @Override
    public String toString() {
        return String.valueOf(tokenId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the id, so createFromParcel must read back exactly one long.
        dest.writeLong(tokenId);
    }

    public static final Creator<TokenKey> CREATOR = new Creator<TokenKey>() {
        @Override
        public TokenKey createFromParcel(Parcel source) {
            return new TokenKey(source.readLong());
        }

        @Override
        public TokenKey[] newArray(int size) {
            return new TokenKey[size];
        }
    };
}
