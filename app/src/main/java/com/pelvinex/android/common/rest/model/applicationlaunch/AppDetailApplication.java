/*
 * Carries the application details from the features response: business name, runtime URLs and
 * supported platforms. It moves them across Android parcels. The parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, and the two must stay matched.
 */
package com.pelvinex.android.common.rest.model.applicationlaunch;

import android.os.Parcel;
import android.os.Parcelable;

public class AppDetailApplication implements Parcelable{

    private String businessName;
    private IssuerRuntimeUrls dpsAppUrls;

    private SupportivePlatforms[] supportivePlatforms;

    protected AppDetailApplication(Parcel in) {
        businessName = in.readString();
        // The class loader of IssuerRuntimeUrls is passed so that the nested parcelable can be
        // rebuilt.
        dpsAppUrls = in.readParcelable(IssuerRuntimeUrls.class.getClassLoader());
        supportivePlatforms = in.createTypedArray(SupportivePlatforms.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(businessName);
        dest.writeParcelable(dpsAppUrls, flags);
        // A null array is written as length -1, and createTypedArray reads it back as null.
        dest.writeTypedArray(supportivePlatforms, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppDetailApplication> CREATOR = new Creator<AppDetailApplication>() {
        @Override
        public AppDetailApplication createFromParcel(Parcel in) {
            return new AppDetailApplication(in);
        }

        @Override
        public AppDetailApplication[] newArray(int size) {
            return new AppDetailApplication[size];
        }
    };

    public String getBusinessName() {
        return businessName;
    }

    public IssuerRuntimeUrls getDpsAppUrls() {
        return dpsAppUrls;
    }

    public SupportivePlatforms[] getSupportivePlatforms() {
        return supportivePlatforms;
    }
}
