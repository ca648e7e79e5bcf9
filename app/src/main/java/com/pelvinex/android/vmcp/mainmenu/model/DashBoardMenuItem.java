/*
 * Holds one dashboard tile: its menu type key, the card it belongs to, an optional custom feature
 * and an enabled flag, and carries them across Android Parcel boundaries, with the parcel
 * constructor reading fields in the order writeToParcel writes them.
 */
package com.pelvinex.android.vmcp.mainmenu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvinex.android.common.rest.model.customfeatures.CustomFeature;

public class DashBoardMenuItem implements Parcelable {

    private CustomFeature customFeature;

    private String menuType;
    private String panGuid;
    /**
     * Starts true and neither public constructor changes it, so only setFeatureEnabled or a parcel
     * that stored false turns it off.
     */
    private boolean isFeatureEnabled = true;

    /**
     * Leaves customFeature null; the three-argument form is the one that attaches a custom
     * feature.
     */
    public DashBoardMenuItem(String menuType,String panGuid) {
        this.menuType = menuType;
        this.panGuid = panGuid;
    }

    public DashBoardMenuItem(String menuType, String panGuid, CustomFeature customFeature) {
        this.menuType = menuType;
        this.panGuid = panGuid;
        this.customFeature = customFeature;
    }

    /**
     * Must read menuType, panGuid, customFeature and then the flag, exactly matching
     * writeToParcel; reordering either side shifts every later field.
     */
    protected DashBoardMenuItem(Parcel in) {
        menuType = in.readString();
        panGuid = in.readString();
        customFeature = in.readParcelable(CustomFeature.class.getClassLoader());
        this.isFeatureEnabled = in.readByte() != 0;
    }

    public static final Creator<DashBoardMenuItem> CREATOR = new Creator<DashBoardMenuItem>() {
        @Override
        public DashBoardMenuItem createFromParcel(Parcel in) {
            return new DashBoardMenuItem(in);
        }

        @Override
        public DashBoardMenuItem[] newArray(int size) {
            return new DashBoardMenuItem[size];
        }
    };

    public String getMenuType() {
        return menuType;
    }

    public String getPanGuid() {
        return panGuid;
    }

    public CustomFeature getCustomFeature() {
        return customFeature;
    }

    public boolean isFeatureEnabled() {
        return isFeatureEnabled;
    }

    public void setFeatureEnabled(boolean featureEnabled) {
        isFeatureEnabled = featureEnabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(menuType);
        dest.writeString(panGuid);
        dest.writeParcelable(customFeature, flags);
        // The boolean goes out as one byte, 1 for true and 0 for false, and the parcel constructor
        // decodes it with the != 0 test.
        dest.writeByte((byte) (this.isFeatureEnabled ? 1 : 0));
    }
}
