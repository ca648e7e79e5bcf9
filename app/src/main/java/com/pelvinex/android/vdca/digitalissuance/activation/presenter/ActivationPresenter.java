/*
 * Drives the activation-code screen. It validates the entered code through the view, shows a
 * progress bar, and asks the interactor to verify the code on the authenticated or the
 * unauthenticated path, depending on whether the user session is valid. The result comes back
 * through a callback that hides the progress bar and then either moves on to verification or shows
 * an error. The interactor, view and session data arrive through setters rather than the injected
 * constructor. They must be set, and create() must have built the view model, before processCode
 * is called.
 */
package com.pelvinex.android.vdca.digitalissuance.activation.presenter;

import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.datastore.UserSessionData;
import com.pelvinex.android.dependencyinjection.PerActivity;
import com.pelvinex.android.vdca.digitalissuance.activation.interactor.ActivationInteractor;
import com.pelvinex.android.vdca.digitalissuance.activation.view.ActivationView;
import com.pelvinex.android.vdca.digitalissuance.activation.viewmodel.ActivationViewModel;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.Presenter;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.digitalissuance.network.VMCPDisplayableError;

import javax.inject.Inject;

@PerActivity
public class ActivationPresenter implements Presenter {

    private static final String TAG = ActivationPresenter.class.getSimpleName();
    private ActivationInteractor interactor;
    private ActivationView view;
    /**
     * Created in create(). It is the object sent as the request body, and it is null until
     * create() runs.
     */
    private ActivationViewModel viewModel;
    private ResourceProvider resourceProvider;
    private Navigator navigator;

    /**
     * Its isValidSession result alone decides which verification flow processCode starts.
     */
    private UserSessionData userSessionData;

    @Inject
    public ActivationPresenter(ResourceProvider resourceProvider, Navigator navigator) {
        this.resourceProvider = resourceProvider;
        this.navigator = navigator;
    }

    public void setInteractor(ActivationInteractor interactor) {
        this.interactor = interactor;
    }

    public void setView(ActivationView view) {
        this.view = view;
    }

    public void setUserSessionData(UserSessionData userSessionData) {
        this.userSessionData = userSessionData;
    }

    public ActivationViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void create() {
        viewModel = new ActivationViewModel();
    }

    @Override
    public void createView() {

    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
    }

    /**
     * A new callback is built for each request, and both outcomes hide the progress bar that
     * processCode showed.
     */
    ActivationInteractor.ActivationInteractorCallback createInteractorCallback() {
        return new ActivationInteractor.ActivationInteractorCallback() {
            @Override
            public void activationCodeValidated() {
                view.showProgressBar(false);
                navigator.navigateToVerification();
            }

            @Override
            public void onError(VMCPDisplayableError error) {
                view.showProgressBar(false);
                showActivationError(error);
            }
        };
    }

    public void processCode() {
        view.hideKeyboard();
        // If validation fails, no request is made: the view reads the error messages, shows the
        // error views, moves accessibility focus, and the method returns.
        if (!view.validateActivationCode(EventLabel.CONTINUE_BUTTON_TAP)) {
            view.readErrorMessages();
            view.showErrorViews();
            view.setAccessibilityFocus();
            return;
        }

        view.showProgressBar(true);
        // A valid session selects the authenticated flow, which also marks the user as logged in;
        // otherwise the card-owner flow is used.
        if (userSessionData.isValidSession()) {
            interactor.verifyActivationCodeForAuthenticatedUser(viewModel, createInteractorCallback());
        } else {
            interactor.verifyActivationCodeForUnauthenticatedUser(viewModel, createInteractorCallback());
        }
    }


    void showActivationError(VMCPDisplayableError error) {
        view.showErrorViews();
        // The error type is compared ignoring case, so "dialog_error" also shows the generic
        // dialog; any other type shows the message text carried by the error.
        if (error.getErrorType().equalsIgnoreCase("DIALOG_ERROR")) {
            view.showGenericErrorDialog();
        } else {
            view.showServerResponseMessager(error.getErrorMessage());
        }
    }
}
