/*
 * Opening Visa Checkout screen. It keeps the user's cards that support Visa Checkout and carry a
 * bank identifier, then shows a Start button when they share one bank, a tappable card list when
 * they span several, or a no-cards panel with a delayed message. Start and a card tap both fetch
 * the terms and conditions from the repository and meet in openTerms. openTerms packs the cards,
 * chosen guids, terms guids and bank into a Bundle and asks the host activity, which must
 * implement OnVcoFragmentInteractionListener, to show the terms screen.
 */
package com.pelvinex.pushprovisioning.visacheckout;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.datastore.UserOwnedData;
import com.pelvinex.android.common.datastore.UserSessionData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.rest.model.vco.VcoTermsAndConditions;
import com.pelvinex.android.common.utils.HtmlAnchorUtil;
import com.pelvinex.android.common.utils.LocaleUtils;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.common.views.DividerItemDecoration;
import com.pelvinex.android.common.views.ExpandableRecyclerView;
import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.network.core.ApiCallback;
import com.pelvinex.android.network.core.ApiResponse;
import com.pelvinex.android.network.core.VmcpApiException;
import com.pelvinex.android.network.core.VmcpException;
import com.pelvinex.pushprovisioning.R;
import com.pelvinex.pushprovisioning.util.PushProvisionDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class VcoFragment extends BaseVcoFragment implements VcoCardsAdapter.PaymentInstrumentClickListener {

    private VmcpAppData appData = VmcpAppData.getInstance();
    private UserSessionData sessionData = appData.getUserSessionData();
    /**
     * Stays null when the user data has no card list, and onCreateView treats that like an empty
     * list.
     */
    private ArrayList<PaymentInstrument> visaCheckoutCards;
    private ExpandableRecyclerView cardsList;
    private ProgressButton actionButton;
    private TextView manageText;
    private TextView manageNoCardsText;
    private LinearLayout singleBidLayout;
    private LinearLayout multiBidLayout;
    private LinearLayout consentCardsLayout;
    private RelativeLayout noCardsLayout;
    private String manageAccountText;
    /**
     * Pan guids of the kept cards, in the same order; openTerms sends all of them when Start is
     * used.
     */
    private ArrayList<String> panGuids;
    /**
     * True once the kept cards carry more than one bank identifier; it chooses the card list over
     * the Start button.
     */
    private boolean multiBid;
    /**
     * Set only by onCreateView when no card is kept, so that onStart shows the no-cards message.
     */
    private boolean noCardsFound;
    private String noCardsMessage;
    private UserOwnedData userOwnedData = appData.getUserOwnedData();

    public interface OnVcoFragmentInteractionListener {
        void loadVcoTermsAndConditionFragment(Bundle vmcpUserPreference);
    }

    public static VcoFragment newInstance() {
        return new VcoFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.userOwnedData.getCards() != null) {
            this.visaCheckoutCards = new ArrayList<>();
            this.panGuids = new ArrayList<>();
            // -1 marks that no card has been kept yet, so the first kept card never sets multiBid.
            int previousBid = -1;
            int currentBid;
            for (PaymentInstrument paymentInstrument : this.userOwnedData.getCards()) {
                if (paymentInstrument.isCardFeatureSupported(AppFeatures.VISA_CHECKOUT) && paymentInstrument.bankIdentifier != null) {
                    this.visaCheckoutCards.add(paymentInstrument);
                    this.panGuids.add(paymentInstrument.panGuid);
                    currentBid = paymentInstrument.getBankIdentifier();
                    // Each kept card is compared with the one before it, and multiBid is set at
                    // the first change, which occurs whenever any two banks differ. For example,
                    // bids 5, 5, 7 give no change at the second 5 and a change at 7.
                    if (!(this.multiBid || previousBid == -1 || currentBid == previousBid)) {
                        this.multiBid = true;
                    }
                    previousBid = currentBid;
                }
            }
        }
        this.manageAccountText = getString(R.string.vco_manage_account);
        this.noCardsMessage = getString(R.string.vco_no_cards);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.push_provisioning_fragment_visa_checkout, container, false);
        actionButton = view.findViewById(R.id.btPrimaryAction);
        cardsList = view.findViewById(R.id.rvVcoCardsList);
        consentCardsLayout = view.findViewById(R.id.llConsentCards);
        noCardsLayout = view.findViewById(R.id.rlConsentNoCards);
        manageText = view.findViewById(R.id.tvManage);
        manageNoCardsText = view.findViewById(R.id.tvManageNoCards);
        singleBidLayout = view.findViewById(R.id.layout_single_bid_common);
        multiBidLayout = view.findViewById(R.id.layout_multi_bid_common);
        actionButton.setOnClickListener(this::onStartClicked);

        if (this.visaCheckoutCards != null && this.visaCheckoutCards.size() > 0) {
            if (this.multiBid) {
                multiBidLayout.setVisibility(View.VISIBLE);
                // With several banks the Start button is hidden, and the user starts by tapping a
                // card, which onPaymentInstrumentClick handles.
                actionButton.setVisibility(View.GONE);
                actionButton.setBackgroundColor(ContextCompat.getColor(
                        getContext(), R.color.default_input_error_text_color));
                cardsList.setVisibility(View.VISIBLE);
                cardsList.setHasFixedSize(true);
                cardsList.setExpanded(true);
                cardsList.setLayoutManager(new LinearLayoutManager(getContext()));
                cardsList.addItemDecoration(new DividerItemDecoration(getContext(), null, true, true));
                VcoCardsAdapter cardsAdapter = new VcoCardsAdapter(getContext(), visaCheckoutCards, this);
                cardsList.setAdapter(cardsAdapter);
            } else {
                singleBidLayout.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.VISIBLE);
                cardsList.setVisibility(View.GONE);
            }
            applyManageLink(true);
        } else {
            consentCardsLayout.setVisibility(View.GONE);
            noCardsLayout.setVisibility(View.VISIBLE);
            applyManageLink(false);
            this.noCardsFound = true;
        }


        AnalyticsEventsManager.sendScreenLoadEvent(ScreenName.VCO.getValue());
        // Recorded on every view creation, including each return to this screen from terms or web,
        // since the activity loads a new instance each time.
        sessionData.addScreenToPath(ScreenName.VCO.getValue());
        return view;
    }


    private void onStartClicked(View view) {
        startNowBtnClicked();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.noCardsFound) {
            // A Handler made without arguments posts on this thread's looper, here the main
            // thread. The message comes 500 ms after every start while no card is kept.
            new Handler().postDelayed(() -> showNoCardsMessage(), 500);
        }
    }

    /**
     * Fills the manage-account string with the app locale's country and the country-language pair.
     * It places the link, which opens showLanguageNotSupportDialog, in the cards panel's text when
     * hasCards is true and in the no-cards panel's text otherwise.
     */
    private void applyManageLink(boolean hasCards) {
        HtmlAnchorUtil.addClickableSpanAndUpdateDrawstate(
                hasCards ? manageText : manageNoCardsText,
                String.format(manageAccountText, LocaleUtils.getAppDefaultLocale().getCountry(), LocaleUtils.getCountryAndLanguageInHyphen()), this::showLanguageNotSupportDialog, false);
    }



    public void startNowBtnClicked() {
        ButtonTapParams trackingParams = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.START_NOW)
                .screenName(ScreenName.VCO)
                .build();
        Analytics.log(new ButtonTapEvent(trackingParams));
        // The button keeps its loading state until openTerms or showVcoError ends it.
        handleLoadingIndicator(actionButton, true);
        getRepository().getVcoTermsAndConditions(new ApiCallback<List<VcoTermsAndConditions>>() {
            @Override
            public void success(ApiResponse<List<VcoTermsAndConditions>> apiResponse) {
                // A null tapped bundle makes openTerms send the guids of every kept card.
                openTerms(null, apiResponse.data);
            }

            @Override
            public void failure(VmcpException exception) {
                showVcoError(actionButton);
            }

            @Override
            public void failure(VmcpApiException exception) {
                showVcoError(actionButton);
            }
        });
    }

    /**
     * Opens the terms screen with the guids of the terms that came back, the Visa Checkout cards,
     * the pan guids of the tapped card (of every card when none was tapped) and the bank of the
     * first of those cards. No terms, or a screen already left, ends the loading state only; no
     * terms also shows the technical error.
     */
    private void openTerms(Bundle tapped, List<VcoTermsAndConditions> terms) {
        handleLoadingIndicator(actionButton, false);
        ArrayList<String> termsGuids = new ArrayList<>();
        if (terms != null) {
            for (VcoTermsAndConditions term : terms) {
                // Terms without a guid are skipped, and an empty result is handled as a failure
                // below.
                if (!TextUtils.isEmpty(term.getGuid())) {
                    termsGuids.add(term.getGuid());
                }
            }
        }
        if (!isFragmentAttachedToActivity() || termsGuids.isEmpty()) {
            showVcoError(actionButton);
            return;
        }
        // A tapped card's bundle is reused, so its one-guid list stays and the other keys are
        // added to it.
        Bundle args = tapped != null ? tapped : new Bundle();
        ArrayList<String> guids = tapped != null ? tapped.getStringArrayList("vcoPanGuidsList") : this.panGuids;
        int bankIdentifier = 0;
        // The bank is that of the first kept card whose guid was chosen, or 0 if none matches.
        // With Start and one bank this is the shared bank; with a tap it is the tapped card's
        // bank.
        for (PaymentInstrument card : this.visaCheckoutCards) {
            if (guids.contains(card.panGuid)) {
                bankIdentifier = card.getBankIdentifier();
                break;
            }
        }
        args.putStringArrayList("vcoPanGuidsList", guids);
        args.putSerializable("vcoEnabledCards", this.visaCheckoutCards);
        args.putStringArrayList("vcoTermsGuidsList", termsGuids);
        args.putBoolean("vcoMultiBid", this.multiBid);
        args.putInt("vcoBid", bankIdentifier);
        // VcoActivity stores this name to route Back from the terms screen, and the cast below
        // requires the host activity to implement the listener.
        args.putString("vcoSamlFragmentName", VcoTermsConditionsFragment.class.getSimpleName());
        ((OnVcoFragmentInteractionListener) getActivity()).loadVcoTermsAndConditionFragment(args);
    }

    /**
     * Ends the button's loading state and, while the screen is shown, shows the technical error.
     */
    void showVcoError(ProgressButton button) {
        handleLoadingIndicator(button, false);
        if (isFragmentAttachedToActivity()) {
            PushProvisionDialogBuilder.createGenericErrorAlertDialog(getContext()).show();
        }
    }

    private void showNoCardsMessage() {
        MessageDisplayUtil.showMessage(getActivity(), noCardsMessage, MessageDisplayUtil.MessageType.CRITICAL, false);
    }

    @Override
    public void onPaymentInstrumentClick(Bundle bundle) {
        // Unlike Start, a tap logs no button event and does not start the loading state. The
        // callbacks still end that state on actionButton, which is hidden in the multi-bank
        // layout.
        getRepository().getVcoTermsAndConditions(new ApiCallback<List<VcoTermsAndConditions>>() {
            @Override
            public void success(ApiResponse<List<VcoTermsAndConditions>> apiResponse) {
                openTerms(bundle, apiResponse.data);
            }

            @Override
            public void failure(VmcpException exception) {
                showVcoError(actionButton);
            }

            @Override
            public void failure(VmcpApiException exception) {
                showVcoError(actionButton);
            }
        });
    }
}
