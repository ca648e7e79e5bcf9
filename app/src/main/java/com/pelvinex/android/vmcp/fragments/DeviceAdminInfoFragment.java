/*
 * Shows a secure-device screen whose description is rendered from an HTML string resource. Its
 * primary button hands control to the host activity to request device admin. The activity must
 * implement SecureDeviceListener: onAttach stores it as the listener, and userAccept calls
 * requestDeviceAdminClicked on it and then logs a Continue tap.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.vmcp.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class DeviceAdminInfoFragment extends BaseFragment {

    @BindView(R.id.textview_secure_device_desc) TextView secureDeviceDescTextView;
    @BindString(R.string.secure_device_verify) String secureDeviceVerifyString;

    private SecureDeviceListener listener;

    public interface SecureDeviceListener {
        void requestDeviceAdminClicked();
    }

    public static DeviceAdminInfoFragment newInstance() {
        return new DeviceAdminInfoFragment();
    }

    public DeviceAdminInfoFragment() {
        //Required Empty Constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_secure_device, container, false);
        ButterKnife.bind(this, view);
        // Html.fromHtml turns the markup in the string resource into styled text; ButterKnife.bind
        // on the line above has already loaded the string.
        secureDeviceDescTextView.setText(Html.fromHtml(secureDeviceVerifyString));

        return view;
    }


    /**
     * Relies on onAttach having set listener; the listener is called before the analytics event is
     * logged.
     */
    @OnClick(R.id.btPrimaryAction) void userAccept() {
        listener.requestDeviceAdminClicked();
        // analytics event for continue button
        ButtonTapParams buttonTapParams = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.CONTINUE)
                .screenName(getScreenName())
                .flowName(getFlowName())
                .build();

        Analytics.log(new ButtonTapEvent(buttonTapParams));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails for a host that does not implement SecureDeviceListener; the new
        // exception names the host and the required interface.
        try {
            listener = (SecureDeviceListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    context.toString() + " must implement " + SecureDeviceListener.class
                            .getSimpleName());
        }
    }
}
