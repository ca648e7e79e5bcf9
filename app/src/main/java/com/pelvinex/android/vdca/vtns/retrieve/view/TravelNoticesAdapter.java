/*
 * Shows itineraries in a RecyclerView, split into trips still ahead and trips already over.
 * setItineraryList sorts each itinerary into one of two lists by its return date. getItemCount,
 * getItemViewType and the holders' bind methods then derive positions from those lists: current
 * trips first, then one header row, then past trips, with the header left out when there are no
 * past trips. Only current rows report clicks to the listener.
 */
package com.pelvinex.android.vdca.vtns.retrieve.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.rest.model.vtns.Itinerary;
import com.pelvinex.android.common.utils.DateFormatUtil;
import com.pelvinex.android.common.views.DividerItemDecoration;
import com.pelvinex.android.vdca.vtns.retrieve.viewmodel.TravelNoticesViewModel;
import com.pelvinex.android.vmcp.R;

import java.util.ArrayList;
import java.util.List;

public class TravelNoticesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the patterns passed to convertDateFormatTo: LLLL gives the month name used as the
     * content description, dd gives the day, and LLL gives the shown month.
     */
    public static final String ITINERARY_DATE_MONTH_COMPLETE_FORMAT = "LLLL";
    public static final String ITINERARY_DATE_DAY_FORMAT = "dd";
    public static final String ITINERARY_DATE_MONTH_FORMAT = "LLL";
    private static final String TAG = TravelNoticesAdapter.class.getSimpleName();
    private static final int VIEW_TYPE_CURRENT_ITINERARIES = 1;
    private static final int VIEW_TYPE_PAST_ITINERARIES = 2;
    private static final int VIEW_TYPE_HEADER = 3;
    /**
     * This is the single past trips header row, counted only when past trips exist.
     */
    private static final int HEADER_COUNT = 1;
    private final Context context;
    private final DateFormatUtil dateFormatUtil;
    private final OnItineraryItemClickListener itemClickListener;
    private TravelNoticesViewModel travelNoticesViewModel;
    /**
     * Both lists are rebuilt by setItineraryList and read by position in the holders; they start
     * empty, so no rows show until that call.
     */
    private List<Itinerary> currentItineraryList;
    private List<Itinerary> pastItineraryList;
    /**
     * This is set on attachment. setItineraryList reads its first item decoration, so with past
     * trips present that call must come after the adapter is attached.
     */
    private RecyclerView recyclerView;

    public TravelNoticesAdapter(Context context, OnItineraryItemClickListener itemClickListener,
            TravelNoticesViewModel travelNoticesViewModel) {
        this.context = context;
        dateFormatUtil = new DateFormatUtil("yyyy-MM-dd");
        this.itemClickListener = itemClickListener;
        this.travelNoticesViewModel = travelNoticesViewModel;
        currentItineraryList = new ArrayList<>();
        pastItineraryList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_CURRENT_ITINERARIES:
                View currentItineraryView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_itinerary_current, parent, false);
                return new CurrentItinerariesViewHolder(currentItineraryView);
            case VIEW_TYPE_HEADER:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_itinerary_header,
                        parent, false);
                return new HeaderViewHolder(headerView);
            default:
                View pastItineraryView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_itinerary_past, parent, false);
                return new PastItinerariesViewHolder(pastItineraryView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputes the type from the position, so the cast below matches the holder that
        // onCreateViewHolder built for that type.
        int itemViewType = getItemViewType(position);
        if (itemViewType == VIEW_TYPE_CURRENT_ITINERARIES) {
            ((CurrentItinerariesViewHolder) holder).onBindViewHolder(position);
        } else if (itemViewType == VIEW_TYPE_HEADER) {
            ((HeaderViewHolder) holder).onBindViewHolder();
        } else {
            ((PastItinerariesViewHolder) holder).onBindViewHolder(position);
        }
    }

    @Override
    public int getItemCount() {
        // With no past trips there is no header either. Otherwise, for example, 3 current and 2
        // past trips give 3 + 2 + 1 = 6 rows.
        if (pastItineraryList.size() == 0) {
            return currentItineraryList.size();
        } else {
            return currentItineraryList.size() + pastItineraryList.size() + HEADER_COUNT;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 current trips, positions 0 to 2 are current, 3 is the header and 4 onward are
        // past. With no past trips the count stops at 3, so the header branch is not reached.
        if (position < currentItineraryList.size()) {
            return VIEW_TYPE_CURRENT_ITINERARIES;
        } else if (position == currentItineraryList.size()) {
            return VIEW_TYPE_HEADER;
        } else {
            return VIEW_TYPE_PAST_ITINERARIES;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public void setItineraryList(List<Itinerary> itineraries) {
        // Both lists are emptied first, so each call replaces the earlier contents instead of
        // adding to them.
        currentItineraryList.clear();
        pastItineraryList.clear();
        for (Itinerary itinerary : itineraries) {
            // A trip goes to the past list when the helper reports its return date as before the
            // current date; otherwise it is current. Input order is kept within each list.
            if (dateFormatUtil.isBeforeCurrentDate(itinerary.getReturnDate())) {
                pastItineraryList.add(itinerary);
            } else {
                currentItineraryList.add(itinerary);
            }
        }

        // The first item decoration must be a DividerItemDecoration. Its skip positions are reset,
        // then it is given the header position and the one after it, which are 3 and 4 when there
        // are 3 current trips.
        if (pastItineraryList.size() != 0) {
            DividerItemDecoration itemDecorationAt =
                    (DividerItemDecoration) recyclerView.getItemDecorationAt(0);
            itemDecorationAt.clearPositionsToSkipDecoration();
            itemDecorationAt.addPositionsToSkipDecoration(currentItineraryList.size(),
                    currentItineraryList.size() + HEADER_COUNT);
        }

        notifyDataSetChanged();
    }

    private void bindItinerary(Itinerary itinerary, TextView tvDay, TextView tvMonth, TextView tvCountry,
            String wideChar, String moreCountry) {
        String rawDepartureDate = itinerary.getDepartureDate();
        // Day, short month and spoken month all come from the departure date, not from the return
        // date used for sorting.
        tvDay.setText(dateFormatUtil.convertDateFormatTo(ITINERARY_DATE_DAY_FORMAT, rawDepartureDate));
        tvMonth.setText(dateFormatUtil.convertDateFormatTo(ITINERARY_DATE_MONTH_FORMAT, rawDepartureDate));
        tvMonth.setContentDescription(dateFormatUtil.convertDateFormatTo(ITINERARY_DATE_MONTH_COMPLETE_FORMAT,
                rawDepartureDate));

        // This is the pixel width of the first character of wideChar drawn with the country view's
        // paint, truncated to an int. The view model uses it together with the screen width to
        // build the country text.
        int wideCharWidthInPixel = (int) tvCountry.getPaint().measureText(wideChar, 0, 1);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        tvCountry.setText(travelNoticesViewModel.getDisplayCountryText(itinerary, wideCharWidthInPixel, screenWidth,
                moreCountry));
    }

    public interface OnItineraryItemClickListener {
        void onItineraryClick(final Itinerary itinerary);
    }

    public class CurrentItinerariesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDay)
        TextView tvDay;

        @BindView(R.id.tvMonth)
        TextView tvMonth;

        @BindView(R.id.tvCountry)
        TextView tvCountry;

        @BindString(R.string.vtns_country_more)
        String moreCountry;

        @BindString(R.string.vtns_country_wide_char)
        String wideChar;

        public CurrentItinerariesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void onItemClick(Itinerary itinerary, View v) {
            itemClickListener.onItineraryClick(itinerary);
        }

        public void onBindViewHolder(int position) {
            final Itinerary itinerary = currentItineraryList.get(position);
            bindItinerary(itinerary, tvDay, tvMonth, tvCountry, wideChar, moreCountry);
            // The listener is set again on every bind, so a recycled row reports the itinerary it
            // now shows; the position indexes currentItineraryList directly.
            itemView.setOnClickListener(v -> onItemClick(itinerary, v));
        }
    }

    public class PastItinerariesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDay)
        TextView tvDay;

        @BindView(R.id.tvMonth)
        TextView tvMonth;

        @BindView(R.id.tvCountry)
        TextView tvCountry;

        @BindString(R.string.vtns_country_more)
        String moreCountry;

        @BindString(R.string.vtns_country_wide_char)
        String wideChar;

        public PastItinerariesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBindViewHolder(int position) {
            // Skips the current rows and the header: with 3 current trips, position 4 maps to
            // index 4 - 3 - 1 = 0. Past rows set no click listener.
            Itinerary itinerary = pastItineraryList.get(position - currentItineraryList.size() - HEADER_COUNT);
            bindItinerary(itinerary, tvDay, tvMonth, tvCountry, wideChar, moreCountry);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_itinerary_header)
        TextView tvHeader;

        @BindString(R.string.vtns_past_trips)
        String pastTrips;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBindViewHolder() {
            tvHeader.setText(pastTrips);
        }
    }
}
