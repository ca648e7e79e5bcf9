/*
 * Holds a named property type with a description and an array of Attributes, and moves it between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor form a pair that
 * must keep the same field order: name, then description, then the typed attribute array. CREATOR
 * is the entry point Android uses to rebuild instances from that stream.
 */
package com.pelvinex.android.common.rest.model.applicationlaunch;

import android.os.Parcel;
import android.os.Parcelable;

public class PropertyTypes implements Parcelable {

    private String propertyTypeName;
    private String propertyTypeDescription;
    /**
     * The constructor, getAttributes and setAttributes store and return the array reference as
     * given, so the caller and this object share one array instance.
     */
    private Attributes[] attributes;

    public PropertyTypes(String propertyTypeName, String propertyTypeDescription, Attributes[] attributes) {
        this.propertyTypeName = propertyTypeName;
        this.propertyTypeDescription = propertyTypeDescription;
        this.attributes = attributes;
    }

    public String getPropertyTypeName() {
        return propertyTypeName;
    }

    public void setPropertyTypeName(String propertyTypeName) {
        this.propertyTypeName = propertyTypeName;
    }

    public String getPropertyTypeDescription() {
        return propertyTypeDescription;
    }

    public void setPropertyTypeDescription(String propertyTypeDescription) {
        this.propertyTypeDescription = propertyTypeDescription;
    }

    public Attributes[] getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes[] attributes) {
        this.attributes = attributes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.propertyTypeName);
        dest.writeString(this.propertyTypeDescription);
        // writeTypedArray records the length, or a null marker, and calls each element's own
        // writeToParcel with the same flags. The Parcel constructor reads it back through
        // Attributes.CREATOR.
        dest.writeTypedArray(this.attributes, flags);
    }

    protected PropertyTypes(Parcel in) {
        this.propertyTypeName = in.readString();
        this.propertyTypeDescription = in.readString();
        this.attributes = in.createTypedArray(Attributes.CREATOR);
    }

    public static final Parcelable.Creator<PropertyTypes> CREATOR = new Parcelable.Creator<PropertyTypes>() {
        @Override
        public PropertyTypes createFromParcel(Parcel source) {return new PropertyTypes(source);}

        @Override
        public PropertyTypes[] newArray(int size) {return new PropertyTypes[size];}
    };
}
