/*
 * Holds nonce, server nonce and mac tag strings read from the JSON keys nonce, server_nonce and
 * mac_tag, and moves between components as a Parcel or through Java serialization; toString
 * renders the object back as JSON through JsonUtil.
 */
package com.pelvinex.android.common.rest.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelvinex.android.appdatastore.util.JsonUtil;

import java.io.Serializable;

/**
 * <p>AuthData class to hold the Nonce</p>
 */
public class AuthData implements Parcelable, Serializable {

    @SerializedName("nonce")
    private String nonce;

    @SerializedName("server_nonce")
    private String serverNonce;

    @SerializedName("mac_tag")
    private String macTag;

    public String getNonce() {
        return nonce;
    }

    public String getServerNonce() {
        return serverNonce;
    }

    public String getMacTag() {
        return macTag;
    }

    @Override
    public String toString() {
        return JsonUtil.convertObjectToJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor below; changing one
        // side alone puts values in the wrong fields.
        dest.writeString(this.nonce);
        dest.writeString(this.serverNonce);
        dest.writeString(this.macTag);
    }

    protected AuthData(Parcel in) {
        this.nonce = in.readString();
        this.serverNonce = in.readString();
        this.macTag = in.readString();
    }

    /**
     * Used by the Android framework to rebuild instances from a Parcel through the protected
     * constructor.
     */
    public static final Creator<AuthData> CREATOR = new Creator<AuthData>() {
        @Override
        public AuthData createFromParcel(Parcel source) {
            return new AuthData(source);
        }

        @Override
        public AuthData[] newArray(int size) {
            return new AuthData[size];
        }
    };
}
