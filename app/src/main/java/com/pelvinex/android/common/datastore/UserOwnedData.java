package com.pelvinex.android.common.datastore;

import android.text.TextUtils;

import androidx.collection.SimpleArrayMap;

import com.pelvinex.android.common.CommonModuleManager;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrumentNumberFeatureComparator;
import com.pelvinex.android.common.rest.model.alerts.AlertsPreference;
import com.pelvinex.android.common.rest.model.alerts.ServiceOffering;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.rest.model.cardbalance.CardAccountDetail;
import com.pelvinex.android.common.rest.model.cardbalance.CardStatus;
import com.pelvinex.android.common.rest.model.cardbalance.PaymentInstrumentAccountBalances;
import com.pelvinex.android.common.rest.model.common.ContactType;
import com.pelvinex.android.common.rest.model.customfeatures.CustomFeature;
import com.pelvinex.android.common.rest.model.enrollment.Contact;
import com.pelvinex.android.common.rest.model.enrollment.Vuser;
import com.pelvinex.android.common.rest.model.enums.VerificationStatus;
import com.pelvinex.android.common.rest.model.prepaid.PrepaidContacts;
import com.pelvinex.android.common.rest.model.transactionhistory.TransactionHistoryDetails;
import com.pelvinex.android.common.rest.model.vctc.controls.TransactionControlDetails;
import com.pelvinex.android.common.rest.model.vtns.Itinerary;
import com.pelvinex.android.common.utils.FeaturesUtil;
import com.pelvinex.android.common.utils.Utility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * UserOwnedData encapsulates all the UI and non PCI card information owned by the logged in user. Enrollment
 * information also gets stored in this model. These information are stored for the current running session of the SDK
 * and can be accessed across various modules of the SDK.
 */
public class UserOwnedData implements Serializable {

    /*
    Vuser data
     */
    private Vuser user;
    /*
     Unique User guid
     */
    private String userGuid = "UNDEFINED";
    /*
     User profile name
     */
    private String userName = "UNDEFINED";

    /*
    Maintain list of emails and phone number associated with user account.
     */
    private Map<String, Contact> emails = new LinkedHashMap<>();
    private Map<String, Contact> phoneNumbers = new LinkedHashMap<>();
    /**
     * Keyed by contact guid. It is rebuilt by setUser and read by setAlerts to decide which alert
     * phone contacts stay verified.
     */
    private Map<String, Contact> verifiedContacts = new LinkedHashMap<>();
    /*
    Maintain list of user instruments
     */
    private Map<String, PaymentInstrument> cards = new LinkedHashMap<>();
    /*
    Map of PanId and Token Guid
     */
    private LinkedHashMap<String, String> provisionedCardsMap = new LinkedHashMap<>();
    /*
     Maintain alert preferences on a card level
     */
    private Map<String, AlertsPreference> alerts = new LinkedHashMap<>();
    /*
     Maintain cards details
     */
    private SimpleArrayMap<String, PaymentInstrumentAccountBalances> cardAccountDetails = new SimpleArrayMap<>();
    /*
    Maintain cards transaction details
     */
    private SimpleArrayMap<String, TransactionHistoryDetails> cardTransactionDetails = new SimpleArrayMap<>();

    /*
    Maintain cards services status, for active/lost/stolen etc
     */
    private SimpleArrayMap<String, CardStatus> cardStatusDetails = new SimpleArrayMap<>();
    /*
    Maintain card account details specific for debit cards.
     */
    private SimpleArrayMap<String, PaymentInstrumentAccountBalances> accountDetailsForDebit = new SimpleArrayMap<>();

    /**
     * Map of card GUID and the respective transaction control objects.
     */
    private SimpleArrayMap<String, TransactionControlDetails> advCardControlsMap = new SimpleArrayMap<>();

    /*
    Maintain user entered custom card in add card screens
     */
    private PaymentInstrument userPrefilledCardDetails;

    private List<Itinerary> itineraryList;

    /**
     * Starts as the same "UNDEFINED" marker as userGuid and userName, not null.
     */
    private String loggedUser = "UNDEFINED";

    private String transactionId;

    /**
     * Holds panGuids only. No method of this class removes entries, and clearCards leaves it
     * untouched.
     */
    private Set<String> inAppMessagesShownCardList = new HashSet<>();

    /**
     * Returns a list of emails linked to user account
     *
     * @return emails
     */
    public List<Contact> getEmails() {
        // A copy of the map's values at the time of the call. Callers cannot modify it.
        return Collections.unmodifiableList(new ArrayList<>(emails.values()));
    }

    /**
     * Returns a list of phone numbers linked to user account
     *
     * @return phone numbers
     */
    public List<Contact> getPhoneNumbers() {
        return Collections.unmodifiableList(new ArrayList<>(phoneNumbers.values()));
    }

    /**
     * Returns a list of verified contacts linked to user account
     *
     * @return verified contacts
     */
    public Collection<Contact> getVerifiedContacts() {
        return Collections.unmodifiableCollection(verifiedContacts.values());
    }

    /**
     * Accepts user entered values in Card details screen and saves it in model object
     *
     * @param accountNumber  Account number
     * @param cardExpiration Expiration date of card
     */
    public void setUserEnteredCardData(String accountNumber, String cardExpiration) {
        // Each call replaces any earlier prefilled card. Only the account number and expiration
        // are set.
        userPrefilledCardDetails = new PaymentInstrument();
        userPrefilledCardDetails.setAccountNumber(accountNumber);
        userPrefilledCardDetails.setCardExpiration(cardExpiration);
    }

    /**
     * Returns pre filled / user entered account details.
     *
     * @return user's custom card details
     */
    public PaymentInstrument getUserPrefilledCardDetails() {
        return userPrefilledCardDetails;
    }

    /**
     * Clear pre filled card details.
     */
    public void clearUserPrefilledCardDetails() {
        this.userPrefilledCardDetails = null;
    }

    /**
     * Returns user all contacts including email and phone number
     *
     * @return user contacts
     */
    public Collection<Contact> getContacts() {

        // A HashMap does not keep insertion order. A phone number sharing a guid with an email
        // replaces that email in the result.
        Map<String, Contact> contacts = new HashMap<>();
        contacts.putAll(emails);
        contacts.putAll(phoneNumbers);

        return Collections.unmodifiableCollection(contacts.values());
    }

    /**
     * Adds user payment cards to model. For each card, Issuer app data  from issuer config is populated for that card
     * and card features are extracted from enum.
     *
     * @param cards user payment cards
     */
    public void addCards(PaymentInstrument... cards) {
        // Replacing the card list also empties the per-card alerts, statuses, transaction history,
        // balances, debit details and transaction controls, even for cards that come back in this
        // call. Provisioned tokens and the in-app message set are kept. Passing null leaves no
        // cards at all.
        clearCards();
        if (cards != null) {
            for (PaymentInstrument card : cards) {
                // Cards are keyed by panGuid, and a null entry in the array throws here. If a guid
                // is repeated, the later card replaces the earlier one but keeps the earlier
                // card's position in the order.
                this.cards.put(card.panGuid, card);

                // Populate Issuer apps in community apps.
                VmcpAppData.getInstance().getIssuerConfig().populateIssuerCardApps(card.getLinkedAppDetails());

                // Populate supported features for each card based on features response
                if (card.getCardFeatures() != null) {
                    card.setSupportedCardFeatures(
                            FeaturesUtil.populateSupportedCardFeatures(card.getCardFeatures()));
                }

                // Set the icon name corresponding to the feature icon.
                if (card.getCustomFeatures() != null) {

                    ArrayList<CustomFeature> customFeatures = card.getCustomFeatures();
                    Iterator<CustomFeature> featureIterator = customFeatures.iterator();

                    // Remove null value custom features or add 'ic_' prefix to featureIconReference.
                    while (featureIterator.hasNext()) {
                        CustomFeature customFeature = featureIterator.next();

                        if (null == customFeature || customFeature.getFeatureCode() == null
                                || customFeature.getFeatureCode().isEmpty()) {
                            // Removing through the iterator keeps the traversal valid. Features
                            // with a null or empty code are dropped from the card's own list.
                            featureIterator.remove();
                        } else if (customFeature.getFeatureIconReference() != null
                                && !customFeature.getFeatureIconReference().isEmpty()) {
                            // A non-empty icon reference is lowercased and prefixed, so "Travel"
                            // becomes "ic_travel". An empty or null reference is left as it is.
                            String iconRef = customFeature.getFeatureIconReference().toLowerCase();
                            customFeature.setFeatureIconReference("ic_" + iconRef);
                        }
                    }

                    card.setCustomFeatures(customFeatures);
                }
            }
        }
    }

    /**
     * Update the cache with latest instance of payment instrument.
     *
     * @param card paymentInstrument to   be updated.
     */
    public void updateCacheWithLatestPaymentInstrument(PaymentInstrument card) {
        if (card != null) {
            // Removing before putting moves the card to the end of the insertion order. Putting
            // alone would keep its old slot. This changes which card getPrimaryCard falls back to
            // and which one getFirstProvisionedCardInMap finds first. Unlike addCards, custom
            // features are not normalised here and other per-card caches are left as they are.
            this.cards.remove(card.panGuid);
            this.cards.put(card.panGuid, card);

            // Populate Issuer apps in community apps.
            VmcpAppData.getInstance().getIssuerConfig().populateIssuerCardApps(card.getLinkedAppDetails());

            // Populate supported features for each card based on features response
            if (card.getCardFeatures() != null) {
                card.setSupportedCardFeatures(
                        FeaturesUtil.populateSupportedCardFeatures(card.getCardFeatures()));
            }
        }
    }

    /**
     * Returns whether session is valid or not.
     *
     * @return boolean
     */
    public boolean isSessionValid() {
        // The session counts as valid only once userGuid holds something other than empty or the
        // "UNDEFINED" default it starts with.
        return !(TextUtils.isEmpty(userGuid) || "UNDEFINED".equals(userGuid));
    }

    /**
     * Clears all the card details including the card account details and transaction history details belonging to that
     * card stored in the model.
     */
    public void clearCards() {
        cards.clear();
        clearAlerts();
        clearCardStatus();
        clearCardsTransactionHistory();
        clearAllCardAccountBalances();
        clearAllDebitAccountDetails();
        clearAdvancedCardControls();
    }

    /**
     * Loads or refreshes user Alert Preferences. This module also checks if user has verified the contacts that alerts
     * are sent to for a particular card and sets the verification status for these contacts accordingly.
     *
     * @param panGuid guid for the card.
     * @param alerts  data model object for Alerts Preference
     */
    public void setAlerts(String panGuid, AlertsPreference alerts) {
        if (null != alerts) {
            // Only phone contacts are adjusted: a phone whose guid is not among the account's
            // verified contacts is marked UNVERIFIED. This relies on setUser having filled
            // verifiedContacts first. A null preference is still stored under panGuid, so
            // getAlerts returns null for it.
            for (Contact contact : alerts.getVmcpContacts()) {
                if (contact.isPhone()) {
                    if (!verifiedContacts.containsKey(contact.getGuid())) {
                        contact.setVerificationStatus(VerificationStatus.UNVERIFIED);
                    }
                }
            }
        }
        this.alerts.put(panGuid, alerts);
    }

    /**
     * Clears all alerts for specific card panGuid in alert object.
     *
     * @param panGuid guid of the card for which alerts are to be deleted.
     */
    public void clearAlerts(String panGuid) {
        // The preference entry stays in the map with its service offerings emptied. getAlerts
        // still returns it and isAlertsCategoryPrepaid is unaffected.
        if (alerts.containsKey(panGuid)) {
            AlertsPreference alertData = alerts.get(panGuid);
            if (alertData != null) {
                alertData.clearServiceOfferings();
            }
        }
    }

    /**
     * Clears the alert preference object
     */
    public void clearAlerts() {
        alerts.clear();
    }

    /**
     * Returns card's stored alerts preference data
     *
     * @param panGuid guid of the card for which alerts details are needed.
     * @return alerts - data model object for Alerts Preference
     */
    public AlertsPreference getAlerts(String panGuid) {
        return alerts.get(panGuid);
    }

    /**
     * Retrieves the ServiceOffering from the list with given offering code.
     *
     * @param panGuid      guid of the card for which alerts details are needed.
     * @param offeringCode offering code of the service.
     * @return service offering object from the list.
     */
    public ServiceOffering getServiceOffering(String panGuid, String offeringCode) {
        AlertsPreference alerts = getAlerts(panGuid);

        // Loop through service offerings and return offering with that offering code.
        if (null != alerts && Utility.isListValid(alerts.getServiceOfferings())) {

            for (ServiceOffering offering : alerts.getServiceOfferings()) {
                // Null entries are skipped, and codes are compared without regard to case. Only
                // the first match is returned.
                if (null != offering &&
                        offering.getOfferingCode().equalsIgnoreCase(offeringCode)) {
                    return offering;
                }
            }
        }
        return null;
    }

    /**
     * Get prepaid card contacts from service offerings.
     *
     * @param panGuid guid of the card.
     * @return Prepaid card contacts.
     */
    public List<Contact> getPrepaidCardContacts(String panGuid) {

        List<Contact> contacts = new ArrayList<>();
        AlertsPreference alertPrefs = getAlerts(panGuid);

        if (null != alertPrefs) {
            // A fresh empty list is returned only when no preference exists. Otherwise the
            // preference's own list is passed on as is.
            contacts = alertPrefs.getPrepaidContacts();
        }
        return contacts;
    }

    /**
     * Returns Prepaid contacts added in Alert services.
     *
     * @param panGuid unique pan guid.
     * @return Prepaid contacts.
     */
    public List<Contact> getVerifiedPrepaidCardContacts(String panGuid) {
        // This local hides the verifiedContacts field and has no link to the account-level
        // verified contacts.
        List<Contact> verifiedContacts = new ArrayList<>();
        AlertsPreference alertPrefs = getAlerts(panGuid);

        if (alertPrefs != null) {
            verifiedContacts = alertPrefs.getVerifiedPrepaidContacts();
        }
        return verifiedContacts;
    }

    /**
     * Update prepaid contacts.
     *
     * @param panGuid  guid of the card
     * @param contacts prepaid contact details
     */
    public void updatePrepaidContacts(String panGuid, PrepaidContacts contacts) {
        AlertsPreference alertPrefs = getAlerts(panGuid);
        if (null != alertPrefs) {
            // contacts must not be null whenever a preference exists for panGuid. When no
            // preference exists, nothing is stored.
            alertPrefs.setContacts(contacts.getContacts());
        }
    }

    /**
     * Returns the user's cards.
     *
     * @return cards collection
     */
    public Collection<PaymentInstrument> getCards() {
        return Collections.unmodifiableCollection(cards.values());
    }

    /**
     * Returns card for given guid.
     *
     * @param panGuid payment/debit card reference id
     * @return payment instrument info that is composite of GUID, account number, expiration date, etc
     */
    public PaymentInstrument getCard(String panGuid) {
        return cards.get(panGuid);
    }

    /**
     * Returns true if Alert category for the card is Prepaid.
     *
     * @param panGuid guid of the card
     * @return boolean value for Prepaid category
     */
    public boolean isAlertsCategoryPrepaid(String panGuid) {
        AlertsPreference alertsPreference = getAlerts(panGuid);

        return null != alertsPreference && alertsPreference.isPrepaidCategory();
    }

    /**
     * Returns card saved as primary by user or first card in the list.
     *
     * @return primary card of the user
     */
    public PaymentInstrument getPrimaryCard() {

        PaymentInstrument primaryCard = null;

        // The first card flagged primary in insertion order wins. Otherwise the first inserted
        // card is returned, or null when there are no cards.
        for (PaymentInstrument card : getCards()) {

            if (card.isPrimaryCard()) {
                primaryCard = card;
                break;
            }
        }

        if (primaryCard == null && getCards().size() > 0) {
            primaryCard = getCards().iterator().next();
        }

        return primaryCard;
    }

    /**
     * Returns logged in User name
     *
     * @return user name
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Sets the logged in user name
     *
     * @param userName user name
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns logged in User guid
     *
     * @return user guid
     */
    public String getUserGuid() {
        return userGuid;
    }

    /**
     * Sets the logged in user guid
     *
     * @param userGuid user guid
     */
    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    /**
     * Sets the user accounts and contacts. E.g. User fetches account details and user initially is logged in as pending
     * verification and has some unverified/verified emails and mobiles.
     *
     * @param user user account details including contacts
     */
    public void setUser(Vuser user) {
        this.user = user;
        emails.clear();
        phoneNumbers.clear();
        verifiedContacts.clear();
        // The user must not be null. Contacts are cleared first so removed contacts do not linger.
        // A phone number's status is refreshed before the isVerified check below, so a phone
        // enters verifiedContacts according to its updated status. A verified contact of any other
        // type is still added to verifiedContacts.
        for (Contact contact : user.getContacts()) {

            if (ContactType.EMAIL.equals(contact.getContactType())) {
                this.emails.put(contact.getGuid(), contact);
            } else if (ContactType.PHONE_NUMBER.equals(contact.getContactType())) {
                contact.updateVerificationStatus();
                this.phoneNumbers.put(contact.getGuid(), contact);
            }

            if (contact.isVerified()) {
                this.verifiedContacts.put(contact.getGuid(), contact);
            }
        }
    }

    /**
     * Returns user account details like user profile and contacts
     *
     * @return user
     */
    public Vuser getUser() {
        return user;
    }

    /**
     * Stores the card balance detail.
     *
     * @param panGuid
     * @param cardsAccountBalances
     */
    public void setCardsAccountBalances(String panGuid, PaymentInstrumentAccountBalances cardsAccountBalances) {
        cardAccountDetails.put(panGuid, cardsAccountBalances);
    }

    /**
     * Retrieves card account balances for given panId.
     *
     * @param panId
     */
    public PaymentInstrumentAccountBalances getCardsAccountBalances(String panId) {
        return cardAccountDetails.get(panId);
    }

    /**
     * Clears the card account balance from the specified panId.
     *
     * @param panId
     */
    public void clearCardAccountBalances(String panId) {
        cardAccountDetails.remove(panId);
    }

    /**
     * Clears all the card account balances.
     */
    public void clearAllCardAccountBalances() {
        cardAccountDetails.clear();
    }

    /**
     * Get account details for Debit Card.
     *
     * @param panGuid unique guid of the card
     * @return account details for debit card
     */
    public PaymentInstrumentAccountBalances getAccountDetailsForDebit(String panGuid) {
        return accountDetailsForDebit.get(panGuid);
    }

    /**
     * Set card account details for Debit Card.
     *
     * @param panGuid        unique guid of the card
     * @param accountDetails account details for debit card
     */
    public void setAccountDetailsForDebit(String panGuid, PaymentInstrumentAccountBalances accountDetails) {
        accountDetailsForDebit.put(panGuid, accountDetails);
    }

    /**
     * Clear account details of selected Debit Card.
     *
     * @param panGuid unique guid of the card
     */
    public void clearAccountDetailsForDebit(String panGuid) {
        accountDetailsForDebit.remove(panGuid);
    }

    /**
     * Clear account details for all Debit Card.
     */
    public void clearAllDebitAccountDetails() {
        accountDetailsForDebit.clear();
    }

    /**
     * Retrieves cards transaction history for the provided panGuid.
     *
     * @param panGuid guid of the card.
     * @return model class of transaction history.
     */
    public TransactionHistoryDetails getCardTransactionDetails(String panGuid) {
        return cardTransactionDetails.get(panGuid);
    }

    /**
     * Set card transaction details for each card based on pan guid..
     *
     * @param panGuid             unique card guid.
     * @param transactionDetails transaction details.
     */
    public void setCardTransactionDetails(String panGuid, TransactionHistoryDetails transactionDetails) {
        cardTransactionDetails.put(panGuid, transactionDetails);
    }

    /**
     * Clears all cards transaction history details.
     */
    public void clearCardsTransactionHistory() {
        cardTransactionDetails.clear();
    }

    /**
     * Retrieve card services status(e.g. lost, stolen, active) for given panGuid.
     *
     * @param panGuid unique guid for the card.
     * @return status of the card services.
     */
    public CardStatus getCardStatusDetails(String panGuid) {
        return cardStatusDetails.get(panGuid);
    }

    /**
     * Set card services status for each card.
     *
     * @param panGuid      guid of card.
     * @param cardStatuses details about card services status.
     */
    public void setCardStatusDetails(String panGuid, CardStatus cardStatuses) {
        cardStatusDetails.put(panGuid, cardStatuses);
    }

    /**
     * Clears card statuses.
     */
    public void clearCardStatus() {
        cardStatusDetails.clear();
    }

    /**
     * This retrieves primary account details of the provide panGuid for credit/debit card.
     *
     * @param panGuid id of the card.
     * @return primary account details.
     */
    public CardAccountDetail getPrimaryAccount(String panGuid) {
        PaymentInstrumentAccountBalances accountDetails = getAccountDetails(panGuid);

        if (accountDetails != null) {
            return accountDetails.getPrimaryAccount();
        }
        return null;
    }

    /**
     * Retrieves account details of the provided panGuid for credit/debit card.
     *
     * @param panGuid id of the card.
     * @return account details.
     */
    public PaymentInstrumentAccountBalances getAccountDetails(String panGuid) {
        // The debit map is used when the credit map holds no details for this panGuid.
        PaymentInstrumentAccountBalances accountDetails = null;

        // If any details for credit card is available, return the account details.
        if (Utility.isMapValid(cardAccountDetails)) {
            accountDetails = cardAccountDetails.get(panGuid);
        }
        // If no details for credit card are available, fall back to debit card details.
        if (accountDetails == null && Utility.isMapValid(accountDetailsForDebit)) {
            accountDetails = accountDetailsForDebit.get(panGuid);
        }
        return accountDetails;
    }

    /**
     * Returns the list of provisioned tokens.
     *
     * @return provisioned tokens
     */
    public Collection<String> getAllProvisionedTokens() {
        return Collections.unmodifiableCollection(provisionedCardsMap.values());
    }

    /**
     * Returns an unmodifiable map of pan and token keys.
     *
     * @return unmodifiable map
     */
    public Map<String, String> getAllProvisionedPanAndTokens() {
        // The returned view is live and read-only, and it keeps the order in which tokens were
        // first added.
        return Collections.unmodifiableMap(provisionedCardsMap);
    }


    /**
     * Returns guid of first provisioned card .
     *
     * @return guid of first provisioned card or empty string
     */
    public String getFirstProvisionedCardInMap() {
        // Returns the empty string, not null, when no card has a token. The search follows the
        // cards' insertion order.
        String panGuid = "";
        for (PaymentInstrument card : getCards()) {
            if (getProvisionedTokenFromMap(card.panGuid) != null) {
                panGuid = card.panGuid;
                break;
            }
        }
        return panGuid;
    }

    /**
     * Returns the list of all provisioned cards.
     *
     * @return provisioned cards
     */
    public List<PaymentInstrument> getAllProvisionedCards() {
        List<PaymentInstrument> cardList = new ArrayList<>();

        /* Retrieve always on card to display first on list. */
        String alwaysOnGuid = RememberedData.getDefaultAlwaysOnCard();

        for (PaymentInstrument card : getCards()) {
            if (getProvisionedTokenFromMap(card.panGuid) != null) {
                if (card.panGuid.equals(alwaysOnGuid)) {
                    cardList.add(0, card);
                } else {
                    cardList.add(card);
                }
            }
        }
        return cardList;
    }

    /**
     * Check whether a card is provisioned or not.
     *
     * @return true if one or more cards are provisioned.
     */
    public boolean isAnyCardProvisioned() {
        for (PaymentInstrument card : getCards()) {
            // This checks the key store, not provisionedCardsMap. It can therefore disagree with
            // getAllProvisionedCards when one holds a card the other does not.
            if (CommonModuleManager.getKeyStoreHelper().containsKey(card.panGuid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds token received from backend for VPROV process to UOD.
     *
     * @param panGuid       Unique id of the card
     * @param vProvisionTokenId vProvisionTokenId to be added
     */
    public void addProvisionTokenToMap(String panGuid, String vProvisionTokenId) {
        provisionedCardsMap.put(panGuid, vProvisionTokenId);
    }

    /**
     * Retrieves provisioned Token from UOD.
     *
     * @param panGuid panGuid of the card.
     * @return vProvisionTokenId of the card.
     */
    public String getProvisionedTokenFromMap(String panGuid) {
        return provisionedCardsMap.get(panGuid);
    }

    /**
     * Clears provisioned token for specific card.
     *
     * @param panGuid Unique Id of the card.
     */
    public void clearProvisionedCardVProvisionedTokenId(String panGuid) {
        provisionedCardsMap.remove(panGuid);
    }

    /**
     * Checks and returns existence of vProvisionedTokenId for card with provided panGuid.
     *
     * @param panGuid unique ID of the card.
     * @return true if token exists for the card.
     */
    public boolean isVProvisionTokenIDAvailableForCard(String panGuid) {
        // An empty token counts as unavailable here. getAllProvisionedCards and
        // getFirstProvisionedCardInMap test only for null, so they still treat a card with an
        // empty token as provisioned.
        return !TextUtils.isEmpty(getProvisionedTokenFromMap(panGuid));
    }

    /**
     * Clear all provisioned vProvisionedTokenId's for cards.
     */
    public void clearAllProvisionedCardVProvisionedTokenId() {
        provisionedCardsMap.clear();
    }

    /**
     * Retrieves the transaction controls of the card for given panGuid.
     *
     * @param panGuid
     * @return TransactionControlDetails of the card.
     */
    public TransactionControlDetails getAdvancedCardControls(String panGuid) {
        return advCardControlsMap.get(panGuid);
    }

    /**
     * Sets the transaction controls corresponding to the card.
     *
     * @param panGuid
     * @param cntrlDetails
     */
    public void setAdvancedCardControls(String panGuid, TransactionControlDetails cntrlDetails) {
        advCardControlsMap.put(panGuid, cntrlDetails);
    }

    /**
     * Clears the transaction controls for the card.
     *
     * @param panGuid
     */
    public void clearAdvancedCardControl(String panGuid) {
        advCardControlsMap.remove(panGuid);

    }

    /**
     * Clears the transaction controls of all cards.
     */
    public void clearAdvancedCardControls() {
        advCardControlsMap.clear();
    }

    /**
     * Returns the loggedUser.
     * @return loggedUser
     */
    public String getLoggedUser() {
        return this.loggedUser;
    }

    /**
     * Sets the loggedUser.
     * @param user
     */
    public void setLoggedUser(String user) {
        this.loggedUser = user;
    }


    /**
     * Gets the Payment instruments from deep-link.
     *
     * @return payment instrument object
     */
    public PaymentInstrument getDeepLinkPaymentInstrument() {
        AppFeatures appFeatures = null;
        PaymentInstrument paymentInstrument = null;

        // Each mapped feature is tried in turn, and the first one that yields a card wins. When an
        // always-on card is remembered but is not in the cards map, every pass gives null and the
        // method returns null. The sort works on a copy, so the cards map keeps its order. An
        // empty feature list returns null.
        for (AppFeatures feature : DeepLinkStateHandler.getInstance().getDeepLinkMappedFeatures()) {
            appFeatures = feature;
            String panGuid = RememberedData.getDefaultAlwaysOnCard();
            if (!TextUtils.isEmpty(panGuid)) {
                paymentInstrument = getCard(panGuid);
            } else if (getCards().size() != 0) {
                List<PaymentInstrument> cards = new ArrayList<>(getCards());
                // sorting the cards
                Collections.sort(cards, new PaymentInstrumentNumberFeatureComparator(appFeatures != null ? appFeatures.getFeatureCode() : null));
                paymentInstrument = cards.get(0);
            }
            if (paymentInstrument != null) {
                return paymentInstrument;
            }
        }

        return paymentInstrument;
    }

    /**
     * Method returns whether In-App message is displayed for particular card.
     *
     * @param panGuid guid of the card.
     * @return boolean value of status of in app message.
     */
    public boolean isInAppMessageShownForCard(String panGuid) {
        return inAppMessagesShownCardList.contains(panGuid);
    }

    /**
     * Method to store card for which In-App message is shown to user.
     *
     * @param panGuid unique guid for a card.
     */
    public void shownInAppMessageForCard(String panGuid) {
        inAppMessagesShownCardList.add(panGuid);
    }

    /**
     * Get the first verified phone number out of all phone numbers.
     * @return the first verified phone number if present  else null
     */
    public String getFirstVerifiedPhoneNumber() {
        // Returns null, not the empty string, when no verified phone exists. The result is the
        // first phone in the order setUser added contacts.
        String firstVerifiedPhNumber = "";
        if (verifiedContacts != null && !verifiedContacts.isEmpty()) {
            for (Contact contact : verifiedContacts.values()) {
                if(contact.isPhone()) {
                    firstVerifiedPhNumber = contact.getContactValue();
                    return firstVerifiedPhNumber;
                }
            }
        }
        return null;
    }
    public void setTransactionId(String id)
    {
        this.transactionId=id;
    }
    public String getTransactionId()
    {
        return this.transactionId;
    }
}
