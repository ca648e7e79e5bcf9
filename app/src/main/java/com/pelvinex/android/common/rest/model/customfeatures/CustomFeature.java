/*
 * Describes one custom feature as both Serializable and Parcelable. It holds a code, GUID, name,
 * URL, icon reference, a list of allowed host names, and flags for a dynamic URL and web view use.
 * The Parcel constructor reads fields in exactly the order writeToParcel writes them, so adding or
 * moving a field means changing both. Only name, URL and icon reference have setters.
 */
package com.pelvinex.android.common.rest.model.customfeatures;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomFeature implements Serializable, Parcelable {

    private String featureCode;
    private String featureGuid;
    private String name;
    private String featureUrl;
    private String featureIconReference;
    private ArrayList<String> whiteListedHostNames;
    private boolean dynamicUrl;
    private boolean webViewEnabled;

    protected CustomFeature(Parcel in) {
        featureCode = in.readString();
        featureGuid = in.readString();
        name = in.readString();
        featureUrl = in.readString();
        featureIconReference = in.readString();
        whiteListedHostNames = in.createStringArrayList();
        // Each boolean travels as one byte, written as 1 or 0; any nonzero byte reads back as
        // true.
        dynamicUrl = in.readByte() != 0;
        webViewEnabled = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(featureCode);
        dest.writeString(featureGuid);
        dest.writeString(name);
        dest.writeString(featureUrl);
        dest.writeString(featureIconReference);
        // writeStringList pairs with createStringArrayList in the constructor, and a null list
        // reads back as null.
        dest.writeStringList(whiteListedHostNames);
        dest.writeByte((byte) (dynamicUrl ? 1 : 0));
        dest.writeByte((byte) (webViewEnabled ? 1 : 0));
    }

    public static final Creator<CustomFeature> CREATOR = new Creator<CustomFeature>() {
        @Override
        public CustomFeature createFromParcel(Parcel in) {
            return new CustomFeature(in);
        }

        @Override
        public CustomFeature[] newArray(int size) {
            return new CustomFeature[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFeatureCode() {
        return featureCode;
    }

    public String getFeatureGuid() {
        return featureGuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFeatureUrl() {
        return featureUrl;
    }

    public void setFeatureUrl(String featureUrl) {
        this.featureUrl = featureUrl;
    }

    public String getFeatureIconReference() {
        return featureIconReference;
    }

    public void setFeatureIconReference(String featureIconReference) {
        this.featureIconReference = featureIconReference;
    }

    public ArrayList<String> getWhiteListedHostNames() {
        return whiteListedHostNames;
    }

    public boolean isDynamicUrl() {
        return dynamicUrl;
    }

    public boolean isWebViewEnabled() {
        return webViewEnabled;
    }
}
