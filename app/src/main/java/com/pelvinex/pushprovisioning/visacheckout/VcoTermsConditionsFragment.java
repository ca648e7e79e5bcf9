/*
 * Terms screen of the flow. It reads the Bundle built by VcoFragment.openTerms, shows the terms
 * text with a website link and a policy link, and, for a single bank, lists the short text of
 * every enabled card. Agree logs a tap, goes through showLanguageDialogIfNeeded and then
 * getVcoSaml. getVcoSaml posts the chosen pan guids and terms guids, then passes the returned SAML
 * response, bank, issuer country and locale to the host's loadVcoWebFragment. It extends
 * VcoFragment, so the parent's onCreate still filters cards first, while its own onCreateView
 * replaces the parent's layout.
 */
package com.pelvinex.pushprovisioning.visacheckout;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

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
import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.network.core.ApiCallback;
import com.pelvinex.android.network.core.ApiResponse;
import com.pelvinex.android.network.core.VmcpApiException;
import com.pelvinex.android.network.core.VmcpException;
import com.pelvinex.pushprovisioning.R;
import com.pelvinex.pushprovisioning.repositorynetworkservice.IPushProvisioningRepository;

import java.util.ArrayList;

import kotlin.Unit;

public class VcoTermsConditionsFragment extends VcoFragment {
    /**
     * Every Visa Checkout card that openTerms sent, not only the chosen ones.
     */
    private ArrayList<PaymentInstrument> enabledCards;
    /**
     * The guids sent in the SAML request: the tapped card's guid, or every kept card's guid after
     * Start.
     */
    private ArrayList<String> selectedPanGuids;
    private ArrayList<String> termsGuids;
    private boolean multiBidEnabled;
    private ProgressButton agreeButton;
    private TextView cardsInfoView;
    private TextView cardsInfoHeaderView;
    private String appName;
    private String termsText;
    private String websiteLabel;
    private String websiteUrl;
    private String policyLabel;
    private String policyUrl;
    private TextView termsView;
    private String termsMessage;
    private final String logTag = VcoTermsConditionsFragment.class.getSimpleName();


    public interface OnVcoTermsFragmentInteractionListener {
        void loadVcoWebFragment(Bundle args);
    }

    public static VcoTermsConditionsFragment newInstance(Bundle bundle) {
        VcoTermsConditionsFragment fragment = new VcoTermsConditionsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Also runs VcoFragment's card filtering and string loading. noCardsFound stays false here
        // because only the parent's onCreateView sets it, so the inherited onStart never shows the
        // no-cards message.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.enabledCards = (ArrayList) getArguments().getSerializable("vcoEnabledCards");
            this.selectedPanGuids = getArguments().getStringArrayList("vcoPanGuidsList");
            this.termsGuids = getArguments().getStringArrayList("vcoTermsGuidsList");
            this.multiBidEnabled = getArguments().getBoolean("vcoMultiBid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.push_provisioning_vco_tandc, container, false);
        this.agreeButton = view.findViewById(R.id.btPrimaryAction);
        this.cardsInfoView = view.findViewById(R.id.txtCardsInfo);
        this.cardsInfoHeaderView = view.findViewById(R.id.txtCardsInfoHeader);
        this.termsView = view.findViewById(R.id.txtTerms);
        this.termsText = getString(R.string.vco_tnc_terms);
        this.appName = getString(R.string.common_app_name);
        this.websiteLabel = getString(R.string.vco_tnc_website);
        this.websiteUrl = getString(R.string.vco_tnc_website_url);
        this.policyLabel = getString(R.string.vco_tnc_policy);
        this.policyUrl = getString(R.string.vco_tnc_policy_url);
        this.agreeButton.setOnClickListener(this::onAgreeClicked);
        // The app name fills the terms string's placeholder, and both link labels are searched for
        // in this formatted text.
        this.termsMessage = String.format(this.termsText, this.appName);
        this.termsView.setContentDescription(this.termsMessage);
        StringBuffer cardsInfo;
        // Several banks hide the card summary. One bank can only be reached through Start, and
        // then every enabled card is listed, matching the all-card guids that Start sends.
        if (this.multiBidEnabled) {
            this.cardsInfoView.setVisibility(View.GONE);
            this.cardsInfoHeaderView.setVisibility(View.GONE);
        } else {
            this.cardsInfoView.setVisibility(View.VISIBLE);
            this.cardsInfoHeaderView.setVisibility(View.VISIBLE);
            cardsInfo = new StringBuffer();
            for (PaymentInstrument card : this.enabledCards) {
                // One line per card, each ending in a newline.
                cardsInfo.append(card.getCardDetailSmallText()).append("\n");
            }
            this.cardsInfoView.setText(cardsInfo.toString());
            this.cardsInfoView.setContentDescription(cardsInfo);
        }
        SpannableString spannableString = new SpannableString(this.termsMessage);
        // Both calls mark the same SpannableString, and each sets it on termsView again, so after
        // the second call the view holds both links.
        applyLinkSpan( spannableString, this.termsMessage, this.websiteLabel, this.websiteUrl);
        // Only the policy URL is filled with the app locale's country and the country-language
        // pair; the website URL is used as it is.
        applyLinkSpan(
                spannableString,
                this.termsMessage,
                this.policyLabel,
                String.format(this.policyUrl, LocaleUtils.getAppDefaultLocale().getCountry(), LocaleUtils.getCountryAndLanguageInHyphen()));
        Log.d(this.logTag, "Links Initialized");
        return view;
    }

    private void onAgreeClicked(View view) {
        agreeButtonClicked();
    }

    private void applyLinkSpan(SpannableString spannableString, String termsMessage, String hyperLinkText, final String url) {

        setClickSpan(spannableString,termsMessage, hyperLinkText,
            new ClickableSpan() {
                @Override
                public final void onClick(View view) {
                    showLanguageNotSupportDialog(url);
                }

                @Override
                public final void updateDrawState(TextPaint textPaint) {
                    // The link is drawn in the hyperlink color without an underline; setClickSpan
                    // also adds that color as a ForegroundColorSpan.
                    textPaint.setColor(ContextCompat.getColor(
                        getContext(), R.color.default_hyperlink_color));
                    textPaint.setUnderlineText(false);
                }
            });
        termsView.setText(spannableString);
        termsView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setClickSpan(
            SpannableString spannableString,
            String termsMessage,
            String hyperLinkText,
            ClickableSpan clickableSpan) {
        Context context = getContext();
        // Without a context no span is set, yet applyLinkSpan still shows the plain text.
        if (context == null) {
            return;
        }
        // Matching ignores case and takes the last occurrence, so a message ending "see our
        // Policy" with label "policy" links that final word. The label must occur in the message,
        // because a start of -1 gives a range that setSpan rejects.
        int start = termsMessage.toLowerCase().lastIndexOf(hyperLinkText.toLowerCase());
        int end = hyperLinkText.length() + start;
        int color = ContextCompat.getColor(context, R.color.default_hyperlink_color);
        spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    }

    public void agreeButtonClicked() {
        LinkTapParams trackingParams = new LinkTapParams.Builder()
                .linkLabel(LinkLabel.AGREE)
                .screenName(ScreenName.VCO)
                .build();
        Analytics.log(new LinkTapEvent(trackingParams));
        // getVcoSaml is handed over as a callback, so the request starts only when
        // showLanguageDialogIfNeeded invokes it.
        showLanguageDialogIfNeeded(this::getVcoSaml);
    }

    /**
     * Returns Unit.INSTANCE, Kotlin's no-value result, so the method fits the this::getVcoSaml
     * reference; the outcome arrives later through the ApiCallback.
     */
    public Unit getVcoSaml() {
        handleLoadingIndicator(agreeButton, true);
        // The locale is computed once and used both for the request and as the web screen's
        // "locale" argument.
        String countryAndLanguageInHyphen = LocaleUtils.getCountryAndLanguageInHyphen();
        IPushProvisioningRepository repository = getRepository();
        VcoSamlRequest vcoSamlRequest = new VcoSamlRequest();
        vcoSamlRequest.setPanGuids(this.selectedPanGuids);
        vcoSamlRequest.setTermGuids(this.termsGuids);
        repository.getVcoSaml(countryAndLanguageInHyphen,vcoSamlRequest, new ApiCallback<VcoSamlResponse>() {
            /**
             * A SAML response opens the Visa Checkout web screen with it, the bank and the
             * issuer's country and locale; an empty one shows the technical error.
             */
            @Override
            public void success(ApiResponse<VcoSamlResponse> apiResponse) {
                String encodedSaml = apiResponse.data != null ? apiResponse.data.getSamlResponse() : null;
                if (!isFragmentAttachedToActivity() || TextUtils.isEmpty(encodedSaml)) {
                    showVcoError(agreeButton);
                    return;
                }
                // On success the loading state ends here; every other path ends it through
                // showVcoError.
                handleLoadingIndicator(agreeButton, false);
                Bundle args = new Bundle();
                args.putString("vcoSamlResponse", encodedSaml);
                // The bank comes from this fragment's own arguments, where openTerms put it.
                args.putInt("vcoBid", getArguments().getInt("vcoBid"));
                // VcoActivity stores this name so that Back from the web screen returns to the
                // card screen.
                args.putString("vcoSamlFragmentName", VcoWebViewFragment.class.getSimpleName());
                args.putString("country", VmcpAppData.getInstance().getIssuerConfig().getCountryCode());
                args.putString("locale", countryAndLanguageInHyphen);
                ((OnVcoTermsFragmentInteractionListener) getActivity()).loadVcoWebFragment(args);
            }

            @Override
            public void failure(VmcpException exception) {
                showVcoError(agreeButton);
            }

            @Override
            public void failure(VmcpApiException exception) {
                showVcoError(agreeButton);
            }
        });
        return Unit.INSTANCE;
    }
}
