/*
 * Shows two ways to enroll: by activation code or by card. onCreate injects the presenter, hands
 * it the user data and this view, and then calls create(). onCreateView binds the TextViews and
 * calls createView(), and the presenter fills labels and descriptions through setButtonText and
 * setContentDescription. Each tap logs a ButtonTapEvent carrying this screen's name and flow
 * before it acts.
 */
package com.pelvinex.android.vdca.digitalissuance.enrolloptions.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.dependencyinjection.component.VdcaComponent;
import com.pelvinex.android.vdca.di.view.ActivationCodeActivity;
import com.pelvinex.android.vdca.digitalissuance.enrolloptions.presenter.EnrollmentOptionsPresenter;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment;

import javax.inject.Inject;

/**
 * This class is the view implementation of the enrollment options page.
 */
public class EnrollmentOptionsFragment extends BaseFragment implements EnrollmentOptionsView
{
    @BindView(R.id.tvEnrollByCode)
    TextView tvEnrollByCode;
    @BindView(R.id.tvCodeDesc)
    TextView tvCodeDesc;
    @BindView(R.id.tvEnrollByCard)
    TextView tvEnrollByCard;
    @BindView(R.id.tvCardDesc)
    TextView tvCardDesc;
    /**
     * Dagger sets this during inject in onCreate, and every later method relies on it being
     * non-null.
     */
    @Inject
    EnrollmentOptionsPresenter presenter;

    public EnrollmentOptionsFragment()
    {

    }

    public static EnrollmentOptionsFragment newInstance()
    {
        return new EnrollmentOptionsFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstance)
    {
        super.onCreate(savedInstance);
        // Keeps this instance and its presenter across configuration changes, so this setup runs
        // once rather than on every rotation.
        setRetainInstance(true);
        // Injection must come first, or the presenter calls below would hit a null field.
        getComponent(VdcaComponent.class).inject(this);
        presenter.setUserOwnedData(mUserOwnedData);
        presenter.setUserSessionData(mUserSessionData);
        presenter.setView(this);
        presenter.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_digital_issuance_enrollment_options, container, false);
        // Binding comes before createView() so the TextViews written by setButtonText and
        // setContentDescription are non-null when the presenter calls back.
        ButterKnife.bind(this, view);
        presenter.createView();
        return view;
    }

    /**
     * Click event of the enroll by code option; logs the tap and starts the code activation
     */
    @OnClick(R.id.cvCodeOptionCard)
    void launchCodeActivation()
    {
        ButtonTapParams buttonTapParams = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.ENROLL_BY_CODE)
                .screenName(getScreenName())
                .flowName(getFlowName())
                .build();
        Analytics.log(new ButtonTapEvent(buttonTapParams));

        // When the flag is on, ActivationCodeActivity is started directly with mContext; otherwise
        // the navigator decides the activation screen.
        if(Utility.isMVVMEnabledForLoginIn())
        {
            startActivity(new Intent(mContext, ActivationCodeActivity.class));
        }
        else
        {
        getNavigator().navigateToActivation();
        }
    }

    /**
     * Click event of the enroll by card and calls the presenter method
     */
    @OnClick(R.id.cvCardOption)
    void launchCardActivation()
    {
        ButtonTapParams buttonTapParams = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.ENROLL_BY_CARD)
                .screenName(getScreenName())
                .flowName(getFlowName())
                .build();
        Analytics.log(new ButtonTapEvent(buttonTapParams));
        // Card enrollment is handed entirely to the presenter, unlike the code option.
        presenter.cardActivation();
    }

    @Override
    public void setContentDescription()
    {
        // Descriptions go on the description TextViews for accessibility services, and null values
        // from an unset view model clear them.
        tvCodeDesc.setContentDescription(presenter.getViewModel().getCodeContentDescription());
        tvCardDesc.setContentDescription(presenter.getViewModel().getCardContentDescription());
    }

    @Override
    public void setButtonText(String codeText, String cardText)
    {
        tvEnrollByCode.setText(codeText);
        tvEnrollByCard.setText(cardText);
    }
}
