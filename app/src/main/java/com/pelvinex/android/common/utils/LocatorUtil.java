/*
 * Helpers for the locator map: a check of whether device location is usable, query maps for the
 * location and address-search requests, grouping of results into pins keyed by coordinates,
 * distance in miles, and small view and text helpers. The query builders and isMapFilterNeeded
 * read the issuer's LocationType list from VmcpAppData. isMapFilterNeeded also writes the checked
 * flags saved by RememberedData back onto that shared list, so the next getLocationAPIQueryParams
 * call sends the restored selection. createMapPins relies on getMapPinKey, and
 * calculateDistanceBetweenTwoPoints is also used when results are transformed.
 */
package com.pelvinex.android.common.utils;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.google.android.gms.maps.model.LatLng;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.locator.LocationInfoDTO;
import com.pelvinex.android.common.rest.model.locator.LocationType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocatorUtil {
    /**
     * Checks whether location is enabled or not with accuracy
     *
     * @param context
     * @return if location is enabled or not
     */
    public static boolean isLocationEnabled(final Context context) {
        // Defaults to high accuracy, so if the setting cannot be read the GPS provider is checked.
        int locationMode = Settings.Secure.LOCATION_MODE_HIGH_ACCURACY;
        final boolean isLocationEnabled;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

        } catch (final Settings.SettingNotFoundException e) {
            // No Need to log an exception here
        }

        // Battery-saving mode relies on the network provider; every other mode, including off and
        // high accuracy, reports whether GPS is enabled.
        if (locationMode == Settings.Secure.LOCATION_MODE_BATTERY_SAVING) {
            final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            isLocationEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } else {
            final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            isLocationEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        return isLocationEnabled;
    }


    /**
     * @param locationTypes
     * @param isIssuer
     * @return All checked location types list
     */
    private static String joinCheckedLocationTypes(final List<LocationType> locationTypes, final boolean isIssuer) {
        String checkedLocationTypeList = "";
        // Builds a comma-separated list of checked types in the given category; for example,
        // checked issuer types issuerAtm and issuerBranch give "issuerAtm,issuerBranch".
        for (LocationType locationType : locationTypes) {
            final String category = locationType.getCategory();
            if (isIssuer) {
                if (category.equalsIgnoreCase("selectedIssuerLocationTypes") && locationType.isChecked()) {
                    checkedLocationTypeList += locationType.getType() + ",";
                }
            } else {
                if (category.equalsIgnoreCase("selectedNonIssuerLocationTypes") && locationType.isChecked()) {
                    checkedLocationTypeList += locationType.getType() + ",";
                }
            }
        }
        // Removes the trailing comma; no match gives an empty string.
        return (checkedLocationTypeList.length() > 0) ? checkedLocationTypeList.substring(0, checkedLocationTypeList.length() - 1) : "";
    }


    /**
     * @param currentLocation
     * @return Query Parameters for LocationAPI
     */
    public static Map<String, String> getLocationAPIQueryParams(final LatLng currentLocation) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("latitude", Double.toString(currentLocation.latitude));
        queryParams.put("longitude", Double.toString(currentLocation.longitude));
        // Both lists come from the same issuer config list, split by each type's category string.
        queryParams.put("selectedIssuerLocationTypes", joinCheckedLocationTypes(VmcpAppData.getInstance().getIssuerConfig().getLocationTypes(), true));
        queryParams.put("selectedNonIssuerLocationTypes", joinCheckedLocationTypes(VmcpAppData.getInstance().getIssuerConfig().getLocationTypes(), false));
        // Paging is fixed to the first 15 results.
        queryParams.put("start", "0");
        queryParams.put("count", "15");
        queryParams.put("issuerBID", Long.toString(VmcpAppData.getInstance().getIssuerConfig().getIssuerBID()));
        return queryParams;
    }

    /**
     * @param targetText
     * @return Query Parameters for LocationAPI
     */
    public static Map<String, String> getMatchedLocationsQueryParam(final String targetText) {
        Map<String, String> queryParams = new HashMap<>();
        // Free-text address search uses the same paging and issuer id but sends no coordinates or
        // type filters.
        queryParams.put("singleLineAddress", targetText);
        queryParams.put("start", "0");
        queryParams.put("count", "15");
        queryParams.put("issuerBID", Long.toString(VmcpAppData.getInstance().getIssuerConfig().getIssuerBID()));
        return queryParams;
    }

    /**
     * @param info
     * @return Key
     */
    public static String getMapPinKey(LocationInfoDTO info) {

        String key = null;
        if (null != info && null != info.getLocationMetaData() && null != info.getLocationMetaData().getCoordinates()) {
            // The key is latitude and longitude joined with "+", so 37.5 and -122.1 give
            // "37.5+-122.1"; missing metadata or coordinates give null.
            key = info.getLocationMetaData().getCoordinates().getLatitude() + "+" + info.getLocationMetaData().getCoordinates().getLongitude();
        }
        return key;
    }

    /**
     * @param singleInstances
     * @return MapPins
     */
    public static ArrayMap<String, List<LocationInfoDTO>> createMapPins(List<LocationInfoDTO> singleInstances) {

        final ArrayMap<String, List<LocationInfoDTO>> data = new ArrayMap<>();
        // Generate Map Points
        for (final LocationInfoDTO info : singleInstances) {

            final String key;

            List<LocationInfoDTO> value = new ArrayList<>();
            key = LocatorUtil.getMapPinKey(info);

            // Entries with a null key are skipped. Entries at identical coordinates share a key,
            // so they end up in one pin's list in input order.
            if (key != null) {
                if (data.containsKey(key)) {
                    data.get(key).add(info);
                } else {
                    value.add(info);
                    data.put(key, value);
                }
            }

        }
        return data;
    }

    /**
     * Calculates and converts into miles in a scale to 1 decimal
     *
     * @param currentLatLng
     * @param latLng
     * @return Distance between these 2 points
     */
    public static double calculateDistanceBetweenTwoPoints(LatLng currentLatLng, LatLng latLng) {
        double theta;
        // Returns 0 when either point is null, the same value as for two equal points.
        double dist = 0;
        if ((null != currentLatLng) &&
                (null != latLng)) {
            // Spherical law of cosines: degrees are converted to radians, and acos gives the
            // central angle. That angle is turned back into degrees and multiplied by 60 nautical
            // miles per degree and 1.1515 statute miles per nautical mile.
            theta = currentLatLng.longitude - latLng.longitude;
            dist = Math.sin(currentLatLng.latitude * Math.PI / 180) *
                    Math.sin(latLng.latitude * Math.PI / 180) +
                    Math.cos(currentLatLng.latitude * Math.PI / 180) *
                            Math.cos(latLng.latitude * Math.PI / 180) *
                            Math.cos(theta * Math.PI / 180);
            dist = Math.acos(dist);
            dist = dist * 180 / Math.PI;
            // Example: two points one degree of latitude apart on one meridian give an angle of 1
            // degree, and 1 × 60 × 1.1515 = 69.09, which rounds to 69.1.
            dist = dist * 60 * 1.1515;  //Miles
            //Converting Miles to scale to 1 decimal
            dist = Math.round(dist * 10) / 10.0;
        }
        return dist;
    }

    public static void openGoogleMaps(Context context, String mFocusAddress) {
        // Nothing happens for a null or empty address; otherwise a geo URI with the address as
        // query is sent as a view intent restricted to the Google Maps package.
        if (!TextUtils.isEmpty(mFocusAddress)) {
            Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + mFocusAddress);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            context.startActivity(mapIntent);
        }
    }

    /**
     * @param context
     * @return if Map Filter is needed or not for updating the pin locations
     */
    public static boolean isMapFilterNeeded(Context context) {
        ArrayList<LocationType> locTypeInSharedPref = RememberedData.getLocationTypes(context);
        List<LocationType> issuerTypes = VmcpAppData.getInstance().getIssuerConfig().getLocationTypes();
        // Returns false when either list is null. Returns true when their sizes differ or an
        // issuer type has no equal entry in the saved list, with equality decided by
        // LocationType.equals.
        if (null == issuerTypes || null == locTypeInSharedPref) {
            return false;
        }
        if (issuerTypes.size() != locTypeInSharedPref.size()) {
            return true;
        }

        for (LocationType locationType : issuerTypes) {
            if (locTypeInSharedPref.contains(locationType)) {
                // Side effect: copies the saved checked flag onto the issuer config's type, so
                // matched types take the user's stored selection. Types before the first missing
                // one are already updated when true is returned.
                locationType.setChecked(locTypeInSharedPref.get(locTypeInSharedPref.indexOf(locationType)).isChecked());
                continue;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * @param originalList
     * @return copied data of original
     */
    public static List<LocationType> deepCopy(List<LocationType> originalList) {
        // Creates new LocationType objects with the same five fields, so changing checked on the
        // copy leaves the originals unchanged.
        List<LocationType> copiedList = new ArrayList<>();
        for (LocationType original : originalList) {
            LocationType copy = new LocationType();
            copy.setCategory(original.getCategory());
            copy.setChecked(original.isChecked());
            copy.setDesc(original.getDesc());
            copy.setMarkerUrl(original.getMarkerUrl());
            copy.setType(original.getType());
            copiedList.add(copy);
        }
        return copiedList;
    }

    /**
     * @param locationTypes
     * @return if all location types disabled
     */
    public static boolean isAllLocationTypesDisabled(List<LocationType> locationTypes) {
        // An empty list counts as all disabled and returns true.
        for (LocationType locationType : locationTypes) {
            if (locationType.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param view
     * @param text
     */
    public static void setText(TextView view, String text) {
        // Null, empty, or the literal text "null" in any case hides the view as INVISIBLE, which
        // keeps its layout space, and leaves its previous text in place.
        if (!TextUtils.isEmpty(text) && !text.equalsIgnoreCase("null")) {
            view.setText(text);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * @param info
     * @return address
     */
    public static String getAddressLine2(LocationInfoDTO info) {
        // Builds "city, state postal"; for example Austin, TX and 78701 give "Austin, TX 78701",
        // and a missing city gives ", TX 78701". Values that are empty or the literal "null" are
        // left out.
        String address = "";
        if (null != info && null != info.getLocationMetaData() && null != info.getLocationMetaData().getAddress()) {
            String city = info.getLocationMetaData().getAddress().getCity();
            if (!TextUtils.isEmpty(city) && !city.equalsIgnoreCase("null")) {
                address = address + city;
            }
            String state = info.getLocationMetaData().getAddress().getState();
            if (!TextUtils.isEmpty(state) && !state.equalsIgnoreCase("null")) {
                address = address + ", " + state;
            }

            String postalCode = info.getLocationMetaData().getAddress().getPostalCode();
            if (!TextUtils.isEmpty(postalCode) && !postalCode.equalsIgnoreCase("null")) {
                address = address + " " + postalCode;
            }
        }
        return address;
    }

    /**
     * @param motionEventX
     * @param motionEventY
     * @param v
     * @return if event has occurred within the view
     */
    public static boolean isPointInsideView(float motionEventX, float motionEventY, View v) {
        int[] location = new int[2];
        // Uses the view's position on screen, so the event coordinates must be raw screen
        // coordinates.
        v.getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];

        // The bounds are strict, so a point on an edge counts as outside; for example, a 50×40
        // view at (100,200) accepts x strictly between 100 and 150 and y strictly between 200 and
        // 240.
        if ((motionEventX > viewX && motionEventX < (viewX + v.getWidth())) &&
                (motionEventY > viewY && motionEventY < (viewY + v.getHeight()))) {
            return true;
        } else {
            return false;
        }
    }

}
