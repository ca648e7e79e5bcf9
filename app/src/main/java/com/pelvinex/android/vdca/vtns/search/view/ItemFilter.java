package com.pelvinex.android.vdca.vtns.search.view;

import android.widget.Filter;

import com.pelvinex.android.vdca.vtns.util.SearchUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * This class is custom Filter on RecyclerView Adapter
 */

public class ItemFilter extends Filter implements Comparator<DisplayResult> {

    /**
     * performFiltering writes this on the Filter's worker thread and publishResults reads it on
     * the UI thread. The listener gets whatever the last filtering pass left here.
     */
    private List<DisplayResult> displayedCountries = new ArrayList<>();
    private List<DisplayResult> searchableList;
    private List<String> filteredData;
    private ItemFilterInterface mListener;

    public ItemFilter(List<DisplayResult> searchableList, List<String> filteredData, ItemFilterInterface mListener) {
        this.searchableList = searchableList;
        this.filteredData = filteredData;
        this.mListener = mListener;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {

        FilterResults filteredResults = new FilterResults();
        // only filter if user has typed something in search edit box
        if (constraint != null && constraint.length() != 0) {
            // trim drops outer spaces only. Two spaces in a row give an empty term, and
            // indexOf("") is 0, so that term keeps every item and sets its priority to 0.
            String[] terms = constraint.toString().trim().split(" ");
            // Each term narrows the previous result, so an item must contain every term. For
            // example, "new zea" keeps only items containing both "new" and "zea".
            displayedCountries = searchableList;
            for (String term : terms) {
                // Each item's final priority is the smallest match index over all terms.
                displayedCountries = filterByTerm(displayedCountries, term);
            }

            // Sort the filtered results.
            Collections.sort(displayedCountries, this);

            // Save the ordered display strings of the display results.
            ArrayList<String> filteredItems = new ArrayList<String>();
            for (DisplayResult displayResult : displayedCountries) {
                filteredItems.add(displayResult.getDisplayText());
            }

            filteredResults.values = filteredItems;
            filteredResults.count = filteredItems.size();
            return filteredResults;
        }
        // For a null or empty query, count stays 0 and values stays null, so publishResults clears
        // filteredData.
        return filteredResults;
    }

    @Override
    protected void publishResults(CharSequence sequence, FilterResults filteredResults) {
        // Check search result is greater than 0
        // if greater than 0 then use filterResults ArrayList as filteredData
        if (filteredResults.count > 0) {
            // The field is replaced, not filled. After the first non-empty result it no longer
            // refers to the list given to the constructor.
            filteredData = (ArrayList<String>) filteredResults.values;
        } else {
            // if search result is empty then empty filteredData list
            filteredData.clear();
        }
        mListener.notifyAdapter(displayedCountries, filteredData);
    }

    /**
     * Function to filter by a term. Note: No results after the term has been applied is a valid use case.
     * @param collection    List of DisplayResults to search through.
     * @param term          Term to use for the filter.
     * @return              List of DisplayResults that contain the term.
     */
    private List<DisplayResult> filterByTerm(List<DisplayResult> collection, String term) {
        if (term.equals(" ")) {
            return new ArrayList<>(collection);
        }
        // Always a new list, so the caller's collection is never changed.
        List<DisplayResult> filteredResults = new ArrayList<>();
        String currentTerm = term.toLowerCase();
        for (DisplayResult displayResult : collection) {
            // Set the index of occurrence of the search string in the display result.
            // Compare and add the highest priority (lower priority = higher).
            int indexOfOccurrence = displayResult.getSearchString().indexOf(currentTerm);
            // A copy is added so that filtering again from searchableList starts from the original
            // priorities.
            if (indexOfOccurrence >= 0) {
                // Add a copy of this match with the updated priority.
                filteredResults.add(
                        DisplayResult.create(
                                displayResult.getDisplayText(),
                                Math.min(indexOfOccurrence, displayResult.getPriority()),
                                displayResult.getSearchString(),
                                displayResult.getSubText(),
                                displayResult.getNumericalCountryCode(),
                                displayResult.getCountryCode(),
                                displayResult.getStateCode()));
            }
        }
        return filteredResults;
    }

    /**
     * Compare method for sorting the 2 Display Results, delegated to SearchUtil.
     * @param o1    Left DisplayResult in comparison.
     * @param o2    Right DisplayResult in comparison.
     * @return      Standard int value for comparison.
     */
    @Override
    public int compare(DisplayResult o1, DisplayResult o2) {
        // The sort order, and so the display order, is decided entirely by SearchUtil.
        return SearchUtil.compareDisplayResults(o1, o2);
    }

    public interface ItemFilterInterface {
        void notifyAdapter(List<DisplayResult> searchableList, List<String> filteredData);
    }
}
