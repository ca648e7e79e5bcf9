/*
 * Models one payment card or account and moves it between Android components as a Parcelable.
 * writeToParcel flattens an instance and the Parcel constructor rebuilds it, so both must handle
 * the same values in the same order with the same encodings. getModifiedPatchForUpdate compares an
 * original and an edited instance, using getCardExpiration and Address.getModifiedPatchForUpdate,
 * to build a sparse update object. The remaining helpers derive display and accessibility text,
 * classify the card through FinancialAccountType, and answer feature questions from
 * supportedCardFeatures. That map starts empty and is replaced through its setter or changed
 * through the map its getter returns.
 */
package com.pelvinex.android.common.rest.model.addcard;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.collection.SimpleArrayMap;

import com.pelvinex.android.appdatastore.util.VmcpExcludeField;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.rest.model.applinking.LinkedAppDetail;
import com.pelvinex.android.common.rest.model.customfeatures.CustomFeature;
import com.pelvinex.android.common.rest.model.enums.AccountType;
import com.pelvinex.android.common.rest.model.enums.CardBrandType;
import com.pelvinex.android.common.rest.model.vtns.Itinerary;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PaymentInstrument implements Parcelable {
    /**
     * Prefix setCardExpiration puts before a one-digit month, so 3 becomes "03".
     */
    private static final String STRING_LEADING_ZERO = "0";
    /**
     * Parcelable factory: rebuilds an instance through the protected Parcel constructor and
     * allocates arrays for typed array reads.
     */
    public static final Parcelable.Creator<PaymentInstrument> CREATOR = new Parcelable.Creator<PaymentInstrument>() {
        @Override
        public PaymentInstrument createFromParcel(Parcel source) {
            return new PaymentInstrument(source);
        }

        @Override
        public PaymentInstrument[] newArray(int size) {
            return new PaymentInstrument[size];
        }
    };
    /**
     * Pattern setCardExpiration parses with: month, slash, two-digit year, read in Locale.US.
     */
    private static final String EXP_DATE_FORMAT = "MM/yy";

    /**
     * primary and expired are not written to the parcel, so an instance rebuilt from one has both
     * false.
     */
    @VmcpExcludeField(serialize = true, deserialize = false)
    public boolean primary;
    /**
     * sequenceNumber value that isPrimaryCard also treats as marking the primary card.
     */
    public static final int PRIMARY_CARD = 1;

    @VmcpExcludeField(serialize = true, deserialize = false)
    public boolean expired;

    /**
     * Card categories, each with a spoken label for accessibility; getType maps the raw
     * financialAccountType string onto them.
     */
    public enum FinancialAccountType {
        CREDIT_CARD("Credit Card"), DEBIT_CARD("Debit Card"), PREPAID_CARD("Prepaid Card"), OTHER("Other");

        private String accessibilityName;

        private FinancialAccountType(String accessibilityName) {
            this.accessibilityName = accessibilityName;
        }

        public final String getAccessibilityName() {
            return accessibilityName;
        }

        /**
         * Matches the constant name ignoring case, so "debit_card" gives DEBIT_CARD. The label
         * "Debit Card", an unknown string or null all fall through to OTHER, so the result is
         * never null.
         */
        public static FinancialAccountType getType(String type) {

            FinancialAccountType financialAccountType = OTHER;

            for (FinancialAccountType FinancialAccountTypeName : FinancialAccountType.values()) {
                if (FinancialAccountTypeName.name().equalsIgnoreCase(type)) {
                    financialAccountType = FinancialAccountTypeName;
                    break;
                }
            }
            return financialAccountType;
        }
    }

    /**
     * Keyed by AppFeatures feature code, which is how isCardFeatureSupported looks features up. It
     * is transient and not in the parcel, so the Parcel constructor leaves it as the empty map
     * this initializer creates.
     */
    private transient SimpleArrayMap<String, AppFeatures> supportedCardFeatures = new SimpleArrayMap<String, AppFeatures>();

    /**
     * Stored without spaces when set through setAccountNumber; the Parcel constructor restores
     * whatever was written.
     */
    private String accountNumber;

    public String panGuid;
    public String nameOnAccount;
    public String accountNickname;
    public AccountType accountType;
    public Integer bankIdentifier;
    public String accountNumberLastFourDigits;
    public String cardNickname;
    public String nameOnCard;
    public String productBrandCode;
    public String expirationMonth;
    public String expirationYear;

    public String cvv;
    public Address billingAddress;
    public CardBrandType cardType;
    private String cardArtFileName;
    public Integer sequenceNumber;
    public String financialAccountType;
    public String countryOfIssuance;
    private String currencyCode;
    public Boolean active;
    private String eventType;
    private ArrayList<CardFeature> cardFeatures;
    private ArrayList<LinkedAppDetail> linkedAppDetails;
    private String phoneNumber;
    private String productType;
    @SuppressWarnings("unused")
    @VmcpExcludeField(serialize = true, deserialize = false)
    private boolean isDigitallyIssued;
    @SuppressWarnings("unused")
    @VmcpExcludeField(serialize = true, deserialize = false)
    private boolean isWithinDIGracePeriod;
    @SuppressWarnings("unused")
    @VmcpExcludeField(serialize = true, deserialize = false)
    private boolean cardExists;
    @SuppressWarnings("unused")
    @VmcpExcludeField(serialize = true, deserialize = false)
    private boolean cardOwnerVerificationStatus;
    @SuppressWarnings("unused")
    @VmcpExcludeField(serialize = true, deserialize = false)
    private boolean cardOwnerVerificationRequired;
    private String cardOwnerVerificationPhoneGuid;
    private String cardOwnerVerificationPhoneNumber;
    public ArrayList<CustomFeature> customFeatures;
    private List<Itinerary> itineraryList;
    private ArrayList<CardGroupProperty> cardGroupProperties;

    /**
     * Must mirror writeToParcel field for field. Each read consumes the next value, so adding,
     * dropping or moving a read here without the same change there shifts every later field.
     */
    protected PaymentInstrument(Parcel in) {
        this.accountNumber = in.readString();
        this.panGuid = in.readString();
        this.nameOnAccount = in.readString();
        this.accountNickname = in.readString();
        int tmpAccountType = in.readInt();
        // -1 is the writer's marker for null; any other int is an AccountType ordinal, so the
        // constant order must match on both sides.
        this.accountType = tmpAccountType == -1 ? null : AccountType.values()[tmpAccountType];
        // readValue gives back a boxed Integer or null, so a missing bank identifier stays null.
        this.bankIdentifier = (Integer) in.readValue(Integer.class.getClassLoader());
        this.accountNumberLastFourDigits = in.readString();
        this.cardNickname = in.readString();
        this.nameOnCard = in.readString();
        this.productBrandCode = in.readString();
        this.expirationMonth = in.readString();
        this.expirationYear = in.readString();
        this.cvv = in.readString();
        // The address arrives through Java serialization, matching writeSerializable.
        this.billingAddress = (Address) in.readSerializable();
        int tmpCardType = in.readInt();
        // Same ordinal scheme as accountType, with -1 meaning null and any other value indexing
        // CardBrandType.values().
        this.cardType = tmpCardType == -1 ? null : CardBrandType.values()[tmpCardType];
        this.cardArtFileName = in.readString();
        this.sequenceNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        this.financialAccountType = in.readString();
        this.countryOfIssuance = in.readString();
        this.currencyCode = in.readString();
        this.active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // The list is created first because readList adds into an existing list instead of
        // returning one.
        this.cardFeatures = new ArrayList<>();
        in.readList(this.cardFeatures,CardFeature.class.getClassLoader());
        // Read with LinkedAppDetail.CREATOR to match writeTypedList.
        this.linkedAppDetails = in.createTypedArrayList(LinkedAppDetail.CREATOR);
        this.phoneNumber = in.readString();
        this.productType = in.readString();
        // These flags were written with writeValue, so each comes back as a Boolean and is unboxed
        // into the primitive field.
        this.isDigitallyIssued = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isWithinDIGracePeriod = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.cardExists = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.cardOwnerVerificationStatus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.cardOwnerVerificationRequired = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.cardOwnerVerificationPhoneGuid = in.readString();
        this.cardOwnerVerificationPhoneNumber = in.readString();
        // A leading 1 means the writer sent the list; 0 means it was null, and the field stays
        // null. The three flagged lists follow the writer's order.
        if (in.readInt() == 1) {
            customFeatures = new ArrayList<>();
            in.readList(customFeatures, CustomFeature.class.getClassLoader());
        }
        if (in.readInt() == 1) {
            itineraryList = new ArrayList<>();
            in.readList(this.itineraryList, Itinerary.class.getClassLoader());
        }
        if (in.readInt() == 1) {
            cardGroupProperties = new ArrayList<>();
            in.readList(cardGroupProperties, CardGroupProperty.class.getClassLoader());
        }
    }

    public PaymentInstrument() {
    }

    /**
     * mm/yy
     *
     * @return expiration date
     */
    public String getCardExpiration() {
        // Joins expirationMonth as stored, a slash, and the last two characters of expirationYear,
        // so month "07" with a four-digit year ending in 31 gives "07/31". A null year throws
        // inside the try, the exception is caught, and null is returned.
        String expires = null;

        try {
            expires = new StringBuilder().append(expirationMonth).append("/").append(expirationYear.substring(expirationYear.length() - 2)).toString();

        } catch (NullPointerException | ArrayIndexOutOfBoundsException ignored) {}

        return expires;
    }

    /**
     * Parses text in EXP_DATE_FORMAT and rewrites both expirationMonth and expirationYear. On a
     * ParseException it logs the message and leaves both fields unchanged.
     */
    public void setCardExpiration(String cardExpiration) {
        try {
            SimpleDateFormat expirationFormate = new SimpleDateFormat(EXP_DATE_FORMAT,Locale.US);
            Date expirationDate = expirationFormate.parse(cardExpiration);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(expirationDate);
            // Calendar.MONTH counts from 0, hence the +1: March comes back as 2 and becomes "3"
            // here.
            String month = String.valueOf(calendar.get(Calendar.MONTH)+1);
            // One-digit months get the leading zero ("3" becomes "03"); "10" to "12" stay as they
            // are.
            expirationMonth = (month.length()== 1) ? (STRING_LEADING_ZERO+month) : month;
            // Stores the full year that SimpleDateFormat resolves the two-digit yy to, within 80
            // years before and 20 years after the format's creation. Input "03/31" therefore
            // yields month "03" and a four-digit year ending in 31, which getCardExpiration
            // shortens back to "03/31".
            expirationYear = String.valueOf(calendar.get(Calendar.YEAR));
        } catch (ParseException e) {
            Log.e("ParseException",e.getMessage());
        }
    }

    private boolean hasCardNickname() {
        return !TextUtils.isEmpty(this.cardNickname);
    }

    private boolean hasAccountNickname() {
        return !TextUtils.isEmpty(this.accountNickname);
    }

    /**
     * Output of Utility.stripCardNickname followed by " ..." and the last four digits, so a
     * stripped nickname "Travel" with "1234" reads "Travel ...1234".
     */
    public String getCardDetailSmallText() {
        return new StringBuilder().append(Utility.stripCardNickname(cardNickname)).append(" ...").append(accountNumberLastFourDigits).toString();
    }

    /**
     * Uses the unstripped nickname and spells out the last four digits through
     * Utility.divideStringIntoCharacters, with two spaces on each side of "ending in".
     */
    public String getCardDetailSmallTextForAccessibility() {
        return new StringBuilder().append(cardNickname).append("  ending in  ")
                .append(Utility.divideStringIntoCharacters(accountNumberLastFourDigits)).toString();
    }

    /**
     * Returns exactly the text of getCardDetailSmallTextForAccessibility.
     */
    public String getCardCarouselDetailTextForAccessibility() {
        return getCardDetailSmallTextForAccessibility();
    }

    /** Builds a patch holding the fields of modifiedCard that differ from original. */
    public static PaymentInstrument getModifiedPatchForUpdate(PaymentInstrument original, PaymentInstrument modifiedCard) {
        // Returns a new instance and changes neither input; any field not assigned below stays
        // null, or false for the primitive flags.
        PaymentInstrument patch = new PaymentInstrument();

        // These five values are copied from modifiedCard whether or not they changed.
        patch.cvv = modifiedCard.cvv;
        patch.sequenceNumber = modifiedCard.sequenceNumber;
        patch.cardOwnerVerificationStatus = modifiedCard.cardOwnerVerificationStatus;
        patch.cardOwnerVerificationPhoneGuid = modifiedCard.cardOwnerVerificationPhoneGuid;
        patch.cardOwnerVerificationPhoneNumber = modifiedCard.cardOwnerVerificationPhoneNumber;

        // Checks name on card for changes
        if (!original.nameOnCard.equalsIgnoreCase(modifiedCard.nameOnAccount)) {
            patch.nameOnAccount = modifiedCard.nameOnAccount;
        }

        // Checks card nickname for changes
        if (original.hasCardNickname() && !modifiedCard.hasAccountNickname()) {
            patch.accountNickname = "";

        } else if (!original.hasCardNickname() && modifiedCard.hasAccountNickname()) {
            patch.accountNickname = modifiedCard.accountNickname;

        } else if (original.hasCardNickname() && modifiedCard.hasAccountNickname()
                && !original.cardNickname.equalsIgnoreCase(modifiedCard.accountNickname)) {
            patch.accountNickname = modifiedCard.accountNickname;
        }

        // Checks card expiration for changes
        if (null != original.getCardExpiration()
                && null != modifiedCard.getCardExpiration()
                && !original.getCardExpiration().equalsIgnoreCase(modifiedCard.getCardExpiration()) ) {
            // Month and year are copied together, and only when both cards give a non-null mm/yy
            // string that differs; if either getCardExpiration is null, expiration stays out of
            // the patch.
            patch.expirationMonth = modifiedCard.expirationMonth;
            patch.expirationYear = modifiedCard.expirationYear;
        }

        // The issuer country code decides whether the billing address is diffed: for "KE" the
        // patch carries no billingAddress at all, otherwise it gets the sparse Address patch.
        String countryCode = RememberedData.getIssuerCountryCode();

        if (!countryCode.equals("KE")) {
            // Checks billing address for changes
            patch.billingAddress = Address.getModifiedPatchForUpdate(original.billingAddress, modifiedCard.billingAddress);
        }
        return patch;
    }

    /**
     * Removes only space characters, so "1234 5678" is stored as "12345678"; dashes and other
     * whitespace remain. The argument must be non-null.
     */
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber.replace(" ", "");
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public Integer getBankIdentifier() {
        return bankIdentifier;
    }

    public void setBankIdentifier(Integer bankIdentifier) {
        this.bankIdentifier = bankIdentifier;
    }

    public String getPanGuid() {
        return panGuid;
    }

    public void setPanGuid(String panGuid) {
        this.panGuid = panGuid;
    }

    public ArrayList<CardFeature> getCardFeatures() {
        return cardFeatures;
    }

    public void setCardFeatures(ArrayList<CardFeature> cardFeatures) {
        this.cardFeatures = cardFeatures;
    }

    public Address getBillingAddress() {
        return billingAddress;
    }

    /**
     * Derived on every call from the raw financialAccountType string through
     * FinancialAccountType.getType.
     */
    public FinancialAccountType getCardFinancialAccountType() {
        return FinancialAccountType.getType(financialAccountType);
    }

    public SimpleArrayMap<String, AppFeatures> getSupportedCardFeatures() {
        return supportedCardFeatures;
    }

    public void setSupportedCardFeatures(SimpleArrayMap<String, AppFeatures> supportedCardFeatures) {
        this.supportedCardFeatures = supportedCardFeatures;
    }

    /**
     * Checks whether the given feature is supported by the card.
     * VCTC also counts as supported when the card supports VCTC_FIS.
     *
     * @param featureToCheck : The feature to be checked
     * @return true feature is supported for the card
     */
    public boolean isCardFeatureSupported(AppFeatures featureToCheck) {
        // Check for null to prevent NPE explicitly
        if (getSupportedCardFeatures() != null && !getSupportedCardFeatures().isEmpty()) {
            // Can find it in list of supported features
            if (getSupportedCardFeatures().containsKey(featureToCheck.getFeatureCode())) {
                return true;
            }

            // VCTC is also supported through VCTC_FIS
            if (featureToCheck.equals(AppFeatures.VCTC) && getSupportedCardFeatures().containsKey(AppFeatures.VCTC_FIS.getFeatureCode())) {
                return true;
            }
        }
        // Also reached when the map is null or empty, so a card without feature data supports
        // nothing.
        return false;
    }

    /**
     * getType never returns null, so these equals checks need no null guard. An unknown or null
     * type makes isPrepaidCard, isDebitCard and isCreditCard all false.
     */
    public boolean isPrepaidCard() {
        return getCardFinancialAccountType().equals(FinancialAccountType.PREPAID_CARD);
    }

    public boolean isDebitCard() {
        return getCardFinancialAccountType().equals(FinancialAccountType.DEBIT_CARD);
    }

    public boolean isCreditCard() {
        return getCardFinancialAccountType().equals(FinancialAccountType.CREDIT_CARD);
    }

    public boolean isPrimaryCard() {
        // The null check runs first because comparing with the int constant unboxes
        // sequenceNumber; primary true alone is enough.
        return (primary || (null != sequenceNumber && PRIMARY_CARD == sequenceNumber));
    }

    /**
     * @return if cardArtFileName is not empty and contains cardArt substring
     */
    public boolean isCardArtFileNameValid() {
        // The substring check ignores case, so a name such as "Gold_CardArt" counts as valid.
        return !TextUtils.isEmpty(cardArtFileName) && cardArtFileName.toLowerCase().contains("cardart");
    }

    /**
     * @deprecated
     *
     * @param cardArtType  - the card art type appended to the file name
     * @return  the card art URL, if it exists. If the card art does not exist,
     *          return an empty string to indicate that no card art is available.
     */
    @Deprecated
    public String getCardArtUrl(String cardArtType) {
        // SPECIAL CASE: If running test suite, return a hardcoded url
        if (Utility.isRunningTestSuite()) {
            return "https://media.example/test.jpg";
        }
        // Appends the art type straight onto the file name, so "x_cardart" with "_large.png" gives
        // "x_cardart_large.png". An invalid file name or an empty type gives "".
        return (isCardArtFileNameValid() && !TextUtils.isEmpty(cardArtType)) ? cardArtFileName + cardArtType : "";
    }

    public Boolean isExpired() {
        return expired;
    }

    public ArrayList<LinkedAppDetail> getLinkedAppDetails() {
        return linkedAppDetails;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCardArtFileName() {
        return cardArtFileName;
    }

    public void setCardArtFileName(String cardArtFileName) {
        this.cardArtFileName = cardArtFileName;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * Only the Parcel constructor in this class assigns isDigitallyIssued, isWithinDIGracePeriod
     * and cardExists; no setter here writes them.
     */
    public boolean isCardDigitallyIssued() {
        return isDigitallyIssued;
    }

    public boolean isCardWithInDIGracePeriod() {
        return isWithinDIGracePeriod;
    }

    public boolean isCardExists() {
        return cardExists;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public String getCvv() {
        return cvv;
    }

    /**
     * Returns the same value as isCardOwnerVerificationRequired.
     */
    public boolean cardOwnerVerificationRequired() {
        return cardOwnerVerificationRequired;
    }

    public boolean isCardOwnerVerificationRequired() {
        return cardOwnerVerificationRequired;
    }

    public void setCardOwnerVerificationRequired(boolean cardOwnerVerificationRequired){
        this.cardOwnerVerificationRequired = cardOwnerVerificationRequired;
    }

    public String getCardOwnerVerificationPhoneGuid() {
        return cardOwnerVerificationPhoneGuid;
    }

    public void setCardOwnerVerificationPhoneGuid(String cardOwnerVerificationPhoneGuid) {
        this.cardOwnerVerificationPhoneGuid = cardOwnerVerificationPhoneGuid;
    }

    public String getCardOwnerVerificationPhoneNumber() {
        return cardOwnerVerificationPhoneNumber;
    }

    public void setCardOwnerVerificationPhoneNumber(String cardOwnerVerificationPhoneNumber) {
        this.cardOwnerVerificationPhoneNumber = cardOwnerVerificationPhoneNumber;
    }

    public ArrayList<CustomFeature> getCustomFeatures() {
        return customFeatures;
    }

    public void setCustomFeatures(ArrayList<CustomFeature> customFeatures) {
        this.customFeatures = customFeatures;
    }

    public List<Itinerary> getItineraryList() {
        return itineraryList;
    }

    public void setItineraryList(List<Itinerary> itineraryList) {
        this.itineraryList = itineraryList;
    }

    /**
     * Neither constructor sets eventType and it is not parcelled, so it is null on any instance
     * rebuilt from a parcel.
     */
    public String getEventType() {
        return eventType;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the format the Parcel constructor reads back. primary, expired,
        // eventType and supportedCardFeatures are not written.
        dest.writeString(this.accountNumber);
        dest.writeString(this.panGuid);
        dest.writeString(this.nameOnAccount);
        dest.writeString(this.accountNickname);
        // Enums go out as ordinals with -1 for null, so writer and reader both depend on the
        // current constant order of AccountType and CardBrandType.
        dest.writeInt(this.accountType == null ? -1 : this.accountType.ordinal());
        dest.writeValue(this.bankIdentifier);
        dest.writeString(this.accountNumberLastFourDigits);
        dest.writeString(this.cardNickname);
        dest.writeString(this.nameOnCard);
        dest.writeString(this.productBrandCode);
        dest.writeString(this.expirationMonth);
        dest.writeString(this.expirationYear);
        dest.writeString(this.cvv);
        dest.writeSerializable(this.billingAddress);
        dest.writeInt(this.cardType != null ? this.cardType.ordinal() : -1);
        dest.writeString(this.cardArtFileName);
        dest.writeValue(this.sequenceNumber);
        dest.writeString(this.financialAccountType);
        dest.writeString(this.countryOfIssuance);
        dest.writeString(this.currencyCode);
        dest.writeValue(this.active);
        // writeList stores each CardFeature as a generic value; CardFeature being Serializable is
        // what lets the reader restore it.
        dest.writeList(this.cardFeatures);
        dest.writeTypedList(this.linkedAppDetails);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.productType);
        dest.writeValue(this.isDigitallyIssued);
        dest.writeValue(this.isWithinDIGracePeriod);
        dest.writeValue(this.cardExists);
        dest.writeValue(this.cardOwnerVerificationStatus);
        dest.writeValue(this.cardOwnerVerificationRequired);
        dest.writeString(this.cardOwnerVerificationPhoneGuid);
        dest.writeString(this.cardOwnerVerificationPhoneNumber);
        // Each optional list is preceded by a 1 or 0 flag so the reader knows whether a list
        // follows; the three flagged blocks must stay in this order.
        if (this.customFeatures != null) {
            dest.writeInt(1);
            dest.writeList(this.customFeatures);
        } else {
            dest.writeInt(0);
        }

        if (this.itineraryList != null) {
            dest.writeInt(1);
            dest.writeList(this.itineraryList);
        } else {
            dest.writeInt(0);
        }
        if (this.cardGroupProperties != null) {
            dest.writeInt(1);
            dest.writeList(this.cardGroupProperties);
        } else {
            dest.writeInt(0);
        }
    }

    public ArrayList<CardGroupProperty> getCardGroupProperties() {
        return cardGroupProperties;
    }

    public void setCardGroupProperties(ArrayList<CardGroupProperty> cardGroupProperties) {
        this.cardGroupProperties = cardGroupProperties;
    }
}
