/*
 * RecyclerView adapter for the trip details destinations list, with one row per
 * TripDetailsDisplayResult. TripDetailsViewModel decides, for each position or row, whether the
 * location pin shows, what the country text says and whether a state subtitle appears. The adapter
 * keeps the list reference it was given; to update the rows, the fragment passes that same list to
 * the view model again and then calls notifyDataSetChanged.
 */
package com.pelvinex.android.vdca.vtns.tripdetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvinex.android.vdca.vtns.tripdetails.viewmodel.TripDetailsViewModel;
import com.pelvinex.android.vmcp.R;

import java.util.ArrayList;

//Fill in Adapter for destinations list for TripDetailsFragment
public class TripDetailsAdapter extends RecyclerView.Adapter<TripDetailsAdapter.TripDetailsViewHolder> {

    /**
     * Shared with the fragment and not copied; changes to it show up after a notify call.
     */
    private ArrayList<TripDetailsDisplayResult> displayResultsList;
    private TripDetailsViewModel tripDetailsViewModel;

    public TripDetailsAdapter(ArrayList<TripDetailsDisplayResult> listOfUniqueDestinations, TripDetailsViewModel tripDetailsViewModel) {
        this.displayResultsList = listOfUniqueDestinations;
        this.tripDetailsViewModel = tripDetailsViewModel;
    }

    @Override
    public TripDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for correct layout parameters but not attached, because
        // RecyclerView attaches row views itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_travel_details_destination, parent, false);
        return new TripDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TripDetailsViewHolder holder, int position) {
        // Holders are recycled, so both views are reset first. Example: a holder that showed the
        // pin at position 0 and is reused at position 5, where shouldDisplayLocationPin is false,
        // ends up with the pin invisible. INVISIBLE keeps the pin's space so rows stay aligned,
        // while GONE removes the states line.
        holder.locationPin.setVisibility(View.INVISIBLE);
        holder.statesListText.setVisibility(View.GONE);

        if (tripDetailsViewModel.shouldDisplayLocationPin(position)) {
            holder.locationPin.setVisibility(View.VISIBLE);
        }
        TripDetailsDisplayResult displayResult = displayResultsList.get(position);

        // Country text is set only when the view model reports a non-empty country code.
        if(tripDetailsViewModel.isCountryCodeNotEmpty(displayResult)) {
            holder.countryText.setText(tripDetailsViewModel.getCountry(displayResult));
        }
        // The states line is shown and filled only when the row has a non-empty state list.
        if(tripDetailsViewModel.isStateCodeListNotEmpty(displayResult)) {
            holder.statesListText.setVisibility(View.VISIBLE);
            holder.statesListText.setText(tripDetailsViewModel.subText(displayResult));
        }

    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list on every call, so it follows any changes once the
        // adapter is notified.
        return displayResultsList.size();
    }

    /**
     * Looks up the three row views once per holder so binding does not repeat findViewById calls.
     */
    protected class TripDetailsViewHolder extends RecyclerView.ViewHolder {

        ImageView locationPin;
        TextView countryText;
        TextView statesListText;

        public TripDetailsViewHolder(View itemView) {
            super(itemView);
            locationPin = itemView.findViewById(R.id.img_travel_location_pin);
            countryText = itemView.findViewById(R.id.tv_trip_details_country);
            statesListText = itemView.findViewById(R.id.tv_trip_details_states_list);
        }
    }
}
