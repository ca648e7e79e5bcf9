package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.constants.ModalName;
import com.pelvinex.android.common.rest.model.locator.MatchedLocation;
import com.pelvinex.android.common.rest.model.locator.MatchedLocations;
import com.pelvinex.android.common.views.DividerItemDecoration;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.adapters.LocatorSuggestionsAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the MatchedLocations passed under the "locations" argument. The host context must
 * implement LocatorSuggestionsFragmentListener, or attaching throws.
 */
public class LocatorSuggestionsFragment extends BaseFragment implements
    AdapterView.OnItemClickListener {

  @BindView(R.id.rvLocatorList)
  RecyclerView locatorList;

  @BindView(R.id.tvNoLocationMsg)
  TextView emptyView;

  private LocatorSuggestionsFragmentListener mCallback;

  private LocatorSuggestionsAdapter mAdapter;

  private List<MatchedLocations> matchedLocations = new ArrayList<>();

  /**
   * Inflates the layout
   *
   * @param inflater  - the layout inflater
   * @param container - the container
   * @param icicle    - saved state
   * @return - the fragment view
   */
  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle icicle) {
    // Get the view
    View view = inflater.inflate(R.layout.fragment_locator_list, container, false);

    // Initialize view bindings
    ButterKnife.bind(this, view);

    // Get the matched locations
    matchedLocations = (ArrayList<MatchedLocations>) getArguments().getSerializable("locations");

    // Runs after the arguments are read because the adapter and the empty check use
    // matchedLocations.
    setupRecyclerView();

    return view;
  }

  /**
   * Needs onCreateView to have run first, since mAdapter and locatorList are only set there. The
   * list is made visible, and the no-location message hidden, before the adapter is told to redraw.
   */
  public void loadNewResults(List<MatchedLocations> matchedLocations) {
    this.matchedLocations = matchedLocations;
    mAdapter.setMatchedLocationsList(matchedLocations);
    locatorList.setVisibility(View.VISIBLE);
    emptyView.setVisibility(View.GONE);
    mAdapter.notifyDataSetChanged();
  }

  public static LocatorSuggestionsFragment newInstance(List<MatchedLocations> list) {
    LocatorSuggestionsFragment fragment = new LocatorSuggestionsFragment();
    Bundle args = new Bundle();
    // The list must be a Serializable implementation, or this cast throws. onCreateView casts it
    // back to ArrayList, so pass an ArrayList.
    args.putSerializable("locations", (Serializable) list);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Sets up / configures the list view
   */
  private void setupRecyclerView() {
    // Improves performance when the items can't grow
    locatorList.setHasFixedSize(true);

    // Add a LayoutManager to position items on screen
    locatorList.setLayoutManager(new LinearLayoutManager(getActivity()));

    // Create a new adapter and attach it to the view
    mAdapter = new LocatorSuggestionsAdapter(getActivity(), matchedLocations);
    locatorList.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener(this);

    // Add dividers in between list items
    locatorList.addItemDecoration(new DividerItemDecoration(getActivity(), null, true, true));

    // A null or empty list hides the RecyclerView and shows the no-location message instead.
    if (matchedLocations == null || matchedLocations.size() == 0) {
      showEmptyView();
    }
  }

  public void showEmptyView() {
    locatorList.setVisibility(View.GONE);
    emptyView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // Make sure our parent activity implements our listener
    try {
      // Fails at attach time rather than on the first click if the host lacks the callback.
      mCallback = (LocatorSuggestionsFragmentListener) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(
          context.toString() + " must implement " +
              LocatorListFragment.class.getSimpleName());
    }
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // The adapter is read from the view, not mAdapter, so a click with no adapter attached is
    // ignored.
    LocatorSuggestionsAdapter adapter = (LocatorSuggestionsAdapter) locatorList.getAdapter();
    if (adapter != null) {
      MatchedLocations item = adapter.getItem(position);
      // Items without a location are ignored. The analytics event is sent only when the host
      // callback actually received the location.
      if (item != null && item.getLocation() != null) {
        if (null != mCallback) {
          mCallback.onSuggestionItemClicked(item.getLocation());
          AnalyticsEventsManager
              .sendModalLoadEvent(ModalName.MATCHED_LOCATION_SELECTED.getValue());

        }
      }
    }
  }

  public interface LocatorSuggestionsFragmentListener {

    void onSuggestionItemClicked(MatchedLocation location);

  }

}
