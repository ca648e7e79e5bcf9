/*
 * Shows location search suggestions in a RecyclerView. Each MatchedLocations entry becomes a row
 * with a street line and a line of city, state and postal code joined together. A tap on a row
 * goes to the adapter, which calls an AdapterView.OnItemClickListener if one is set.
 * setMatchedLocationsList only swaps the list reference. The constructor's context is not kept,
 * and inflation uses the parent view's context.
 */
package com.pelvinex.android.vmcp.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.rest.model.locator.LocationAddress;
import com.pelvinex.android.common.rest.model.locator.MatchedLocation;
import com.pelvinex.android.common.rest.model.locator.MatchedLocations;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.vdca.digitalissuance.base.StringUtils;
import com.pelvinex.android.vmcp.R;

import java.util.List;

public class LocatorSuggestionsAdapter extends RecyclerView.Adapter<LocatorSuggestionsAdapter.MatchedLocationViewHolder> {

    /**
     * Holds one suggestion row. Its two text views are bound by id, and a tap on the row is passed
     * to the owning adapter.
     */
    static class MatchedLocationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.street)
        TextView street;
        @BindView(R.id.cityStateZip)
        TextView cityStateZip;

        private LocatorSuggestionsAdapter adapter;

        /**
         * View Holder class for the matched locations in recycler view.
         * @param itemView view.
         * @param adapter  Adapter
         */
        MatchedLocationViewHolder(View itemView, LocatorSuggestionsAdapter adapter) {
            super(itemView);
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
     * The backing list may be null, and getItemCount then returns zero.
     */
    private List<MatchedLocations> matchedLocations;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    /**
     * Constructor for list of Locations
     * @param context  Context
     * @param matchedLocations  List of Matched Locations RecyclerView.
     */
    public LocatorSuggestionsAdapter(Context context, List<MatchedLocations> matchedLocations) {
        this.matchedLocations = matchedLocations;
    }

    @NonNull
    @Override
    public MatchedLocationViewHolder onCreateViewHolder(@NonNull ViewGroup parentView, int viewType) {
        View view = LayoutInflater.from(parentView.getContext()).inflate(R.layout.suggestion_item_locator,
                parentView, false);
        return new MatchedLocationViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull MatchedLocationViewHolder viewHolder, int index) {
        // The data index comes from the holder's adapter position, not from the index parameter.
        int viewDataIndex = viewHolder.getAdapterPosition();
        // A null entry or a null location leaves the row's text as it was from an earlier bind.
        if (Utility.checkIfListHasElements(matchedLocations)
                && matchedLocations.get(viewDataIndex) != null) {
            MatchedLocation matchedLocation = matchedLocations.get(viewDataIndex).getLocation();
            if (matchedLocation != null) {
                // The address is dereferenced directly, so every matched location is expected to
                // have one.
                LocationAddress address = matchedLocation.getAddress();
                StringBuilder builder = new StringBuilder();
                // The street line shows the street if it is non-empty, otherwise the formatted
                // address, otherwise empty text.
                if (TextUtils.isEmpty(address.getStreet())) {
                    if (!TextUtils.isEmpty(address.getFormattedAddress()))
                        builder.append(address.getFormattedAddress());
                } else {
                    builder.append(address.getStreet());
                }
                viewHolder.street.setText(builder);
                // City, state and postal code are joined with ", ". If the result is empty, the
                // line is set to GONE so the row collapses to the street line alone.
                String cityStateZip = StringUtils.join(", ", new String[]{address.getCity(),
                        address.getState(), address.getPostalCode()});
                if (!TextUtils.isEmpty(cityStateZip)) {
                    viewHolder.cityStateZip.setText(cityStateZip);
                    viewHolder.cityStateZip.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.cityStateZip.setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return matchedLocations != null ? matchedLocations.size() : 0;
    }

    /**
     * This method sets the matched locatuions list.
     * @param matchedLocationsList the new list of matched locations
     */
    public void setMatchedLocationsList(List<MatchedLocations> matchedLocationsList) {
        this.matchedLocations = matchedLocationsList;
    }

    /**
     * This method returns particular index based matched location.
     * @param position    Matched Location Index
     * @return the matched location at the index, or null if there is none
     */
    public MatchedLocations getItem(int position) {
        // Returns null when the list is null or the position is at or past its end.
        return (matchedLocations == null || matchedLocations.size() <= position) ? null : matchedLocations.get(position);
    }

    /**
     * Item click listener.
     *
     * @param onItemClickListener view for click.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private void dispatchItemClick(MatchedLocationViewHolder clickedView) {
        // The tap is dropped if no listener is set or the holder is null. The listener gets a null
        // AdapterView.
        if (mOnItemClickListener != null && clickedView != null) {
            mOnItemClickListener.onItemClick(null, clickedView.itemView,
                    clickedView.getAdapterPosition(), clickedView.getItemId());
        }
    }
    
}
