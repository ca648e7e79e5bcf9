/*
 * Screen states: no trips, trips shown, or trips being updated.
 */
package com.pelvinex.android.vdca.vtns.model;

public enum TravelNoticesView {
    NO_TRIPS,
    WITH_TRIPS,
    UPDATE_TRIPS
}
