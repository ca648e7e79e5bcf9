/*
 * newInstance stores the success message in the arguments, and onCreate injects the push
 * provisioning provider through the VdcaComponent. onCreateView binds the views and, depending on
 * whether the message is empty, picks the images and which groups show. Both click handlers end in
 * close, which finishes the host activity while it is still attached.
 */
package com.pelvinex.android.vmcp.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.dependencyinjection.component.VdcaComponent;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.pushprovisioning.IPushProvisionProvider;

import javax.inject.Inject;

/**
 * With a success message it confirms that pay in store is set up and tells how to pay at a
 * terminal (SuccessActivity); with an empty one it only suggests holding the phone to the
 * terminal (AlwaysOnSuggestionActivity). Either button closes the host screen.
 */
public class PayInStoreConfirmationAndSuggestionFragment extends BaseFragment {

    private static final String ARG_SUCCESS_MESSAGE = "success_message";

    @Inject IPushProvisionProvider pushProvisionProvider;

    @BindView(R.id.tvSuccessMessage) TextView tvSuccessMessage;
    @BindView(R.id.tvEducateTitle) TextView tvEducateTitle;
    @BindView(R.id.ivImageHolder) ImageView ivImageHolder;
    @BindView(R.id.ivPhoneHolder) ImageView ivPhoneHolder;
    @BindView(R.id.flTerminalContainer) FrameLayout flTerminalContainer;
    @BindView(R.id.btPageActionButton) Button btPageActionButton;
    @BindView(R.id.llAlwaysOnSuggestion) LinearLayout llAlwaysOnSuggestion;

    @BindDrawable(R.drawable.img_success_checkmark) Drawable successCheckmarks;
    @BindDrawable(R.drawable.img_cbp_terminal) Drawable terminal;
    @BindDrawable(R.drawable.ic_phone_on) Drawable drawablePhoneOn;
    @BindDrawable(R.drawable.ic_phone_off) Drawable drawablePhoneOFF;
    @BindDrawable(R.drawable.ic_phone) Drawable drawablePhone;
    @BindString(R.string.pay_in_store_info) String mPayInStoreInfo;

    public static PayInStoreConfirmationAndSuggestionFragment newInstance(String successMessage) {
        final PayInStoreConfirmationAndSuggestionFragment fragment = new PayInStoreConfirmationAndSuggestionFragment();
        final Bundle args = new Bundle();
        args.putString(ARG_SUCCESS_MESSAGE, successMessage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent(VdcaComponent.class).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_pay_in_store_confirmation_suggestion, container, false);
        ButterKnife.bind(this, view);
        // Arguments are null if the fragment was created without newInstance; that case is treated
        // like an empty message.
        final String successMessage = getArguments() == null ? null : getArguments().getString(ARG_SUCCESS_MESSAGE);
        // TextUtils.isEmpty is true for both null and "", so either one selects the suggestion
        // layout; any other text, even a single space, selects the confirmation.
        final boolean confirmation = !TextUtils.isEmpty(successMessage);
        ivImageHolder.setImageDrawable(confirmation ? successCheckmarks : terminal);
        ivPhoneHolder.setImageDrawable(confirmation ? drawablePhoneOn : drawablePhoneOFF);
        // The text is set even when the view ends up hidden; a null message shows as empty.
        tvSuccessMessage.setText(successMessage);
        tvSuccessMessage.setVisibility(confirmation ? View.VISIBLE : View.GONE);
        tvEducateTitle.setText(mPayInStoreInfo);
        // The terminal container and the action button follow the confirmation, and
        // llAlwaysOnSuggestion takes the opposite visibility, so exactly one of the two groups
        // shows.
        flTerminalContainer.setVisibility(confirmation ? View.VISIBLE : View.GONE);
        btPageActionButton.setVisibility(confirmation ? View.VISIBLE : View.GONE);
        llAlwaysOnSuggestion.setVisibility(confirmation ? View.GONE : View.VISIBLE);
        return view;
    }

    /**
     * closePage only forwards to close, so the confirmation button and btGot behave the same way.
     */
    @OnClick(R.id.btPageActionButton)
    void closePage() {
        close();
    }

    @OnClick(R.id.btGot)
    void close() {
        // getActivity() is null once the fragment is detached, so a late click does nothing
        // instead of throwing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
