/*
 * Comparison helpers behind Itinerary and Destination: ordering itineraries by departure date,
 * matching two destinations, and matching destination lists regardless of order.
 * equalsDestinationList builds on Destination.equals and Destination.hashCode through HashSet.
 */
package com.pelvinex.android.common.rest.model.vtns;

import android.text.TextUtils;

import com.pelvinex.android.common.utils.DateFormatUtil;

import java.text.ParseException;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VTNSUtil {

    public static int compareItinerary(Itinerary left, Itinerary right) {
        // A new formatter per call parses yyyy-MM-dd strings; a ParseException from either date
        // makes the method return 0, so an unparseable itinerary sorts as equal to any other.
        DateFormatUtil dateFormatUtil = new DateFormatUtil("yyyy-MM-dd");

        try {
            Date leftDate = dateFormatUtil.parse(left.getDepartureDate());
            Date rightDate = dateFormatUtil.parse(right.getDepartureDate());
            if (leftDate.before(rightDate)) {
                return -1;
            } else if (leftDate.equals(rightDate)) {
                return 0;
            } else {
                return 1;
            }
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The other side's state code decides the rule: if it is non-empty, both state codes must
     * match; otherwise this side must have no state code either, and both country codes must be
     * non-empty and equal.
     */
    public static boolean equalsDestination(Destination left, Object right) {
        if (left == right) {
            return true;
        } else {
            Destination other = (Destination) right;
            if (other.getStateCode() != null && !other.getStateCode().isEmpty()) {
                return left.getStateCode() != null && !left.getStateCode().isEmpty()
                        && left.getStateCode().equals(other.getStateCode());
            } else {
                // Example: left state "", other state null, country codes "12" and "12" gives
                // true; left state "NY" with other state empty gives false.
                return TextUtils.isEmpty(left.getStateCode())
                        && !TextUtils.isEmpty(other.getNumericalCountryCode())
                        && !TextUtils.isEmpty(left.getNumericalCountryCode())
                        && left.getNumericalCountryCode().equals(other.getNumericalCountryCode());
            }
        }
    }

    public static boolean equalsDestinationList(List<Destination> list1, List<Destination> list2) {
        // Copying into HashSets drops duplicates and order, so [A, B, A] equals [B, A].
        Set<Destination> destSet1 = new HashSet<>(list1);
        Set<Destination> destSet2 = new HashSet<>(list2);
        return destSet1.equals(destSet2);
    }
}
