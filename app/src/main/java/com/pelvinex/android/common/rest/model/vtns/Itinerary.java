/*
 * Travel itinerary exchanged with the server through Gson and passed between Android components as
 * a Parcelable. It holds departure and return dates as strings, a list of Destination objects,
 * card entries and identifiers. Equality looks only at the two dates and the destinations, with
 * the destinations compared as sets through VTNSUtil, so itineraryID and partnerBid do not affect
 * it. Natural ordering, also delegated to VTNSUtil, is by departure date, so a list of itineraries
 * sorts chronologically.
 */
package com.pelvinex.android.common.rest.model.vtns;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class Itinerary implements Parcelable, Comparable<Itinerary> {

    @SerializedName("returnDate")
    private String returnDate;

    @SerializedName("partnerBid")
    private String partnerBid;

    @SerializedName("itineraryID")
    private String itineraryID;

    @SerializedName("destinations")
    private List<Destination> destinations;

    @SerializedName("departureDate")
    private String departureDate;

    @SerializedName("primaryAccountNumbers")
    private List<PrimaryAccountNumber> primaryAccountNumbers;

    public Itinerary() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing the order on one side
     * requires the same change on the other.
     */
    protected Itinerary(Parcel in) {
        returnDate = in.readString();
        partnerBid = in.readString();
        itineraryID = in.readString();
        // createTypedArrayList pairs with writeTypedList and rebuilds each element through
        // Destination.CREATOR.
        destinations = in.createTypedArrayList(Destination.CREATOR);
        departureDate = in.readString();
    }

    @SuppressWarnings("SameReturnValue")
    @Override
    public int describeContents() {
        return 0;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setPartnerBid(String partnerBid) {
        this.partnerBid = partnerBid;
    }

    public String getPartnerBid() {
        return partnerBid;
    }

    public void setItineraryID(String itineraryID) {
        this.itineraryID = itineraryID;
    }

    public String getItineraryID() {
        return itineraryID;
    }

    public void setDestinations(List<Destination> destinations) {
        this.destinations = destinations;
    }

    public List<Destination> getDestinations() {
        return destinations;
    }

    public void setPrimaryAccountNumbers(List<PrimaryAccountNumber> primaryAccountNumbers) {
        this.primaryAccountNumbers = primaryAccountNumbers;
    }

    public List<PrimaryAccountNumber> getPrimaryAccountNumbers() {
        return primaryAccountNumbers;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(returnDate);
        dest.writeString(partnerBid);
        dest.writeString(itineraryID);
        dest.writeTypedList(destinations);
        dest.writeString(departureDate);
    }

    @SuppressWarnings("unused")
    public static final Creator<Itinerary> CREATOR = new Creator<Itinerary>() {
        @Override
        public Itinerary createFromParcel(Parcel in) {
            return new Itinerary(in);
        }

        @Override
        public Itinerary[] newArray(int size) {
            return new Itinerary[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Itinerary itinerary = (Itinerary) o;
        // Destinations are compared as sets, so [A, B] equals [B, A] and a repeated destination
        // does not change the result; itineraryID, partnerBid and primaryAccountNumbers are
        // ignored.
        return Objects.equals(returnDate, itinerary.returnDate)
                && VTNSUtil.equalsDestinationList(destinations, itinerary.destinations)
                && Objects.equals(departureDate, itinerary.departureDate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(returnDate, destinations, departureDate);
    }

    @Override
    public int compareTo(Itinerary o) {
        // Orders by departure date parsed as yyyy-MM-dd; if either date cannot be parsed, the two
        // compare as equal.
        return VTNSUtil.compareItinerary(this, o);
    }
}
