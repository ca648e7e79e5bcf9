/*
 * Fragment that shows the add-additional-card screen and passes its one action back to the host
 * activity. onAttach requires the host to implement AddAdditionalCardApprovalListener and stores
 * it. A tap on the primary button logs an analytics event and then calls
 * continueAddAdditionalCard() on that host. onDetach drops the reference.
 */
package com.pelvinex.android.vdca.additionalcard.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.dependencyinjection.component.VdcaComponent;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment;

public class AddAdditionalCardFragment extends BaseFragment {
    protected static final String TAG = AddAdditionalCardFragment.class.getSimpleName();
    protected AddAdditionalCardApprovalListener mCallback;

    public AddAdditionalCardFragment() {
    }

    public static AddAdditionalCardFragment newInstance() {
        AddAdditionalCardFragment fragment = new AddAdditionalCardFragment();
        // The arguments bundle is empty; nothing in this fragment reads it.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getComponent(VdcaComponent.class).inject(this);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_additional_card, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the focus setup is applied again each time
        // the fragment returns to the foreground.
        this.initUi(LayoutInflater.from(this.getContext()));
    }

    protected void initUi(LayoutInflater inflater) {
        // getView() is null before onCreateView or after the view is destroyed, and the guard
        // skips the focus setup in those cases.
        if (this.getView() != null) {
            this.getView().setFocusableInTouchMode(true);
        }
    }

    @OnClick({R.id.btPrimaryAction})
    public void saveClicked() {
        ButtonTapParams buttonTapParams = (new ButtonTapParams.Builder()).buttonLabel(ButtonLabel.GOT_IT_ADD_CARD_SUCCESS).screenName(getScreenName()).flowName(FlowName.ADD_CARD).build();
        Analytics.log(new ButtonTapEvent(buttonTapParams));

        // mCallback is set only between onAttach and onDetach, so this call relies on the click
        // arriving while the fragment is attached.
        this.mCallback.continueAddAdditionalCard();
    }



    public void onAttach(Context context) {
        super.onAttach(context);

        // If the cast fails here, the error names the required interface and shows up when the
        // fragment attaches, not at the first tap.
        try {
            this.mCallback = (AddAdditionalCardApprovalListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement " + AddAdditionalCardApprovalListener.class.getSimpleName());
        }
    }

    public void onDetach() {
        super.onDetach();
        if (this.mCallback != null) {
            this.mCallback = null;
        }

    }


    public interface AddAdditionalCardApprovalListener {
        void continueAddAdditionalCard();
    }
}
