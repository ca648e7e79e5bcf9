/*
 * Describes a selectable location type: its code, description, marker URL, category and checked
 * state. It can travel both as Serializable and as an Android Parcelable. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, so a new field goes into both
 * at the same position.
 */
package com.pelvinex.android.common.rest.model.locator;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LocationType implements Serializable, Parcelable {

    private String type;
    private String desc;
    private String markerUrl;
    private String category;
    private boolean checked;

    public LocationType() {
    }

    protected LocationType(Parcel in) {
        type = in.readString();
        desc = in.readString();
        markerUrl = in.readString();
        category = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(desc);
        dest.writeString(markerUrl);
        dest.writeString(category);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    /**
     * Android reads this static CREATOR field to rebuild single instances and arrays when
     * unparcelling, so it must stay public static final under this name.
     */
    public static final Creator<LocationType> CREATOR = new Creator<LocationType>() {
        @Override
        public LocationType createFromParcel(Parcel in) {
            return new LocationType(in);
        }

        @Override
        public LocationType[] newArray(int size) {
            return new LocationType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMarkerUrl() {
        return markerUrl;
    }

    public void setMarkerUrl(String markerUrl) {
        this.markerUrl = markerUrl;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
