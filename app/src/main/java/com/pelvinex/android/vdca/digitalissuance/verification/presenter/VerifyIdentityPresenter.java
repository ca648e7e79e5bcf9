/*
 * Drives the verify-identity screen: it reads answers from VerifyIdentityView, builds a
 * VerificationRequest and hands it to VerifyIdentityInteractor, choosing the authenticated or
 * unauthenticated chain from a logged-in flag. Success hides the progress bar and navigates to the
 * success or enroll-user screen. A failure shows the error views and routes the message to a
 * dialog or a GSM error by its type. The interactor, session data, view and flag come through
 * setters after construction. create() must run before fillQuestionCategoriesList or getViewModel,
 * or the view model is null.
 */
package com.pelvinex.android.vdca.digitalissuance.verification.presenter;

import com.pelvinex.android.common.datastore.UserSessionData;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.dependencyinjection.PerActivity;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.Presenter;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.digitalissuance.network.VMCPDisplayableError;
import com.pelvinex.android.vdca.digitalissuance.verification.entity.QuestionCategory;
import com.pelvinex.android.common.rest.model.di.activation.QuestionType;
import com.pelvinex.android.vdca.digitalissuance.verification.interactor.VerifyIdentityInteractor;
import com.pelvinex.android.common.rest.model.di.verification.BirthDate;
import com.pelvinex.android.vdca.digitalissuance.verification.service.DriverLicense;
import com.pelvinex.android.vdca.digitalissuance.verification.service.MothersMaidenName;
import com.pelvinex.android.common.rest.model.di.verification.PhoneNumber;
import com.pelvinex.android.vdca.digitalissuance.verification.service.SocialSecurity;
import com.pelvinex.android.vdca.digitalissuance.verification.service.VerificationRequest;
import com.pelvinex.android.vdca.digitalissuance.verification.view.VerifyIdentityView;
import com.pelvinex.android.vdca.digitalissuance.verification.viewmodel.VerifyIdentityViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.inject.Inject;

@PerActivity
public class VerifyIdentityPresenter implements Presenter {
    private static final String TAG = VerifyIdentityPresenter.class.getSimpleName();
    private ResourceProvider resourceProvider;
    private VerifyIdentityViewModel viewModel;
    private VerifyIdentityView verifyIdentityView;
    private UserSessionData mUserSessionData;
    private VerifyIdentityInteractor identityInteractor;
    /**
     * Defaults to false, so the unauthenticated chain runs unless setUserLoggedInStatus(true) is
     * called first.
     */
    private boolean userLoggedIn;
    private Navigator navigator;

    @Inject
    public VerifyIdentityPresenter(ResourceProvider resourceProvider, Navigator navigator) {
        this.resourceProvider = resourceProvider;
        this.navigator = navigator;
    }

    public void setInteractor(VerifyIdentityInteractor identityInteractor) {
        this.identityInteractor = identityInteractor;
    }

    public void setUserSessionData(UserSessionData userSessionData) {
        this.mUserSessionData = userSessionData;
    }

    public void setVerifyIdentityView(VerifyIdentityView verifyIdentityView) {
        this.verifyIdentityView = verifyIdentityView;
    }

    public void setUserLoggedInStatus(boolean isUserLoggedIn) {
        this.userLoggedIn = isUserLoggedIn;
    }

    /**
     * Accepts only an exact MM/dd/yyyy string for a real calendar date not later than now; for
     * example "13/01/2020", "1/05/2020" and any future date all return false.
     */
    public boolean isValidDate(String inDate) {

        if (inDate == null || inDate.length() != 10 || !inDate.matches("^[0-9]{2}/[0-9]{2}/[0-9]{4}$"))
            return false;

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        // Non-lenient parsing makes "02/30/2021" throw ParseException instead of rolling over into
        // March.
        dateFormat.setLenient(false);
        Date currentDate = new Date();
        try {
            Date selectedDate = dateFormat.parse(inDate);
            // A parsed date is midnight at the start of that day, which is never after the current
            // instant, so today's date passes.
            if (selectedDate.after(currentDate)) {
                return false;
            }
        } catch (ParseException pe) {
            return false;
        }
        return true;
    }

    /**
     * Reorders a valid date into yyyyMMdd, for example "07/04/1990" becomes "19900704"; any input
     * isValidDate rejects, including future dates, yields null.
     */
    public String convertDateToMachineReadableDate(String dateString) {

        if (!isValidDate(dateString)) {
            return null;
        }
        // These fixed offsets are safe only because isValidDate has already enforced the
        // two-two-four digit layout with slashes at indexes 2 and 5.
        String MM = dateString.substring(0, 2);
        String DD = dateString.substring(3, 5);
        String YYYY = dateString.substring(6, 10);

        String date = YYYY + MM + DD;

        return date;
    }


    /**
     * Maps each incoming QuestionType to the first QuestionCategory constant whose category string
     * equals its type; types with no match are dropped, and the output keeps input order and any
     * duplicates.
     */
    public void fillQuestionCategoriesList(QuestionType[] questionCategories) {
        ArrayList<QuestionCategory> list = new ArrayList<QuestionCategory>();
        for (QuestionType questionType : questionCategories) {
            for (QuestionCategory type : QuestionCategory.values()) {
                if (questionType.getQuestionType().equals(type.getCategory())) {
                    list.add(type);
                    break;
                }
            }
        }
        viewModel.setQuestionCategoriesList(list);
    }

    VerifyIdentityInteractor.DiCardCallback createDiCardCallback() {
        return new VerifyIdentityInteractor.DiCardCallback() {
            @Override
            public void onDiCard() {
                // The progress bar is hidden before navigating, on success only; failures hide it
                // inside onErrorReceived.
                verifyIdentityView.showProgressBar(false);
                navigator.navigateToSuccess();
            }

            @Override
            public void onError(VMCPDisplayableError error) {
                // Error views are shown first, then onErrorReceived hides the progress bar and
                // displays the message.
                verifyIdentityView.showErrorViews();
                onErrorReceived(error);
            }
        };
    }

    VerifyIdentityInteractor.DiUserCallback createDiUserCallback() {
        return new VerifyIdentityInteractor.DiUserCallback() {
            @Override
            public void onDiUser() {
                verifyIdentityView.showProgressBar(false);
                navigator.navigateToEnrollUser();
            }

            @Override
            public void onError(VMCPDisplayableError error) {
                verifyIdentityView.showErrorViews();
                onErrorReceived(error);
            }
        };
    }

    /**
     * The keyboard is hidden on every attempt; if validation fails, only the error views are
     * shown, and no request is built or sent.
     */
    public void processData() {
        verifyIdentityView.hideKeyboard();
        if (verifyIdentityView.validateQuestions()) {
            verifyIdentityView.hideErrorViews();
            VerificationRequest verificationRequest = createVerificationRequest();

            verifyIdentityView.showProgressBar(true);
            if (userLoggedIn) {
                // Both chains get the OAuth details held in the session data, so
                // setUserSessionData must have been called first.
                identityInteractor.verifyIdentityForAuthenticatedUser(verificationRequest, mUserSessionData.getoAuthDetails(), createDiCardCallback());
            } else {
                identityInteractor.verifyIdentityForUnAuthenticatedUser(verificationRequest, mUserSessionData.getoAuthDetails(), createDiUserCallback());
            }
        } else {
            verifyIdentityView.showErrorViews();
        }
    }

    /**
     * Builds the request from whichever answer keys are present; absent keys leave that part null,
     * and the birth date is passed as entered, without convertDateToMachineReadableDate.
     */
    public VerificationRequest createVerificationRequest() {
        HashMap<String, String> questionsAnswers = verifyIdentityView.getQuestionsAndAnswers();
        // Only the question keys are logged; the answers hold personal identity data
        Log.v(TAG, "Verify Identity Q&A :===" + questionsAnswers.keySet());
        PhoneNumber phoneNumber = null;
        SocialSecurity socialSecurity = null;
        MothersMaidenName mothersMaidenName = null;
        DriverLicense driverLicense = null;
        BirthDate birthDate = null;

        if (questionsAnswers.containsKey("phoneNumber")) {
            // Only the number is set; the second PhoneNumber argument is always null here.
            phoneNumber = new PhoneNumber(questionsAnswers.get("phoneNumber"), null);
        }

        if (questionsAnswers.containsKey("ssnFull")) {
            socialSecurity = new SocialSecurity(false, questionsAnswers.get("ssnFull"));
        }

        // Checked after ssnFull, so if both keys are present the last-four answer replaces the
        // full SSN.
        if (questionsAnswers.containsKey("ssnLastFourOnly")) {
            socialSecurity = new SocialSecurity(true, questionsAnswers.get("ssnLastFourOnly"));
        }

        if (questionsAnswers.containsKey("mothersMaidenName")) {
            mothersMaidenName = new MothersMaidenName(questionsAnswers.get("mothersMaidenName"));
        }

        // A driver license is sent only when both the number and the state are answered; either
        // one alone is dropped.
        if (questionsAnswers.containsKey("driverLicenseNumber") && questionsAnswers.containsKey("driversLicenseState")) {
            driverLicense = new DriverLicense(questionsAnswers.get("driverLicenseNumber"), questionsAnswers.get("driversLicenseState"), null);
        }

        if (questionsAnswers.containsKey("birthDate")) {
            birthDate = new BirthDate(questionsAnswers.get("birthDate"));
        }
        return new VerificationRequest(phoneNumber, socialSecurity, driverLicense, birthDate, mothersMaidenName);
    }

    public VerifyIdentityViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void create() {
        // Each call replaces the view model, discarding any question list set earlier.
        viewModel = new VerifyIdentityViewModel();
    }

    @Override
    public void createView() {
    }

    @Override
    public void destroy() {
    }

    /**
     * Types are compared case-insensitively, so "dialog_error" also opens a dialog; every other
     * type goes to the GSM error display.
     */
    public void onErrorReceived(VMCPDisplayableError error) {
        Log.v(TAG, "onErrorReceived ::" + error);
        verifyIdentityView.showProgressBar(false);
        if (error.getErrorType().equalsIgnoreCase("DIALOG_ERROR")) {
            verifyIdentityView.showErrorDialog(error.getErrorMessage());
        } else {
            verifyIdentityView.showGSMError(error.getErrorMessage());
        }
    }
}
