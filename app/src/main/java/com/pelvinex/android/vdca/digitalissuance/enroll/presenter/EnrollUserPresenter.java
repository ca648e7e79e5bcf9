package com.pelvinex.android.vdca.digitalissuance.enroll.presenter;

import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.rest.model.enrollment.TermsGuidValue;
import com.pelvinex.android.common.rest.model.termsConditions.TermsAndConditions;
import com.pelvinex.android.dependencyinjection.PerActivity;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.Presenter;
import com.pelvinex.android.vdca.digitalissuance.base.StringUtils;
import com.pelvinex.android.vdca.digitalissuance.enroll.entity.EnrollUser;
import com.pelvinex.android.vdca.digitalissuance.enroll.interactor.EnrollUserInteractor;
import com.pelvinex.android.vdca.digitalissuance.enroll.mapper.EnrollUserMapper;
import com.pelvinex.android.vdca.digitalissuance.enroll.view.EnrollUserView;
import com.pelvinex.android.vdca.digitalissuance.enroll.viewmodel.EnrollUserViewModel;
import com.pelvinex.android.vdca.digitalissuance.network.VMCPDisplayableError;
import com.pelvinex.android.common.rest.model.di.user.DIUser;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter for user enrollment. This class is the glue for model,
 * service layers and view. Presenter fetches data from the model and passes it to the view
 * for display. Views pass event logic back down to the presenter which calls the appropriate
 * Interactor for service api calls.
 */
@PerActivity public class EnrollUserPresenter implements Presenter {

    private static final String TAG = EnrollUserPresenter.class.getSimpleName();

    private EnrollUserView view;

    private EnrollUserViewModel viewModel;

    private Navigator navigator;

    private EnrollUserInteractor interactor;

    private EnrollUserMapper mapper;

    private DIUser dIUser;

    /**
     * Instantiates EnrollUserPresenter with {@link Navigator}
     *
     * @param navigator
     */
    @Inject public EnrollUserPresenter(Navigator navigator) {

        this.navigator = navigator;
        // Only the navigator is injected. The view, interactor, view model (set in create) and
        // DIUser must be set before the terms or submit flows run.
        this.mapper = new EnrollUserMapper();
    }

    /**
     * Set EnrollUserInteractor to load the {@link EnrollUser}
     *
     * @param interactor
     */
    public void setInteractor(final EnrollUserInteractor interactor) {

        this.interactor = interactor;
    }

    @Override public void create() {

        setViewModel(new EnrollUserViewModel());
    }

    @Override public void createView() {

        // Not implemented
    }

    /**
     * Set EnrollUserView to be diplayed to the user.
     *
     * @param view - EnrollUserView
     */
    public void setView(final EnrollUserView view) {

        this.view = view;
    }

    /**
     * Set DIUser in Presenter that was passed into DI Activity.
     *
     * @param dIUser - DIUser
     */
    public void setDIUser(final DIUser dIUser) {

        this.dIUser = dIUser;
    }

    @Override public void resume() {

        // Not implemented
    }

    public EnrollUserViewModel getViewModel() {

        return viewModel;
    }

    /**
     * Returns true if the terms of services have been checked. Else false.
     *
     * @return
     */
    public boolean checkTermsAccepted() {

        // On false it also shows the terms alert, so callers need not show it themselves.
        if (this.viewModel.isTermsAccepted()) {
            return true;
        } else {
            view.alertTermsNeedToBeAccepted();
            return false;
        }
    }

    @Override public void pause() {

        // Not implemented.
    }

    @Override public void destroy() {

        // Not implemented.
    }

    EnrollUserInteractor.EnrollUserTermsInteractorCallback termsInteractorCallback() {

        return new EnrollUserInteractor.EnrollUserTermsInteractorCallback() {
            @Override
            public void onTermsAndConditionsRecevied(final ArrayList<TermsAndConditions> termsAndConditionsList) {

                initializeTermsAndConditions(termsAndConditionsList);
            }

            @Override
            public void onError(final VMCPDisplayableError vmcpDisplayableError) {

                onErrorReceived(vmcpDisplayableError);
            }
        };
    }

    /**
     * Fetches the list of terms and conditions to display to the user
     */
    public void getTermsAndConditions() {

        // The progress bar shown here is hidden again in initializeTermsAndConditions on success,
        // or in onErrorReceived on error.
        view.toggleEnrollmentProgressBar(true);
        interactor.getTermsAndConditions(termsInteractorCallback());
    }

    /**
     * Builds a list of accepted terms and conditions
     *
     * @param termsAndConditionsList
     */
    public void initializeTermsAndConditions(final ArrayList<TermsAndConditions> termsAndConditionsList) {

        view.toggleEnrollmentProgressBar(false);
        List<TermsGuidValue> guidValueArrayList = new ArrayList<>();
        // One TermsGuidValue is added per entry even when the GUID is empty, in which case no GUID
        // is set. The output list always has the same size as the input.
        for (TermsAndConditions termsAndCondition : termsAndConditionsList) {
            TermsGuidValue termsValue = new TermsGuidValue();
            if (!StringUtils.isEmpty(termsAndCondition.getGuid())) {
                termsValue.setGuid(termsAndCondition.getGuid());
            }
            guidValueArrayList.add(termsValue);
        }
        this.viewModel.setTermsAndConditionGuidsList(guidValueArrayList);
        view.initializeLinks();
    }

    public void onSubmit() {

        // An invalid form only marks the fields with errors. A valid form still needs accepted
        // terms before the account request is sent. Accessibility focus moves in every case.
        final boolean isFormValid = view.isFormValid();
        view.hideKeyboard();
        if (!isFormValid) {
            view.setErrorOnEditTexts(EventLabel.CONTINUE_BUTTON_TAP);
        }
        if (isFormValid) {
            final boolean termsAccepted = checkTermsAccepted();
            if (termsAccepted) {

                createUserAccount();
            }
        }
        view.setAccessibilityFocus();
    }

    EnrollUserInteractor.EnrollUserInteractorCallback enrollInteractorCallback() {

        return new EnrollUserInteractor.EnrollUserInteractorCallback() {
            @Override
            public void onDiUserEnrollSuccess() {

                view.handleLoadingIndicator(true, false);
                // Names are copied into the DIUser passed to the activity before navigating, so
                // the success screen can use them. setDIUser must have been called first.
                dIUser.setFirstName(viewModel.getFirstName());
                dIUser.setLastName(viewModel.getLastName());
                navigator.navigateToSuccess();
            }

            @Override
            public void onError(final VMCPDisplayableError vmcpDisplayableError) {

                onErrorReceived(vmcpDisplayableError);
            }
        };
    }

    /**
     * Creates the user account and navigates to the success screen.
     */
    public void createUserAccount() {

        view.handleLoadingIndicator(true, true);
        EnrollUser enrollUser = mapper.toEntity(viewModel);
        interactor.enrollUser(enrollUser, enrollInteractorCallback());
    }

    public void setViewModel(final EnrollUserViewModel viewModel) {

        this.viewModel = viewModel;
    }

    public void onErrorReceived(final VMCPDisplayableError vmcpDisplayableError) {

        // Both indicators are reset on every error, whichever request started them.
        view.handleLoadingIndicator(true, false);
        view.toggleEnrollmentProgressBar(false);

        // An error type of DIALOG_ERROR in any letter case shows the dialog. Any other type shows
        // the message text carried by the error.
        if (vmcpDisplayableError.getErrorType().equalsIgnoreCase("DIALOG_ERROR")) {
            view.showErrorDialog();
        } else {
            String errorMessage = vmcpDisplayableError.getErrorMessage();
            view.showGSMErrorMsg(errorMessage);
        }
    }
}
