/*
 * Shows a terms screen for the selected cards and, once the user agrees, requests a SAML response
 * from the server and passes it to the host activity. onCreate reads the cards, the PAN and terms
 * GUID lists, the multi-bid flag and the bank id from the arguments. onCreateView then binds views
 * and strings before populateViews formats the terms text and attaches two clickable link spans to
 * it. The agree button logs an analytics tap, may show a language alert first, then calls
 * getVcoSaml; a non-empty SAML string is bundled with the bank id and locale and sent through the
 * listener captured in onAttach.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.base.Function;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.vco.VcoSamlRequest;
import com.pelvinex.android.common.rest.model.vco.VcoSamlResponse;
import com.pelvinex.android.common.utils.LocaleUtils;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.common.DefaultApiError;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class VcoTermsConditionsFragment extends BaseFragment {

    private final String TAG = VcoTermsConditionsFragment.class.getSimpleName();

    @BindView(R.id.txtCardsInfo)
    TextView txtCardsInfo;
    @BindView(R.id.txtCardsInfoHeader)
    TextView txtCardsInfoHeader;
    @BindView(R.id.txtTerms)
    TextView txtTerms;

    @BindString(R.string.vco_tnc_terms)
    String strVcoTncTerms;
    @BindString(R.string.common_app_name)
    String strCommonAppName;
    @BindString(R.string.vco_tnc_website)
    String strVcoTncWebsite;
    @BindString(R.string.vco_tnc_website_url)
    String strVcoTncWebsiteUrl;
    @BindString(R.string.vco_tnc_policy)
    String strVcoTncPolicy;
    @BindString(R.string.vco_tnc_policy_url)
    String strVcoTncPolicyUrl;
    @BindString(R.string.technical_error_message)
    String strTechnicalErrorMessage;

    /**
     * Bank id from the "vcoBid" argument, defaulting to 0; it is only forwarded unchanged in the
     * web fragment bundle.
     */
    private int mVcoBankIdentifier;
    private ArrayList<PaymentInstrument> mPaymentInstrumentList;
    /**
     * Both GUID lists form the body of the SAML request and stay null if the arguments did not
     * contain them.
     */
    private ArrayList<String> mPanGuidList;
    private ArrayList<String> mTermsGuidList;
    /**
     * When true, the card list and its header are hidden and mPaymentInstrumentList is never read.
     */
    private boolean mIsMultiBidAvailable;
    private OnVcoTermsFragmentInteractionListener mListener;
    /**
     * Set by populateViews before initLinks builds the SpannableString from it, so that order must
     * be kept.
     */
    private String mTermsConditionValue;

    public VcoTermsConditionsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of this fragment using the provided parameters.
     *
     * @param bundle params to passed to fragment
     * @return A new instance of fragment VcoTermsConditionsFragment.
     */

    public static VcoTermsConditionsFragment newInstance(final Bundle bundle) {
        final VcoTermsConditionsFragment fragment = new VcoTermsConditionsFragment();
        // onCreate reads this bundle back by the keys "vcoEnabledCards", "vcoPanGuidsList",
        // "vcoTermsGuidsList", "vcoMultiBid" and "vcoBid".
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        try {
            // The host must implement the listener, because openVcoWebFragment calls it without a
            // null check; the rethrown exception names the interface that is missing.
            mListener = (OnVcoTermsFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement " + OnVcoTermsFragmentInteractionListener.class.getSimpleName());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the lists stay null, the flag stays false and the bank id stays 0.
        if (getArguments() != null) {
            // The card list is stored as a Serializable, hence the unchecked cast suppressed on
            // this method.
            mPaymentInstrumentList = (ArrayList<PaymentInstrument>) getArguments().getSerializable("vcoEnabledCards");
            mPanGuidList = getArguments().getStringArrayList("vcoPanGuidsList");
            mTermsGuidList = getArguments().getStringArrayList("vcoTermsGuidsList");
            mIsMultiBidAvailable = getArguments().getBoolean("vcoMultiBid");
            mVcoBankIdentifier = getArguments().getInt("vcoBid");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_visa_checkout_tandc, container, false);
        // Binding must come before populateViews, which reads the bound TextViews and the
        // @BindString fields.
        ButterKnife.bind(this, rootView);
        populateViews();
        return rootView;
    }

    /**
     * Set view information
     */
    private void populateViews() {

        // strVcoTncTerms is a format string whose placeholder receives the app name; the result is
        // both the accessibility description and the text later given its links.
        mTermsConditionValue = String.format(strVcoTncTerms, strCommonAppName);
        txtTerms.setContentDescription(mTermsConditionValue);

        if (mIsMultiBidAvailable) {
            txtCardsInfo.setVisibility(View.GONE);
            txtCardsInfoHeader.setVisibility(View.GONE);
        } else {
            txtCardsInfo.setVisibility(View.VISIBLE);
            txtCardsInfoHeader.setVisibility(View.VISIBLE);
            // Each card's short text goes on its own line, so two cards "A" and "B" give "A\nB\n",
            // with a trailing newline.
            final StringBuffer stringBuffer = new StringBuffer();
            for (PaymentInstrument item : mPaymentInstrumentList) {
                stringBuffer.append(item.getCardDetailSmallText());
                stringBuffer.append("\n");
            }
            txtCardsInfo.setText(stringBuffer.toString());
            txtCardsInfo.setContentDescription(stringBuffer);
        }
        initLinks();

    }

    /**
     * Method to handle all the links for the terms and web site
     */
    private void initLinks() {

        // Both links are set on this one SpannableString, so the setText inside the second
        // addLinkSpan call shows both of them. The policy URL is itself a format string, filled
        // with the country of the app's default locale and the hyphenated country-language value.
        final SpannableString spannableString = new SpannableString(mTermsConditionValue);

        //Click for Visa Checkout Website
        addLinkSpan(spannableString, mTermsConditionValue, strVcoTncWebsite, strVcoTncWebsiteUrl);

        //Click for Terms and Conditions website
        addLinkSpan(spannableString, mTermsConditionValue, strVcoTncPolicy
                , String.format(strVcoTncPolicyUrl, LocaleUtils.getAppDefaultLocale()
                        .getCountry()
                        , LocaleUtils.getCountryAndLanguageInHyphen()));

        Log.d(TAG, "Links Initialized");
    }


    /**
     * Method to add link span to a string/link text
     *
     * @param spannableString
     * @param termsConditionValue
     * @param strVcoTncWebsite
     * @param strVcoTncWebsiteUrl
     */
    private void addLinkSpan(final SpannableString spannableString, final String termsConditionValue, final String strVcoTncWebsite
            , final String strVcoTncWebsiteUrl) {

        ClickableSpan span;

        // A tap does not open the URL directly but passes it to showLanguageNotSupportDialog;
        // updateDrawState applies the hyperlink colour and removes the underline.
        span = new ClickableSpan() {
            @Override
            public void onClick(final View widget) {
                showLanguageNotSupportDialog(strVcoTncWebsiteUrl);
            }

            @Override
            public void updateDrawState(final TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(), R.color.default_hyperlink_color));
                ds.setUnderlineText(false);
            }
        };
        applySpan(spannableString, termsConditionValue, strVcoTncWebsite, span);
        // This runs on every call with the same SpannableString, so each call replaces the text
        // with one that carries all spans added so far.
        txtTerms.setText(spannableString);
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the links
        // would draw but not respond.
        txtTerms.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Method to add span
     *
     * @param spannableString
     * @param termsConditionValue
     * @param strVcoTncWebsite
     * @param span
     */
    private void applySpan(final SpannableString spannableString, final String termsConditionValue, final String strVcoTncWebsite
            , final ClickableSpan span) {
        // The match is case-insensitive and takes the last occurrence. For example, terms "Read
        // the Policy" with link text "policy" give start 9 and end 9 + 6 = 15.
        final int contactlessTermsIndex = termsConditionValue.toLowerCase().lastIndexOf(strVcoTncWebsite.toLowerCase());
        final int lastIndex = termsConditionValue.toLowerCase().lastIndexOf(strVcoTncWebsite.toLowerCase()) + strVcoTncWebsite.length();
        final int color = ContextCompat.getColor(mContext, R.color.default_hyperlink_color);
        // The clickable span and a colour span are set over the same range, so the link text is
        // tinted by both mechanisms.
        spannableString.setSpan(span, contactlessTermsIndex, lastIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //Added Color manually
        spannableString.setSpan(new ForegroundColorSpan(color), contactlessTermsIndex, lastIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @OnClick({R.id.btPrimaryAction})
    public void agreeButtonClicked() {

        // The tap is logged before the locale check, so it is recorded even if the language alert
        // follows.
        final LinkTapParams LinkTapParams = new LinkTapParams.Builder()
                .linkLabel(LinkLabel.AGREE)
                .screenName(ScreenName.VCO)
                .build();
        Analytics.log(new LinkTapEvent(LinkTapParams));

        // Only the es_US locale shows the language alert first; in that case getVcoSaml runs when
        // the alert calls the callback's apply.
        if ("es_US".equalsIgnoreCase(LocaleUtils.getAppDefaultLocale().toString())) {
            Util.showLanguageAlertDialog(getActivity(), new Function<Void, Boolean>() {
                @Override
                public Boolean apply(Void arg0) {
                    getVcoSaml();
                    return true;
                }
            });
        } else {
            getVcoSaml();
        }
    }

    /**
     * Call getVcoSaml API and handle success and failure
     */
    public void getVcoSaml() {
        // This is turned off with handleLoadingIndicator(true, false) in both callbacks, but only
        // while the fragment is still attached.
        handleLoadingIndicator(true, true);

        final String acceptedLanguage = LocaleUtils.getCountryAndLanguageInHyphen();
        // The request uses the stored OAuth access token. A language of es-US is sent as en-US for
        // this call only; any other value passes through unchanged.
        API.appServiceAuth.getVcoSaml(VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token()
                , "es-US".equalsIgnoreCase(acceptedLanguage) ? "en-US" : acceptedLanguage, buildSamlRequest(), new ApiCallback<VcoSamlResponse>() {
                    @Override
                    public void success(VcoSamlResponse vcoSamlResponse, Response response) {
                        super.success(vcoSamlResponse, response);
                        // The response can arrive after the fragment has detached; all UI work,
                        // including hiding the indicator, is then skipped.
                        if (isFragmentAttachedToActivity()) {
                            handleLoadingIndicator(true, false);
                            final String encodedSaml = vcoSamlResponse.getSamlResponse();
                            // A null or empty SAML string is shown as a technical error instead of
                            // opening the web fragment.
                            if (!TextUtils.isEmpty(encodedSaml)) {
                                openVcoWebFragment(encodedSaml);
                            } else {
                                GenericAlertDialogBuilder.showErrorWithMessage(getActivity(), strTechnicalErrorMessage, false);
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        if (isFragmentAttachedToActivity()) {
                            APIErrorHandler.handleError(getActivity(), new DefaultApiError(), error, false);
                            // The error is handled before the indicator is hidden, for the same
                            // attached-only case as success.
                            handleLoadingIndicator(true, false);
                        }
                    }
                });
    }

    /**
     * Open VcoWebViewFragment after getVcoSaml API returned successful response
     *
     * @param encodedSaml
     */
    private void openVcoWebFragment(final String encodedSaml) {
        final Bundle bundle = new Bundle();
        // These keys, together with "vcoSamlFragmentName", "country" and "locale", must match what
        // the host passes on to the web fragment.
        bundle.putString("vcoSamlResponse", encodedSaml);
        bundle.putInt("vcoBid", mVcoBankIdentifier);
        bundle.putString("vcoSamlFragmentName", VcoWebViewFragment.class.getSimpleName());
        bundle.putString("country", VmcpAppData.getInstance().getIssuerConfig().getCountryCode());
        // The locale uses the real hyphenated value, not the en-US substitute sent with the SAML
        // request.
        bundle.putString("locale", LocaleUtils.getCountryAndLanguageInHyphen());
        mListener.loadVcoWebFragment(bundle);
    }

    /**
     * Build getVcoSamlRequest
     */
    private VcoSamlRequest buildSamlRequest() {
        final VcoSamlRequest vcoSamlRequest = new VcoSamlRequest();
        // Both lists are passed as they are, which includes null when the arguments lacked them.
        vcoSamlRequest.setPanGuids(mPanGuidList);
        vcoSamlRequest.setTermGuids(mTermsGuidList);
        return vcoSamlRequest;
    }


    /**
     * Listener to handle communication with the containing activity
     */
    public interface OnVcoTermsFragmentInteractionListener {
        /**
         * Receives the bundle built by openVcoWebFragment; it is called only after a non-empty
         * SAML response.
         */
        void loadVcoWebFragment(Bundle args);
    }


}
