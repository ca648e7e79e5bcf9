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

    /** A dashboard tile carries its custom feature in its parcel. */
    public static final Creator<CustomFeature> CREATOR = new Creator<CustomFeature>() {
        @Override
        public CustomFeature createFromParcel(Parcel in) {
            CustomFeature feature = new CustomFeature();
            feature.featureCode = in.readString();
            feature.featureGuid = in.readString();
            feature.name = in.readString();
            feature.featureUrl = in.readString();
            feature.featureIconReference = in.readString();
            feature.whiteListedHostNames = in.createStringArrayList();
            feature.dynamicUrl = in.readInt() != 0;
            feature.webViewEnabled = in.readInt() != 0;
            return feature;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(featureCode);
        dest.writeString(featureGuid);
        dest.writeString(name);
        dest.writeString(featureUrl);
        dest.writeString(featureIconReference);
        dest.writeStringList(whiteListedHostNames);
        dest.writeInt(dynamicUrl ? 1 : 0);
        dest.writeInt(webViewEnabled ? 1 : 0);
    }
}
