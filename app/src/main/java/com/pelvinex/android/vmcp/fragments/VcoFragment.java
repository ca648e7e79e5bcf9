/*
 * Lets the user start enrolment of their eligible cards in the checkout feature behind
 * AppFeatures.VISA_CHECKOUT. onCreate keeps only cards that support that feature and have a bank
 * identifier, and records their pan GUIDs and whether they span more than one bank. onCreateView
 * picks one of three layouts: a single-bank layout with a start button, a multi-bank card list
 * whose rows call onPaymentInstrumentClick, or a no-cards layout whose message onStart shows. Both
 * start paths fetch terms and conditions with the session access token, collect their GUIDs and
 * pass a Bundle to the host activity. The host must implement OnVcoFragmentInteractionListener,
 * which onAttach enforces.
 */
package com.pelvinex.android.vmcp.fragments;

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

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.rest.model.vco.VcoTermsAndConditions;
import com.pelvinex.android.common.utils.HtmlAnchorUtil;
import com.pelvinex.android.common.utils.LocaleUtils;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.common.views.DividerItemDecoration;
import com.pelvinex.android.common.views.ExpandableRecyclerView;
import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.adapters.VcoCardsAdapter;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.common.DefaultApiError;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;
import com.pelvinex.android.vmcp.utils.LogEventHelper;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class VcoFragment extends BaseFragment implements VcoCardsAdapter.PaymentInstrumentClickListener {

    @BindString(R.string.vco_manage_account)
    String strVcoManageAccount;

    @BindString(R.string.technical_error_message)
    String strTechnicalErrorMessage;

    @BindString(R.string.vco_no_cards)
    String strVcoNoCards;

    @BindView(R.id.btPrimaryAction)
    ProgressButton btPrimaryAction;

    @BindView(R.id.rvVcoCardsList)
    ExpandableRecyclerView rvVcoCardsList;

    @BindView(R.id.llConsentCards)
    LinearLayout llConsentCards;

    @BindView(R.id.rlConsentNoCards)
    RelativeLayout rlConsentNoCards;

    @BindView(R.id.tvManage)
    TextView tvManage;

    @BindView(R.id.tvManageNoCards)
    TextView tvManageNoCards;

    @BindView(R.id.layout_single_bid_common)
    LinearLayout layout_single_bid_common;

    @BindView(R.id.layout_multi_bid_common)
    LinearLayout layout_multi_bid_common;

    /**
     * panGuid of each eligible card, in the same order as mPaymentInstrumentList; stays null when
     * the user data has no card list.
     */
    private ArrayList<String> mPanGuidList;

    private ArrayList<PaymentInstrument> mPaymentInstrumentList;

    private OnVcoFragmentInteractionListener mListener;

    /**
     * Set by updateCardsView when there is no eligible card, so onStart knows to show the no-cards
     * message.
     */
    private boolean mIsErrorView;

    /**
     * Bank identifier of the last eligible card seen in loadPaymentInstruments; this is what
     * openTermsFragment sends as "vcoBid".
     */
    private int mVcoBankIdentifier;

    /**
     * Becomes true once two consecutive eligible cards have different bank identifiers, and is
     * never reset.
     */
    private boolean mIsMultiBidAvailable;

    public VcoFragment() {
        // Required empty public constructor
    }


    /**
     * Takes no arguments, because the fragment reads its cards from mUserOwnedData rather than
     * from fragment arguments.
     */
    public static VcoFragment newInstance() {
        return new VcoFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast fails for any host that does not implement the listener, and the exception
            // is rethrown with a message naming the required interface.
            mListener = (OnVcoFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement " + OnVcoFragmentInteractionListener.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading happens in onCreate so that the lists and flags are ready before onCreateView
        // calls updateCardsView; a recreated view reuses them without reloading.
        loadPaymentInstruments();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_visa_checkout, container, false);
        // Binding must come before updateCardsView, which writes to the bound views.
        ButterKnife.bind(this, view);
        updateCardsView();
        AnalyticsEventsManager.sendScreenLoadEvent(ScreenName.VCO.getValue());
        mUserSessionData.addScreenToPath(ScreenName.VCO.getValue());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment starts, so the no-cards message is shown again whenever the
        // fragment becomes visible.
        if (mIsErrorView)
            showNoCardsMessage();
    }

    private void loadPaymentInstruments() {
        // With a null card list, both lists stay null and updateCardsView falls through to the
        // no-cards layout.
        if (mUserOwnedData.getCards() != null) {
            mPaymentInstrumentList = new ArrayList<>();
            mPanGuidList = new ArrayList<>();
            // -1 means no eligible card seen yet. For eligible banks 5, 5, 7, the third card
            // compares 7 with 5 and sets the multi-bank flag. Cards with a null bankIdentifier are
            // skipped entirely.
            int previousBank = -1;
            for (PaymentInstrument pi: mUserOwnedData.getCards()) {
                if (pi.isCardFeatureSupported(AppFeatures.VISA_CHECKOUT) && pi.bankIdentifier != null) {
                    mPaymentInstrumentList.add(pi);
                    mPanGuidList.add(pi.panGuid);
                    mVcoBankIdentifier = pi.getBankIdentifier();
                    // Comparing only with the previous eligible card is enough: if the banks are
                    // not all equal, some adjacent pair differs.
                    if (!mIsMultiBidAvailable && previousBank != -1 && mVcoBankIdentifier != previousBank) {
                        mIsMultiBidAvailable = true;
                    }
                    previousBank = mVcoBankIdentifier;
                }
            }
        }
    }

    private void updateCardsView() {
        // Multi-bank shows the card list and hides the start button; single-bank shows the button
        // and hides the list. In both cases the manage-account link goes on tvManage.
        if (mPaymentInstrumentList != null && mPaymentInstrumentList.size() > 0) {
            if (mIsMultiBidAvailable) {
                layout_multi_bid_common.setVisibility(View.VISIBLE);
                btPrimaryAction.setVisibility(View.GONE);
                btPrimaryAction.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.default_input_error_text_color));
                rvVcoCardsList.setVisibility(View.VISIBLE);
                rvVcoCardsList.setHasFixedSize(true);
                rvVcoCardsList.setExpanded(true);
                rvVcoCardsList.setLayoutManager(new LinearLayoutManager(getContext()));
                rvVcoCardsList.addItemDecoration(new DividerItemDecoration(getContext(), null, true, true));
                // The adapter receives this fragment as its click listener, so tapping a row
                // enters the flow through onPaymentInstrumentClick.
                VcoCardsAdapter adapter = new VcoCardsAdapter(getContext(), mPaymentInstrumentList, this);
                rvVcoCardsList.setAdapter(adapter);
            } else {
                layout_single_bid_common.setVisibility(View.VISIBLE);
                btPrimaryAction.setVisibility(View.VISIBLE);
                rvVcoCardsList.setVisibility(View.GONE);
            }
            updateManageAccountLink(true);
        } else {
            // No eligible card: the consent section is swapped for the no-cards section, the link
            // goes on tvManageNoCards, and onStart will show the message.
            llConsentCards.setVisibility(View.GONE);
            rlConsentNoCards.setVisibility(View.VISIBLE);
            updateManageAccountLink(false);
            mIsErrorView = true;
        }
    }

    private void updateManageAccountLink(boolean isCardsAvailable) {
        // strVcoManageAccount is a format string filled with the app's default locale country and
        // the hyphenated country-language value; the flag chooses which text view receives the
        // link.
        HtmlAnchorUtil.addClickableSpanAndUpdateDrawstate(isCardsAvailable ? tvManage : tvManageNoCards, String.format(strVcoManageAccount, LocaleUtils.getAppDefaultLocale().getCountry(),
                LocaleUtils.getCountryAndLanguageInHyphen()), new HtmlAnchorUtil.IHtmlAnchor() {
            @Override
            public void onHyperLinkClicked(String key) {
            }
        }, false);
    }

    @OnClick(R.id.btPrimaryAction)
    public void startNowBtnClicked() {
        // Starts the loading state; each outcome of fetchTermsAndConditions ends it with
        // handleLoadingIndicator(true, false).
        Analytics.log(new ButtonTapEvent(
                new ButtonTapParams.Builder().buttonLabel(ButtonLabel.START_NOW).screenName(ScreenName.VCO).build()));
        handleLoadingIndicator(true, true);
        LogEventHelper.logCardProvisionVcoEvents(mPanGuidList);
        // A null bundle marks the single-bank path, so openTermsFragment builds a new bundle that
        // also carries the pan GUID list.
        fetchTermsAndConditions(null);
    }

    private void fetchTermsAndConditions(Bundle vcoBundle) {
        // The access token is read from the session when the request is made; the callback runs
        // later with either a terms list or an error.
        API.appServiceAuth.
                getVcoTermsAndConditions(VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token(), new ApiCallback<List<VcoTermsAndConditions>>() {

                    @Override
                    public void success(List<VcoTermsAndConditions> vcoTermsAndConditionsList, Response response) {
                        super.success(vcoTermsAndConditionsList, response);
                        // A list that Utility.isListValid rejects gets a generic technical error
                        // dialog instead of navigation, and the loading state ends.
                        if (Utility.isListValid(vcoTermsAndConditionsList)) {
                            collectTermsGuids(vcoTermsAndConditionsList, vcoBundle);
                        } else {
                            GenericAlertDialogBuilder.showErrorWithMessage(getActivity(), strTechnicalErrorMessage, false);
                            handleLoadingIndicator(true, false);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        // Failures are reported through APIErrorHandler with a DefaultApiError,
                        // and then the loading state ends.
                        APIErrorHandler.handleError(getActivity(), new DefaultApiError(), error, false);
                        handleLoadingIndicator(true, false);
                    }
                });
    }

    private void collectTermsGuids(List<VcoTermsAndConditions> vcoTermsAndConditionsList, Bundle vcoBundle) {
        // Terms with a null or empty GUID are dropped; if all are dropped, the terms fragment
        // still opens with an empty list.
        ArrayList<String> vcoTermsGuidList = new ArrayList<>();
        for (VcoTermsAndConditions vcoTermsAndConditions: vcoTermsAndConditionsList) {
            if (!TextUtils.isEmpty(vcoTermsAndConditions.getGuid())) {
                vcoTermsGuidList.add(vcoTermsAndConditions.getGuid());
            }
        }
        openTermsFragment(vcoTermsGuidList, vcoBundle);
    }

    private void openTermsFragment(ArrayList<String> vcoTermsGuidList, Bundle vcoBundle) {
        // Loading ends before navigation on both branches.
        handleLoadingIndicator(true, false);
        // Without a caller bundle, a new one gets the cards, pan GUIDs, terms GUIDs, multi-bank
        // flag, bank id and fragment name.
        if (vcoBundle == null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("vcoEnabledCards", mPaymentInstrumentList);
            bundle.putStringArrayList("vcoPanGuidsList", mPanGuidList);
            bundle.putStringArrayList("vcoTermsGuidsList", vcoTermsGuidList);
            bundle.putBoolean("vcoMultiBid", mIsMultiBidAvailable);
            bundle.putInt("vcoBid", mVcoBankIdentifier);
            bundle.putString("vcoSamlFragmentName", VcoTermsConditionsFragment.class.getSimpleName());
            mListener.loadVcoTermsAndConditionFragment(bundle);
        } else {
            // A caller-supplied bundle gets the same keys except "vcoPanGuidsList", which is left
            // as the caller set it; "vcoBid" is overwritten with the last eligible card's bank.
            vcoBundle.putSerializable("vcoEnabledCards", mPaymentInstrumentList);
            vcoBundle.putStringArrayList("vcoTermsGuidsList", vcoTermsGuidList);
            vcoBundle.putBoolean("vcoMultiBid", mIsMultiBidAvailable);
            vcoBundle.putInt("vcoBid", mVcoBankIdentifier);
            vcoBundle.putString("vcoSamlFragmentName", VcoTermsConditionsFragment.class.getSimpleName());
            mListener.loadVcoTermsAndConditionFragment(vcoBundle);
        }
    }

    private void showNoCardsMessage() {
        // The Handler takes the looper of the thread running onStart; the message appears 500 ms
        // later, and getActivity() is read only when it fires.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MessageDisplayUtil.showMessage(getActivity(), strVcoNoCards, MessageDisplayUtil.MessageType.CRITICAL, false);
            }
        }, 500);
    }

    /**
     * Implemented by the host activity, which receives the prepared bundle and shows the terms and
     * conditions fragment.
     */
    public interface OnVcoFragmentInteractionListener {
        void loadVcoTermsAndConditionFragment(Bundle vcoBundle);
    }

    @Override
    public void onPaymentInstrumentClick(Bundle vcoBundle) {
        fetchTermsAndConditions(vcoBundle);
    }
}
