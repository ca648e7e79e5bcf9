/*
 * Turns locator data into the objects the map screens use.
 * transformAppFeaturesResponseForLocationType flattens the non-issuer and issuer category lists
 * into one list of checked LocationType entries, tagging each with the category name that
 * LocatorUtil later uses to build query parameters. transformGetLocationsResponse pairs each
 * location result with one of the issuer's configured LocationType entries, found by key, and adds
 * a localized description, marker URL and optional distance before sorting the kept results.
 * getLocationTypeDesc supplies the localized description for both paths, and getViewTitle picks
 * the display title of one result.
 */
package com.pelvinex.android.common.utils;

import android.text.Html;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.google.android.gms.maps.model.LatLng;
import com.pelvinex.android.common.R;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.locator.LocationCategories;
import com.pelvinex.android.common.rest.model.locator.LocationInfoDTO;
import com.pelvinex.android.common.rest.model.locator.LocationMetaData;
import com.pelvinex.android.common.rest.model.locator.LocationType;
import com.pelvinex.android.common.rest.model.locator.LocationTypeDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LocationTransformerUtil {

    /**
     * Known type codes that getLocationTypeDesc maps to localized strings; any other code keeps
     * the description from the server data.
     */
    private static final String ISSUER_LOCATION_TYPE_ATM = "issuerAtm";
    private static final String ISSUER_LOCATION_TYPE_ATM_ACCESS_CODE = "issuerAtmAccessCode";
    private static final String ISSUER_LOCATION_TYPE_BRANCH = "issuerBranch";
    private static final String NON_ISSUER_LOCATION_TYPE_ATM = "atm";
    /**
     * Appended to a configured type code to match result keys, so type "atm" is looked up as
     * "atmLocation".
     */
    private static final String SUFFIX = "Location";
    /**
     * Same value as ISSUER_LOCATION_TYPE_ATM_ACCESS_CODE; used to keep only that type when the
     * caller asks for access-code rewards.
     */
    private static final String ACCESS_CODE_ATM_TYPE = "issuerAtmAccessCode";

    /**
     * This method accepts an object of LocationCategories and builds an
     * ArrayList of LocationType objects.
     *
     * @param response
     * @return An ArrayList of LocationType objects
     */
    public static ArrayList<LocationType> transformAppFeaturesResponseForLocationType(
            final LocationCategories response) {

        // A null response returns this empty list, never null.
        final ArrayList<LocationType> locationDetails = new ArrayList<>();

        if (null != response) {

            List<LocationTypeDetail> objects;
            // Non-issuer entries are added before issuer entries, so the list keeps that order;
            // the category strings must match the ones joinCheckedLocationTypes in LocatorUtil
            // compares against.
            objects = response.getNonIssuerLocations();
            for (final LocationTypeDetail details : objects) {
                locationDetails.add(buildLocationType(details,
                        "selectedNonIssuerLocationTypes"));
            }

            objects = response.getIssuerLocations();
            for (final LocationTypeDetail detail : objects) {
                locationDetails.add(buildLocationType(detail,
                        "selectedIssuerLocationTypes"));
            }
        }
        return locationDetails;
    }

    /**
     * Creates an instance of LocationType based on passed LocationTypeDetail.
     *
     * @param locationTypeDetail
     * @param category
     * @return Single LocationType object
     */
    private static LocationType buildLocationType(
            final LocationTypeDetail locationTypeDetail, final String category) {

        LocationType locationType = null;

        // A null detail yields a null element, which the caller adds to its list as is.
        if (null != locationTypeDetail) {

            locationType = new LocationType();
            locationType.setCategory(category);
            locationType.setType(locationTypeDetail.getType());
            locationType.setDesc(getLocationTypeDesc(locationTypeDetail.getType(), locationTypeDetail.getDesc()));
            locationType.setMarkerUrl(locationTypeDetail.getMarkerUrl());
            // Every type starts checked, so all are selected until the user changes the filter.
            locationType.setChecked(true);
        }
        return locationType;
    }

    /**
     * Only the first entry of each response object is considered.
     *
     * @param data
     * @param calculateDistance
     * @param isAtmAccessCodeReward
     * @return List of LocationInfoDTO
     */
    public static List<LocationInfoDTO> transformGetLocationsResponse(
            final List<ArrayMap<String, LocationMetaData>> data, final Boolean calculateDistance, final Boolean isAtmAccessCodeReward) {
        final List<LocationInfoDTO> list = new ArrayList<>();

        // Null or empty input returns an empty list without reading the issuer config.
        if (null != data && !data.isEmpty()) {

            final ArrayMap<String, LocationType> map = new ArrayMap<>();
            List<LocationType> locationTypes = new ArrayList<>();
            // With the access-code flag, only configured types whose code is issuerAtmAccessCode
            // can match, so every other result is dropped below.
            if (isAtmAccessCodeReward) {
                for (LocationType locationType : VmcpAppData.getInstance().getIssuerConfig().getLocationTypes()) {
                    if (locationType.getType().equals(ACCESS_CODE_ATM_TYPE)) {
                        locationTypes.add(locationType);
                    }
                }
            } else {
                locationTypes = VmcpAppData.getInstance().getIssuerConfig().getLocationTypes();
            }
            // Keys each type by its code plus SUFFIX; when two types share a code, the last one
            // wins.
            for (final LocationType locationType : locationTypes) {
                map.put(locationType.getType() + SUFFIX, locationType);
            }

            for (final ArrayMap<String, LocationMetaData> responseObject : data) {

                if (null == responseObject) {
                    continue;
                }
                final LocationInfoDTO locationInfoDTO = new LocationInfoDTO();
                final Iterator<Map.Entry<String, LocationMetaData>> iterator = responseObject.entrySet().iterator();
                // An empty map adds nothing; only the first entry of a non-empty map is read, and
                // its key decides the type.
                if (iterator.hasNext()) {
                    final Map.Entry<String, LocationMetaData> entry = iterator.next();
                    locationInfoDTO.setLocationMetaData(entry.getValue());

                    // Results whose key names no selected type are dropped. If the key maps to
                    // null, the result is still added but without description, marker or distance.
                    if (map.containsKey(entry.getKey())) {
                        final LocationType locationType = map.get(entry.getKey());
                        if (null != locationType) {
                            final LatLng latLngObj = new LatLng(locationInfoDTO.getLocationMetaData().getCoordinates().getLatitude(),
                                    locationInfoDTO.getLocationMetaData().getCoordinates().getLongitude());
                            // Stays null when distance is not requested; otherwise it is miles to
                            // the current device location, or 0 when that location is null.
                            Double currentDistance = null;
                            if (calculateDistance) {
                                currentDistance = LocatorUtil.calculateDistanceBetweenTwoPoints(CurrentLocationFinder.getInstance().getCurrentLocation(), latLngObj);
                            }
                            locationInfoDTO.setLocationTypeDesc(getLocationTypeDesc(locationType.getType(), locationType.getDesc()));
                            locationInfoDTO.setMarkerUrl(locationType.getMarkerUrl());
                            locationInfoDTO.setDistance(currentDistance);
                        }
                        list.add(locationInfoDTO);
                    }
                }

            }

            // The order comes from LocationInfoDTO's own compareTo.
            Collections.sort(list);
        }
        return list;
    }

    /**
     * Returns view title based on location type
     * @return String
     */
    public static String getViewTitle(LocationInfoDTO locationInfoDTO) {
        String viewTitle = null;
        if (null != locationInfoDTO) {
            if (locationInfoDTO.getLocationMetaData() != null) {
                // Prefers the location name, then the place name, then the merchant name, then the
                // type description, taking the first that is not null or empty.
                if (!TextUtils.isEmpty(locationInfoDTO.getLocationMetaData().getLocationName())) {
                    viewTitle = locationInfoDTO.getLocationMetaData().getLocationName();
                } else if (!TextUtils.isEmpty(locationInfoDTO.getLocationMetaData().getPlaceName())) {
                    viewTitle = locationInfoDTO.getLocationMetaData().getPlaceName();
                } else if (!TextUtils.isEmpty(locationInfoDTO.getLocationMetaData().getMerchantName())) {
                    viewTitle = locationInfoDTO.getLocationMetaData().getMerchantName();
                } else {
                    viewTitle = locationInfoDTO.getLocationTypeDesc();
                }
            } else {
                viewTitle = locationInfoDTO.getLocationTypeDesc();
            }
        }

        if (null == viewTitle) {
            return "";
        }
        // Parsing as HTML drops tags and decodes entities, so "A &amp; B" becomes "A & B"; when no
        // title is found the result is an empty string.
        return Html.fromHtml(viewTitle, Html.FROM_HTML_MODE_LEGACY).toString();
    }
    /**
     *
     * @param locationType
     * @param defaultLoc
     * @return Description of location
     */
    public static String getLocationTypeDesc(final String locationType, final String defaultLoc) {
        String locationTypeDesc ;
        // With the app locale equal to Locale.US, the server's text is returned as is with no type
        // lookup; any other locale, including other English ones, uses the localized strings
        // below.
        if (Locale.US.equals(LocaleUtils.getAppDefaultLocale())) {
            return defaultLoc;
        }
        // Only the four known codes get a localized string; for example "issuerBranch" under a
        // French locale returns the loc_map_filter_issuer_branch string, while an unlisted code
        // returns defaultLoc.
        switch (locationType) {
            case ISSUER_LOCATION_TYPE_ATM:
                locationTypeDesc = LocaleUtils.getLocalizedString(R.string.loc_map_filter_issuer_atm);
                break;
            case ISSUER_LOCATION_TYPE_BRANCH:
                locationTypeDesc = LocaleUtils.getLocalizedString(R.string.loc_map_filter_issuer_branch);
                break;
            case NON_ISSUER_LOCATION_TYPE_ATM:
                locationTypeDesc = LocaleUtils.getLocalizedString(R.string.loc_map_filter_visa_atm);
                break;
            case ISSUER_LOCATION_TYPE_ATM_ACCESS_CODE:
                locationTypeDesc = LocaleUtils.getLocalizedString(R.string.loc_map_filter_issuer_atm_access_code);
                break;
            default:
                locationTypeDesc = defaultLoc;
                break;
        }
        return locationTypeDesc;
    }

}
