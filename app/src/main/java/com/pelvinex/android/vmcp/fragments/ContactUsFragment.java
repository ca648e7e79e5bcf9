/*
 * Shows contact options: the contact button forwards to the host activity, and an app-info row,
 * visible only when the newInstance flag is set, opens AppInfoActivity. The host must implement
 * the listener, checked in onAttach, and the reference is dropped in onDetach.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.activities.AppInfoActivity;

public class ContactUsFragment extends BaseFragment {

    private OnContactUsFragmentInteractionListener mListener;

    @BindView(R.id.tvAppInfo)
    TextView tvAppInfo;

    public ContactUsFragment() {
        //Required empty constructor
    }

    public static ContactUsFragment newInstance(boolean shouldShowAppInfo) {
        ContactUsFragment fragment = new ContactUsFragment();
        Bundle args = new Bundle();
        // Stored as a boxed Boolean via putSerializable; getBoolean in onCreateView reads it back
        // as a boolean.
        args.putSerializable("SHOULD_SHOW_APP_INFO", shouldShowAppInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        ButterKnife.bind(this, view);

        // A missing key defaults to false, which hides the row; GONE also removes it from the
        // layout.
        if (getArguments().getBoolean("SHOULD_SHOW_APP_INFO", false)) {
            tvAppInfo.setVisibility(View.VISIBLE);
        } else {
            tvAppInfo.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // An instanceof check rather than a caught cast, so a host without the interface fails on
        // attach.
        if (context instanceof OnContactUsFragmentInteractionListener) {
            mListener = (OnContactUsFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnContactUsFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment no longer refers to the activity after detaching.
        mListener = null;
    }

    @OnClick(R.id.btn_con_us_phone_click)
    public void onContactInfoClick() {
        // Only forwards to the host; the fragment itself does nothing with the contact info.
        mListener.onContactInfoClicked();
    }

    @OnClick(R.id.tvAppInfo)
    public void onAppInfoItemClick() {
        // Starts the activity with mContext, which comes from BaseFragment.
        startActivity(new Intent(mContext, AppInfoActivity.class));
    }

    public interface OnContactUsFragmentInteractionListener {
        void onContactInfoClicked();
    }
}
