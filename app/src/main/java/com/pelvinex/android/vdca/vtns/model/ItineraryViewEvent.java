/*
 * Events naming, for destination, departure date and return date, whether each is set or missing.
 */
package com.pelvinex.android.vdca.vtns.model;

public enum ItineraryViewEvent {
    DESTINATION_ITINERARY_SET,
    DEPARTURE_DATE_SET,
    RETURN_DATE_SET,

    DESTINATION_ITINERARY_EMPTY,
    DEPARTURE_DATE_NOT_SET,
    RETURN_DATE_NOT_SET
}
