/*
 * Turns a deep-link feature name into app actions through state shared in the DeepLinkStateHandler
 * singleton. setInfoFromDeepLinkFeature stores the name, its mapped AppFeatures and optional card
 * digits. The four map methods then read that stored name, call the matching listener callback,
 * set the handler's visit flag and log an analytics event. isAppLinkSessionAlive judges whether
 * the stored link is still usable, and the two support checks test the stored features. Each of
 * these methods reads only what the last setInfoFromDeepLinkFeature call stored.
 */
package com.pelvinex.android.vdca.deeplink.util;

import android.text.TextUtils;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.DeepLinkURLEvent;
import com.pelvinex.android.common.analytics.event.params.DeepLinkParams;
import com.pelvinex.android.common.datastore.DeepLinkStateHandler;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.rest.model.applinking.MapUriToFeature;
import com.pelvinex.android.common.utils.FeaturesUtil;
import com.pelvinex.android.common.utils.FingerprintAuthHelper;
import com.pelvinex.android.vdca.deeplink.listeners.DeepLinkingListenerForFragmentFeatures;
import com.pelvinex.android.vdca.deeplink.listeners.DeepLinkingListenerForNavBarFeatures;
import com.pelvinex.android.vdca.deeplink.listeners.DeepLinkingListenerForNotLoggedInFeatures;
import com.pelvinex.android.vdca.deeplink.listeners.DeepLinkingListenerForSettingsFragmentFeatures;
import com.pelvinex.android.vdca.digitalissuance.base.StringUtils;

public class DeepLinkUtils {

    /**
     * The visit flag is set true up front. It goes back to false only for unmatched names and for
     * the settings-bound names below.
     */
    public static void mapNavBarFeature(DeepLinkingListenerForNavBarFeatures deepLinkingListener) {
        DeepLinkStateHandler.getInstance().updateAppLinkVisit(true);
        switch (DeepLinkStateHandler.getInstance().getFeatureNameInDeepLinkURI()) {
            case "add-card" :
                deepLinkingListener.addCard();
                break;
            case "terms-privacy":
                deepLinkingListener.termsAndPrivacy();
                break;
            case "help":
                deepLinkingListener.helpActivity();
                break;
            case "locator":
                deepLinkingListener.locator();
                break;
            // These four names open settings with the flag reset to false.
            // mapSettingsFragmentFeature handles the same four names and leaves the flag true when
            // one of them matches.
            case "user-profile":
            case "delete-profile":
            case "set-message-lang":
            case "quick-access":
                DeepLinkStateHandler.getInstance().updateAppLinkVisit(false);
                deepLinkingListener.settings();
                break;
            // When either check fails, no callback runs, yet the flag keeps the true value set
            // above.
            case "use-touch-id":
                if (RememberedData.isAppCapableForFingerPrint()
                        && FingerprintAuthHelper.isFingerprintSupportedByDevice()) {
                    deepLinkingListener.settings();
                }
                break;
            case "about":
                deepLinkingListener.aboutUs();
                break;
            case "link-card":
            // "vco" takes the same path as link-card.
            case "vco":
                deepLinkingListener.linkCard();
                break;
            // Unmatched names, including the "unsupported-feature" placeholder from
            // setInfoFromDeepLinkFeature, call no callback and leave the flag false.
            default:
                DeepLinkStateHandler.getInstance().updateAppLinkVisit(false);
        }
        // Logged after every dispatch, matched or not, always with status "true".
        DeepLinkParams deepLinkParams = new DeepLinkParams.Builder()
                .deeplinkURL(DeepLinkStateHandler.getInstance().getFeatureNameInDeepLinkURI())
                .deeplinkStatus("true")
                .build();
        Analytics.log(new DeepLinkURLEvent(deepLinkParams));
    }

    public static void mapCardCarouselFeature(DeepLinkingListenerForFragmentFeatures deepLinkingListener) {
        DeepLinkStateHandler.getInstance().updateAppLinkVisit(true);
        switch (DeepLinkStateHandler.getInstance().getFeatureNameInDeepLinkURI()) {
            case "pay-in-store":
                deepLinkingListener.payInStore();
                break;
            // All three names reach one callback, so the listener receives no sign of which name
            // arrived.
            case "suspend-card":
            case "reactivate-card":
            case "card-controls":
                deepLinkingListener.cardControls();
                break;
            case "edit-card":
                deepLinkingListener.editCard();
                break;
            case "alerts":
                deepLinkingListener.alerts();
                break;
            case "load-checks":
                deepLinkingListener.loadChecks();
                break;
            case "add-funds":
                deepLinkingListener.addFunds();
                break;
            case "travel":
                deepLinkingListener.travelNotices();
                break;
            case "trx-history":
                deepLinkingListener.transaction();
                break;
            case "atm-code":
                deepLinkingListener.cardlessATM();
                break;
            case "why-pay-in-store":
                deepLinkingListener.whyPayInStore();
                break;
            // Matching is exact and case-sensitive, so only these spellings reach payInStoreSetup.
            case "setup-pay-in-store":
            case "SETUP_PAY_IN_STORE":
                deepLinkingListener.payInStoreSetup();
                break;
            case "quick-alerts":
                deepLinkingListener.quickAlerts();
                break;
            case "dda":
                deepLinkingListener.directDepositInformation();
                break;
            case "loyalty":
                deepLinkingListener.rewards();
                break;
            case "credit-payment-info":
                deepLinkingListener.cardPayment();
                break;
            default:
                DeepLinkStateHandler.getInstance().updateAppLinkVisit(false);
        }
        DeepLinkParams deepLinkParams = new DeepLinkParams.Builder()
                .deeplinkURL(DeepLinkStateHandler.getInstance().getFeatureNameInDeepLinkURI())
                .deeplinkStatus("true")
                .build();
        Analytics.log(new DeepLinkURLEvent(deepLinkParams));
    }

    /**
     * A match here leaves the flag true, unlike the nav-bar step that routed these same names to
     * settings().
     */
    public static void mapSettingsFragmentFeature(DeepLinkingListenerForSettingsFragmentFeatures deepLinkingListener) {
        DeepLinkStateHandler.getInstance().updateAppLinkVisit(true);
        switch (DeepLinkStateHandler.getInstance().getFeatureNameInDeepLinkURI()) {
            case "user-profile" :
                deepLinkingListener.userProfile();
                break;
            case "delete-profile":
                deepLinkingListener.deleteProfile();
                break;
            case "set-message-lang":
                deepLinkingListener.messageLanguage();
                break;
            case "quick-access":
                deepLinkingListener.quickAccess();
                break;
            default:
                DeepLinkStateHandler.getInstance().updateAppLinkVisit(false);
        }
        DeepLinkParams deepLinkParams = new DeepLinkParams.Builder()
                .deeplinkURL(DeepLinkStateHandler.getInstance().getFeatureNameInDeepLinkURI())
                .deeplinkStatus("true")
                .build();
        Analytics.log(new DeepLinkURLEvent(deepLinkParams));
    }

    /**
     * Before login only "about" and "locator" are served. Any other stored name, such as
     * "add-card", gets no callback and a false flag, but is still logged.
     */
    public static void mapNotLoggedInFeatures(DeepLinkingListenerForNotLoggedInFeatures deepLinkingListener) {
        DeepLinkStateHandler.getInstance().updateAppLinkVisit(true);
        switch (DeepLinkStateHandler.getInstance().getFeatureNameInDeepLinkURI()) {
            case "about" :
                deepLinkingListener.aboutUs();
                break;
            case "locator":
                deepLinkingListener.locator();
                break;
            default:
                DeepLinkStateHandler.getInstance().updateAppLinkVisit(false);
        }
        DeepLinkParams deepLinkParams = new DeepLinkParams.Builder()
                .deeplinkURL(DeepLinkStateHandler.getInstance().getFeatureNameInDeepLinkURI())
                .deeplinkStatus("true")
                .build();
        Analytics.log(new DeepLinkURLEvent(deepLinkParams));
    }

    /**
     * Example: a name that MapUriToFeature maps to UNSUPPORTED is stored as "unsupported-feature",
     * so it falls to the default branch of every map method.
     */
    public static void setInfoFromDeepLinkFeature(String featuresName, String cardNumber) {
        AppFeatures appFeatures = MapUriToFeature.getFeature(featuresName);
        if (appFeatures.equals(AppFeatures.UNSUPPORTED)) {
            featuresName = "unsupported-feature";
        }
        DeepLinkStateHandler handler = DeepLinkStateHandler.getInstance();
        handler.setFromAppLink(true);
        // Clearing first keeps features from an earlier link out of the list that the support
        // checks iterate.
        handler.clearDeepLinkMappedFeatures();
        // link-card maps to two push-provisioning features, so the support checks succeed if
        // either one passes. This comparison ignores case, unlike the switch statements.
        if ("link-card".equalsIgnoreCase(featuresName)) {
            handler.addDeepLinkMappedFeatures(AppFeatures.GOOGLE_PAY_PUSH_PROVISION);
            handler.addDeepLinkMappedFeatures(AppFeatures.SAMSUNG_PAY_PUSH_PROVISION);
        } else {
            handler.addDeepLinkMappedFeatures(appFeatures);
        }
        // The new link starts unvisited; the map methods set the flag again when they dispatch.
        handler.updateAppLinkVisit(false);
        handler.setFeatureNameInDeepLinkURI(featuresName);
        // Null or empty digits store nothing, so this call does not overwrite digits the handler
        // already holds.
        if (!TextUtils.isEmpty(cardNumber)) {
            handler.setCardLastFourDigits(cardNumber);
        }

    }

    public static void setInfoFromDeepLinkFeature(String featureName) {
        setInfoFromDeepLinkFeature(featureName, null);
    }

    /**
     * Matching is exact and case-sensitive, and a null name throws NullPointerException from the
     * string switch.
     */
    public static boolean isCardStatusRequired(String featureName) {
        switch (featureName) {
            case "load-checks":
            case "add-funds":
            case "setup-pay-in-store":
            case "pay-in-store":
            case "quick-alerts":
            case "why-pay-in-store":
                return true;
            default:
                return false;
        }
    }

    public static boolean isAppLinkSessionAlive() {

        // Alive only while all four hold: the current time is at or before the expiry (so expiry
        // 5000 and now 5000 passes), no visit is recorded, the feature name is non-empty, and the
        // from-app-link flag is set.
        boolean isDeeplinkSessionAlive =
                System.currentTimeMillis() <= DeepLinkStateHandler.getInstance().getExpiryTime()
                        && !DeepLinkStateHandler.getInstance().hasUserVisitedDeepLinkUri()
                        && !TextUtils.isEmpty(DeepLinkStateHandler.getInstance().getFeatureNameInDeepLinkURI())
                        && DeepLinkStateHandler.getInstance().isFromAppLink();

        // A failed check resets the handler, so callers need not clear a dead link themselves.
        if (!isDeeplinkSessionAlive && DeepLinkStateHandler.getInstance() != null) {
            DeepLinkStateHandler.getInstance().reset();
        }

        return isDeeplinkSessionAlive;
    }

    /**
     * Returns true at the first stored feature that passes; an empty list returns false.
     */
    public static boolean isFeatureSupportedByCardAndApp(String lastFourDigits) {
        boolean isFeatureSupported = false;
        for (AppFeatures appFeatures : DeepLinkStateHandler.getInstance().getDeepLinkMappedFeatures()) {
            // Because && binds tighter than ||, a feature passes if the card and the app both
            // support it with non-empty digits, or if it is FEATURE_WITHOUT_BACK_END_CODE, which
            // passes even with empty digits. Example: for link-card with digits "1234", if
            // GOOGLE_PAY_PUSH_PROVISION fails the card check, SAMSUNG_PAY_PUSH_PROVISION is tried
            // next.
            if (!isFeatureSupported && (!StringUtils.isEmpty(lastFourDigits) && FeaturesUtil
                    .isCardFeatureSupported(lastFourDigits, appFeatures) && FeaturesUtil.isFeatureSupported
                    (appFeatures)) || appFeatures.equals(AppFeatures.FEATURE_WITHOUT_BACK_END_CODE)) {

                isFeatureSupported = true;
            }
            if (isFeatureSupported) {
                break;
            }
        }
        return isFeatureSupported;
    }

    /**
     * Runs the same scan without the card check, so the selected card never affects the result.
     */
    public static boolean isFeatureSupportedByApp() {
        boolean isFeatureSupported = false;
        for (AppFeatures appFeatures : DeepLinkStateHandler.getInstance().getDeepLinkMappedFeatures()) {
            if (!isFeatureSupported && FeaturesUtil.isFeatureSupported(appFeatures) || appFeatures.equals(AppFeatures
                    .FEATURE_WITHOUT_BACK_END_CODE)) {
                isFeatureSupported = true;
            }
            if (isFeatureSupported) {
                break;
            }
        }
        return isFeatureSupported;
    }
}
