/*
 * Holds one issuer's settings: feature maps, locator lists, linked apps, supported locales, and
 * country and currency codes, with static helpers that choose a background resource from a
 * Context. Most list getters create a missing list on demand and store it, but getLocationTypes
 * hands back a new empty list without storing it. Linked apps are added through the populate
 * methods into two insertion-ordered maps keyed by guid. getIssuerLinkedApps reads both maps and
 * returns issuer apps first, then card apps, each group sorted on its own. The locale methods
 * derive the app locale and locale ids from the stored supported locales.
 */
package com.pelvinex.android.common.datastore;

import android.content.Context;

import androidx.collection.SimpleArrayMap;

import com.pelvinex.android.common.R;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.rest.model.applicationlaunch.SupportedLocale;
import com.pelvinex.android.common.rest.model.applinking.LinkedAppDetail;
import com.pelvinex.android.common.rest.model.applinking.LinkedAppDetailComparator;
import com.pelvinex.android.common.rest.model.locator.LocationInfoDTO;
import com.pelvinex.android.common.rest.model.locator.LocationType;
import com.pelvinex.android.common.rest.model.locator.MatchedLocations;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class IssuerConfig implements Serializable {

    public static final String HELP_ANCHOR_SKITTLE_MENU = "ActionMenu";
    public static final String HELP_ANCHOR_INGO_SDK = "Ingo";
    public static final String HELP_ANCHOR_CBP_OTP = "PayinStoreSetUp";
    public static final String HELP_ANCHOR_PAY_IN_STORE = "PayinStore";
    public static final String HELP_ANCHOR_PREPAID_ALERTS = "PrepaidAlerts";
    public static final String HELP_ANCHOR_MANAGE_MOBILE_NUMBERS = "MobileNumbers";
    public static final String HELP_ANCHOR_DELETE_PROFILE = "DeleteProfile";
    public static final String HELP_ANCHOR_TRANSACTION_CONTROL = "TransactionControl";
    public static final String HELP_ANCHOR_QUICK_ACCESS = "QuickAccess";
    public static final String HELP_ANCHOR_ALWAYS_ON = "PayinStoreAlwaysOn";
    private static final String TAG = IssuerConfig.class.getSimpleName();

    /**
     * Starts empty and is never null, because its setter rejects empty maps and throws
     * NullPointerException on a null argument before assigning.
     */
    private SimpleArrayMap<String, AppFeatures> issuerConfiguredFeatures = new SimpleArrayMap<>();
    /**
     * Unlike the feature map above, its setter assigns any value, including null or an empty map.
     */
    private SimpleArrayMap<String, ArrayList<String>> issuerConfiguredFeaturesWithProperties = new SimpleArrayMap<>();

    private List<LocationType> locationTypes;
    private List<LocationInfoDTO> locationInfoDTOs;
    private List<MatchedLocations> matchedLocations;

    private long issuerBID;
    private boolean smsfree;
    private boolean thirdPartyIdpInd;
    private String apiKey;

    /**
     * Keyed by app guid in insertion order; putting a second app with the same guid replaces the
     * earlier value but keeps its original position.
     */
    private LinkedHashMap<String, LinkedAppDetail> issuerApps = new LinkedHashMap<>();
    private LinkedHashMap<String, LinkedAppDetail> issuerCardApps = new LinkedHashMap<>();

    private String currencyCode;
    private String countryCode;

    private boolean isHideAccountLink;

    /**
     * Its getter returns this live set, so callers change it in place; nothing in this class adds
     * to it.
     */
    private Set<String> unSupportedAppFeatures = new HashSet<>();

    private String issuerPayName;

    private List<SupportedLocale> supportedLocales;

    /**
     * Rebuilt from scratch on every getLanguageLocalId call, so an earlier returned list is not
     * updated afterwards.
     */
    private List<String> supportedLocaleIds;

    public IssuerConfig() {
    }

    public List<LocationType> getLocationTypes() {
        // The new list is not stored here, so anything a caller adds to it is lost and the next
        // call returns another empty list.
        if (locationTypes == null) {
            return new ArrayList<>();
        }
        return locationTypes;
    }

    public void setLocationTypes(List<LocationType> locationTypes) {
        this.locationTypes = locationTypes;
    }

    public SimpleArrayMap<String, AppFeatures> getIssuerConfiguredFeatures() {
        return issuerConfiguredFeatures;
    }

    public void setIssuerConfiguredFeatures(SimpleArrayMap<String, AppFeatures> issuerConfiguredFeatures) {
        // An empty map leaves the previous features in place, so features cannot be cleared
        // through this setter.
        if (!issuerConfiguredFeatures.isEmpty()) {
            this.issuerConfiguredFeatures = issuerConfiguredFeatures;
        }
    }

    public SimpleArrayMap<String, ArrayList<String>> getIssuerConfiguredFeaturesWithProperties() {
        return issuerConfiguredFeaturesWithProperties;
    }

    public void setIssuerConfiguredFeaturesWithProperties(SimpleArrayMap<String, ArrayList<String>> issuerConfiguredFeaturesWithProperties) {
        this.issuerConfiguredFeaturesWithProperties = issuerConfiguredFeaturesWithProperties;
    }

    public List<LocationInfoDTO> getLocationInfoDTOs() {
        // Unlike getLocationTypes, the created list is stored, so additions made through the
        // returned list persist.
        if (locationInfoDTOs == null) {
            locationInfoDTOs = new ArrayList<>();
        }
        return locationInfoDTOs;
    }

    public void setLocationInfoDTOs(List<LocationInfoDTO> locationInfoDTOs) {
        this.locationInfoDTOs = locationInfoDTOs;
    }

    public List<MatchedLocations> getMatchedLocations() {
        if (matchedLocations == null) {
            matchedLocations = new ArrayList<>();
        }
        return matchedLocations;
    }

    public void setMatchedLocations(List<MatchedLocations> matchedLocations) {
        this.matchedLocations = matchedLocations;
    }

    public long getIssuerBID() {
        return issuerBID;
    }

    public void setIssuerBID(long issuerBID) {
        this.issuerBID = issuerBID;
    }

    public boolean isSmsfree() {
        return smsfree;
    }

    public void setSmsfree(boolean smsfree) {
        this.smsfree = smsfree;
    }

    public void setSupportedLocales(List<SupportedLocale> supportedLocales) {
        this.supportedLocales = supportedLocales;
    }

    public static boolean shouldUseBackgroundImage(Context context) {
        // A null context gives false without reading resources; otherwise the result comes from
        // the boolean resource.
        return context != null && context.getResources().getBoolean(R.bool.background_image);
    }

    public static int getIssuerBackgroundDrawableResource(Context context) {
        // Returns either a drawable id or a color id, so the caller must accept both kinds of
        // resource.
        return shouldUseBackgroundImage(context) ? R.drawable.img_issuer_background : R.color.primary_color;
    }

    public void populateIssuerApps(final ArrayList<LinkedAppDetail> issuerApps) {
        // Entries are added to those already held; call clearIssuerApps first to replace the set
        // instead of extending it.
        addAppsToMap(this.issuerApps, issuerApps);
    }

    public void populateIssuerCardApps(final ArrayList<LinkedAppDetail> cardApps) {
        addAppsToMap(this.issuerCardApps, cardApps);
    }

    public void clearIssuerCardApps() {
        this.issuerCardApps.clear();
    }

    public void clearIssuerApps() {
        this.issuerApps.clear();
    }

    private static void addAppsToMap(final LinkedHashMap<String, LinkedAppDetail> destination,
                                     final ArrayList<LinkedAppDetail> source) {
        // Null or invalid source lists and a null destination leave the map untouched.
        if (!Utility.isListValid(source)) {
            return;
        }

        if (destination == null) {
            return;
        }

        for (LinkedAppDetail app : source) {
            if (app != null) {
                // The platform must be non-null, because name() is called on it in the log line
                // before the IOS check.
                final LinkedAppDetail.LinkedAppType linkedAppType = app.getLinkPlatform();
                Log.d(TAG, "AppLinkType: " + linkedAppType.name());
                //Do not store IOS apps
                if (linkedAppType != LinkedAppDetail.LinkedAppType.IOS) {
                    destination.put(app.getGuid(), app);
                }
            }
        }

    }

    /**
     * Issuer apps always come before card apps, because each map is sorted separately and then
     * appended. An app whose guid is in both maps appears twice, once in each group.
     */
    public ArrayList<LinkedAppDetail> getIssuerLinkedApps() {
        final ArrayList<LinkedAppDetail> apps = new ArrayList<>();
        if (Utility.isMapValid(this.issuerApps)) {
            final ArrayList<LinkedAppDetail> sortedList = sortLinkedApps(this.issuerApps);
            apps.addAll(sortedList);
        }

        if (Utility.isMapValid(this.issuerCardApps)) {
            final ArrayList<LinkedAppDetail> sortedList = sortLinkedApps(this.issuerCardApps);
            apps.addAll(sortedList);
        }

        return apps;
    }

    private static ArrayList<LinkedAppDetail> sortLinkedApps(final LinkedHashMap<String, LinkedAppDetail> apps) {
        // Values are copied into a new list, so sorting never reorders the map itself.
        final Collection<LinkedAppDetail> collection = apps.values();
        ArrayList<LinkedAppDetail> list = new ArrayList<>(collection);
        try {
            Collections.sort(list, new LinkedAppDetailComparator());
        } catch (ClassCastException ce) {
            Log.e(TAG, Log.getStackTraceString(ce));
        }
        return list;
    }

    public boolean isThirdPartyIdpInd() {
        return thirdPartyIdpInd;
    }

    public void setThirdPartyIdpInd(boolean thirdPartyIdpInd) {
        this.thirdPartyIdpInd = thirdPartyIdpInd;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public List<SupportedLocale> getSupportedLocales() {
        // A missing list is replaced by one entry built from the device locale string (for example
        // "en_US") and stored. After that, getDefaultLocale and getAppLocale see a non-null list.
        if (supportedLocales == null) {
            supportedLocales = new ArrayList<>();
            SupportedLocale locale = new SupportedLocale(Locale.getDefault().toString());
            supportedLocales.add(locale);
        }
        return supportedLocales;
    }

    public SupportedLocale getDefaultLocale() {
        // Returns the first entry marked default. It returns null when none is marked or the list
        // was never set; unlike getSupportedLocales, it does not create the list.
        if (supportedLocales != null) {
            for (SupportedLocale locale : supportedLocales) {
                if (locale.isDefaultLocale()) {
                    return locale;
                }
            }
        }
        return null;
    }

    public List<String> getLanguageLocalId() {
        supportedLocaleIds = new ArrayList<>();
        // When locales are unset the result is ["en_US"], and supportedLocales stays null, unlike
        // getSupportedLocales.
        if (supportedLocales == null) {
            supportedLocaleIds.add("en_US");
        } else {
            for (SupportedLocale locale : supportedLocales) {
                supportedLocaleIds.add(locale.getLocaleId());
            }
        }
        return supportedLocaleIds;
    }

    public boolean isHideAccountLink() {
        return isHideAccountLink;
    }

    public void setHideAccountLink(boolean hideAccountLink) {
        isHideAccountLink = hideAccountLink;
    }

    /**
     * Expects supportedLocales to be set; if it is null, the loop throws NullPointerException. When
     * the device locale matches no entry, the entry marked default is used, or else the device
     * locale.
     */
    public Locale getAppLocale() {
        Locale currentLocale = Locale.getDefault();

        for (SupportedLocale locale : supportedLocales) {
            // Locale.equals compares language, country and variant. For example, a device in en_GB
            // with entries en_US (default) and fr_FR matches nothing here and falls through to
            // en_US.
            if (currentLocale.equals(locale.getLocale())) {
                Log.d(TAG, "app locale is " + currentLocale.toString());
                return currentLocale;
            }
        }
        // As in LocaleUtils, the device locale stands when no entry is marked default.
        SupportedLocale defaultLocale = getDefaultLocale();
        Locale appLocale = defaultLocale != null ? defaultLocale.getLocale() : currentLocale;
        Log.d(TAG, "app locale is " + appLocale.toString());
        return appLocale;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public Set<String> getUnSupportedAppFeatures() {
        return unSupportedAppFeatures;
    }

    public String getIssuerPayName() {
        return issuerPayName;
    }

    public void setIssuerPayName(String issuerPayName) {
        this.issuerPayName = issuerPayName;
    }
}
