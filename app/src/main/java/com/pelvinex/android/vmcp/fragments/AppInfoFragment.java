/*
 * Creates a RecyclerView in code and gives it the rvAppInfoItemList id, so ButterKnife.bind can
 * find it through the @BindView field. It then fills the list with an AppInfoRecyclerViewAdapter
 * over AppInfoContent.getAppInfoItemList(), shown top to bottom by a LinearLayoutManager.
 */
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
        // The screen is just the list, so it is built here rather than inflated.
        RecyclerView view = new RecyclerView(inflater.getContext());
        // Without this id the @BindView lookup would fail. bind searches the given view tree by
        // id, and a view's own id counts in that search.
        view.setId(R.id.rvAppInfoItemList);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, view);
        rvAppInfoItemList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvAppInfoItemList.setAdapter(new AppInfoRecyclerViewAdapter(AppInfoContent.getAppInfoItemList()));
        return view;
    }
}
