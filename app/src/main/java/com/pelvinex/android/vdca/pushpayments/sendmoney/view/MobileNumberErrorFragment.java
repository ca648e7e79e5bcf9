/*
 * Shows the mobile number that could not be used and offers two ways on: search for another number
 * or enter a card number instead. The number arrives as a fragment argument, goes to the view
 * model's init, and returns through a LiveData observer that sets the text. Each button tap logs
 * an analytics event and tells the view model, which answers on its own LiveData stream. The
 * matching handler then calls the host activity through SendMoneyEventListener, which the host
 * must implement.
 */
package com.pelvinex.android.vdca.pushpayments.sendmoney.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.dependencyinjection.component.VdcaComponent;
import com.pelvinex.android.vdca.pushpayments.sendmoney.viewmodel.MobileNumberErrorViewModel;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment;

import javax.inject.Inject;

public class MobileNumberErrorFragment extends BaseFragment {

    @Inject
    MobileNumberErrorViewModel mobileNumberErrorViewModel;

    @BindView(R.id.txtMobileNumberError)
    AppCompatTextView txtMobileNumberError;

    /**
     * Read from the arguments in onCreate; stays null when the fragment has no arguments.
     */
    private String formattedNumber;

    private SendMoneyEventListener mCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            // Casts getActivity(), not the context passed in; the error message is built with
            // getActivity().toString().
            mCallback = (SendMoneyEventListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement " +
                    SendMoneyEventListener.class.getSimpleName());
        }
    }

    /**
     * Stores the number under "formatted_number" in the argument bundle, which Android keeps
     * across fragment recreation and onCreate reads back.
     */
    public static MobileNumberErrorFragment newInstance(String formattedNumber) {
        MobileNumberErrorFragment frag = new MobileNumberErrorFragment();
        Bundle args = new Bundle();
        args.putString("formatted_number", formattedNumber);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent(VdcaComponent.class).inject(this);
        // Without arguments, formattedNumber stays null and that null is passed to init.
        if (getArguments() != null) {
            this.formattedNumber = getArguments().getString("formatted_number");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defines the layout xml to use for this fragment
        View view = inflater.inflate(R.layout.view_use_mobile_number_error, container, false);
        ButterKnife.bind(this, view);
        // Observers are registered before init. LiveData would still deliver an earlier value once
        // the view lifecycle starts.
        observeViewModels();

        mobileNumberErrorViewModel.init(formattedNumber);
        return view;
    }

    private void observeViewModels() {
        mobileNumberErrorViewModel.observeOnFormattedPhoneNumberUpdateLiveData()
                .observe(getViewLifecycleOwner(), string -> showFormattedNumber(string));
        mobileNumberErrorViewModel.observeOnSearchAnotherNumberUpdateLiveData()
                .observe(getViewLifecycleOwner(), booleanValue -> handleSearchAnotherNumber(booleanValue));
        mobileNumberErrorViewModel.observeOnCardNumberInsteadUpdateLiveData()
                .observe(getViewLifecycleOwner(), booleanValue -> handleCardNumberInstead(booleanValue));
    }

    /**
     * The boolean is ignored; any emission on this stream calls searchAnotherNumber.
     */
    private void handleSearchAnotherNumber(Boolean booleanValue) {
        searchAnotherNumber();
    }

    /**
     * The boolean is ignored; any emission on this stream opens the card-number screen.
     */
    private void handleCardNumberInstead(Boolean booleanValue) {
        switchToCardFragment();
    }

    private void showFormattedNumber(String string) {
        txtMobileNumberError.setText(string);
    }

    @OnClick(R.id.btSearchAnotherNumber)
    public void searchAnotherNumberClicked() {
        ButtonTapParams buttonTapParams = new ButtonTapParams.Builder().buttonLabel(ButtonLabel.SEARCH_ANOTHER_NUM)
                .screenName(ScreenName.P2P_SEND_MONEY).flowName(FlowName.P2P_SEND_MONEY).build();
        Analytics.log(new ButtonTapEvent(buttonTapParams));
        // Navigation does not happen here; it happens only if the view model then emits on the
        // stream that handleSearchAnotherNumber observes.
        mobileNumberErrorViewModel.searchAnotherNumberClicked();
    }

    /**
     * Public, so calling it directly skips the analytics log and the view model.
     */
    public void searchAnotherNumber() {
        // Passes false to the host's showErrorState.
        mCallback.showErrorState(false);
    }

    @OnClick(R.id.btnCardNumberInstead)
    public void cardNumberInsteadClicked() {
        ButtonTapParams buttonTapParams = new ButtonTapParams.Builder().buttonLabel(ButtonLabel.ENTER_CARD_NUM)
                .screenName(ScreenName.P2P_SEND_MONEY).flowName(FlowName.P2P_SEND_MONEY).build();
        Analytics.log(new ButtonTapEvent(buttonTapParams));
        // As with the search button, navigation waits for the view model to emit on the stream
        // handled by handleCardNumberInstead.
        mobileNumberErrorViewModel.cardNumberInsteadClicked();
    }

    public void switchToCardFragment() {
        // Public, so a direct call reaches the host without logging or the view model.
        mCallback.openUseCardNumberScreen();
    }
}
