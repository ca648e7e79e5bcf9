package com.pelvinex.android.vmcp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.model.AppInfoContent;

/**
 * Lists the app, device and build details from AppInfoContent.
 */
public class AppInfoFragment extends BaseFragment {

    @BindView(R.id.rvAppInfoItemList) RecyclerView rvAppInfoItemList;

    public static AppInfoFragment newInstance() {
        return new AppInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_info, container, false);
        ButterKnife.bind(this, view);
        rvAppInfoItemList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvAppInfoItemList.setAdapter(new AppInfoRecyclerViewAdapter(AppInfoContent.getAppInfoItemList()));
        return view;
    }
}
