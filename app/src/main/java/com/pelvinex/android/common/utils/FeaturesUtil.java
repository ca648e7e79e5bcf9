package com.pelvinex.android.common.utils;

import android.text.TextUtils;

import androidx.collection.SimpleArrayMap;

import com.pelvinex.android.common.CommonModuleManager;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.addcard.CardFeature;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatureDetails;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.rest.model.applicationlaunch.PropertyTypes;
import com.pelvinex.android.common.rest.model.customfeatures.CustomFeature;

import java.util.ArrayList;
import java.util.Set;

/**
 * Helper class for all feature checks.
 */
public class FeaturesUtil {
    private static final String TAG = FeaturesUtil.class.getCanonicalName();

    /**
     * Populates a simple array map with supported application features and add unsupported features to unsupported
     * feature set.
     *
     * @param featureDetailsList        feature details to process.
     * @param unsupportedFeatureDetails set of unsupported features. This will be updated with features if
     *                                  the passed in features have unsupported values.
     * @return a simple array map with supported app features.
     */
    public static SimpleArrayMap<String, AppFeatures> populateSupportedAppFeatures(ArrayList<AppFeatureDetails>
                                                                                           featureDetailsList, Set<String> unsupportedFeatureDetails) {
        final SimpleArrayMap<String, AppFeatures> supportedFeatureMap = new SimpleArrayMap<>();
        for (AppFeatureDetails featureDetail : featureDetailsList) {
            // Codes that map to UNSUPPORTED go only into the caller's set, never into the returned
            // map. A repeated code is simply stored again under the same key.
            if (AppFeatures.get(featureDetail.code).equals(AppFeatures.UNSUPPORTED)) {
                unsupportedFeatureDetails.add(featureDetail.code);
            } else {
                supportedFeatureMap.put(featureDetail.code, AppFeatures.get(featureDetail.code));
            }
        }
        return supportedFeatureMap;
    }

    /**
     * Populates a simple array map with supported application features with property types.
     *
     * @param featureDetailsList feature details to process.
     * @return a simple array map with supported app features with corresponding property types.
     */
    public static SimpleArrayMap<String, ArrayList<String>> populateSupportedAppFeaturesWithProperties(ArrayList<AppFeatureDetails> featureDetailsList) {
        final SimpleArrayMap<String, ArrayList<String>> supportedFeatureMap = new SimpleArrayMap<>();
        for (AppFeatureDetails featureDetail : featureDetailsList) {
            // Features with null or no property types are left out of the map, so
            // isFeaturePropertySupported returns false for them.
            if (featureDetail.propertyTypes != null && featureDetail.propertyTypes.length > 0) {
                ArrayList<String> propertyTypeList = new ArrayList<>(featureDetail.propertyTypes.length);
                for (PropertyTypes propertyTypes : featureDetail.propertyTypes) {
                    propertyTypeList.add(propertyTypes.getPropertyTypeName());
                }
                supportedFeatureMap.put(featureDetail.code, propertyTypeList);
            }
        }
        return supportedFeatureMap;
    }

    /**
     * Checks to see if a feature is supported at the app level.
     *
     * @param featureType is the feature type to verify.
     * @return true if the feature is in the map.
     */
    public static boolean isFeatureSupported(AppFeatures featureType) {
        //Single Identity Management is not supported by the app.
        if (featureType == AppFeatures.SINGLE_IDENTITY_MANAGEMENT) {
            return false;
        }

        return isFeatureInMap(featureType,
                VmcpAppData.getInstance().getIssuerConfig().
                        getIssuerConfiguredFeatures());
    }

    public static void setSupportedFeature(AppFeatures feature) {
        // Changes the shared issuer configuration map in place, so every later isFeatureSupported
        // call sees the change until removeSupportedFeature runs.
        VmcpAppData.getInstance().getIssuerConfig().getIssuerConfiguredFeatures().put(feature.getFeatureCode(), feature);

    }

    public static void removeSupportedFeature(AppFeatures feature) {
        VmcpAppData.getInstance().getIssuerConfig().getIssuerConfiguredFeatures().remove(feature.getFeatureCode());
    }

    public static boolean isFeaturePropertySupported(AppFeatures featureType, String featureProperty) {
        SimpleArrayMap<String, ArrayList<String>> supportedFeaturesWithProperties = VmcpAppData.getInstance().
                getIssuerConfig().getIssuerConfiguredFeaturesWithProperties();
        if (supportedFeaturesWithProperties != null && !supportedFeaturesWithProperties.isEmpty()) {
            // Both the feature code and the property name must match exactly. An absent or empty
            // map returns false.
            return supportedFeaturesWithProperties.containsKey(featureType.getFeatureCode()) && supportedFeaturesWithProperties.get(featureType.getFeatureCode()).contains(featureProperty);
        }
        return false;
    }

    /**
     * Populates a simple array map with supported card features.
     *
     * @param featureDetails card features to process.
     * @return a simple array map of the card features.
     */
    public static SimpleArrayMap<String, AppFeatures> populateSupportedCardFeatures(ArrayList<
            CardFeature> featureDetails) {
        final SimpleArrayMap<String, AppFeatures> cardFeatureMap = new SimpleArrayMap<>();
        for (CardFeature cardFeature : featureDetails) {
            // Inactive card features are dropped. Lookups only test the code key, so a code that
            // maps to UNSUPPORTED still counts as present.
            if (cardFeature.isActive()) {
                cardFeatureMap.put(cardFeature.getFeatureCode(), AppFeatures.get(cardFeature.getFeatureCode()));
            }
        }
        return cardFeatureMap;
    }

    /**
     * Checks if the feature is active on the given card.
     *
     * @param featureType to check for active support.
     * @return true if the feature is supported on the card.
     */
    public static boolean isCardFeatureSupported(String cardId, AppFeatures
            featureType) {
        // An unknown card id returns false rather than throwing.
        PaymentInstrument card = VmcpAppData.getInstance().getUserOwnedData().getCard(cardId);
        if (card != null) {
            return isFeatureInMap(featureType, card.getSupportedCardFeatures());
        }
        return false;
    }

    /**
     * Checks if the requested feature is present in the supported simpleArrayMap.
     *
     * @param requestedFeature requested feature.
     * @param simpleArrayMap   supported features for the card or application.
     * @return true if the feature is present, false otherwise
     */
    private static boolean isFeatureInMap(AppFeatures requestedFeature, SimpleArrayMap<String,
            AppFeatures> simpleArrayMap) {
        // A null map and an empty map both mean that no feature is supported.
        if (simpleArrayMap == null || simpleArrayMap.isEmpty()) {
            Log.i(TAG, "No features are available");
            return false;
        }

        //Checking is the application supports the requested feature.
        if (simpleArrayMap.containsKey(requestedFeature.getFeatureCode())) {
            Log.i(TAG, "Requested feature: " + requestedFeature.getFeatureCode() + " is available");
            return true;
        }
        // VCTC_FIS in the map also counts as VCTC, but not the other way round.
        if (requestedFeature.equals(AppFeatures.VCTC) && simpleArrayMap.containsKey(AppFeatures.VCTC_FIS
                .getFeatureCode())) {
            Log.i(TAG, "VCTC_FIS feature is available. Treating it as VCTC");
            return true;
        }
        return false;
    }

    /**
     * Check whether the payments are available for the current user
     *
     * @return true if NFC payments are supported
     */
    public static boolean isPaymentsSupported() {
        // NFC hardware is required. After that, either the issuer enabling NFC payments or a
        // stored default card is enough.
        return Utility.isNfcAvailable(CommonModuleManager.getContext()) && isAppEligibleForFeature(AppFeatures
                .NFC_PAYMENTS) && (isFeatureSupported(AppFeatures.NFC_PAYMENTS) || isDefaultPaymentCardSet());
    }

    /**
     * Checks whether the app is eligible for the given feature.
     *
     * @param feature feature for which eligibility check is done
     * @return always true
     */
    public static boolean isAppEligibleForFeature(AppFeatures feature) {
        return true;
    }

    /**
     * Method for checking whether there is default payment card set for the current user
     *
     * @return true if there is default always on payment card for this user
     */
    public static boolean isDefaultPaymentCardSet() {
        // A non-empty stored default card id counts as set. The card's presence in user data is
        // not checked.
        return !TextUtils.isEmpty(RememberedData.getDefaultAlwaysOnCard());

    }

    /**
     * Check whether the passcode feature is available
     *
     * @return true if passcode feature is set in response to app launch
     */
    public static boolean isPasscodeSupported() {
        return isAppEligibleForFeature(AppFeatures.NFC_PAYMENTS) && isFeaturePropertySupported(AppFeatures.NFC_PAYMENTS, "PASSCODE");
    }

    /**
     * Check whether the Card Resume/Suspend feature is supported or not
     *
     * @return true if card Resume/Suspend feature is supported.
     */
    public static boolean isCardSuspendResumeFeatureSupported(String cardId) {
        // App level and card level are checked separately. The app may support only resume while
        // the card supports only suspend, and this still returns true.
        return (isFeatureSupported(AppFeatures.CARD_RESUME) || isFeatureSupported(AppFeatures.CARD_SUSPEND)) &&
                (isCardFeatureSupported(cardId, AppFeatures.CARD_RESUME) || isCardFeatureSupported(cardId, AppFeatures.CARD_SUSPEND));
    }

    /**
     * Method for verifying vctc feature is available or not.
     *
     * @param cardId instrument id to checked for vctc active status.
     * @return true when both app level and account level VCTC status is true.
     */
    public static boolean isVctcFeatureSupported(String cardId) {
        return isFeatureSupported(AppFeatures.VCTC) && isCardFeatureSupported(cardId, AppFeatures.VCTC);
    }


    /**
     * Returns the card's custom features whose codes are in the unsupported app features set.
     */
    public static ArrayList<CustomFeature> supportedCustomFeatures(String cardId) {
        ArrayList<CustomFeature> customFeatures = new ArrayList<>();
        PaymentInstrument card = VmcpAppData.getInstance().getUserOwnedData().getCard(cardId);
        Set<String> unsupportedAppFeatures = VmcpAppData.getInstance().getIssuerConfig().getUnSupportedAppFeatures();
        if (card != null) {
            ArrayList<CustomFeature> customFeaturesList = card.getCustomFeatures();
            if (customFeaturesList != null && customFeaturesList.size() > 0) {
                for (CustomFeature feature : customFeaturesList) {
                    if (unsupportedAppFeatures.contains(feature.getFeatureCode())) {
                        customFeatures.add(feature);
                    }
                }
            }

        }
        return customFeatures;
    }
}
