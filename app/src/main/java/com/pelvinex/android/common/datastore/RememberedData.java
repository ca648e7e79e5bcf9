/*
 * Keeps app-wide and per-profile settings in two key-value stores, a SecuredSharedPreferences and
 * a NormalSharedPreferences, both fetched from CommonModuleManager on every call. The class holds
 * no state of its own: each static getter reads one key, most of them passing a default that
 * stands in when nothing is stored, and each setter writes one key. Login, token, key, card and
 * per-profile authentication values go to the secured store; counters, timestamps, prompt flags
 * and device identifiers for DMS go to the normal store. Per-profile values are stored under a
 * fixed prefix joined to the profile id. The passcode-attempt methods share one counter per
 * profile, and clear() empties both stores.
 */
package com.pelvinex.android.common.datastore;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvinex.android.appdatastore.sharedpref.NormalSharedPreferences;
import com.pelvinex.android.appdatastore.sharedpref.SecuredSharedPreferences;
import com.pelvinex.android.common.CommonModuleManager;
import com.pelvinex.android.common.rest.model.locator.LocationType;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Set;

/**
 * Implements Serializable but declares no instance fields, so an instance carries no data; all
 * reads and writes go through the static methods below.
 */
public class RememberedData implements Serializable {

    private static final String TAG = RememberedData.class.getSimpleName();
    /**
     * Each constant's string is the name a value is stored under on the device, so changing one
     * leaves values already saved under the old name unreachable.
     */
    private static final String KEY_REMEMBERED_USERNAME = "key_remembered_username";
    private static final String KEY_REMEMBERED_LAST_LOGIN_USERNAME = "key_last_login_username";
    private static final String KEY_GCM_ID = "key_gcm_token";
    private static final String KEY_APP_DEVICE_USER_ID = "key_app_device_user_id";
    private static final String KEY_DDT_DEVICE_ID = "key_ddt_device_id";
    private static final String KEY_LAST_LOGGED_ON_USER_GUID = "key_last_logged_on_user";
    private static final String KEY_UNCERTIFIED_DEVICE_WARNING_PREFERENCE = "key_uncertified_device_warning_preference";
    /**
     * Ends in an underscore because the profile id is appended, e.g. profile "p1" is stored under
     * "key_quick_balance_enabled_p1".
     */
    private static final String KEY_QUICK_BALANCE_ENABLED = "key_quick_balance_enabled_";
    private static final String KEY_LAST_LOGGED_ON_USER_REFRESH_TOKEN = "key_last_logged_on_user_refresh_token";
    private static final String KEY_FINGER_PRINT_AVAILABLE = "KEY_FINGER_PRINT_AVAILABLE";
    private static final String KEY_APP_VERSION = "KEY_APP_VERSION";
    private static final String KEY_IS_CONSUMER = "KEY_IS_CONSUMER";
    private static final String KEY_FIRST_LOGGED_IN_TIME = "KEY_FIRST_LOGGED_IN_TIME";
    private static final String KEY_NUMBER_USER_LOGGED_IN = "KEY_NUMBER_USER_LOGGED_IN";
    private static final String KEY_NUMBER_DAYS_USER_REGISTERED = "KEY_NUMBER_DAYS_USER_REGISTERED";
    private static final String KEY_REMIND_ME_LATER_START_TIME = "KEY_REMIND_ME_LATER_START_TIME";
    private static final String KEY_IS_REMIND_ME_LATER = "KEY_IS_REMIND_ME_LATER";
    private static final String KEY_REMIND_ME_LATER_DAYS = "KEY_REMIND_ME_LATER_DAYS";
    private static final String KEY_IS_SHOW_APP_RATE_DIALOG = "KEY_IS_SHOW_APP_RATE_DIALOG";
    private static final String KEY_3DS_NOTIFICATIONS_DISABLED = "KEY_3DS_NOTIFICATIONS_DISABLED";
    private static final String KEY_LLUDHN = "lludhn";
    private static final String KEY_NONCE = "nonce_sbox";

    private static final String KEY_SOUND_DURING_PAYMENT = "KEY_SOUND_DURING_PAYMENT";
    private static final String KEY_DEFAULT_CARD_ALWAYS_ON = "KEY_DEFAULT_CARD_ALWAYS_ON";
    private static final String KEY_DEFAULT_CARD_ALWAYS_ON_SUGGESTION = "KEY_DEFAULT_CARD_ALWAYS_ON_SUGGESTION";
    private static final String KEY_ALWAYS_ON_CARD_ART_URL = "KEY_ALWAYS_ON_CARD_ART_URL";
    private static final String KEY_PASSCODE_ATTEMPTS_REMAIN = "KEY_PASSCODE_ATTEMPTS_REMAIN";
    private static final String KEY_FASTER_ACCESS_OPT_OUT = "KEY_FASTER_ACCESS_OPT_OUT";
    private static final String KEY_USE_V5_SDK = "KEY_USE_V5_SDK";

    /**
     * Both fingerprint keys are prefixes completed by a profile id, giving each profile its own
     * enabled and opt-out entries.
     */
    private static final String KEY_FINGERPRINT_AUTH_ENABLED = "KEY_FINGERPRINT_AUTH_ENABLED_";
    private static final String KEY_FINGERPRINT_AUTH_OPTOUT = "KEY_FINGERPRINT_AUTH_OPTOUT_";
    private static final String KEY_LOCATION_TYPES_STRINGS = "locationTypes";

    /**
     * Holds a string set, written and read whole by the on-demand replenish methods.
     */
    private static final String KEY_ON_DEMAND_REPLENISH_POST_LOGIN_IDS = "key_on_demand_replenish_post_login_ids";


    private static final String KEY_DEVICE_RANDOM_UUID = "KEY_DEVICE_RANDOM_UUID";
    private static final String KEY_PERSO_NEEDED = "key_device_perso_needed";
    private static final String KEY_DEVICE_SIGNATURE_CERT_ENC_KEY = "KEY_DEVICE_SIGNATURE_CERT_ENC_KEY";
    private static final String KEY_COUNTRY_CODE = "KEY_COUNTRY_CODE";
    private static final String KEY_DEFAULT_APP_LANGUAGE = "KEY_DEFAULT_APP_LANGUAGE";

    private static final String KEY_V_APP_DEVICE_ID = "KEY_V_APP_DEVICE_ID";
    private static final String KEY_ISSUER_API_KEY = "KEY_ISSUER_API_KEY";
    private final static String MANUAL_MODE_PAY_COUNT = "MANUAL_MODE_PAY_COUNT";
    private final static String ALWAYSON_USED = "ALWAYSON_USED";
    private final static String LAST_TIME_USED_MANUAL_PAY_CARD = "LAST_TIME_USED_MANUAL_PAY_CARD";

    /**
     * Prefix for the per-profile passcode flag, e.g. profile "abc" maps to "PASSCODE_USER_abc".
     */
    private static final String KEY_ALIAS_PASSCODE_PREFIX = "PASSCODE_USER_";

    private static final String KEY_DONT_ASK_AGAIN_PAY_IN_STORE = "KEY_DONT_ASK_AGAIN_PAY_IN_STORE";

    private static final String KEY_DMS_DEVICE_KEY_IDENTIFIER = "KEY_DMS_DEVICE_KEY_IDENTIFIER";
    private static final String KEY_DMS_DEVICE_IDENTIFIER = "KEY_DMS_DEVICE_IDENTIFIER";

    private static final String KEY_DEVICE_AUTH_EC_PUBLIC = "KEY_DEVICE_AUTH_EC_PUBLIC";
    private static final String KEY_DEVICE_AUTH_EC_PRIVATE = "KEY_DEVICE_AUTH_EC_PRIVATE";

    private static final String KEY_DEVICE_EPHEMERAL_EC_PUBLIC = "KEY_DEVICE_EPHEMERAL_EC_PUBLIC";
    private static final String KEY_DEVICE_EPHEMERAL_EC_PRIVATE = "KEY_DEVICE_EPHEMERAL_EC_PRIVATE";

    private static final String KEY_DEVICE_SUBJECT_ALIAS_KEY = "KEY_DEVICE_SUBJECT_ALIAS_KEY";

    /**
     * These two scheduler keys hold long values in the normal store and read back as 0 until first
     * written.
     */
    private static final String KEY_PAYMENT_SCHEDULER_TOKEN_REPLENISHMENT_STARTED_ON =
            "KEY_PAYMENT_SCHEDULER_TOKEN_REPLENISHMENT_STARTED_ON";

    private static final String KEY_PAYMENT_SCHEDULER_TOKEN_NOTIFICATION_STATUS_STARTED_ON =
            "KEY_PAYMENT_SCHEDULER_TOKEN_NOTIFICATION_STATUS_STARTED_ON";

    private static final String KEY_FETCH_DEVICE_IDS = "KEY_FETCH_DEVICE_IDS";

    /**
     * Reads false until setDeviceIdInfoStored(true) has run, so a fresh install or a cleared store
     * reports that no device ids are stored.
     */
    public static boolean isDeviceIdInfoStored() {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        return ssp.getBoolean(KEY_FETCH_DEVICE_IDS, false);
    }

    /**
     * Defaults to false, meaning 3DS notifications count as enabled until explicitly disabled.
     */
    public static boolean is3DSNotificationsDisabled() {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        return ssp.getBoolean(KEY_3DS_NOTIFICATIONS_DISABLED, false);
    }

    public static void set3DSNotificationsDisabled(boolean disabled) {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        ssp.putBoolean(KEY_3DS_NOTIFICATIONS_DISABLED, disabled);
    }

    public static void setDeviceIdInfoStored(boolean deviceIdsStored) {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        ssp.putBoolean(KEY_FETCH_DEVICE_IDS, deviceIdsStored);
    }

    /**
     * Returns "" rather than null when no username was remembered, so callers test for emptiness.
     */
    public static String getRememberedUsername() {
        return CommonModuleManager.getSecuredSharedPreferences().getString(KEY_REMEMBERED_USERNAME, "");
    }

    public static void setRememberedUsername(String userName) {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        ssp.putString(KEY_REMEMBERED_USERNAME, userName);
    }

    /**
     * Deletes the entry instead of writing "", after which the getter falls back to its "" default
     * anyway.
     */
    public static void removeRememberedUsername() {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        ssp.remove(KEY_REMEMBERED_USERNAME);
    }

    public static void setLastLoggedUsername(String userName) {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        ssp.putString(KEY_REMEMBERED_LAST_LOGIN_USERNAME, userName);
    }

    /**
     * Kept separately from the remembered username, so forgetting one does not clear the other.
     */
    public static String getLastLoggedUsername() {
        return CommonModuleManager.getSecuredSharedPreferences().getString(KEY_REMEMBERED_LAST_LOGIN_USERNAME, "");
    }

    public static void removeLastLoggedUsername() {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        ssp.remove(KEY_REMEMBERED_LAST_LOGIN_USERNAME);
    }

    /**
     * Reads "" until a registration id has been stored.
     */
    public static String getGcmRegistrationId() {
        return CommonModuleManager.getSecuredSharedPreferences().getString(KEY_GCM_ID, "");
    }

    public static void setGcmRegistrationId(String gcmRegistrationId) {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        ssp.putString(KEY_GCM_ID, gcmRegistrationId);
    }

    public static String getAppDeviceUserId() {
        return CommonModuleManager.getSecuredSharedPreferences().getString(KEY_APP_DEVICE_USER_ID, "");
    }

    public static void setAppDeviceUserId(String appDeviceUserId) {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        ssp.putString(KEY_APP_DEVICE_USER_ID, appDeviceUserId);
    }

    /**
     * Reads "" until set; the setter writes whatever it is given without checks.
     */
    public static String getDdtDeviceId() {
        return CommonModuleManager.getSecuredSharedPreferences().getString(KEY_DDT_DEVICE_ID, "");
    }

    public static void setDdtDeviceId(String ddtDeviceId) {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        ssp.putString(KEY_DDT_DEVICE_ID, ddtDeviceId);
    }

    /**
     * Reads false when nothing is stored, so a device with no saved preference reports the
     * preference as not set.
     */
    public static boolean isUncertifiedDeviceWarningMessagePreferenceSet() {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        return ssp.getBoolean(KEY_UNCERTIFIED_DEVICE_WARNING_PREFERENCE, false);

    }

    public static void setUncertifiedDeviceWarningPreference(Boolean warningPreference) {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        ssp.putBoolean(KEY_UNCERTIFIED_DEVICE_WARNING_PREFERENCE, warningPreference);
    }

    /**
     * The profile id is concatenated onto the prefix; an unset profile reads false.
     */
    public static boolean isQuickBalanceEnabled(String profileId) {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        return ssp.getBoolean(KEY_QUICK_BALANCE_ENABLED + profileId, false);
    }

    /**
     * Unlike the passcode and fingerprint setters, this writes without checking the profile id for
     * emptiness.
     */
    public static void setIsQuickBalanceEnabled(String profileId, boolean isQuickBalanceEnabled) {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        ssp.putBoolean(KEY_QUICK_BALANCE_ENABLED + profileId, isQuickBalanceEnabled);
    }

    /**
     * Reads "" when no refresh token is stored, including after
     * removeLastLoggedOnUserRefreshToken.
     */
    public static String getLastLoggedOnUserRefreshToken() {
        return CommonModuleManager.getSecuredSharedPreferences().getString(KEY_LAST_LOGGED_ON_USER_REFRESH_TOKEN, "");
    }

    public static void setLastLoggedOnUserRefreshToken(String refreshToken) {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        ssp.putString(KEY_LAST_LOGGED_ON_USER_REFRESH_TOKEN, refreshToken);
    }

    /**
     * Capability is kept in the normal store, while whether a given profile has set up biometrics
     * lives in the secured store under a per-profile key.
     */
    public static boolean isAppCapableForFingerPrint() {
        NormalSharedPreferences ssp = CommonModuleManager.getNormalSharedPreferences();
        return ssp.getBoolean(KEY_FINGER_PRINT_AVAILABLE, false);
    }

    /**
     * This is to store whether the fingerprint feature for the application is available or not in the device
     */
    public static void setAppCapableForFingerPrint(boolean appCapable) {
        NormalSharedPreferences ssp = CommonModuleManager.getNormalSharedPreferences();
        ssp.putBoolean(KEY_FINGER_PRINT_AVAILABLE, appCapable);
    }

    /* number of times the user logged in */
    public static void setNumberofTimesUserLoggedin(Integer level) {
        NormalSharedPreferences ssp = CommonModuleManager.getNormalSharedPreferences();
        ssp.putInt(KEY_NUMBER_USER_LOGGED_IN, level);
    }

    /**
     * Reads 0 until setNumberofTimesUserLoggedin has stored a count; this class only stores the
     * number and never increments it.
     */
    public static int getNumberofTimesUserLoggedin() {
        return CommonModuleManager.getNormalSharedPreferences().getInt(KEY_NUMBER_USER_LOGGED_IN, 0);

    }

    /* number of days the user has been registered */
    public static void setNumberofDaysUserRegistered(Integer days) {

        NormalSharedPreferences ssp = CommonModuleManager.getNormalSharedPreferences();
        ssp.putInt(KEY_NUMBER_DAYS_USER_REGISTERED, days);

    }

    /**
     * Reads 0 until set; the count is supplied by the caller rather than computed here.
     */
    public static int getNumberofDaysUserRegistered() {
        return CommonModuleManager.getNormalSharedPreferences().getInt(KEY_NUMBER_DAYS_USER_REGISTERED,
                0);

    }

    public static void setRemindMeLaterDays(Integer days) {

        NormalSharedPreferences ssp = CommonModuleManager.getNormalSharedPreferences();
        ssp.putInt(KEY_REMIND_ME_LATER_DAYS, days);

    }

    /**
     * Reads 0 when nothing is stored.
     */
    public static int getRemindMeLaterDays() {
        return CommonModuleManager.getNormalSharedPreferences().getInt(KEY_REMIND_ME_LATER_DAYS,
                0);

    }

    public static void setFirstLoggedInTime(long time) {

        NormalSharedPreferences ssp = CommonModuleManager.getNormalSharedPreferences();
        ssp.putLong(KEY_FIRST_LOGGED_IN_TIME, time);

    }

    /**
     * A stored 0 and an absent entry both read as 0, so 0 cannot tell "never recorded" apart from
     * a value written as 0.
     */
    public static long getFirstLoggedInTime() {
        return CommonModuleManager.getNormalSharedPreferences().getLong(KEY_FIRST_LOGGED_IN_TIME,
                0);

    }

    public static void setRemindMeLaterStartTime(long time) {

        NormalSharedPreferences ssp = CommonModuleManager.getNormalSharedPreferences();
        ssp.putLong(KEY_REMIND_ME_LATER_START_TIME, time);

    }

    /**
     * Reads 0 until set and again after removeRemindMeLaterStartTime deletes the entry.
     */
    public static long getRemindMeLaterStartTime() {
        return CommonModuleManager.getNormalSharedPreferences().getLong(KEY_REMIND_ME_LATER_START_TIME,
                0);

    }

    /**
     * Reads false until setKeyIsRemindMeLater(true); removeIsRemindMeLater brings it back to
     * false.
     */
    public static boolean isRemindMeLater() {

        return CommonModuleManager.getNormalSharedPreferences().getBoolean(KEY_IS_REMIND_ME_LATER, false);

    }

    public static void setKeyIsRemindMeLater(boolean key) {

        NormalSharedPreferences ssp = CommonModuleManager.getNormalSharedPreferences();
        ssp.putBoolean(KEY_IS_REMIND_ME_LATER, key);

    }

    /**
     * The argument is written as given, so passing false marks the review as not yet shown.
     */
    public static void setAppRateReviewShown(boolean show) {
        NormalSharedPreferences ssp = CommonModuleManager.getNormalSharedPreferences();
        ssp.putBoolean(KEY_IS_SHOW_APP_RATE_DIALOG, show);

    }

    public static boolean isAppRateReviewAlreadyShown() {

        return CommonModuleManager.getNormalSharedPreferences().getBoolean(KEY_IS_SHOW_APP_RATE_DIALOG, false);

    }

    /**
     * Removing the key makes isAppRateReviewAlreadyShown fall back to false.
     */
    public static void removeIsAppRateReviewAlreadyShown() {

        NormalSharedPreferences ssp = CommonModuleManager.getNormalSharedPreferences();
        ssp.remove(KEY_IS_SHOW_APP_RATE_DIALOG);

    }

    /**
     * After removal isRemindMeLater reads false again.
     */
    public static void removeIsRemindMeLater() {

        NormalSharedPreferences ssp = CommonModuleManager.getNormalSharedPreferences();
        ssp.remove(KEY_IS_REMIND_ME_LATER);

    }

    public static void removeRemindMeLaterStartTime() {

        NormalSharedPreferences ssp = CommonModuleManager.getNormalSharedPreferences();
        ssp.remove(KEY_REMIND_ME_LATER_START_TIME);

    }

    /**
     * Stored in the normal store; getAppVersion reads "" until this is called.
     */
    public static void setAppVersion(String version) {

        NormalSharedPreferences ssp = CommonModuleManager.getNormalSharedPreferences();
        ssp.putString(KEY_APP_VERSION, version);


    }

    public static String getAppVersion() {
        return CommonModuleManager.getNormalSharedPreferences().getString(KEY_APP_VERSION, "");
    }

    /**
     * Pairs with setLastLoggedOnUserRefreshToken; after removal the getter returns "".
     */
    public static void removeLastLoggedOnUserRefreshToken() {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        ssp.remove(KEY_LAST_LOGGED_ON_USER_REFRESH_TOKEN);
    }

    /**
     * Defaults to true, so with no stored value the user counts as a consumer until
     * setIsConsumer(false) is written.
     */
    public static boolean isConsumer() {
        return CommonModuleManager.getSecuredSharedPreferences().getBoolean(KEY_IS_CONSUMER, true);
    }

    /**
     * @return last logged on user guid
     */
    public static String getLastLoggedOnUser() {
        return CommonModuleManager.getSecuredSharedPreferences().getString(KEY_LAST_LOGGED_ON_USER_GUID, "");
    }


    /**
     * Stores whether the user is a consumer
     */
    public static void setIsConsumer(boolean consumer) {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        ssp.putBoolean(KEY_IS_CONSUMER, consumer);
    }

    /**
     * set the last logged on user
     */
    public static void setLastLoggedOnUserGuid(String lastLoggedOnUserGuid) {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        ssp.putString(KEY_LAST_LOGGED_ON_USER_GUID, lastLoggedOnUserGuid);
    }

    /**
     * Remove the last logged on user
     */
    public static void removeLastLoggedOnUserGuid() {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        ssp.remove(KEY_LAST_LOGGED_ON_USER_GUID);
    }

    /**
     * @return holds boolean  sound enabling or disabling<br>
     * <b>true</b> if sound is needed.
     */
    public static boolean isSoundConfiguredDuringPayment() {
        // Defaults to true: sound during payment is on until explicitly turned off.
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        return ssp.getBoolean(KEY_SOUND_DURING_PAYMENT, true);
    }

    public static void setSoundConfiguredDuringPayment(boolean isEnableSound) {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        ssp.putBoolean(KEY_SOUND_DURING_PAYMENT, isEnableSound);
    }

    /**
     * @return  PlastinCard to be used during always-on feature has been disabled.
     */
    public static String getDefaultAlwaysOnCard() {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        return ssp.getString(KEY_DEFAULT_CARD_ALWAYS_ON, "");
    }
      /**
     * This is to store the PlastinCard which has to be  used during always-on feature has been disabled.
     *
     * @param vProvisionedCardPanUniqueKey plastinCard
     */
    public static void setDefaultAlwaysOnCard(String vProvisionedCardPanUniqueKey) {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        ssp.putString(KEY_DEFAULT_CARD_ALWAYS_ON, vProvisionedCardPanUniqueKey);
    }

    /**
     * @return PANUniqueKey to be used during always-on feature has been enabled.
     */
    public static String getDefaultAlwaysOnCardForSuggestion() {
        // Kept under a different key from getDefaultAlwaysOnCard, so the two card keys can hold
        // different values.
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        return ssp.getString(KEY_DEFAULT_CARD_ALWAYS_ON_SUGGESTION, "");
    }

    /**
     * This is to store the PANUniqueKey which has to be  used during always-on feature has been enabled.
     */

    public static void setDefaultAlwaysOnCardForSuggestion(String vProvisionedCardPanUniqueKey) {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        ssp.putString(KEY_DEFAULT_CARD_ALWAYS_ON_SUGGESTION, vProvisionedCardPanUniqueKey);
    }




    /**
     * Reads "" until a card art URL has been stored.
     */
    public static String getCardArtUrlForAlwaysOnCard() {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        return ssp.getString(KEY_ALWAYS_ON_CARD_ART_URL, "");
    }

    public static void setCardArtUrlForAlwaysOnCard(String cardArtUrl) {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        ssp.putString(KEY_ALWAYS_ON_CARD_ART_URL, cardArtUrl);
    }

    /**
     * The caller's reference id is used directly as the key with no prefix, so these entries share
     * the secured store's key space with the named constants above.
     */
    public static String getVProvisionTokenKeyForAlwaysOnCard(String alwaysOnCardRefId) {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        return ssp.getString(alwaysOnCardRefId, "");
    }

    public static void setVProvisionTokenKeyForAlwaysOnCard(String alwaysOnCardRefId,
                                                            String vProvisionTokenKey) {
        // A null or empty reference id writes nothing, so no entry is created under an empty key.
        if (!TextUtils.isEmpty(alwaysOnCardRefId)) {
            SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
            ssp.putString(alwaysOnCardRefId, vProvisionTokenKey);
        }
    }

    /**
     * checks if passcode is setup for the user
     *
     * @return boolean true if passcode is setup
     */
    public static boolean isPasscodeEnabledForUser(String profileId) {
        // No emptiness check on read; an unset profile reads false.
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        return ssp.getBoolean(KEY_ALIAS_PASSCODE_PREFIX + profileId, false);

    }

    /**
     * Marks that passcode is setup for the user provided
     */
    public static void setPasscodeEnabledForUser(String profileId, boolean isEnabled) {
        // Null or empty profile ids are skipped, so nothing is written under the bare
        // "PASSCODE_USER_" prefix.
        if (!TextUtils.isEmpty(profileId)) {
            SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
            ssp.putBoolean(KEY_ALIAS_PASSCODE_PREFIX + profileId, isEnabled);
        }
    }

    /**
     * Check if biometric is setup for the given user.
     */
    public static boolean isBiometricsSetupForUser(String profileId) {

        // Reads false for any profile never marked through setFingerprintSetupForUser.
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        return ssp.getBoolean(KEY_FINGERPRINT_AUTH_ENABLED + profileId, false);

    }

    /**
     * Marks biometric authentication as set up for the provided user; enabling it clears the user's opt-out.
     */
    public static void setFingerprintSetupForUser(String profileId, boolean isSetup) {
        if (!TextUtils.isEmpty(profileId)) {
            SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
            ssp.putBoolean(KEY_FINGERPRINT_AUTH_ENABLED + profileId, isSetup);

            // Only enabling touches the opt-out; setting false leaves any earlier opt-out choice
            // as it was.
            if (isSetup) {
                setUserOptedOutOfFingerprintAuth(profileId, false);
            }
        }
    }

    /**
     * Check if user has opted out of fingerprint authentication.
     *
     * @return boolean
     */
    public static boolean hasUserOptedOutOfFingerprintAuth(String profileId) {

        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        // Defaults to false, so a profile counts as not opted out until it says otherwise.
        return ssp.getBoolean(KEY_FINGERPRINT_AUTH_OPTOUT + profileId, false);

    }

    /**
     * Sets up choice of user for the usage or not.
     */
    public static void setUserOptedOutOfFingerprintAuth(String profileId, boolean optedOut) {
        // Null or empty profile ids are ignored; this is also what happens when
        // setFingerprintSetupForUser forwards such an id, though it already checks first.
        if (!TextUtils.isEmpty(profileId)) {
            SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
            ssp.putBoolean(KEY_FINGERPRINT_AUTH_OPTOUT + profileId, optedOut);
        }
    }

    /**
     * Check if user has opted out of faster login authentication .
     *
     * @return boolean
     */
    public static boolean hasOptedOutOfFasterAccess() {
        // A single device-wide flag, not keyed by profile, defaulting to false.
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        return ssp.getBoolean(KEY_FASTER_ACCESS_OPT_OUT, false);
    }

    /**
     * Sets up choice of user for the usage or not.
     */
    public static void setOptedOutOfFasterAccess(boolean optOut) {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        ssp.putBoolean(KEY_FASTER_ACCESS_OPT_OUT, optOut);
    }

    /**
     * Gets remaining attempts left on invalid passcode attempts, defaulting to 3 when nothing is stored.
     */
    public static int getPasscodeAttemptsRemainForUser(String profileId) {
        // With no entry yet the profile reads 3 attempts left, e.g. a new profile returns 3.
        int failAttempts = 3;
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        return ssp.getInt(KEY_PASSCODE_ATTEMPTS_REMAIN + profileId, failAttempts);
    }

    /**
     * Stores the remaining passcode attempts for the user.
     */
    public static void setPasscodeAttemptsRemainForUser(String profileId, int failedAttempts) {

        /* Values outside 0..3 are ignored. */
        int failAttempts = 3;
        // A rejected value leaves the earlier stored count unchanged, e.g. passing 4 after 1 was
        // stored still reads 1.
        if (failedAttempts >= 0 && failedAttempts <= failAttempts) {
            SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
            ssp.putInt(KEY_PASSCODE_ATTEMPTS_REMAIN + profileId, failedAttempts);
        }
    }

    /**
     * Resets invalid passcode attempts
     */
    public static void resetPasscodeAttemptsRemainForUser(String profileId) {
        // Writing 3 lies inside the accepted 0..3 range, so the reset always reaches the store.
        int failCount = 3;
        setPasscodeAttemptsRemainForUser(profileId, failCount);

    }

    /**
     * checks if user locked out of invalid passcode attempts.
     */
    public static boolean isUserLockedOutOnPasscodeAttempts(String profileId) {
        // Because the setter accepts only 0..3, lockout is reached when 0 is stored; a profile
        // with no entry reads 3 and is not locked.
        return getPasscodeAttemptsRemainForUser(profileId) <= 0 ? true : false;
    }

    /**
     * Reads back the JSON text stored by setLocationTypePreferences and parses it with Gson into a
     * list of LocationType.
     */
    public static ArrayList<LocationType> getLocationTypes(Context ctx) {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        String jsonOutput = ssp.getString(KEY_LOCATION_TYPES_STRINGS, "");
        // The anonymous TypeToken subclass keeps the generic type ArrayList<LocationType>, so Gson
        // builds LocationType elements rather than untyped maps.
        Type listType = new TypeToken<ArrayList<LocationType>>() {
        }.getType();
        Gson gson = new Gson();
        // With nothing stored the "" default reaches fromJson, which returns null for empty input,
        // so callers must handle a null list; malformed text makes Gson throw instead.
        return gson.fromJson(jsonOutput, listType);
    }

    /**
     * Stores the string as given with no parsing; it must be a JSON array of LocationType for
     * getLocationTypes to read it back.
     */
    public static void setLocationTypePreferences(String locationTypesStrings, Context ctx) {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        ssp.putString(KEY_LOCATION_TYPES_STRINGS, locationTypesStrings);
    }

    /**
     * Reads "" until a key value has been stored.
     */
    public static String getDeviceSignatureCertKey() {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        return ssp.getString(KEY_DEVICE_SIGNATURE_CERT_ENC_KEY, "");
    }

    public static void setDeviceSignatureCertKey(String keyValue) {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        ssp.putString(KEY_DEVICE_SIGNATURE_CERT_ENC_KEY, keyValue);
    }

    public static String getKeyNonce() {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        return ssp.getString(KEY_NONCE, "");
    }

    /**
     * A null or empty argument is written as "", so this entry never holds null.
     */
    public static void setKeyNonce(String keyValue) {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        if (TextUtils.isEmpty(keyValue)) {
            keyValue = "";
        }
        ssp.putString(KEY_NONCE, keyValue);
    }

    public static String getKeyLludhn() {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        return ssp.getString(KEY_LLUDHN, "");
    }

    /**
     * Same normalisation as setKeyNonce: null or empty becomes "".
     */
    public static void setKeyLludhn(String keyValue) {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        if (TextUtils.isEmpty(keyValue)) {
            keyValue = "";
        }
        ssp.putString(KEY_LLUDHN, keyValue);
    }

    public static String getDefaultAppLocale() {

        // Returns null when the secured store is not available, rather than failing on the null.
        if (CommonModuleManager.getSecuredSharedPreferences() == null) {
            return null;
        }

        try {
            // This one-argument getString has no default and may throw
            // SecuredSharedPreferencesException, which is caught below so the method returns null.
            return CommonModuleManager.getSecuredSharedPreferences().getString(KEY_DEFAULT_APP_LANGUAGE);
        } catch (SecuredSharedPreferences.SecuredSharedPreferencesException ignore) {
            // falls through to null
        }

        return null;
    }

    public static void setDefaultAppLocale(String value) {
        // When the secured store is unavailable the value is dropped without notice.
        if (CommonModuleManager.getSecuredSharedPreferences() != null) {
            CommonModuleManager.getSecuredSharedPreferences().putString(KEY_DEFAULT_APP_LANGUAGE, value);
        }
    }

    public static void setOnDemandReplenishTokenIds(Set<String> arrayList) {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        // The whole set is stored in one entry, replacing any set saved before.
        ssp.putStringSet(KEY_ON_DEMAND_REPLENISH_POST_LOGIN_IDS, arrayList);
    }

    /**
     * Called without a default, unlike most getters here.
     */
    public static Set<String> getOnDemandReplenishTokenIds() {
        return CommonModuleManager.getSecuredSharedPreferences().getStringSet(KEY_ON_DEMAND_REPLENISH_POST_LOGIN_IDS);
    }

    public static boolean setDevicePersoNeeded(boolean needed) {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        // Writes the flag and then reads it back, returning what the store now holds.
        ssp.putBoolean(KEY_PERSO_NEEDED, needed);
        // The read passes the requested value as its default, so if the entry cannot be found the
        // method still returns what was asked for.
        return ssp.getBoolean(KEY_PERSO_NEEDED, needed);
    }

    public static boolean isDevicePersoNeeded() {
        // Defaults to true: personalisation counts as needed until setDevicePersoNeeded(false) is
        // stored.
        return CommonModuleManager.getSecuredSharedPreferences().getBoolean(KEY_PERSO_NEEDED, true);
    }

    public static String getIssuerApiKey() {
        // Reads "" when no key is stored.
        return CommonModuleManager.getSecuredSharedPreferences().getString(KEY_ISSUER_API_KEY, "");
    }

    public static void setIssuerApiKey(final String issuerApiKey) {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        ssp.putString(KEY_ISSUER_API_KEY, issuerApiKey);
    }

    public static String getIssuerCountryCode() {
        // Falls back to "US" when no country code has been stored.
        return CommonModuleManager.getSecuredSharedPreferences().getString(KEY_COUNTRY_CODE, "US");
    }

    public static void setIssuerCountryCode(final String countryCode) {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        ssp.putString(KEY_COUNTRY_CODE, countryCode);   //Allow setting locale even if NULL is passed
    }

    /**
     * Kept in the normal store and read as 0 until set; this class does not increment it.
     */
    public static int getManualModePayCount() {
        return CommonModuleManager.getNormalSharedPreferences().getInt(MANUAL_MODE_PAY_COUNT, 0);
    }

    public static void setManualModePayCount(int manualModePayCount) {
        CommonModuleManager.getNormalSharedPreferences().putInt(MANUAL_MODE_PAY_COUNT, manualModePayCount);
    }

    /**
     * Defaults to false until setAlwaysonUsed(true).
     */
    public static boolean getAlwaysOnUsed() {
        return CommonModuleManager.getNormalSharedPreferences().getBoolean(ALWAYSON_USED, false);
    }

    public static void setAlwaysonUsed(boolean alwaysonUsed) {
        CommonModuleManager.getNormalSharedPreferences().putBoolean(ALWAYSON_USED, alwaysonUsed);
    }

    /**
     * Stored in the secured store, while the manual-mode pay count is in the normal store.
     */
    public static String getLastTimeUsedManualPayCard() {
        return CommonModuleManager.getSecuredSharedPreferences().getString(LAST_TIME_USED_MANUAL_PAY_CARD, "");
    }

    public static void setLastTimeUsedManualPayCard(String pANUniqueKey) {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        ssp.putString(LAST_TIME_USED_MANUAL_PAY_CARD, pANUniqueKey);
    }

    /**
     * Reads false until setV5SDK(true) has been stored.
     */
    public static boolean isV5SDKUsed() {
        return CommonModuleManager.getNormalSharedPreferences().getBoolean(KEY_USE_V5_SDK, false);
    }

    public static void setV5SDK(boolean useV5Sdk) {
        CommonModuleManager.getNormalSharedPreferences().putBoolean(KEY_USE_V5_SDK, useV5Sdk);
    }

    public static boolean isSetupPayInStoreDialogEnabled() {
        // Defaults to true, so the dialog counts as enabled until setPayInStoreDialogPrompt(false)
        // is stored; true means prompt, whatever the key's name suggests.
        return CommonModuleManager.getNormalSharedPreferences().getBoolean(KEY_DONT_ASK_AGAIN_PAY_IN_STORE, true);
    }

    public static void setPayInStoreDialogPrompt(boolean prompt) {
        NormalSharedPreferences ssp = CommonModuleManager.getNormalSharedPreferences();
        ssp.putBoolean(KEY_DONT_ASK_AGAIN_PAY_IN_STORE, prompt);
    }

    /**
     * Both DMS identifiers live in the normal store and read "" until set.
     */
    public static String getDMSDeviceKeyIdentifier() {
        return CommonModuleManager.getNormalSharedPreferences().getString(KEY_DMS_DEVICE_KEY_IDENTIFIER, "");
    }

    public static void setDMSDeviceKeyIdentifier(String deviceKeyIdentifier) {
        NormalSharedPreferences ssp = CommonModuleManager.getNormalSharedPreferences();
        ssp.putString(KEY_DMS_DEVICE_KEY_IDENTIFIER, deviceKeyIdentifier);
    }

    public static String getDMSDeviceIdentifier() {
        return CommonModuleManager.getNormalSharedPreferences().getString(KEY_DMS_DEVICE_IDENTIFIER, "");
    }

    public static void setDMSDeviceIdentifier(String deviceIdentifier) {
        NormalSharedPreferences ssp = CommonModuleManager.getNormalSharedPreferences();
        ssp.putString(KEY_DMS_DEVICE_IDENTIFIER, deviceIdentifier);
    }

    /**
     * The EC key strings are stored and returned as given, reading "" when absent; their encoding
     * is decided by callers.
     */
    public static String getDeviceAuthECPubKey() {
        return CommonModuleManager.getSecuredSharedPreferences().getString(KEY_DEVICE_AUTH_EC_PUBLIC, "");
    }

    public static void setDeviceAuthECPubKey(String deviceAuthECPubKey) {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        ssp.putString(KEY_DEVICE_AUTH_EC_PUBLIC, deviceAuthECPubKey);
    }

    /**
     * The private-key string sits in the secured store alongside its public counterpart under a
     * separate key.
     */
    public static String getDeviceAuthECPrivateKey() {
        return CommonModuleManager.getSecuredSharedPreferences().getString(KEY_DEVICE_AUTH_EC_PRIVATE, "");
    }

    public static void setDeviceAuthECPrivateKey(String deviceAuthECPrivateKey) {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        ssp.putString(KEY_DEVICE_AUTH_EC_PRIVATE, deviceAuthECPrivateKey);
    }

    /**
     * The ephemeral key pair is kept apart from the device authentication pair, so replacing one
     * does not touch the other.
     */
    public static String getDeviceEphimeralECPubKey() {
        return CommonModuleManager.getSecuredSharedPreferences().getString(KEY_DEVICE_EPHEMERAL_EC_PUBLIC, "");
    }

    public static void setDeviceEphimeralECPubKey(String deviceEphemeralECPubKey) {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        ssp.putString(KEY_DEVICE_EPHEMERAL_EC_PUBLIC, deviceEphemeralECPubKey);
    }

    public static String getDeviceEphimeralECPrivateKey() {
        return CommonModuleManager.getSecuredSharedPreferences().getString(KEY_DEVICE_EPHEMERAL_EC_PRIVATE, "");
    }

    public static void setDeviceEphimeralECPrivateKey(String deviceEphemeralECPrivateKey) {
        SecuredSharedPreferences ssp = CommonModuleManager.getSecuredSharedPreferences();
        ssp.putString(KEY_DEVICE_EPHEMERAL_EC_PRIVATE, deviceEphemeralECPrivateKey);
    }

    public static void setPaymentTokenReplenishmentSchedulerStartedOn(long time) {
        NormalSharedPreferences sharedPreferences = CommonModuleManager.getNormalSharedPreferences();
        sharedPreferences.putLong(KEY_PAYMENT_SCHEDULER_TOKEN_REPLENISHMENT_STARTED_ON, time);
    }

    /**
     * Reads 0 until a start time has been recorded.
     */
    public static long getPaymentTokenReplenishmentSchedulerStartedOn() {
        NormalSharedPreferences sharedPreferences = CommonModuleManager.getNormalSharedPreferences();
        return sharedPreferences.getLong(KEY_PAYMENT_SCHEDULER_TOKEN_REPLENISHMENT_STARTED_ON, 0);
    }

    public static void setPaymentTokenNotificationStatusSchedulerStartedOn(long time) {
        NormalSharedPreferences sharedPreferences = CommonModuleManager.getNormalSharedPreferences();
        sharedPreferences.putLong(KEY_PAYMENT_SCHEDULER_TOKEN_NOTIFICATION_STATUS_STARTED_ON, time);
    }

    /**
     * Reads 0 until a start time has been recorded.
     */
    public static long getPaymentTokenNotificationStatusSchedulerStartedOn() {
        NormalSharedPreferences sharedPreferences = CommonModuleManager.getNormalSharedPreferences();
        return sharedPreferences.getLong(KEY_PAYMENT_SCHEDULER_TOKEN_NOTIFICATION_STATUS_STARTED_ON, 0);
    }

    /**
     * Empties both stores, not just one group of keys: afterwards every getter returns its
     * default, e.g. passcode attempts read 3 again, isConsumer reads true and all stored keys and
     * tokens read "".
     */
    public static void clear() {
        CommonModuleManager.getSecuredSharedPreferences().clear();
        CommonModuleManager.getNormalSharedPreferences().clear();
    }
}
