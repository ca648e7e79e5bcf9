/*
 * Shows a dialog listing location types as checkable rows so the user can choose which types
 * appear on the locator map. newInstance packs the types into the fragment arguments.
 * onCreateDialog builds the dialog around a LocatorMapFilterAdapter that edits a deep copy of
 * them. OK saves that copy to VmcpAppData and to RememberedData as JSON, then tells the host
 * activity through MapFilterInterface. Cancel drops the copy. The dialog and the default button
 * colour are kept in static fields, so the static adapter can enable or disable the OK button
 * while the user ticks boxes.
 */
package com.pelvinex.android.vmcp.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ModalName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.locator.LocationType;
import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.common.utils.LocationTransformerUtil;
import com.pelvinex.android.common.utils.LocatorUtil;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class LocatorMapFilterFragment extends DialogFragment {
    /**
     * Static so the nested static adapter can reach the dialog's OK button. It holds the most
     * recently created dialog.
     */
    private static AlertDialog mapFilterDialog;
    public static final String MAP_FILTERS_DIALOG_TAG = "mapFragment";
    /**
     * Filled by ButterKnife.bind in onCreateDialog and used there as the dialog's content list.
     */
    @BindView(R.id.locationTypeList)
    ListView mLocationTypeList;

    @BindString(R.string.loc_map_filters)
    String strLocMapFilters;

    @BindString(R.string.common_bt_ok)
    String strCommonBtOk;

    @BindString(R.string.common_bt_cancel)
    String strCommonBtCancel;
    /**
     * Read from resources in onCreateDialog. The show listener and the adapter's checkbox listener
     * both use it to give enabled buttons their normal colour.
     */
    private static int defaultDialogBtnColor;

    private List<LocationType> locationTypes = new ArrayList<>();

    /**
     * The host activity must implement MapFilterInterface, because the OK handler casts it to that
     * type.
     */
    public static LocatorMapFilterFragment newInstance(ArrayList<LocationType> types) {
        LocatorMapFilterFragment locatorMapFilterFragment = new LocatorMapFilterFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read back in onCreateDialog.
        bundle.putParcelableArrayList("locationTypes", types);
        locatorMapFilterFragment.setArguments(bundle);
        return locatorMapFilterFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The layout is inflated with a null parent because the AlertDialog becomes its container
        // through setView.
        View view = this.getActivity().getLayoutInflater().inflate(R.layout.fragment_map_filter, null);
        ButterKnife.bind(this, view);
        locationTypes = getArguments().getParcelableArrayList("locationTypes");

        defaultDialogBtnColor = ContextCompat.getColor(getContext(), R.color.default_hyperlink_color);
        // The adapter works on its own deep copy, so ticking boxes leaves these argument objects
        // untouched until OK is pressed.
        final LocatorMapFilterAdapter adapter = new LocatorMapFilterAdapter(getActivity(), locationTypes);

        mLocationTypeList.setAdapter(adapter);

        final LocatorMapFilterFragment fragment = this;
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(strLocMapFilters)
                .setView(view)
                .setPositiveButton(strCommonBtOk, new DialogInterface.OnClickListener() {

                    // Persists the adapter's edited copy, not the list from the arguments, then
                    // logs analytics, notifies the activity and closes the dialog.
                    public void onClick(DialogInterface alertDialog, int which) {
                        fragment.persistUserLocationTypePreferences(adapter.getLocationTypes());

                        AnalyticsEventsManager.sendButtonClickEvent(R.string.analytics_loc_search, ModalName.LOCATOR_ADDRESS_SEARCH.getValue());
                        LinkTapParams params = new LinkTapParams.Builder()
                                .linkLabel(LinkLabel.OK)
                                .screenName(ScreenName.LOCATOR)
                                .subScreenName(ModalName.MAP_FILTERS)
                                .build();
                        Analytics.log(new LinkTapEvent(params));

                        // getActivity() is null once the fragment is detached. In that case the
                        // save still happens, but no refresh callback is sent.
                        if (fragment.getActivity() != null) {
                            ((MapFilterInterface) fragment.getActivity()).onMapFilterUpdate();
                        }
                        fragment.dismiss();
                    }

                }).setNegativeButton(strCommonBtCancel, new DialogInterface.OnClickListener() {

            // Logs the tap and dismisses. The adapter's edited copy is never saved, so the stored
            // preferences stay as they were.
            public void onClick(DialogInterface dialog, int which) {
                LinkTapParams params = new LinkTapParams.Builder()
                        .linkLabel(LinkLabel.CANCEL)
                        .screenName(ScreenName.LOCATOR)
                        .subScreenName(ModalName.MAP_FILTERS)
                        .build();
                Analytics.log(new LinkTapEvent(params));
                fragment.dismiss();
            }
        });
        mapFilterDialog = alertDialog.create();
        // Taps outside the dialog don't close it, so it can only be left through OK or Cancel (or
        // the back key, which this does not block).
        mapFilterDialog.setCanceledOnTouchOutside(false);
        // AlertDialog.getButton returns the buttons only once the dialog has been shown, so the
        // button colours are set here rather than right after create().
        mapFilterDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                mapFilterDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(defaultDialogBtnColor);
                mapFilterDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(defaultDialogBtnColor);
            }
        });
        return mapFilterDialog;
    }

    /**
     * Writes the same list to two places: the in-memory issuer config that the rest of the app
     * reads, and a Gson JSON string stored through RememberedData, presumably so the choice
     * survives a restart.
     */
    public void persistUserLocationTypePreferences(List<LocationType> locationTypes) {
        VmcpAppData.getInstance().getIssuerConfig().setLocationTypes(locationTypes);
        final Gson gson = new Gson();
        RememberedData.setLocationTypePreferences(gson.toJson(locationTypes), getActivity());
    }


    public interface MapFilterInterface {
        void onMapFilterUpdate();
    }

    /**
     * Backs the filter ListView. Its three view fields belong to the adapter rather than to a row
     * holder, and they are re-bound for every row.
     */
    public static class LocatorMapFilterAdapter extends BaseAdapter {

        private List<LocationType> locationTypes;
        private Context context;
        private AdapterView.OnItemClickListener mOnItemClickListener;

        @BindView(R.id.locationTitle)
        TextView locationTitle;

        @BindView(R.id.locationTypeCbx)
        CheckBox locationTypeCbx;

        @BindView(R.id.ivPin)
        ImageView ivPin;


        /**
         * deepCopy separates the checked flags from the caller's objects, so that Cancel can
         * discard changes.
         */
        public LocatorMapFilterAdapter(Context context, List<LocationType> locations) {
            super();
            this.locationTypes = LocatorUtil.deepCopy(locations);
            this.context = context;
        }

        public List<LocationType> getLocationTypes() {
            return locationTypes;
        }

        @Override
        public int getCount() {
            return locationTypes.size();
        }

        @Override
        public LocationType getItem(int i) {
            // Returns null when i is past the end, for example getItem(3) on a three-item list.
            if (locationTypes != null && locationTypes.size() > i) {
                return locationTypes.get(i);
            } else {
                return null;
            }
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as its id.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // convertView is ignored, so a fresh row is inflated and bound on every call.
            View rowView = LayoutInflater.from(context).inflate(R.layout.map_filter_row, parent, false);
            // This rebinds the adapter's shared view fields to this row. They are used only within
            // this call, before the next row overwrites them.
            ButterKnife.bind(this, rowView);

            LocationType locationType = getItem(position);
            locationTitle.setText(LocationTransformerUtil.getLocationTypeDesc(locationType.getType(), locationType.getDesc()));
            locationTypeCbx.setContentDescription(locationType.getDesc());
            // The checked state is set before the listener is attached, so restoring it does not
            // fire onCheckedChanged.
            locationTypeCbx.setChecked(locationType.isChecked());

            final LocatorMapFilterAdapter adapter = this;
            locationTypeCbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Records the choice in the adapter's copy at this row. Then, if unchecking
                    // left every type disabled, it disables and greys the OK button; any other
                    // change re-enables it. Example: with two types ticked, unticking one keeps OK
                    // enabled, and unticking the second disables it.
                    locationTypes.get(position).setChecked(isChecked);
                    if (!isChecked && LocatorUtil.isAllLocationTypesDisabled(locationTypes)) {
                        mapFilterDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                        mapFilterDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(adapter.context, R.color.loc_dialog_disable_state));
                    } else {
                        mapFilterDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                        mapFilterDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(defaultDialogBtnColor);
                    }

                }
            });


            // The row icon comes from the type's marker URL plus the card-art suffix. The default
            // pin vector is shown until the image loads.
            VmcpApplication.getPicassoClient().load(locationType.getMarkerUrl().concat(Util.getCardArtUrlSuffix(context)))
                    .placeholder(LayoutUtils.getDrawableFromVectorDrawable(R.drawable.ic_default_pin, context))
                    .into(ivPin);

            return rowView;
        }


    }


}
