/*
 * Describes one terms document: its GUID, feature code, URL, type and version, plus the grant
 * type, service name and service ID. It is a Parcelable whose eight string fields are written and
 * read in one fixed order. toString renders the object as JSON through JsonUtil.
 */
package com.pelvinex.android.common.rest.model.termsConditions;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvinex.android.appdatastore.util.JsonUtil;

public class TermsAndConditions implements Parcelable{

    private String grant_type;

    private String serviceName;

    private String spServiceId;

    private String guid;

    private String featureCode;

    private String url;

    private String type;

    private String version;

    public TermsAndConditions() {
        super();
    }

    /**
     * Reads the eight strings in exactly the order writeToParcel writes them; reordering or adding
     * a field on only one side would shift every later value into the wrong field.
     */
    protected TermsAndConditions(Parcel in) {
        this.grant_type = in.readString();
        this.serviceName = in.readString();
        this.spServiceId   = in.readString();
        this.guid = in.readString();
        this.featureCode = in.readString();
        this.url = in.readString();
        this.type = in.readString();
        this.version = in.readString();
    }

    /**
     * Any field may be null, because writeString accepts null and readString returns it as null,
     * so unset fields stay unset after the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.grant_type);
        dest.writeString(this.serviceName);
        dest.writeString(this.spServiceId);
        dest.writeString(this.guid);
        dest.writeString(this.featureCode);
        dest.writeString(this.url);
        dest.writeString(this.type);
        dest.writeString(this.version);
    }

    /**
     * The platform uses CREATOR to rebuild instances and arrays from a Parcel; single instances go
     * through the protected Parcel constructor.
     */
    public static final Creator<TermsAndConditions> CREATOR = new Creator<TermsAndConditions>() {
        @Override
        public final TermsAndConditions createFromParcel(Parcel source) {
            return new TermsAndConditions(source);
        }

        @Override
        public final TermsAndConditions[] newArray(int size) {
            return new TermsAndConditions[size];
        }
    };

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getFeatureCode() {
        return featureCode;
    }

    public void setFeatureCode(String featureCode) {
        this.featureCode = featureCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGrant_type() {
        return grant_type;
    }

    public void setGrant_type(String grant_type) {
        this.grant_type = grant_type;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getSpServiceId() {
        return spServiceId;
    }

    public void setSpServiceId(String spServiceId) {
        this.spServiceId = spServiceId;
    }

    /**
     * Returns the JSON text JsonUtil produces for this object in place of the default class name
     * and hash.
     */
    @Override
    public String toString() {
        return JsonUtil.convertObjectToJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
