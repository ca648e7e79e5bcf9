/*
 * Shows locator results in a RecyclerView, one row per LocationInfoDTO, with a title, street,
 * second address line, distance, a directions link and a marker image. onCreateViewHolder inflates
 * a row and wraps it in a ViewHolder. A tap on the row goes through the holder to the adapter,
 * which passes it to an AdapterView.OnItemClickListener if one is set. onBindViewHolder fills the
 * row from the backing list and wires the directions link to log analytics and open the address in
 * Google Maps. setLocationInfoDTOs only swaps the list reference, so the caller must trigger a
 * refresh.
 */
package com.pelvinex.android.vmcp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ModalName;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.rest.model.locator.LocationInfoDTO;
import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.common.utils.LocationTransformerUtil;
import com.pelvinex.android.common.utils.LocatorUtil;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.activities.BaseActivity;
import com.pelvinex.android.vmcp.utils.Util;

import java.util.List;

public class LocatorListAdapter extends RecyclerView.Adapter<LocatorListAdapter.ViewHolder> {


    /**
     * Holds one row. Its view fields are filled by id through ButterKnife, and a tap anywhere on
     * the row is forwarded to the owning adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tvTitle)
        TextView title;
        @BindView(R.id.tvDistance)
        TextView distance;
        @BindView(R.id.tvAddressLine1)
        TextView addressLine1;
        @BindView(R.id.tvAddressLine2)
        TextView getAddressLine2;
        @BindView(R.id.tvDirections)
        TextView getDirections;

        @BindView(R.id.ivLocatorType)
        ImageView ivLocatorType;

        private LocatorListAdapter adapter;

        /**
         * View Holder class for list view.
         *
         * @param itemView view.
         * @param adapter  Adapter.
         */
        public ViewHolder(View itemView, LocatorListAdapter adapter) {
            super(itemView);
            // Binding must run before any field is used. It fills title, distance and the other
            // annotated views from itemView.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            adapter.dispatchItemClick(this);
        }
    }

    /**
     * The backing list may be null. In that case getItemCount reports zero rows and getItem
     * returns null.
     */
    private List<LocationInfoDTO> mLocationInfoDTOs;
    private Context mContext;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    /**
     * Holds the street of the most recently bound row that had metadata, so its value depends on
     * bind order and not on any one row.
     */
    private String addressLine1;

    /**
     * List view adapter constructor.
     *
     * @param context          context.
     * @param locationInfoDTOs list items.
     */
    public LocatorListAdapter(Context context, List<LocationInfoDTO> locationInfoDTOs) {
        this.mLocationInfoDTOs = locationInfoDTOs;
        this.mContext = context;
    }

    /**
     * Update the list view items.
     *
     * @param locationInfoDTOs updated list.
     */
    public void setLocationInfoDTOs(List<LocationInfoDTO> locationInfoDTOs) {
        this.mLocationInfoDTOs = locationInfoDTOs;
    }

    @Override
    public LocatorListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_locator, parent, false);
        return new ViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(LocatorListAdapter.ViewHolder holder, int position) {


        // Bind the array of view with UI.
        if (mLocationInfoDTOs.get(position).getLocationMetaData() != null) {
            // Set the item title.
            LocatorUtil.setText(holder.title, LocationTransformerUtil.getViewTitle(mLocationInfoDTOs.get(position)));

            // Metadata is expected to carry an address, because getAddress() is called on it
            // without a null check.
            addressLine1 = mLocationInfoDTOs.get(position).getLocationMetaData().getAddress().getStreet();
            // Set the first line address.
            LocatorUtil.setText(holder.addressLine1, addressLine1);

            // Distance and directions are hidden when the location has no coordinates.
            if (mLocationInfoDTOs.get(position).getLocationMetaData().getCoordinates() != null) {
                // Distance and directions show only when device location is enabled. INVISIBLE,
                // not GONE, keeps their space in the row layout. For example, a distance of 2.4 is
                // shown as "2.4 Miles".
                if (LocatorUtil.isLocationEnabled(mContext)) {
                    holder.distance.setVisibility(View.VISIBLE);
                    holder.getDirections.setVisibility(View.VISIBLE);
                    // Set the distance value and its unit.
                    LocatorUtil.setText(holder.distance, mLocationInfoDTOs.get(position).getDistance() + " " + "Miles");
                } else {
                    holder.distance.setVisibility(View.INVISIBLE);
                    holder.getDirections.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.distance.setVisibility(View.INVISIBLE);
                holder.getDirections.setVisibility(View.INVISIBLE);
            }
        }

        // Set the address line 2.
        final String addressLine2 = LocatorUtil.getAddressLine2(mLocationInfoDTOs.get(position));
        // The second address line is set for every row, whether or not it has metadata.
        LocatorUtil.setText(holder.getAddressLine2, addressLine2);

        // The suffix from Util.getCardArtUrlSuffix is appended to the marker URL before loading.
        // The default pin vector is shown while the image loads.
        if (getItem(position).getMarkerUrl() != null) {
            // Set the marker image.
            VmcpApplication.getPicassoClient()
                    .load(getItem(position).getMarkerUrl().concat(Util.getCardArtUrlSuffix(mContext)))
                    .placeholder(LayoutUtils.getDrawableFromVectorDrawable(R.drawable.ic_default_pin, mContext))
                    .into(holder.ivLocatorType);
        }

        // Bind Listener.
        // Keep this row's street; the field is overwritten when other rows are bound.
        final String street = mLocationInfoDTOs.get(position).getLocationMetaData() != null ? addressLine1 : "";
        holder.getDirections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Analytics call for get directions.
                AnalyticsEventsManager.sendModalLoadEvent(ModalName.DIRECTIONS_CLICKED_IN_LIST_VIEW.getValue());

                // The context is cast to BaseActivity to read the screen name. A tap throws
                // ClassCastException if the adapter was built with any other kind of context.
                LinkTapParams linkTapParams = new LinkTapParams.Builder()
                        .linkLabel(LinkLabel.GET_DIRECTIONS)
                        .screenName(((BaseActivity) mContext).getScreenName())
                        .build();
                // Create an event object.
                LinkTapEvent linkTapEvent = new LinkTapEvent(linkTapParams);
                /// Log the analytics call.
                Analytics.log(linkTapEvent);

                // Open Google Maps for the address.
                LocatorUtil.openGoogleMaps(mContext, street + " " + addressLine2);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mLocationInfoDTOs != null ? mLocationInfoDTOs.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // An item's id is its position, so the id changes when the item moves.
        return position;
    }

    /**
     * Item click listener.
     *
     * @param onItemClickListener view for click.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * The listener gets a null AdapterView, the row view, the row's current adapter position
     * (RecyclerView.NO_POSITION while the row is being removed) and its id. With no listener set,
     * the tap is dropped.
     */
    private void dispatchItemClick(ViewHolder clickedView) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(null, clickedView.itemView,
                    clickedView.getAdapterPosition(), clickedView.getItemId());
        }
    }


    /**
     * @param position int value
     * @return the item at the position, or null if there is none.
     */
    public LocationInfoDTO getItem(int position) {
        // Returns null, rather than throwing, when the list is null or the position is at or past
        // its end.
        return (mLocationInfoDTOs == null || mLocationInfoDTOs.size() <= position) ? null : mLocationInfoDTOs.get(position);
    }

}
