/*
 * Collects acceptance of terms and conditions before a user continues into the app after login. On
 * view creation it reads the card brand argument, fetches the current terms to keep their guids,
 * and wires the legal links to the host. When Continue is tapped with the box ticked, it either
 * enrolls a partner account with the stored guids or posts the pending acceptance list to the
 * identity service. The resulting OAuth details go to the host through AcceptTcEventListener,
 * which the host activity must implement because onAttach casts it.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.common.OAuthDetails;
import com.pelvinex.android.common.rest.model.enrollment.TermsGuidValue;
import com.pelvinex.android.common.rest.model.enums.CardBrandType;
import com.pelvinex.android.common.rest.model.error.ErrorDetailWrapper;
import com.pelvinex.android.common.rest.model.termsConditions.AcceptTermsConditions;
import com.pelvinex.android.common.rest.model.termsConditions.LegalInformationData;
import com.pelvinex.android.common.rest.model.termsConditions.TermsAndConditions;
import com.pelvinex.android.common.utils.HtmlAnchorUtil;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.rest.controller.PartnerLoginManager;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorCode;
import com.pelvinex.android.vmcp.rest.errorhandler.ReasonCode;
import com.pelvinex.android.vmcp.rest.errorhandler.common.DefaultApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.signin.PartnerEnrollApiError;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;
import com.pelvinex.android.vmcp.utils.Util;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

@Deprecated
public class PendingTermsAndConditionsFragment extends BaseFragment {

    @BindView(R.id.tvTermsAndPrivacy)
    TextView tvTermsAndPrivacy;
    @BindView(R.id.cbAccept)
    CheckBox cbAccept;
    @BindView(R.id.pbTermsAndConditionLoader)
    ProgressBar pbTermsAndConditionLoader;
    @BindView(R.id.contentViewGroup)
    Group contentViewGroup;

    @BindString(R.string.tc_accept_message)
    String strTcAcceptMessage;
    @BindString(R.string.tc_accept_tc_text)
    String strTcAcceptTcText;
    @BindString(R.string.tc_accept_tc_text_link)
    String strTcAcceptTcTextLink;
    @BindString(R.string.country_specific_legal_text)
    String strCountrySpecificLegalTxt;
    @BindString(R.string.technical_error_message)
    String strTechnicalErrorMessage;

    private static final String TAG = PendingTermsAndConditionsFragment.class.getSimpleName();
    private static final String ARG_CARD_BRAND_TYPE = "ARG_CARD_BRAND_TYPE";
    private AcceptTcEventListener mCallback;
    private CardBrandType cardBrandType;
    /**
     * Filled by storeTermsGuids after a 200 response with a non-empty list and null until then;
     * enrollPartnerAccount sends whatever it holds.
     */
    private List<TermsGuidValue> termsGuidsList;

    /**
     * Implemented by the host activity. It receives the OAuth details after acceptance or
     * enrollment, a locked-account signal for one enrollment reason code, and the legal document
     * type for each tapped link.
     */
    public interface AcceptTcEventListener {
        void onTCAcceptForPostLoginFlow(OAuthDetails oAuthDetails);

        void onAccountLocked();

        void onLinkClicked(LegalInformationData.LegalType type);
    }

    public PendingTermsAndConditionsFragment() {
        // Required empty public constructor
    }

    /**
     * The brand is stored as a serializable argument, so it is available again in onCreateView
     * whenever the fragment is created from its arguments.
     */
    public static PendingTermsAndConditionsFragment newInstance(CardBrandType cardBrandType) {
        PendingTermsAndConditionsFragment pendingTermsAndConditionsFragment =
                new PendingTermsAndConditionsFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG_CARD_BRAND_TYPE, cardBrandType);

        // Pass in the argument
        pendingTermsAndConditionsFragment.setArguments(args);
        return pendingTermsAndConditionsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_pending_terms_conditions,
                null);
        ButterKnife.bind(this, rootView);

        // A missing arguments bundle and a null brand both default to VISA, which makes
        // isTermsAccepted require a valid acceptance list.
        if (getArguments() != null
                && getArguments().getSerializable(ARG_CARD_BRAND_TYPE) != null) {
            this.cardBrandType =
                    (CardBrandType) getArguments().getSerializable(ARG_CARD_BRAND_TYPE);
        } else {
            this.cardBrandType = CardBrandType.VISA;
        }

        // Both run after ButterKnife.bind because they use the bound views and strings.
        loadTermsAndConditions();
        setupTermsLink();
        return rootView;
    }

    private void setupTermsLink() {
        // A plain tap on the text view opens the terms and conditions. The spans added below map
        // the tags "terms", "privacy" and "license" to their legal types, and any other tag does
        // nothing.
        tvTermsAndPrivacy.setOnClickListener(this::onTermsLinkClicked);
        HtmlAnchorUtil.addClickableSpan(tvTermsAndPrivacy, strTcAcceptTcTextLink,
                new HtmlAnchorUtil.IHtmlAnchor() {
                    @Override
                    public void onHyperLinkClicked(String tag) {
                        if (TextUtils.equals("terms", tag)) {
                            mCallback.onLinkClicked(LegalInformationData.LegalType.TERMS_CONDITIONS);
                        } else if (TextUtils.equals("privacy", tag)) {
                            mCallback.onLinkClicked(LegalInformationData.LegalType.PRIVACY_POLICY);
                        } else if (TextUtils.equals("license", tag)) {
                            mCallback.onLinkClicked(LegalInformationData.LegalType.DISCLOSURES);
                        }
                    }
                });
    }

    private void onTermsLinkClicked(View view) {
        mCallback.onLinkClicked(LegalInformationData.LegalType.TERMS_CONDITIONS);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mCallback = (AcceptTcEventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    context.toString() + " must implement" + AcceptTcEventListener.class
                            .getSimpleName());
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btNext)
    public void acceptClicked() {
        ButtonTapParams continueTapParams =
                new ButtonTapParams.Builder().buttonLabel(ButtonLabel.CONTINUE)
                        .screenName(ScreenName.TERMS_AND_CONDITIONS).build();
        Analytics.log(new ButtonTapEvent(continueTapParams));
        VmcpAppData vmcpAppData = VmcpAppData.getInstance();

        // Proceed only when the checkbox is ticked and there are terms to accept or a partner
        // account to create
        if ((cbAccept.isChecked()) && (isTermsAccepted() || vmcpAppData.getUserSessionData()
                .isPartnerUserCreateFlow())) {
            // looks like partner create, so we call the enrollment api
            if (vmcpAppData.getUserSessionData().isPartnerUserCreateFlow()) {
                // Partner creation takes precedence: when both conditions hold, only the
                // enrollment call is made.
                enrollPartnerAccount();
            } else if (isTermsAccepted()) {
                acceptTermsOnServer();
            }
        } else {
            // Shown when the box is unticked, or when there is neither a partner flow nor anything
            // to accept. For example, a ticked box on a VISA session with an empty acceptance list
            // still lands here.
            MessageDisplayUtil.showMessage(getActivity(), strTcAcceptMessage,
                    MessageDisplayUtil.MessageType.CRITICAL, false);
        }
    }

    /**
     * For VISA, returns true only when OAuth details exist and their acceptance list passes
     * Utility.isListValid; for any other brand, OAuth details alone are enough.
     */
    private boolean isTermsAccepted() {
        if (cardBrandType == CardBrandType.VISA) {
            return mUserSessionData.getoAuthDetails() != null && Utility.isListValid(
                    mUserSessionData.getoAuthDetails().getTermsAndConditionsAcceptanceList());
        } else {
            return mUserSessionData.getoAuthDetails() != null;
        }
    }

    /**
     * The progress bar and the content group are always in opposite visibility states.
     */
    private void setLoadingState(boolean isLoading) {
        pbTermsAndConditionLoader.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        contentViewGroup.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    private void loadTermsAndConditions() {
        setLoadingState(true);
        // The loader stays visible until either callback runs, and both callbacks hide it.
        API.appService.getTermsAndConditions(new ApiCallback<List<TermsAndConditions>>() {
            @Override
            public void success(List<TermsAndConditions> termsAndConditions, Response response) {
                super.success(termsAndConditions, response);
                // Only a 200 with a non-empty list stores guids. A 204 shows a fatal modal that
                // leads to the landing activity. Any other success status just hides the loader
                // and leaves termsGuidsList as it was.
                if (response.getStatus() == ErrorCode.CODE_200.value()) {
                    if (null != termsAndConditions && Utility
                            .isListValid(termsAndConditions)) {
                        storeTermsGuids(termsAndConditions);
                    }
                } else if (response.getStatus() == ErrorCode.CODE_204.value()) {
                    Util.handleFatalModal(getActivity(), Util.getLandingActivityClass(),
                            strTechnicalErrorMessage);
                }
                setLoadingState(false);
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                setLoadingState(false);
                APIErrorHandler
                        .handleError(getActivity(), new DefaultApiError(), error, false);
            }
        });
    }

    private void storeTermsGuids(List<TermsAndConditions> termsAndConditions) {
        this.termsGuidsList = new ArrayList<>();

        for (TermsAndConditions terms : termsAndConditions) {
            TermsGuidValue termsGuidEntity = new TermsGuidValue();
            // An entry is added for every item even when its guid is empty, leaving that entry's
            // guid unset, so the list size always matches the number of terms returned.
            if (!TextUtils.isEmpty(terms.getGuid())) {
                termsGuidEntity.setGuid(terms.getGuid());
            }
            termsGuidsList.add(termsGuidEntity);
        }
    }

    private void acceptTermsOnServer() {
        // Paired with the calls that pass false in both callbacks below, so the indicator is
        // switched off on success and on failure.
        handleLoadingIndicator(true, true);
        String accessToken =
                VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token();
        // The request carries the pending acceptance list from the session's OAuth details, which
        // isTermsAccepted has just confirmed are present.
        API.identityServicev2.acceptTermsAndConditions(accessToken,new AcceptTermsConditions(
                mUserSessionData.getoAuthDetails().getTermsAndConditionsAcceptanceList()), new ApiCallback<OAuthDetails>() {
            @Override
            public void success(OAuthDetails oAuthDetails, Response response) {
                super.success(oAuthDetails, response);
                // A 200 is accepted when OAuth details are present, while a 201 also needs a
                // valid access token. The new access token is stored in the session before the
                // host is notified.
                if ((response.getStatus() == ErrorCode.CODE_200.value() && oAuthDetails != null) || (
                        response.getStatus() == ErrorCode.CODE_201.value()
                                && oAuthDetails != null && oAuthDetails.isAccessTokenValid())) {
                    mUserSessionData.setAccessToken(oAuthDetails.getAccess_token());
                    mCallback.onTCAcceptForPostLoginFlow(oAuthDetails);
                } else {
                    // For example, a 201 whose OAuth details hold an invalid access token ends
                    // here with the technical error modal and no token update.
                    Util.handleFatalModal(getActivity(), null, strTechnicalErrorMessage);
                }
                handleLoadingIndicator(true, false);
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                handleLoadingIndicator(true, false);
                // Network and HTTP failures get the same fatal modal with no landing activity,
                // after the indicator is cleared.
                Util.handleFatalModal(getActivity(), null, strTechnicalErrorMessage);
            }
        });
    }

    private void enrollPartnerAccount() {
        handleLoadingIndicator(true, true);
        // Sends the guids collected by loadTermsAndConditions. The result arrives as a Bundle
        // whose keys are read in the callbacks below.
        PartnerLoginManager.enrollPartnerCall(termsGuidsList,
                new PartnerLoginManager.PartnerLoginCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        OAuthDetails oAuthDetails =
                                (OAuthDetails) bundle.getParcelable("PARCELABLE_OAUTH_DETAILS");
                        // A success bundle without OAuth details clears the indicator but does not
                        // notify the host.
                        if (oAuthDetails != null) {
                            mCallback.onTCAcceptForPostLoginFlow(oAuthDetails);
                        }
                        handleLoadingIndicator(true, false);
                    }

                    @Override
                    public void onError(Bundle errorBundle) {
                        handleLoadingIndicator(true, false);
                        RetrofitError retrofitError =
                                (RetrofitError) errorBundle.getSerializable("KEY_ERROR");
                        if (retrofitError != null) {
                            Log.d(TAG, "retrofitError kind: " + retrofitError.getKind());
                            if (retrofitError.getResponse() != null) {
                                Log.d(TAG, "Partner Enrollment Failure - response code: "
                                        + retrofitError.getResponse().getStatus() + " reason: "
                                        + retrofitError.getResponse().getReason());
                                ErrorDetailWrapper errorDetailWrapper =
                                        ErrorDetailWrapper.getErrorDetails(retrofitError);
                                String errorDesc =
                                        (errorDetailWrapper == null) ? "" : errorDetailWrapper
                                                .getErrorDescription();
                                Log.d(TAG, "errorDesc: " + errorDesc);
                                // Only an error description containing the VMCP_1003 reason code
                                // is treated as a locked account; an empty description or any
                                // other code goes to the generic enrollment error handling.
                                if (!TextUtils.isEmpty(errorDesc) && errorDesc.contains(
                                        ReasonCode.VMCP_1003.value())) {
                                    mCallback.onAccountLocked();
                                } else {
                                    handleEnrollError(retrofitError);
                                }
                            } else {
                                // An error without an HTTP response, such as a network failure,
                                // skips the reason-code check.
                                handleEnrollError(retrofitError);
                            }
                        } else {
                            // Show unknown error.
                            handleEnrollError((RetrofitError) null);
                        }
                    }
                });
    }

    private void handleEnrollError(RetrofitError retrofitError) {
        RetrofitError entityError = retrofitError;
        if (retrofitError == null) {
            // Show unknown error.
            entityError = RetrofitError.unexpectedError("", new Exception());
        }
        APIErrorHandler.handleError(getActivity(), new PartnerEnrollApiError(), entityError, true);
    }
}
