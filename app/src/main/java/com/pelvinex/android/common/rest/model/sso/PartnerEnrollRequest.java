/*
 * Builds an enrollment request that carries the accepted terms as an array of GUID strings and can
 * be passed between Android components as a Parcelable. The list constructor turns TermsGuidValue
 * entries into that array, and the Parcel constructor reads back the single array that
 * writeToParcel writes.
 */
package com.pelvinex.android.common.rest.model.sso;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelvinex.android.common.rest.model.enrollment.TermsGuidValue;
import com.pelvinex.android.common.rest.model.termsConditions.TermsAndConditions;

import java.util.ArrayList;
import java.util.List;

public class PartnerEnrollRequest implements Parcelable {

    private String[] termsAcceptance;

    public String[] getTermsAcceptance() {
        return termsAcceptance;
    }

    public void setTermsAcceptance(String[] termsAcceptance) {
        this.termsAcceptance = termsAcceptance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(termsAcceptance);
    }

    public PartnerEnrollRequest() {
        super();
    }

    /**
     * Copies each entry's GUID into the array in input order, one element per entry, so a null or
     * empty GUID still takes a slot; an empty input list gives an empty array.
     */
    public PartnerEnrollRequest(List<TermsGuidValue> termsAccepted) {
        super();
        List<String> newList = new ArrayList<>();

        for(TermsGuidValue termsValue: termsAccepted) {
            TermsAndConditions termsAndConditions = new TermsAndConditions();
            if (!TextUtils.isEmpty(termsValue.getGuid())) {
                    termsAndConditions.setGuid(termsValue.getGuid());
            }
            newList.add(termsValue.getGuid());
        }
        String[] arr = new String[newList.size()];
        // toArray fills the presized array and returns it, because its length equals the list
        // size.
        arr = newList.toArray(arr);
        setTermsAcceptance(arr);
    }

    protected PartnerEnrollRequest(Parcel in) {
        this.termsAcceptance = in.createStringArray();
    }

    public static final Parcelable.Creator<PartnerEnrollRequest> CREATOR = new Parcelable.Creator<PartnerEnrollRequest>() {
        @Override
        public final PartnerEnrollRequest createFromParcel(Parcel source) {
            return new PartnerEnrollRequest(source);
        }

        @Override
        public final PartnerEnrollRequest[] newArray(int size) {
            return new PartnerEnrollRequest[size];
        }
    };
}
