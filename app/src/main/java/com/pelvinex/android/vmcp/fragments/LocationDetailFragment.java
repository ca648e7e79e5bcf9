/*
 * Shows the details of one location passed in when the fragment is created: title, street and
 * second address line, type, distance from the device, wheelchair access and one row of opening
 * hours per working day. newInstance stores the LocationInfoDTO in the arguments, and onCreateView
 * binds the views, keeps the inflater, reads the DTO back and fills every view through
 * bindLocationData. Both address lines are kept in fields because the directions click sends them
 * to the map. The settings click is handed to the host activity through LocationDetailInterface.
 */
package com.pelvinex.android.vmcp.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.constants.ModalName;
import com.pelvinex.android.common.rest.model.locator.LocationInfoDTO;
import com.pelvinex.android.common.rest.model.locator.LocationProperty;
import com.pelvinex.android.common.utils.CurrentLocationFinder;
import com.pelvinex.android.common.utils.LocationTransformerUtil;
import com.pelvinex.android.common.utils.LocatorUtil;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.utils.RuntimePermissionHelper;

import java.util.List;

public class LocationDetailFragment extends BaseFragment {

    @BindView(R.id.tvTitle)
    TextView mTitle;

    @BindView(R.id.tvAddressLine1)
    TextView mAddressLine1;

    @BindView(R.id.tvAddressLine2)
    TextView mAddressLine2;

    @BindView(R.id.tvDistanceValue)
    TextView mDistance;

    @BindView(R.id.tvLocationDisabled)
    TextView mLocationDisabled;

    @BindView(R.id.tvGoToSettings)
    TextView mSettings;

    @BindView(R.id.tvDirections)
    TextView mDirections;

    @BindView(R.id.tvTypeValue)
    TextView mTypeValue;

    @BindView(R.id.llWheelChair)
    LinearLayout mllWheelChair;

    @BindView(R.id.tvWheelChairAccessValue)
    TextView mWheelChairAccessValue;

    @BindView(R.id.llWorkTimings)
    LinearLayout llWorkTimings;

    @BindView(R.id.llWorkTimingsContainer)
    LinearLayout workTimingsContainer;

    @BindString(R.string.common_bt_yes)
    String strCommonBtYes;

    @BindString(R.string.common_bt_no)
    String strCommonBtNo;


    /**
     * Set only in onCreateView when arguments exist; every bind and lookup method below reads it.
     */
    private LocationInfoDTO mLocationInfoDTO;

    /**
     * Kept after binding so getDirectionsClicked can join both lines with a space into one map
     * query.
     */
    private String addressLine1;
    private String addressLine2;

    /**
     * Saved in onCreateView so that showWorkTimings can inflate one row per day.
     */
    private LayoutInflater inflater;
    /**
     * Matched against property names ignoring case, so "wheelchair" or "WheelChair" also match.
     */
    private final String WHEELCHAIR = "WHEELCHAIR";

    /**
     * The host activity must implement this interface, because onGotoSettingsClicked casts
     * getActivity() to it.
     */
    public interface LocationDetailInterface {
        void gotoLocationSettings();
    }

    public static LocationDetailFragment newInstance(LocationInfoDTO locationInfoDTO) {
        LocationDetailFragment fragment = new LocationDetailFragment();
        Bundle args = new Bundle();
        // The key "location" is the one onCreateView reads back, so the DTO must be Serializable.
        args.putSerializable("location", locationInfoDTO);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View detailView = inflater.inflate(R.layout.fragment_locator_detail, container, false);
        // Binding must come before bindLocationData, which writes into the bound views.
        ButterKnife.bind(this, detailView);
        // Stored before bindLocationData runs, because showWorkTimings uses this field while
        // binding.
        this.inflater = inflater;

        // Without arguments nothing is filled in and the views keep what the layout gives them.
        if (getArguments() != null) {
            mLocationInfoDTO = (LocationInfoDTO) getArguments().getSerializable("location");
            bindLocationData();
        }
        return detailView;
    }

    private void bindLocationData() {
        addressLine1 = mLocationInfoDTO.getLocationMetaData().getAddress().getStreet();
        LocatorUtil.setText(mAddressLine1, addressLine1);

        addressLine2 = LocatorUtil.getAddressLine2(mLocationInfoDTO);
        LocatorUtil.setText(mAddressLine2, addressLine2);

        LocatorUtil.setText(mTypeValue, mLocationInfoDTO.getLocationTypeDesc());
        LocatorUtil.setText(mTitle, LocationTransformerUtil.getViewTitle(mLocationInfoDTO));

        // Chooses between showing the distance and showing the location-disabled message with its
        // settings link.
        handleLocationRelatedData();

        String wheelChairAccessValue = getWheelChairValue();
        // The wheelchair row is made visible only when the property has a non-empty value.
        // Otherwise its visibility stays as the layout sets it.
        if (!TextUtils.isEmpty(wheelChairAccessValue)) {
            mllWheelChair.setVisibility(View.VISIBLE);
            // The check is case-sensitive and looks only at the first letter. "Yes" or "Y" shows
            // the yes string, while "No", "N/A" or "yes" shows the no string.
            if (wheelChairAccessValue.startsWith("Y")) {
                mWheelChairAccessValue.setText(strCommonBtYes);
            } else {
                mWheelChairAccessValue.setText(strCommonBtNo);
            }
        }

        // When the hours are empty, the whole hours block is hidden instead of building any rows.
        if (mLocationInfoDTO.getLocationMetaData().isHoursEmpty()) {
            workTimingsContainer.setVisibility(View.GONE);

        } else {
            showWorkTimings();
        }
    }

    /**
     * Returns the value of the first non-null property whose name equals WHEELCHAIR ignoring case.
     * It returns null when the DTO, its metadata or its property list is null, or when no property
     * matches.
     */
    private String getWheelChairValue() {
        if (mLocationInfoDTO != null && mLocationInfoDTO.getLocationMetaData() != null && mLocationInfoDTO.getLocationMetaData().getProperties() != null) {

            List<LocationProperty> locationProperties = mLocationInfoDTO.getLocationMetaData().getProperties();

            if(locationProperties!=null) {
                // Looping through all the locationProperties
                for(LocationProperty property:locationProperties){
                    if(property!=null && !TextUtils.isEmpty(property.getName())){
                        if(property.getName().equalsIgnoreCase(WHEELCHAIR)) {
                            return property.getValue();
                        }
                    }
                }
            }
        }
        return null;
    }

    private void showWorkTimings() {
        if (llWorkTimings != null) {
            // Clearing first means a repeated call replaces the day rows instead of adding a
            // second set.
            llWorkTimings.removeAllViews();
            String[] days = getResources().getStringArray(R.array.working_days);
            List<String> timings = mLocationInfoDTO.getLocationMetaData().getHoursList();
            // Days and hours are paired by index, so the hours list needs at least as many entries
            // as the working_days array.
            for (int ii = 0; ii < days.length; ii++) {
                llWorkTimings.addView(createTimingView(days[ii], timings.get(ii), inflater));
            }
        }
    }

    private View createTimingView(String day, String timing, LayoutInflater inflater) {
        // Inflated with no parent, so the new row takes layout params from addView in
        // showWorkTimings.
        View timingView = inflater.inflate(R.layout.locator_detail_timing_item, null);
        TextView tvDay = timingView.findViewById(R.id.tvDay);
        TextView tvWorktime = timingView.findViewById(R.id.tvWorktime);

        tvDay.setText(day + " : ");
        // The hours text comes from extractHoursText, for example "Mon:9:00-17:00" shows
        // "9:00-17:00".
        tvWorktime.setText(extractHoursText(timing));
        return timingView;
    }

    @OnClick(R.id.tvDirections)
    public void getDirectionsClicked() {
        // The analytics event is sent before the map is opened, so each tap is counted even when
        // no map app handles it.
        AnalyticsEventsManager.sendModalLoadEvent(ModalName.DIRECTIONS_CLICKED_IN_DETAIL_VIEW.getValue());
        String addressString = addressLine1 + " " + addressLine2;
        LocatorUtil.openGoogleMaps(mContext, addressString);
    }

    /**
     * Distance is shown only when location services are on and the LOCATOR permissions are
     * granted. If either is missing, the disabled text and the settings link are shown instead.
     */
    public void handleLocationRelatedData() {
        if (LocatorUtil.isLocationEnabled(mContext) && RuntimePermissionHelper.areNecessaryPermissionsGranted(getActivity(), RuntimePermissionHelper.RuntimePermissionType.LOCATOR)) {
            mDistance.setVisibility(View.VISIBLE);
            mLocationDisabled.setVisibility(View.GONE);
            mSettings.setVisibility(View.GONE);
            findAndShowDistance();
        } else {
            mDistance.setVisibility(View.GONE);
            mLocationDisabled.setVisibility(View.VISIBLE);
            mSettings.setVisibility(View.VISIBLE);
        }
    }

    public void findAndShowDistance() {
        // currentLatLng is the device position from the shared finder, and currentLocation holds
        // the listed place's own coordinates.
        LatLng currentLatLng = CurrentLocationFinder.getInstance().getCurrentLocation();
        LatLng currentLocation = new LatLng(mLocationInfoDTO.getLocationMetaData().getCoordinates().getLatitude(), mLocationInfoDTO.getLocationMetaData().getCoordinates().getLongitude());

        // With no device fix, the distance view stays visible but keeps the text it already had.
        if (null != currentLatLng) {
            // The computed distance gets the suffix " Miles" appended.
            String distance = LocatorUtil.calculateDistanceBetweenTwoPoints(currentLatLng, currentLocation) + " Miles";
            LocatorUtil.setText(mDistance, distance);
        }

    }

    /**
     * Returns everything after the first colon, leading spaces included, so "Mon: 9AM-5PM" gives "
     * 9AM-5PM". An empty string, or one with no colon, falls back to the metadata's getHours1 when
     * that is non-empty, and otherwise to "---".
     */
    private String extractHoursText(String timing) {
        String text = "---";
        if (!TextUtils.isEmpty(timing)) {
            int index = timing.indexOf(':');
            if (index != -1) {
                text = timing.substring(index + 1);
                return text;
            }
        }
        if (mLocationInfoDTO != null && mLocationInfoDTO.getLocationMetaData() != null
                && mLocationInfoDTO.getLocationMetaData().getHours1() != null && !TextUtils.isEmpty(mLocationInfoDTO.getLocationMetaData().getHours1())) {
            text = mLocationInfoDTO.getLocationMetaData().getHours1();
        }
        return text;
    }

    @OnClick(R.id.tvGoToSettings)
    public void onGotoSettingsClicked() {
        // Relies on the host activity implementing LocationDetailInterface.
        LocationDetailInterface activity = (LocationDetailInterface) getActivity();
        activity.gotoLocationSettings();
    }
}
