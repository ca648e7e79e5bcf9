/*
 * Holds the app launch features response and carries it across Android parcels. It contains the
 * feature list, application details, linked apps, supported locales, issuer id, two flags and the
 * country and currency codes. The parcel constructor and writeToParcel must list the same fields
 * in the same order, because a parcel is read back by position. locationTypes is not among the
 * parcelled fields, so an instance recreated from a parcel has it null.
 */
package com.pelvinex.android.common.rest.model.applicationlaunch;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvinex.android.common.rest.model.applinking.LinkedAppDetail;
import com.pelvinex.android.common.rest.model.locator.LocationCategories;

import java.util.ArrayList;

public class AppFeaturesResponse implements Parcelable {

	public ArrayList<AppFeatureDetails> features;
    public AppDetailApplication application;
    private long issuerBID;

    private boolean smsfree;

    private boolean thirdPartyIdpInd;

    private LocationCategories locationTypes;
    private String countryCode;
    private String currencyCode;
    private ArrayList<LinkedAppDetail> linkedAppDetails;

    /**
     * Starts empty for instances not built from a parcel. The parcel constructor replaces it with
     * the list that was written, or with null if a null list was written.
     */
    private ArrayList<SupportedLocale> supportedLocales = new ArrayList<>();


    protected AppFeaturesResponse(Parcel in) {
        application = in.readParcelable(AppDetailApplication.class.getClassLoader());
        features = in.createTypedArrayList(AppFeatureDetails.CREATOR);
        linkedAppDetails = in.createTypedArrayList(LinkedAppDetail.CREATOR);
        supportedLocales = in.createTypedArrayList(SupportedLocale.CREATOR);
        issuerBID=in.readLong();
        // Each boolean travels as one byte, 1 for true and 0 for false. Any nonzero byte reads
        // back as true.
        smsfree = in.readByte() != 0;
        thirdPartyIdpInd = in.readByte() != 0;
        countryCode=in.readString();
        currencyCode=in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads above: application, features, linked apps, locales,
        // issuer id, the two flags, then the two codes.
        dest.writeParcelable(application, flags);
        dest.writeTypedList(features);
        dest.writeTypedList(linkedAppDetails);
        dest.writeTypedList(supportedLocales);
        dest.writeLong(issuerBID);
        dest.writeByte((byte) (smsfree ? 1 : 0));
        dest.writeByte((byte) (thirdPartyIdpInd ? 1 : 0));
        dest.writeString(countryCode);
        dest.writeString(currencyCode);

    }

    public static final Creator<AppFeaturesResponse> CREATOR = new Creator<AppFeaturesResponse>() {
        @Override
        public AppFeaturesResponse createFromParcel(Parcel in) {
            return new AppFeaturesResponse(in);
        }

        @Override
        public AppFeaturesResponse[] newArray(int size) {
            return new AppFeaturesResponse[size];
        }
    };

    public boolean isThirdPartyIdpInd() {
        return thirdPartyIdpInd;
    }

    public long getIssuerBID() {
        return issuerBID;
    }

    public void setIssuerBID(long issuerBID) {
        this.issuerBID = issuerBID;
    }

    public LocationCategories getLocationTypes() {
        return locationTypes;
    }

    public void setLocationTypes(LocationCategories locationTypes) {
        this.locationTypes = locationTypes;
    }

    public boolean isSmsfree() {
        return smsfree;
    }

    public ArrayList<LinkedAppDetail> getLinkedAppDetails() {
        return linkedAppDetails;
    }

    public AppDetailApplication getApplication() {
        return application;
    }

    public ArrayList<SupportedLocale> getSupportedLocales() {
        return supportedLocales;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
