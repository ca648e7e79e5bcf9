/*
 * Shows a scrolling list of locations and reports which one the user taps to the host activity.
 * newInstance puts the list in the arguments, onCreateView reads it back and builds the adapter,
 * and loadNewLocations later replaces the data in place. onAttach requires the host to implement
 * LocatorListFragmentListener, and onItemClick forwards the tapped location through it.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.rest.model.locator.LocationInfoDTO;
import com.pelvinex.android.common.views.DividerItemDecoration;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.adapters.LocatorListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocatorListFragment extends BaseFragment implements AdapterView.OnItemClickListener{

    @BindView(R.id.rvLocatorList)
    RecyclerView locatorList;

    /**
     * This field is replaced by the list from the arguments in onCreateView and by
     * loadNewLocations.
     */
    private List<LocationInfoDTO> locationInfoDTOs = new ArrayList<>();

    private LocatorListAdapter mAdapter;

    /**
     * Set in onAttach, so it is available before any list item can be tapped.
     */
    private LocatorListFragmentListener mCallback;

    public interface LocatorListFragmentListener {
        void onListItemClicked(LocationInfoDTO locationInfoDTO);
    }

    public static LocatorListFragment newInstance(List<LocationInfoDTO> locationInfoDTOs) {
        LocatorListFragment locatorListFragment = new LocatorListFragment();
        Bundle args = new Bundle();
        // The cast needs a List implementation that is Serializable, for example an ArrayList.
        args.putSerializable("locations", (Serializable) locationInfoDTOs);
        locatorListFragment.setArguments(args);
        return locatorListFragment;
    }

    /**
     * Needs mAdapter, which is created in onCreateView, and redraws every row after the swap.
     */
    public void loadNewLocations(List<LocationInfoDTO> locations) {
        this.locationInfoDTOs = locations;
        mAdapter.setLocationInfoDTOs(locations);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_locator_list, container, false);
        ButterKnife.bind(this, rootView);
        // Assumes the fragment was created through newInstance, so the arguments are present.
        locationInfoDTOs = (List<LocationInfoDTO>) getArguments().getSerializable("locations");
        setupRecyclerView();
        return rootView;
    }


    private void setupRecyclerView() {
        locatorList.setHasFixedSize(true);
        locatorList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new LocatorListAdapter(getActivity(), locationInfoDTOs);
        // The adapter reports taps through the AdapterView listener signature, handled in
        // onItemClick.
        mAdapter.setOnItemClickListener(this);
        locatorList.setAdapter(mAdapter);
        locatorList.addItemDecoration(new DividerItemDecoration(getActivity(), null, true, true));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener fails here, with a message naming the
            // context and this class.
            mCallback = (LocatorListFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement " + LocatorListFragment.class.getSimpleName());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The location is read back from the adapter by position, so it matches the row the
        // adapter currently shows.
        LocationInfoDTO locationInfoDTO = ((LocatorListAdapter) locatorList.getAdapter()).getItem(position);
        mCallback.onListItemClicked(locationInfoDTO);
    }
}
