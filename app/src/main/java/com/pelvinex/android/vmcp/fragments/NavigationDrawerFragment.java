/*
 * Fills the side navigation drawer with the signed-in user's name, the last-visit time, a
 * feature-filtered list of menu entries and the issuer's linked-app shortcuts. onCreateView binds
 * the views and then runs refreshContent, which rebuilds each section from data inherited from
 * BaseFragment (mUserOwnedData, mUserSessionData, appData). Tapping a menu row logs a LinkTapEvent
 * and forwards to the hosting activity through NavDrawerItemClickListener. That listener is
 * captured in onAttach and cleared in onDetach. Between onResume and onPause a local broadcast
 * receiver rebuilds only the app-link section when the app-links-updated action arrives.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ModalName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.alerts.NavMenuItems;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.rest.model.applinking.LinkedAppDetail;
import com.pelvinex.android.common.utils.AppLinkingHelper;
import com.pelvinex.android.common.utils.FeaturesUtil;
import com.pelvinex.android.common.utils.LocaleUtils;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;

public class NavigationDrawerFragment extends BaseFragment {

    @BindView(R.id.tvFullname) TextView tvFullname;
    @BindView(R.id.tvVisitedOn) TextView tvVisitedOn;
    @BindView(R.id.llNavMenuItems) LinearLayout llNavMenuItems;
    @BindView(R.id.llAppLinksContainer) LinearLayout llAppLinksContainer;
    @BindView(R.id.llOtherIssuerApps) LinearLayout llOtherIssuerApps;

    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindString(R.string.ata_show_less)
    String strAtaShowLess;
    @BindString(R.string.ata_show_more)
    String strAtaShowMore;
    /**
     * Host activity cast in onAttach and nulled in onDetach; every menu-row click calls through
     * it.
     */
    private NavDrawerItemClickListener mCallBack;

    /**
     * Holds every NavMenuItems constant in declaration order, because EnumSet iterates by ordinal.
     * It is never trimmed; hidden entries are skipped each time the menu is rebuilt.
     */
    private List<NavMenuItems> navMenuItemsList;
    /**
     * Most recent linked-app list read from the issuer config; addAppLinkViews builds one row per
     * element.
     */
    private ArrayList<LinkedAppDetail> mAppLinks;
    private static final int NAV_APP_LINKS_COLLAPSED_MAX_ITEMS = 3;
    private static final String TAG = NavigationDrawerFragment.class.getSimpleName();

    public static NavigationDrawerFragment newInstance() {

        // The arguments bundle is empty; the fragment reads all its data from the inherited
        // stores, not from arguments.
        Bundle args = new Bundle();
        NavigationDrawerFragment fragment = new NavigationDrawerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navMenuItemsList = new ArrayList<>(EnumSet.allOf(NavMenuItems.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.nav_drawer_layout, container, false);
        // Binding must come before refreshContent, which writes to the bound views and would
        // otherwise dereference null fields.
        ButterKnife.bind(this, view);
        refreshContent();
        return view;
    }

    /**
     * Declares one callback per menu entry handled in the click switch. The host activity must
     * implement it, or onAttach throws.
     */
    public interface NavDrawerItemClickListener {
        public void onPayInStoreItemClicked();
        public void onCardsItemClicked();
        public void onAccountsItemClicked();
        public void onLocatorItemClicked();
        public void onSignOutItemClicked();
        public void onSettingsItemClicked();
        public void onAboutUsItemClicked();
        public void onHelpItemClicked();
        public void onLegalItemClicked();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with the unregister in onPause, so the receiver only runs while
        // the fragment is resumed. A broadcast sent while paused is missed until the views are
        // rebuilt in onCreateView.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mAppLinksReceiver,
                new IntentFilter("INTENT_ACTION_APP_LINKS_UPDATED"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mAppLinksReceiver);
    }

    private void refreshContent() {
        // Shows an empty name rather than failing when no user object is present.
        tvFullname.setText(mUserOwnedData.getUser() != null ? mUserOwnedData.getUser().getFullName() : "");
        // The logo is read aloud as the app name followed by the word from R.string.logo,
        // separated by one space.
        ivLogo.setContentDescription(getString(R.string.common_app_name) + " " + getString(R.string.logo));
        updateNavMenuItems();
        updateAppLinks();
        updateVisitedOn();
    }

    /**
     * Treats the stored value as epoch milliseconds, since that is what Date(long) expects. A null
     * value hides the line entirely instead of showing an empty label.
     */
    private void updateVisitedOn() {

        Long visitedOn = mUserSessionData.getVisitedOn();
        if (visitedOn != null) {
            Date date = new Date(visitedOn);
            // Uses a medium-length date and a short time in the locale chosen by LocaleUtils. The
            // formatted text is substituted into the visited_on string template.
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, LocaleUtils.resolveSupportedLocale());
            String strLastAccessed = dateFormat.format(date);
            String visitedOnText = String.format(getString(R.string.visited_on), strLastAccessed);
            tvVisitedOn.setText(visitedOnText);
            tvVisitedOn.setVisibility(View.VISIBLE);
        } else {
            tvVisitedOn.setVisibility(View.GONE);
        }
    }

    private void updateNavMenuItems() {
        if (isFragmentAttachedToActivity() && llNavMenuItems != null) {
            // Clearing first keeps repeated refreshes from stacking duplicate rows.
            llNavMenuItems.removeAllViews();

            // An entry is added unless its feature branch below skips it with continue. Entries
            // tied to any feature other than these four are always shown.
            for (final NavMenuItems item : navMenuItemsList) {

                // ignore disabled entries
                if (AppFeatures.LOCATOR_SERVICE == item.getRelatedFeature()) {
                    // Locator needs both the feature flag and at least one location type in the
                    // issuer config; either one missing hides it.
                    if (!FeaturesUtil.isFeatureSupported(item.getRelatedFeature())
                            || !Utility.checkIfListHasElements(appData.getIssuerConfig().getLocationTypes())) {
                        continue;
                    }
                }

                else if (AppFeatures.BALANCE_INQUIRY == item.getRelatedFeature()) {
                    if (!FeaturesUtil.isFeatureSupported(AppFeatures.BALANCE_INQUIRY)) {
                        continue;
                    }

                    // Collects the PAN GUIDs of debit cards so that per-card feature support can
                    // be checked below.
                    List<String> debitCardPanGuidList = new ArrayList<>();
                    boolean isAtLeastOneFeatureSupported = false;
                    boolean hasDebitCard = false;
                    int debitCardMaxCount = 0;

                    // Skip the item if the issuer hides the account link
                    final boolean isAccountHidden = appData.getIssuerConfig().isHideAccountLink();
                    if (isAccountHidden) {
                        continue;
                    }

                    // Check if the list of cards has at least one debit card
                    for (PaymentInstrument instrument : mUserOwnedData.getCards()) {
                        if (instrument.isDebitCard()) {
                            debitCardPanGuidList.add(instrument.getPanGuid());
                            hasDebitCard = true;
                            debitCardMaxCount++;
                        }
                    }

                    // If the list of cards has at least one debit card
                    if (hasDebitCard) {
                        // Check if the debit card(s) are supported for the BALANCE_INQUIRY or TRANSACTION_HISTORY features.
                        for (int i = 0; i < debitCardMaxCount; i++) {
                            if (FeaturesUtil.isCardFeatureSupported(debitCardPanGuidList.get(i), item.getRelatedFeature()) ||
                                    FeaturesUtil.isCardFeatureSupported(debitCardPanGuidList.get(i), AppFeatures.TRANSACTION_HISTORY)) {
                                isAtLeastOneFeatureSupported = true;
                            }
                        }
                    }
                    // Don't add the account item if it's not supported.
                    if (!isAtLeastOneFeatureSupported) {
                        continue;
                    }
                }

                else if (AppFeatures.NFC_PAYMENTS == item.getRelatedFeature()) {
                    // NFC payments use the dedicated payments-support check rather than the
                    // generic feature lookup.
                    if (!FeaturesUtil.isPaymentsSupported()) {
                        continue;
                    }
                }

                else if (AppFeatures.ALERT_NOTIFICATIONS == item.getRelatedFeature()) {
                    if (!FeaturesUtil.isFeatureSupported(item.getRelatedFeature())) {
                        continue;
                    }
                }

                // Reached only by entries that passed their feature checks.
                View view = createNavMenuItemView(item);
                llNavMenuItems.addView(view);
            }

        }

    }

    /**
     * Builds one drawer row from the enum's icon and label. The row carries the enum's id and a
     * spoken description equal to the label.
     */
    private View createNavMenuItemView(final NavMenuItems item) {
        //get menu item layout
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_nav_drawer, null);
        ImageView imageView = view.findViewById(R.id.ivItemIcon);
        TextView textView = view.findViewById(R.id.tvItemLabel);
        imageView.setImageResource(item.getIconResource());
        textView.setText(item.getStringResource());
        view.setId(item.getId());
        view.setContentDescription(getString(item.getStringResource()));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each case logs a tap with the matching LinkLabel on the HAMBURGER_MENU screen,
                // then calls the matching host callback. Because default shares the CARDS branch,
                // any constant not listed here behaves as Cards.
                switch (item) {
                    case CARDS:
                    default:
                        LinkTapParams paramsCards = new LinkTapParams.Builder().linkLabel(LinkLabel.CARDS).screenName(ScreenName.HAMBURGER_MENU).build();
                        Analytics.log(new LinkTapEvent(paramsCards));
                        mCallBack.onCardsItemClicked();
                        break;
                    case ACCOUNTS:
                        LinkTapParams paramsAccounts = new LinkTapParams.Builder().linkLabel(LinkLabel.ACCOUNTS).screenName(ScreenName.HAMBURGER_MENU).build();
                        Analytics.log(new LinkTapEvent(paramsAccounts));
                        mCallBack.onAccountsItemClicked();
                        break;
                    case PAY_IN_STORE:
                        LinkTapParams paramsPayInStore = new LinkTapParams.Builder().linkLabel(LinkLabel.PAY_IN_STORE).screenName(ScreenName.HAMBURGER_MENU).build();
                        Analytics.log(new LinkTapEvent(paramsPayInStore));
                        mCallBack.onPayInStoreItemClicked();
                        break;
                    // Services
                    case LOCATOR:
                        LinkTapParams paramsLocator = new LinkTapParams.Builder().linkLabel(LinkLabel.LOCATOR).screenName(ScreenName.HAMBURGER_MENU).build();
                        Analytics.log(new LinkTapEvent(paramsLocator));
                        mCallBack.onLocatorItemClicked();
                        break;
                    // Settings
                    case SETTINGS:
                        LinkTapParams paramsSettings = new LinkTapParams.Builder().linkLabel(LinkLabel.SETTINGS).screenName(ScreenName.HAMBURGER_MENU).build();
                        Analytics.log(new LinkTapEvent(paramsSettings));
                        mCallBack.onSettingsItemClicked();
                        break;
                    case ABOUT_US:
                        LinkTapParams paramsAboutUs = new LinkTapParams.Builder().linkLabel(LinkLabel.ABOUT_US).screenName(ScreenName.HAMBURGER_MENU).build();
                        Analytics.log(new LinkTapEvent(paramsAboutUs));
                        mCallBack.onAboutUsItemClicked();
                        break;
                    case HELP:
                        LinkTapParams paramsHelp = new LinkTapParams.Builder().linkLabel(LinkLabel.HELP).screenName(ScreenName.HAMBURGER_MENU).build();
                        Analytics.log(new LinkTapEvent(paramsHelp));
                        mCallBack.onHelpItemClicked();
                        break;
                    case LEGAL:
                        LinkTapParams paramsLegal = new LinkTapParams.Builder().linkLabel(LinkLabel.LEGAL).screenName(ScreenName.HAMBURGER_MENU).build();
                        Analytics.log(new LinkTapEvent(paramsLegal));
                        mCallBack.onLegalItemClicked();
                        break;
                    case SIGN_OUT:
                        LinkTapParams paramsSignout = new LinkTapParams.Builder().linkLabel(LinkLabel.SIGN_OUT).screenName(ScreenName.HAMBURGER_MENU).build();
                        Analytics.log(new LinkTapEvent(paramsSignout));
                        mCallBack.onSignOutItemClicked();
                        break;
                }
            }
        });

        return view;
    }

    /**
     * Runs from refreshContent and from the broadcast receiver. An empty or invalid list hides the
     * whole app-links section. Otherwise the section is shown and its rows rebuilt, but only while
     * the fragment is attached.
     */
    private void updateAppLinks() {

        Log.d(TAG, ">updateAppLinks");

        mAppLinks = appData.getIssuerConfig().getIssuerLinkedApps();
        if (!Utility.isListValid(mAppLinks)) {

            // If no app links are present, hide the container
            Log.d(TAG, "updateAppLinks: No app links present");
            llAppLinksContainer.setVisibility(View.GONE);
            return;
        }

        if (isFragmentAttachedToActivity()) {

            llAppLinksContainer.setVisibility(View.VISIBLE);
            addAppLinkViews();
        }
    }

    /**
     * Clears old rows first so that a refresh replaces the list rather than appending to it.
     */
    private void addAppLinkViews() {

        llOtherIssuerApps.removeAllViews();
        for (final LinkedAppDetail linkedApp : mAppLinks) {
            View view = createAppLinkView(linkedApp);
            llOtherIssuerApps.addView(view);
        }
    }

    /**
     * Reuses the menu row layout with the icon hidden. The label is rendered from HTML, while the
     * spoken description uses the raw name string.
     */
    private View createAppLinkView(final LinkedAppDetail linkedApp) {

        //get menu item layout
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_nav_drawer, null);
        ImageView imageView = view.findViewById(R.id.ivItemIcon);
        TextView textView = view.findViewById(R.id.tvItemLabel);
        imageView.setVisibility(View.GONE);
        textView.setText(Util.fromHtml(linkedApp.getAppLinkName()));
        view.setContentDescription(linkedApp.getAppLinkName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If a package name is supplied, launch the app or prompt to install it;
                // otherwise launch the web link associated with it.
                if (linkedApp.getLinkPlatform() == LinkedAppDetail.LinkedAppType.ANDROID) {
                    String packageName = linkedApp.getBundleAppId();
                    Log.d(TAG, "packageName: " + packageName);
                    if (!TextUtils.isEmpty(packageName)){
                        if (AppLinkingHelper.checkIfAppIsInstalled(getContext(), packageName)) {
                            AppLinkingHelper.launchIssuerApp(getContext(), packageName);
                        } else {
                            showAppSwitchPrompt(packageName);
                        }
                    } else {
                        String webLink = linkedApp.getAppLink();
                        Log.d(TAG, "webLink: " + webLink);
                        if (!TextUtils.isEmpty(webLink)) {
                            AppLinkingHelper.launchWebLink(getContext(), webLink);
                        }
                    }
                } else if (linkedApp.getLinkPlatform() == LinkedAppDetail.LinkedAppType.WEB) {
                    String webLink = linkedApp.getAppLink();
                    Log.d(TAG, "webLink: " + webLink);
                    if (!TextUtils.isEmpty(webLink)) {
                        AppLinkingHelper.launchWebLink(getContext(), webLink);
                    }
                }
            }
        });

        return view;
    }

    /**
     * Receives the package id from createAppLinkView and hands it to launchPlayStoreOrWebUrl once
     * the user confirms. The modal-load analytics event is sent before the dialog appears.
     */
    private void showAppSwitchPrompt(final String url) {

        final AlertDialog alertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(GenericAlertDialogBuilder.AlertDialogUsecase.APP_SWITCH_PROMPT, getActivity());

        AnalyticsEventsManager.sendModalLoadEvent(ModalName.APP_SWITCH_PROMPT.getValue());

        // The positive button is wired in onShow because AlertDialog creates its buttons only when
        // shown, so getButton returns null earlier. Replacing its click listener also removes the
        // automatic dismiss, hence the explicit dismiss call below.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                Button okButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (okButton != null) {
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            // Logs the confirmation against the OK label and this modal's name
                            // before leaving the app.
                            AnalyticsEventsManager.sendButtonClickEvent(R.string.common_bt_ok, ModalName.APP_SWITCH_PROMPT.getValue());

                            alertDialog.dismiss();

                            AppLinkingHelper.launchPlayStoreOrWebUrl(getContext(), url);
                        }
                    });
                }
            }
        });

        alertDialog.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Fails fast with a message naming the host class if it does not implement the
            // listener.
            mCallBack = (NavDrawerItemClickListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement " + NavDrawerItemClickListener.class.getSimpleName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mCallBack != null) {
            mCallBack = null;
        }

    }

    /**
     * Rebuilds only the app-link rows; the name, menu and visit time are left as they are.
     */
    private BroadcastReceiver mAppLinksReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Log.d(TAG, "onReceive: " + intent.getAction());
            updateAppLinks();
        }
    };
}
