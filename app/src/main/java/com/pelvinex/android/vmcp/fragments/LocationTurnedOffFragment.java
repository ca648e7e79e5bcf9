/*
 * Shows a screen saying location is turned off, with a link that opens the system location
 * settings. The intent is started through the host activity with request code 0, so the result
 * reaches the activity rather than this fragment.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.vmcp.R;

public class LocationTurnedOffFragment extends BaseFragment{

    @BindView(R.id.goToSettings)
    TextView goToSettings;

    /**
     * Takes no arguments, because the screen has no per-instance data.
     */
    public static LocationTurnedOffFragment newInstance(){
        return new LocationTurnedOffFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_location_disabled, container, false);
        ButterKnife.bind(this, rootView);
        // The listener is set by hand in onCreateView instead of with an annotation, so it exists
        // only after the view is bound.
        goToSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                getActivity().startActivityForResult(intent, 0);
            }
        });

        return rootView;
    }
}
