/*
 * Collects enrollment input and drives an EnrollUserPresenter, implementing the EnrollUserView
 * methods the presenter uses to update the screen. onCreate injects the presenter and wires it, in
 * order, with an interactor over a new EnrollUserService, the session DIUser and this view, before
 * calling create. onCreateView binds the views, pre-fills the names from that DIUser and requests
 * the terms. On submit the field values go into the presenter's view model before
 * presenter.onSubmit runs. The password layout also reads the current username back through
 * PropertyProvider.
 */
package com.pelvinex.android.vdca.digitalissuance.enroll.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.rest.model.termsConditions.LegalInformationData;
import com.pelvinex.android.common.utils.AccessibilityUtil;
import com.pelvinex.android.common.utils.HtmlAnchorUtil;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.dependencyinjection.component.VdcaComponent;
import com.pelvinex.android.vdca.digitalissuance.datastore.DISessionData;
import com.pelvinex.android.vdca.digitalissuance.enroll.interactor.EnrollUserInteractor;
import com.pelvinex.android.vdca.digitalissuance.enroll.presenter.EnrollUserPresenter;
import com.pelvinex.android.vdca.digitalissuance.enroll.service.EnrollUserService;
import com.pelvinex.android.common.rest.model.di.user.DIUser;
import com.pelvinex.android.vmcp.activities.LegalActivity;
import com.pelvinex.android.vmcp.fragments.BaseFragment;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.common.DefaultApiError;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.TextViewLink;
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.VDCATextInputLayout;
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.model.PropertyMatchValidator;
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.model.PropertyProvider;
import com.pelvinex.android.vmcp.views.ValidatableEditText;
import com.pelvinex.issuer.R;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * PropertyProvider lets the password layout's validators read the live username value.
 */
public class EnrollUserFragment extends BaseFragment implements EnrollUserView, PropertyProvider {

    private static final String TAG = EnrollUserFragment.class.getSimpleName();

    /**
     * Set by the members injector in onCreate, which must happen before any presenter call below.
     */
    @Inject EnrollUserPresenter presenter;

    @BindString(R.string.ENROLL_ERROR_USERNAME_SAME_AS_PASSWORD) String strEnrollErrorUsernameSameAsPassword;
    @BindString(R.string.ERROR_PREFIX) String strErrorPrefix;
    @BindString(R.string.TC_ACCEPT_MESSAGE) String strTcAcceptMessage;
    @BindString(R.string.TC_ACCEPT_TC_TEXT_LINK) String strTcAcceptTcTextLink;
    @BindString(R.string.FORGOT_PASSWORD_SAME_AS_USERNAME) String strForgotPasswordSameAsUsername;
    @BindString(R.string.PASSWORD) String strPassword;
    @BindString(R.string.COUNTRY_SPECIFIC_LEGAL_TXT) String strCountrySpecificLegalTxt;
    @BindView(R.id.et_enroll_firstname) ValidatableEditText etFirstName;
    @BindView(R.id.et_enroll_lastname) ValidatableEditText etLastName;
    @BindView(R.id.et_enroll_username) ValidatableEditText etUsername;
    @BindView(R.id.et_enroll_password) TextInputEditText etPassword;
    @BindView(R.id.vdca_layout_password) VDCATextInputLayout vdcaPasswordLayout;
    @BindView(R.id.cb_enroll_tnc) CheckBox cbAccept;
    @BindView(R.id.tv_enroll_info) TextView tvEnrollInfo;
    @BindView(R.id.tv_enroll_tnc_accept_label) TextViewLink tvAcceptTcLink;
    @BindView(R.id.pb_enrollment_loader) ProgressBar pbEnrollmentLoader;
    @BindView(R.id.cl_enrollment_container) ConstraintLayout clEnrollmentContainer;
    /**
     * Cleared at the start of each isFormValid pass, then holds the first invalid field in the
     * order first name, last name, username, password.
     */
    private EditText mFirstNonValidEditText;
    /**
     * Read from DISessionData in onCreate; onCreateView dereferences it, so the session must
     * already hold a user.
     */
    private DIUser diUser;
    /**
     * Reused across calls; each call overwrites only its USERNAME entry.
     */
    private HashMap<PropertyMatchValidator.PropertyTypeToValidate, String> validatorPropertyHashMap = new HashMap<>();

    public static EnrollUserFragment newInstance() {
        return new EnrollUserFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment keeps the wired presenter across configuration changes, but
        // onCreateView still runs again, so names are re-filled and terms re-requested.
        setRetainInstance(true);
        getComponent(VdcaComponent.class).inject(this);

        diUser = DISessionData.getInstance().getDiUser();

        // The interactor, user and view must all be set before create(), and the view must be
        // ready before onCreateView triggers presenter calls.
        presenter.setInteractor(new EnrollUserInteractor(new EnrollUserService(getResourceProvider())));
        presenter.setDIUser(diUser);
        presenter.setView(this);
        presenter.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.pelvinex.android.vmcp.R.layout.fragment_digital_issuance_enroll, container, false);
        ButterKnife.bind(this, rootView);
        // The session user's names overwrite any text already in these fields each time the view
        // is created.
        etFirstName.setText(diUser.getFirstName());
        etLastName.setText(diUser.getLastName());
        presenter.getTermsAndConditions();
        // This must come after ButterKnife.bind, because vdcaPasswordLayout is null until binding.
        vdcaPasswordLayout.setValidationPropertyProvider(this);
        return rootView;
    }

    @OnClick(R.id.btn_primary_action)
    void onSubmit() {
        //set data into view model for validation
        presenter.getViewModel().setFirstName(etFirstName.getText().toString());
        // The view model must be filled before presenter.onSubmit, so validation sees the current
        // text and checkbox state.
        presenter.getViewModel().setLastName(etLastName.getText().toString());
        presenter.getViewModel().setUserName(etUsername.getText().toString());
        presenter.getViewModel().setPassword(etPassword.getText().toString());
        presenter.getViewModel().setTermsAccepted(cbAccept.isChecked());
        // Runs before validation on every tap, whether or not the password is valid.
        announcePasswordError();

        //trigger validation
        presenter.onSubmit();

        //trigger analytics
        ButtonTapParams parameters = new ButtonTapParams.Builder().screenName(ScreenName.DI_ENROLLMENT)
                .buttonLabel(ButtonLabel.CONTINUE)
                .flowName(FlowName.ADD_CARD)
                .build();
        // Logged on every tap, after presenter.onSubmit and regardless of the validation outcome.
        Analytics.log(new ButtonTapEvent(parameters));
    }

    @Override
    public void hideKeyboard() {
        // The primary action button is used as the anchor view for hiding the soft keyboard.
        hideKeyboard(btPrimaryAction);
    }

    @Override
    public void showErrorDialog() {
        // Shows a generic DefaultApiError rather than the details of a specific failure.
        APIErrorHandler.handleError(getActivity(), new DefaultApiError(), null, false);
    }

    @Override
    public void setAccessibilityFocus() {
        // Targets the field recorded by the most recent isFormValid pass.
        setAccessibilityFocus(mFirstNonValidEditText);
    }

    @Override
    public void launchSuccessScreen(Bundle bundle) {
        // Finishing the host activity after navigating removes the enroll screen, which has no
        // back navigation.
        getNavigator().navigateToSuccess();
        //dismiss the enroll page activity
        getActivity().finish();
    }

    @Override
    public void showGSMErrorMsg(String erroMsg) {
        MessageDisplayUtil.showMessage(getActivity(),  erroMsg, MessageDisplayUtil.MessageType.CRITICAL, false);
    }

    @Override
    public String getPasswordString() {
        return strPassword;
    }

    @Override
    public boolean isFormValid() {
        // Reset so that a field from an earlier pass is not reported as the first invalid one.
        mFirstNonValidEditText = null;
        boolean isFirstNameValid = validateField(etFirstName);
        boolean isLastNameValid = validateField(etLastName);
        boolean isUsernameValid = validateField(etUsername);
        boolean isPasswordValid = validateLayout(vdcaPasswordLayout, etPassword);

        // Each result is stored first so all four fields show their errors. For example, with an
        // empty first name and a short password, both fields are flagged, mFirstNonValidEditText
        // is etFirstName, and the method returns false.
        return isFirstNameValid && isLastNameValid && isUsernameValid && isPasswordValid;
    }

    private boolean validateLayout(VDCATextInputLayout layout, TextInputEditText editText) {
        // hasErrorAndUpdateUi returns true when there is an error, hence the negation.
        boolean layoutValid = !layout.hasErrorAndUpdateUi();

        // not layout.hasErrorAndUpdateUi() has side-effect: must always prevent the short-circuited evaluation
        if (!layoutValid && mFirstNonValidEditText == null) {
            // The null check keeps the earliest invalid field, because a later failure cannot
            // replace it.
            mFirstNonValidEditText = editText;
        }
        return layoutValid;
    }

    private boolean validateField(ValidatableEditText field) {
        boolean fieldValid = field.validate(EventLabel.CONTINUE_BUTTON_TAP);

        // not field.validate() has side-effect: must always prevent the short-circuited evaluation
        if (!fieldValid && mFirstNonValidEditText == null) {
            mFirstNonValidEditText = field;
        }
        return fieldValid;
    }

    @OnClick(R.id.cb_enroll_tnc)
    public void onCheckBoxClicked() {
        // The terms flag is updated here as well as on submit, so the view model follows the
        // checkbox without a form submit.
        Util.hideSoftKeyboard(mContext, cbAccept);
        presenter.getViewModel().setTermsAccepted(cbAccept.isChecked());
        //Analytics
        LinkTapParams linkTapParams = new LinkTapParams.Builder().screenName(ScreenName.DI_ENROLLMENT)
                .linkLabel(LinkLabel.TERMS_AND_PRIVACY)
                .flowName(FlowName.ADD_CARD)
                .build();
        Analytics.log(new LinkTapEvent(linkTapParams));
    }

    @OnCheckedChanged(R.id.cb_enroll_tnc)
    public void termsPrivacyCheckChanged(CheckBox cb) {
        // This fires on every state change, including ones set in code, and announces the new
        // state for accessibility services.
        AccessibilityUtil.announceForAccessibilityCheckBoxState(cb);
    }

    @Override
    public void alertTermsNeedToBeAccepted() {
        MessageDisplayUtil.showMessage(getActivity(), strTcAcceptMessage, MessageDisplayUtil.MessageType.CRITICAL, false);
        // Moves accessibility focus to the checkbox the message refers to.
        setAccessibilityFocus(cbAccept);
    }

    @Override
    public void initializeLinks() {
        // Without an attached activity, string resources and the activity cannot be reached, so
        // the links are left unset.
        if (!isFragmentAttachedToActivity()) {
            return;
        }

        final EnrollUserFragment fragment = this;

        // A tap anywhere on the label opens the terms tab.
        tvAcceptTcLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.openLegalDocument(LegalInformationData.LegalType.TERMS_CONDITIONS);
            }
        });
        HtmlAnchorUtil.addClickableSpan(tvAcceptTcLink, strTcAcceptTcTextLink, new HtmlAnchorUtil.IHtmlAnchor() {
            @Override
            public void onHyperLinkClicked(String key) {
            }
        });
    }

    @Override
    public void toggleEnrollmentProgressBar(boolean show) {
        // The loader and the form are always opposite: show=true makes the loader VISIBLE and the
        // form GONE, and show=false does the reverse.
        pbEnrollmentLoader.setVisibility(show ? View.VISIBLE : View.GONE);
        clEnrollmentContainer.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void openLegalDocument(LegalInformationData.LegalType legalType) {
        // The analytics event is sent before the legal screen starts.
        AnalyticsEventsManager.sendLinkClickedEvent(ScreenName.DI_ENROLLMENT.getValue(), legalType.getLinkResource());
        Intent legalIntent = new Intent(getActivity(), LegalActivity.class);
        // The tab comes from the legal type, while both the terms and privacy URLs are always
        // passed so the legal screen can show either tab.
        legalIntent.putExtra("KEY_TAB_TO_LOAD", legalType.getTabPosition());
        legalIntent.putExtra("KEY_TNC_URL", getString(com.pelvinex.android.vmcp.R.string.terms_conditions));
        legalIntent.putExtra("KEY_PRIVACY_URL", getString(com.pelvinex.android.vmcp.R.string.privacy_policy));
        startActivity(legalIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle changes are forwarded so the presenter can follow the visibility of the
        // screen.
        presenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }


    private void announcePasswordError() {
        vdcaPasswordLayout.announceError();
    }

    @Override
    public HashMap<PropertyMatchValidator.PropertyTypeToValidate, String> getFieldValuesAvailableToValidators() {
        validatorPropertyHashMap.put(PropertyMatchValidator.PropertyTypeToValidate.USERNAME, etUsername.getText().toString());
        return validatorPropertyHashMap;
    }
}
