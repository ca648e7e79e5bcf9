/*
 * Hosts the mobile-number step of sending money and swaps one child fragment into
 * fragment_container as the view model reports where the flow should go. onCreateView inflates and
 * binds the layout, asks the view model for a first destination and subscribes to its LiveData.
 * Each update replaces the child with either the entry fragment or the error fragment. The phone
 * number stored by getUIDestination is read only when the error fragment is built, so callers pass
 * it before the view model reports an error. removeLoader reaches into the entry child through its
 * tag.
 */
package com.pelvinex.android.vdca.pushpayments.sendmoney.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.pelvinex.android.dependencyinjection.component.VdcaComponent;
import com.pelvinex.android.vdca.pushpayments.sendmoney.model.SendMoneyUIDestination;
import com.pelvinex.android.vdca.pushpayments.sendmoney.viewmodel.MobileNumberEntryViewModel;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment;

import javax.inject.Inject;

public class UseMobileNumberFragment extends BaseFragment {

    /**
     * The tags let removeLoader look a child up later. Because replace is used on the same
     * container, at most one of the two children is attached at a time.
     */
    private static final String ENTRY_FRAGMENT_TAG = "mobile_number_entry";
    private static final String ERROR_FRAGMENT_TAG = "mobile_number_error";

    @Inject
    MobileNumberEntryViewModel mobileNumberEntryViewModel;

    private String formattedPhoneNumber;

    public static UseMobileNumberFragment newInstance() {
        return new UseMobileNumberFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens in onCreate, which runs before onCreateView first uses
        // mobileNumberEntryViewModel.
        getComponent(VdcaComponent.class).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_use_mobile_number, container, false);
        ButterKnife.bind(this, view);
        // The first request is not a retry and carries no number. It goes out before the observer
        // is attached, but LiveData still hands its latest value to the observer once the view
        // lifecycle is active.
        getUIDestination(false, null);
        observeUiDestination();
        return view;
    }

    private void observeUiDestination() {
        // The view is the lifecycle owner, so updates stop once the view is destroyed.
        mobileNumberEntryViewModel.observeOnUIDestinationLiveData().observe(getViewLifecycleOwner(), this::showDestination);
    }


    public void getUIDestination(boolean retry, String formattedPhoneNumber) {
        // Stored so that a later UI_MOBILE_NUMBER_ERROR can pass this number to the error
        // fragment. A null here reaches that fragment as null.
        this.formattedPhoneNumber = formattedPhoneNumber;
        mobileNumberEntryViewModel.getUIDestination(retry);
    }

    private void showDestination(SendMoneyUIDestination sendMoneyUIDestination) {
        switch (sendMoneyUIDestination) {
            case UI_MOBILE_NUMBER_ENTRY:
                MobileNumberEntryFragment mobileNumberEntryFragment = MobileNumberEntryFragment.newInstance();
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, mobileNumberEntryFragment,
                                ENTRY_FRAGMENT_TAG)
                        .commit();
                break;
            case UI_MOBILE_NUMBER_ERROR:
                MobileNumberErrorFragment mobileNumberErrorFragment = MobileNumberErrorFragment.newInstance(formattedPhoneNumber);
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, mobileNumberErrorFragment,
                                ERROR_FRAGMENT_TAG)
                        .commit();
                break;
        }
    }

    public void removeLoader() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(ENTRY_FRAGMENT_TAG);
        // After the error child replaces the entry child, the tag lookup returns null. A detached
        // or hidden entry child is also skipped, so only a showing entry fragment is told to drop
        // its loader.
        if (fragment != null) {
            if (fragment.isAdded() && fragment.isVisible())
                ((MobileNumberEntryFragment) fragment).removeLoader();
        }
    }
}
