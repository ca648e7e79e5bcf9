/*
 * Builds and holds the dashboard state for one selected card: which menu items it shows, whether
 * each item is enabled, its balance lines and its card status. initManager must run first: it
 * stores the payment instrument and push-provision provider, builds the menu list from app-level
 * and card-level feature checks, then sets each item's enabled flag from the unified card state.
 * fetchCardStatus and fetchCardBalances make asynchronous requests whose callbacks overwrite the
 * shared status and balance fields before handing results to the caller's listener. Neither fetch
 * changes item enabled flags, so callers run calculateEnabledFeatures when that is needed. The
 * object is Parcelable, and the parcel constructor and writeToParcel must keep the same field
 * order.
 */
package com.pelvinex.android.vmcp.mainmenu.manager;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.UserOwnedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.addcard.Address;
import com.pelvinex.android.common.rest.model.addcard.CardFeature;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.rest.model.cardbalance.CardAccountDetail;
import com.pelvinex.android.common.rest.model.cardbalance.CardStatus;
import com.pelvinex.android.common.rest.model.cardbalance.PaymentInstrumentAccountBalances;
import com.pelvinex.android.common.rest.model.customfeatures.CustomFeature;
import com.pelvinex.android.common.rest.model.customfeatures.CustomFeatureMetaData;
import com.pelvinex.android.common.rest.model.enums.CardStatusType;
import com.pelvinex.android.common.utils.FeaturesUtil;
import com.pelvinex.android.common.utils.PaymentInstrumentUtil;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.mainmenu.listener.CardBalanceListener;
import com.pelvinex.android.vmcp.mainmenu.listener.CardStatusListener;
import com.pelvinex.android.vmcp.mainmenu.model.DashBoardMenuItem;
import com.pelvinex.android.vmcp.mainmenu.model.MainMenuItems;
import com.pelvinex.android.vmcp.rest.controller.AccountsBalancesManager;
import com.pelvinex.android.vmcp.rest.controller.CardStatusManager;
import com.pelvinex.android.vmcp.utils.ProvisioningConfigUtil;
import com.pelvinex.pushprovisioning.IPushProvisionProvider;
import com.pelvinex.pushprovisioning.UserAddress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;

/**
 * A data manager for the dashboard fragment.
 * Builds the dashboard items, tracks balances and card status, and the enabled/disabled state of dashboard items
 */
public class MainMenuDataManagerImpl implements MainMenuDataManager {

    private static final String TAG = MainMenuDataManagerImpl.class.getSimpleName();
    /**
     * Null until initManager or the parcel constructor runs; buildMenuItems replaces it with a new
     * list each time.
     */
    private List<DashBoardMenuItem> menuItems;
    private PaymentInstrument paymentInstrument;
    private String balanceOne; //NOSONAR
    private String balanceTwo; //NOSONAR
    /**
     * Written by both the status callback and updateBalances, so whichever request completes last
     * decides its value.
     */
    private CardStatus mCardStatus;

    // set from the card status: true when the card is suspended, expired or in another status
    private boolean isSuspendedOrExpired = false;

    // whether or not VCTC controls are enabled for this card.  provided via card status
    private boolean vctcControlEnabled = false;
    /**
     * Read only by buildMenuItems to decide on LINK_CARD; it is not written to the parcel, so a
     * restored instance holds null here.
     */
    private IPushProvisionProvider pushProvisionProvider;

    public MainMenuDataManagerImpl() {
    }

    /**
     * getBalanceText always reads this account; its index argument picks a line within that
     * account, not an account.
     */
    private static final int PRIMARY_ACCOUNT_INDEX = 0;

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one without the other
     * shifts every later value. Menu items come back as stored and are not rebuilt.
     */
    protected MainMenuDataManagerImpl(Parcel in) {
        this.paymentInstrument = in.readParcelable(PaymentInstrument.class.getClassLoader());
        this.menuItems = new ArrayList<>();
        in.readList(this.menuItems, DashBoardMenuItem.class.getClassLoader());
        this.balanceOne = in.readString();
        this.balanceTwo = in.readString();
        this.mCardStatus = in.readParcelable(CardStatus.class.getClassLoader());
        this.isSuspendedOrExpired = in.readByte() != 0;
        this.vctcControlEnabled = in.readByte() != 0;
    }

    /**
     * Init the data manager with the selected card
     *
     * @param paymentInstrument cards personalized payment instrument
     * @param isSuspendedOrExpired not used
     */
    @Override
    public void initManager(PaymentInstrument paymentInstrument, Boolean isSuspendedOrExpired, IPushProvisionProvider pushProvisionProvider) {
        // Both fields must be set before buildMenuItems, which reads the instrument's features and
        // asks the provider for provision types; enabled flags are computed only after the list
        // exists.
        this.paymentInstrument = paymentInstrument;
        this.pushProvisionProvider = pushProvisionProvider;
        buildMenuItems();
        updateMenuItemsEnabled();
    }

    @Override
    public void setPaymentInstrument(PaymentInstrument paymentInstrument) {
        this.paymentInstrument = paymentInstrument;
    }

    @Override
    public List<DashBoardMenuItem> getDashBoardMenuItems() {
        return menuItems;
    }

    /**
     * This getter and the other instrument-based ones dereference paymentInstrument, so they need
     * initManager or setPaymentInstrument to have run first.
     */
    @Override
    public String getDisplayCardName() {
        return paymentInstrument.getCardDetailSmallText();
    }

    @Override
    public List<CardFeature> getCardFeatures() {
        return paymentInstrument.getCardFeatures();
    }

    @Override
    public String getAvailableBalance() {
        return balanceOne;
    }

    @Override
    public String getActualBalance() {
        return balanceTwo;
    }

    @Override
    public PaymentInstrument getPaymentInstrument() {
        return paymentInstrument;
    }

    @Override
    public boolean isCardSuspendedOrExpired() {
        return isSuspendedOrExpired;
    }

    /**
     * The value set here lasts until the next successful status fetch whose status has a type.
     */
    @Override
    public void setCardSuspendedOrExpired(boolean isSuspended) {
        this.isSuspendedOrExpired = isSuspended;
    }

    @Override
    public String getPanGuid() {
        return paymentInstrument.panGuid;
    }

    @Override
    public CardStatus getCardStatus() {
        return mCardStatus;
    }

    @Override
    public boolean isVctcControlEnabled() {
        return vctcControlEnabled;
    }

    @Override
    public boolean isCardOwnerVerificationEnabled() {
        return PaymentInstrumentUtil.isCardOwnerVerificationEnabled(paymentInstrument);
    }

    @Override
    public boolean isCardOwnerVerified() {
        return PaymentInstrumentUtil.isCardOwnerVerified(paymentInstrument);
    }

    @Override
    public boolean cardNeedsVerification() {
        return PaymentInstrumentUtil.needsCardOwnerVerification(paymentInstrument);
    }

    @Override
    public void fetchCardStatus(final CardStatusListener listener) {
        // The request is asynchronous; the fields below are updated inside the callback before the
        // caller's listener is told.
        CardStatusManager.getCardStatus(getPanGuid(), new CardStatusManager.GetCardStatusListener() {
            @Override
            public void onComplete(CardStatus cardStatus, boolean vctcEnabled) {
                mCardStatus = cardStatus;
                vctcControlEnabled = vctcEnabled;

                // When the status or its type is null, isSuspendedOrExpired keeps its previous
                // value, while mCardStatus and vctcControlEnabled are still overwritten.
                if (mCardStatus != null && mCardStatus.getCardStatusType() != null) {
                    // For example, a CARD_EXPIRED type gives true, while any type outside these
                    // three gives false.
                    isSuspendedOrExpired = mCardStatus.getCardStatusType().equals(CardStatusType.CARD_SUSPEND) ||
                            mCardStatus.getCardStatusType().equals(CardStatusType.CARD_EXPIRED) ||
                            mCardStatus.getCardStatusType().equals(CardStatusType.OTHER);
                }
                listener.onComplete(cardStatus, vctcEnabled);
            }

            @Override
            public void onFailure(RetrofitError error) {
                // A failure leaves all stored status fields unchanged.
                listener.onError(error);
            }
        });
    }

    @Override
    public void fetchCardBalances(boolean forceReload, final CardBalanceListener listener) {
        // The user data object is taken before the request, so the callback caches into that
        // object even if the singleton's user data changes meanwhile.
        final UserOwnedData userOwnedData = VmcpAppData.getInstance().getUserOwnedData();
        AccountsBalancesManager.getAccountsBalances(true, getPanGuid(), forceReload, new AccountsBalancesManager.AccountsBalancesListener() {
            @Override
            public void onComplete(PaymentInstrumentAccountBalances balances) {
                // Caches balances under this card's panGuid; isCardFrozen reads this cache later.
                userOwnedData.setCardsAccountBalances(getPanGuid(), balances);

                // Besides the balance strings, this overwrites mCardStatus with the status carried
                // in the balances response.
                updateBalances(balances);
                CardAccountDetail primaryAccount = balances.getPrimaryAccount();
                // With no primary account, the listener gets an empty list rather than null.
                if (primaryAccount == null) {
                    listener.onSuccess(new ArrayList<>());
                    return;
                }

                listener.onSuccess(primaryAccount.getBalances());
            }

            @Override
            public void onFailure(RetrofitError error) {
                listener.onError(error);
            }
        });
    }

    @Override
    public void calculateEnabledFeatures() {
        // Re-runs only the enabled-state pass; the menu list itself is not rebuilt.
        updateMenuItemsEnabled();
    }

    @Override
    public List<AppFeatures> getAppFeatures() {
        return null;
    }

    @Override
    public boolean isCardFrozen(String panGuid){
        // Uses only cached balances, so it returns false until a balance fetch for this panGuid
        // has completed, or when none is cached.
        boolean isFrozen=false;
        PaymentInstrumentAccountBalances cardsAccountBalances = VmcpAppData.getInstance().getUserOwnedData().getCardsAccountBalances(panGuid);
        if(cardsAccountBalances!=null) {
            isFrozen=cardsAccountBalances.isFrozen();
        }
        return isFrozen;
    };

    /**
     * This stores the card status and generates the strings 'available balance' and 'actual balance' given the PaymentInstrumentAccountBalances object
     *
     * @param paymentInstrumentAccountBalances the balances of this card
     */
    private void updateBalances(PaymentInstrumentAccountBalances paymentInstrumentAccountBalances) {

        mCardStatus = paymentInstrumentAccountBalances.getCardStatus();

        // Index 0 backs getAvailableBalance and index 1 backs getActualBalance; both lines come
        // from the same primary account.
        balanceOne = getBalanceText(paymentInstrumentAccountBalances.getCardAccounts(), 0, VmcpApplication.getContext());
        balanceTwo = getBalanceText(paymentInstrumentAccountBalances.getCardAccounts(), 1, VmcpApplication.getContext());
    }

    private void buildMenuItems() {
        // A fresh list on each call keeps repeated builds from adding duplicate items.
        menuItems = new ArrayList<>();
        // Build the menu items from the payment instrument that needs to display on the dash board

        if (FeaturesUtil.isFeatureSupported(AppFeatures.PERSON_TO_MERCHANT) && FeaturesUtil.isFeatureSupported(AppFeatures.CARD_OWNER_VERFICATION) && paymentInstrument.isCardFeatureSupported(AppFeatures.CARD_OWNER_VERFICATION) && paymentInstrument.isCardFeatureSupported(AppFeatures.PERSON_TO_MERCHANT)) {
            menuItems.add(new DashBoardMenuItem("PERSON_TO_MERCHANT", getPanGuid()));
        }
        if (FeaturesUtil.isFeatureSupported(AppFeatures.PERSON_TO_PERSON) && FeaturesUtil.isFeatureSupported(AppFeatures.CARD_OWNER_VERFICATION) && paymentInstrument.isCardFeatureSupported(AppFeatures.CARD_OWNER_VERFICATION) && paymentInstrument.isCardFeatureSupported(AppFeatures.PERSON_TO_PERSON)) {
            menuItems.add(new DashBoardMenuItem("PERSON_TO_PERSON", getPanGuid()));
        }
        // Pay in store depends on FeaturesUtil.isPaymentsSupported instead of an app feature flag,
        // plus the card's NFC feature.
        if (FeaturesUtil.isPaymentsSupported() && paymentInstrument.isCardFeatureSupported(AppFeatures.NFC_PAYMENTS)) {
            menuItems.add(new DashBoardMenuItem("PAY_IN_STORE", getPanGuid()));
        }
        if (FeaturesUtil.isFeatureSupported(AppFeatures.LOAD_FUNDS) && paymentInstrument.isCardFeatureSupported(AppFeatures.LOAD_FUNDS)) {
            menuItems.add(new DashBoardMenuItem("ADD_FUNDS", getPanGuid()));
        }
        // Remote deposit also requires the app to be eligible for the feature, not just to support
        // it.
        if (FeaturesUtil.isFeatureSupported(AppFeatures.REMOTE_DEPOSIT_CAPTURE)
                && FeaturesUtil.isAppEligibleForFeature(AppFeatures.REMOTE_DEPOSIT_CAPTURE)
                && paymentInstrument.isCardFeatureSupported(AppFeatures.REMOTE_DEPOSIT_CAPTURE)) {
            menuItems.add(new DashBoardMenuItem("LOAD_CHECKS", getPanGuid()));
        }
        // Card controls appear if any one of suspend, resume or VCTC is supported by both the app
        // and the card.
        if ((FeaturesUtil.isFeatureSupported(AppFeatures.CARD_SUSPEND) && paymentInstrument.isCardFeatureSupported(AppFeatures.CARD_SUSPEND))
                || (FeaturesUtil.isFeatureSupported(AppFeatures.CARD_RESUME) && paymentInstrument.isCardFeatureSupported(AppFeatures.CARD_RESUME))
                || (FeaturesUtil.isFeatureSupported(AppFeatures.VCTC) && paymentInstrument.isCardFeatureSupported(AppFeatures.VCTC))) {
            menuItems.add(new DashBoardMenuItem("CARD_CONTROLS", getPanGuid()));
        }
        if (FeaturesUtil.isFeatureSupported(AppFeatures.ALERT_NOTIFICATIONS) && paymentInstrument.isCardFeatureSupported(AppFeatures.ALERT_NOTIFICATIONS)) {
            menuItems.add(new DashBoardMenuItem("ALERTS", getPanGuid()));
        }
        if (FeaturesUtil.isFeatureSupported(AppFeatures.CARDLESS_ATM) && paymentInstrument.isCardFeatureSupported(AppFeatures.CARDLESS_ATM)) {
            menuItems.add(new DashBoardMenuItem("ATM_CODE", getPanGuid()));
        }

        // Linking depends on no feature flag: the item is added whenever the provisioning
        // configuration lists at least one provision type.
        if (!ProvisioningConfigUtil.getPushProvisionConfiguration(paymentInstrument, pushProvisionProvider).getAvailableProvisionTypes().isEmpty()) {
            menuItems.add(new DashBoardMenuItem("LINK_CARD", getPanGuid()));
        }

        if (FeaturesUtil.isFeatureSupported(AppFeatures.TRAVEL_NOTICES) && paymentInstrument.isCardFeatureSupported(AppFeatures.TRAVEL_NOTICES)) {
            menuItems.add(new DashBoardMenuItem("VTNS", getPanGuid()));
        }
        //Funds transfer block start
        if (FeaturesUtil.isFeatureSupported(AppFeatures.UNLOAD_FUNDS) && paymentInstrument.isCardFeatureSupported(AppFeatures.UNLOAD_FUNDS)) {
            menuItems.add(new DashBoardMenuItem("ONE_TIME_TRANSFER", getPanGuid()));
        }
        if (FeaturesUtil.isFeatureSupported(AppFeatures.TRANSFER_FUNDS) && paymentInstrument.isCardFeatureSupported(AppFeatures.TRANSFER_FUNDS)) {
            menuItems.add(new DashBoardMenuItem("TRANSFER_FUNDS", getPanGuid()));
        }
        //block End
        if (FeaturesUtil.isFeatureSupported(AppFeatures.TRANSACTION_HISTORY) && paymentInstrument.isCardFeatureSupported(AppFeatures.TRANSACTION_HISTORY)) {
            menuItems.add(new DashBoardMenuItem("TRANSACTION", getPanGuid()));
        }

        if (FeaturesUtil.isFeatureSupported(AppFeatures.REWARDS) && paymentInstrument.isCardFeatureSupported(AppFeatures.REWARDS)) {
            menuItems.add(new DashBoardMenuItem("REWARDS", getPanGuid()));
        }
        if (FeaturesUtil.isFeatureSupported(AppFeatures.CARD_PAYMENT) && paymentInstrument.isCardFeatureSupported(AppFeatures.CARD_PAYMENT)) {
            menuItems.add(new DashBoardMenuItem("CARD_PAYMENT", getPanGuid()));
        }
        // Needs only one of P2M or P2P, with no owner-verification check, so this item can appear
        // while the P2M and P2P items do not.
        if ((FeaturesUtil.isFeatureSupported(AppFeatures.PERSON_TO_MERCHANT) && (paymentInstrument.isCardFeatureSupported(AppFeatures.PERSON_TO_MERCHANT)))
                || (FeaturesUtil.isFeatureSupported(AppFeatures.PERSON_TO_PERSON) && paymentInstrument.isCardFeatureSupported(AppFeatures.PERSON_TO_PERSON))) {
            menuItems.add(new DashBoardMenuItem("PUSH_PAYMENTS_TRANSACTIONS", getPanGuid()));
        }
        if (FeaturesUtil.supportedCustomFeatures(getPanGuid()) != null && FeaturesUtil.supportedCustomFeatures(getPanGuid()).size() > 0) {
            for (CustomFeature customFeature : FeaturesUtil.supportedCustomFeatures(getPanGuid())) {
                String customFeatureName = getLocalizedFeatureText(customFeature, true);
                String customFeatureUrl = getLocalizedFeatureText(customFeature, false);
                // A custom feature is shown only when both its localized name and URL are
                // non-empty; the feature object is then updated in place with those localized
                // values.
                if (customFeatureName != null && !customFeatureName.isEmpty() && customFeatureUrl != null && !customFeatureUrl.isEmpty()) {
                    customFeature.setName(customFeatureName);
                    customFeature.setFeatureUrl(customFeatureUrl);
                    menuItems.add(new DashBoardMenuItem("CUSTOM_FEATURE", getPanGuid(), customFeature));
                }
            }
        }

        //Edit card add all the time
        menuItems.add(new DashBoardMenuItem("EDIT_CARD", getPanGuid()));
    }

    private void updateMenuItemsEnabled() {
        // The state comes from the rule engine for this panGuid, not from isSuspendedOrExpired or
        // mCardStatus. It must be non-null, since a switch on a null String throws
        // NullPointerException.
        String unifiedCardState = CardStateRuleEngine.Companion.getUnifiedCardState(getPanGuid());


        for (DashBoardMenuItem item : menuItems) {
            //Always enable edit card
            String menuType = item.getMenuType();
            // Edit card stays enabled in every card state, including those that disable everything
            // else.
            if(menuType.equals("EDIT_CARD")) {
                item.setFeatureEnabled(true);
                continue;
            }
            switch (unifiedCardState) {
                case "UNVERIFIED_CARD":
                case "DECEASED":
                case "FDIC_FROZEN":
                case "FRAUD_BLOCKED":
                case "OTHER":
                    //Disable everything in this case
                    item.setFeatureEnabled(false);
                    break;
                case "ISSUED":
                case "SUSPENDED":
                case "VTC_LOCKED":
                case "EXPIRED":
                    //Disable everything that can be disabled
                    item.setFeatureEnabled(!MainMenuItems.canBeDisabledMenuItem(menuType));
                    break;
                // Any state not listed, including unexpected strings, enables every item.
                default:
                    item.setFeatureEnabled(true);
            }
        }
    }

    private String getBalanceText(List<CardAccountDetail> cardAccountDetails, int index, Context context) {
        String balanceText = "";
        // Returns an empty string when the list fails Utility.isListValid or its first element is
        // null.
        if (Utility.isListValid(cardAccountDetails)) {
            CardAccountDetail cardAccountDetail = cardAccountDetails.get(PRIMARY_ACCOUNT_INDEX);
            if (cardAccountDetail != null) {
                balanceText = cardAccountDetail.getBalanceLineAtIndex(context, index);
            }
        }
        return balanceText;
    }

    private String getLocalizedFeatureText(CustomFeature customFeature, boolean fetchFeatureName) {
        HashMap<String, String> urlNameHashMap;
        String localizedFeatureText = "";
        Map<String, CustomFeatureMetaData> customFeatureMetaDataMap = VmcpAppData.getInstance().getCustomFeatureMetaDataMap();
        // A feature code with no metadata returns an empty string, which makes buildMenuItems skip
        // that feature.
        if (customFeatureMetaDataMap.containsKey(customFeature.getFeatureCode())) {
            CustomFeatureMetaData customFeatureMetaData = customFeatureMetaDataMap.get(customFeature.getFeatureCode());
            if (fetchFeatureName)
                urlNameHashMap = customFeatureMetaData.getFeatureNameMap();
            else
                urlNameHashMap = customFeatureMetaData.getFeatureURLMap();
            String supportedLocal = RememberedData.getDefaultAppLocale();
            // Falls back to the "default" entry when the app locale is missing, or present but
            // null or empty. For example, a locale absent from the map reads "default"; if that
            // entry is absent too the result is null, which the caller's null check rejects.
            if (!urlNameHashMap.containsKey(supportedLocal)) {
                localizedFeatureText = urlNameHashMap.get("default");
            } else {
                localizedFeatureText = urlNameHashMap.get(supportedLocal);
                if (localizedFeatureText == null || TextUtils.isEmpty(localizedFeatureText))
                    localizedFeatureText = urlNameHashMap.get("default");
            }

        }
        return localizedFeatureText;
    }

    /**
     * Android uses this to rebuild instances through the parcel constructor.
     */
    public static final Parcelable.Creator<MainMenuDataManagerImpl> CREATOR = new Parcelable.Creator<MainMenuDataManagerImpl>() {
        @Override
        public MainMenuDataManagerImpl createFromParcel(Parcel source) {
            return new MainMenuDataManagerImpl(source);
        }

        @Override
        public MainMenuDataManagerImpl[] newArray(int size) {
            return new MainMenuDataManagerImpl[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the parcel constructor; the provider is not
        // written.
        dest.writeParcelable(this.paymentInstrument, flags);
        dest.writeList(this.menuItems);
        dest.writeString(this.balanceOne);
        dest.writeString(this.balanceTwo);
        dest.writeParcelable(this.mCardStatus, flags);
        // Booleans go out as single bytes, 1 for true and 0 for false, and are read back as
        // nonzero means true.
        dest.writeByte(this.isSuspendedOrExpired ? (byte) 1 : (byte) 0);
        dest.writeByte(this.vctcControlEnabled ? (byte) 1 : (byte) 0);
    }

    /**
     * Returns null for a null instrument; a non-null instrument must have a billing address, which
     * is dereferenced directly. The name comes from the card, and the phone is the user's first
     * verified number rather than a value stored on the card.
     */
    public static UserAddress paymentInstrumentToPushProvisionAddress(PaymentInstrument pm) {
        if (pm != null) {
            Address billingAddress = pm.getBillingAddress();
            return new UserAddress(
                    billingAddress.addressLine1,
                    billingAddress.addressLine2,
                    billingAddress.countryCode,
                    billingAddress.city,
                    billingAddress.getStateProvinceCode(),
                    pm.nameOnCard,
                    VmcpAppData.getInstance().getUserOwnedData().getFirstVerifiedPhoneNumber(),
                    billingAddress.postalCode
            );
        }
        return null;
    }
}
