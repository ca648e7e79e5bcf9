/*
 * Shows a filterable list of countries and states in a RecyclerView and reports the tapped entry
 * to a selector callback. The constructor asks the view model for the full DisplayResult list and
 * hands it to an ItemFilter, together with an initially empty string list. When filtering
 * finishes, the filter calls notifyAdapter with the matching results and their display strings;
 * these replace the adapter's two lists and trigger a full redraw. Rows whose result has sub text
 * use a two-line layout and the others a single TextView, and both kinds map a tap back to the
 * DisplayResult at that position.
 */
package com.pelvinex.android.vdca.vtns.search.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvinex.android.vdca.vtns.model.Country;
import com.pelvinex.android.vdca.vtns.search.view.DisplayResult;
import com.pelvinex.android.vdca.vtns.search.view.ItemFilter;
import com.pelvinex.android.vdca.vtns.search.view.SearchCountryFragment;
import com.pelvinex.android.vdca.vtns.search.viewmodel.SearchViewModel;
import com.pelvinex.android.vmcp.R;

import java.util.ArrayList;
import java.util.List;

public class SearchCountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements Filterable, ItemFilter.ItemFilterInterface {
    /**
     * Display strings for the current matches. Its size is the item count, and index i lines up
     * with index i of displayedCountries.
     */
    private List<String> filteredData;
    /**
     * Results matching the current query, set only by notifyAdapter. Binding, view type and clicks
     * read it at the same position as filteredData.
     */
    private List<DisplayResult> displayedCountries;
    /**
     * The unfiltered list, built once in the constructor, that the filter searches.
     */
    private List<DisplayResult> searchableList;

    private ItemFilter mFilter;
    private SearchCountryFragment.ICountrySelector mListener;

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    private int CONSTANT_VIEWTYPE_WITH_SUBTEXT = 1;
    private int CONSTANT_VIEWTYPE_WITHOUT_SUBTEXT = 0;

    public SearchCountryAdapter(SearchViewModel viewModel, final List<Country> vtnsCountries,
                                final SearchCountryFragment.ICountrySelector listener) {
        mListener = listener;
        searchableList = viewModel.makeSearchListForSearchAdapter(vtnsCountries);
        // Starts empty, so the list shows no rows until the filter first publishes results.
        filteredData = new ArrayList<>(searchableList.size());
        mFilter = new ItemFilter(searchableList, filteredData, this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if(viewType == CONSTANT_VIEWTYPE_WITH_SUBTEXT) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.vtns_search_item_with_subtext, parent, false);
            vh = new ViewHolderWithSubText(v);
        } else {
            TextView v = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.vtns_search_item_without_subtext, parent, false);
            vh = new ViewHolderWithoutSubText(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder.getItemViewType() == CONSTANT_VIEWTYPE_WITH_SUBTEXT) {
            final ViewHolderWithSubText vh = (ViewHolderWithSubText) holder;
            // The main line comes from the parallel string list, while the sub text comes from the
            // DisplayResult at the same position.
            vh.countryNameView.setText(filteredData.get(position));
            vh.stateDescView.setText(displayedCountries.get(position).getSubText());
        } else {
            final ViewHolderWithoutSubText vh = (ViewHolderWithoutSubText) holder;
            vh.textView.setText(filteredData.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return filteredData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null and empty sub text both pick the single-line layout, so a country whose sub text is
        // "" shows one line.
        if(displayedCountries.get(position).getSubText() == null || displayedCountries.get(position).getSubText().isEmpty())
            return CONSTANT_VIEWTYPE_WITHOUT_SUBTEXT;

        return CONSTANT_VIEWTYPE_WITH_SUBTEXT;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    @Override
    public void notifyAdapter(List<DisplayResult> displayResultList, List<String> finalSearchResults) {
        // Both lists are swapped together before notifyDataSetChanged, so counts and positions
        // stay aligned during the redraw.
        displayedCountries = displayResultList;
        filteredData = finalSearchResults;
        notifyDataSetChanged();
    }

    private class ViewHolderWithoutSubText extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView textView;

        public ViewHolderWithoutSubText(TextView itemView) {
            super(itemView);
            textView = itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(final View view) {
            // getLayoutPosition maps the tap to the row as currently laid out, which matches the
            // list the user sees.
            DisplayResult displayResult = displayedCountries.get(getLayoutPosition());
            // Passes the result's state code, which is null for country rows and set for state
            // rows.
            mListener.onDestinationCountryAdded(displayResult.getDisplayText(),
                    displayResult.getNumericalCountryCode(), displayResult.getStateCode());
        }
    }

    private class ViewHolderWithSubText extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView countryNameView;
        TextView stateDescView;

        public ViewHolderWithSubText(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.llCountry);
            countryNameView = itemView.findViewById(R.id.search_result_country_name);
            stateDescView = itemView.findViewById(R.id.search_result_state_desc);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(final View view) {
            DisplayResult displayResult = displayedCountries.get(getLayoutPosition());
            // Rows with sub text always report a null state code, whatever the result holds.
            mListener.onDestinationCountryAdded(displayResult.getDisplayText(),
                    displayResult.getNumericalCountryCode(), null);
        }
    }
}
