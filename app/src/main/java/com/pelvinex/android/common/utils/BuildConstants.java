/*
 * Holds app-wide configuration: service base URLs, app identifiers, version strings, tracking and
 * MVVM flags, and two EC P-256 public keys given both as JWK JSON and as separate fields. The
 * non-final fields carry release defaults. A static initializer runs once, when the class is first
 * loaded. Only in test mode on a lower environment does it replace those defaults with values from
 * the environment chosen through EnvironmentSelector. Because this happens at class load, choosing
 * an environment after BuildConstants is first touched does not change these fields.
 */
package com.pelvinex.android.common.utils;

import android.text.TextUtils;

import com.pelvinex.android.common.environment.Environment;
import com.pelvinex.android.common.environment.EnvironmentSelector;

/** Build constants */
public class BuildConstants {

    /**
     * Non-final so the static initializer can point it at the selected environment's base URL.
     */
    public static String VMCP_BASE_URL = "https://cards.example/";

    public static String VCO_BASE_URL = "https://secure-pay.example/resources/html/vdca/index.html";

    public static String EXTERNAL_APP_ID = "YOUR_EXTERNAL_APP_ID";

    public static String VAPPID = "YOUR_VAPP_ID";

    /**
     * Replaced only when the selected environment gives a non-empty app version, so an empty or
     * null value keeps this default.
     */
    public static String VALUE_INTERNAL_APP_VERSION = "20.06.31";

    /**
     * Empty by default; only the static initializer sets it, to the selected environment's env
     * name.
     */
    public static String FLAVOR_ENVIRONMENT = "";

    /**
     * Holds the GA tracking flag from the environment; it is replaced only when that value is
     * non-null.
     */
    public static boolean KEY_GCM_TRACKING_ENABLED = true;

    public static boolean KEY_GTM_TRACKING_ENABLED = true;

    public static boolean KEY_MVVM_ENABLED = false;

    /**
     * Never changed by the static initializer, unlike the other flags.
     */
    public static boolean KEY_MVVM_FOR_LOGIN_ENABLED = true;

    public static String ENVIRONMENT_APP_NAME = "";

    /**
     * EC P-256 public key in JWK form with use "enc"; the constants below repeat its fields one by
     * one, so the JSON and the split fields must be changed together.
     */
    public static final String KEY_AGREEMENT_JSON = "{\"kty\":\"EC\",\"use\":\"enc\",\"crv\":\"P-256\",\"kid\":\"a9a5d97a\",\"x\":\"hqisvg5xpG1Wjy50tU16MgYiR8YQMTU2oFNhtsVd8Lk\",\"y\":\"YcbIL8FPNXWzkD88Uoy42uXz7DxEXIVdLyxwxiDisFo\"}";

    public static final String KEY_AGREEMENT_KTY = "EC";
    public static final String KEY_AGREEMENT_USE = "enc";
    public static final String KEY_AGREEMENT_CRV = "P-256";
    public static final String KEY_AGREEMENT_KID = "a9a5d97a";
    public static final String KEY_AGREEMENT_X = "hqisvg5xpG1Wjy50tU16MgYiR8YQMTU2oFNhtsVd8Lk";
    public static final String KEY_AGREEMENT_Y = "YcbIL8FPNXWzkD88Uoy42uXz7DxEXIVdLyxwxiDisFo";

    /**
     * Same layout as the agreement key but with use "sig"; keep the JSON and the split fields in
     * step.
     */
    public static final String KEY_AUTHENTICITY_JSON = "{\"kty\":\"EC\",\"use\":\"sig\",\"crv\":\"P-256\",\"kid\":\"2888ad26\",\"x\":\"gHNNu6P2ts3D_vye2at7HN_bDk5CzCsZE-yF3NbZLU0\",\"y\":\"rwimrwPls5Z0SJQ4JmIEQv74AxRGchKUzoZZ-QqkIB4\"}";

    public static final String KEY_AUTHENTICITY_KTY = "EC";
    public static final String KEY_AUTHENTICITY_USE = "sig";
    public static final String KEY_AUTHENTICITY_CRV = "P-256";
    public static final String KEY_AUTHENTICITY_KID = "2888ad26";
    public static final String KEY_AUTHENTICITY_X = "gHNNu6P2ts3D_vye2at7HN_bDk5CzCsZE-yF3NbZLU0";
    public static final String KEY_AUTHENTICITY_Y = "rwimrwPls5Z0SJQ4JmIEQv74AxRGchKUzoZZ-QqkIB4";

    public static final String KEY_APP_BRANCH = "release-20.06.03.01";
    public static final String KEY_APP_GIT_HASH = "56528cde1b";

    public static final String KEY_ISSUER_HASH = "0af84aa6";

    public static final String VALUE_VISA_CERT_ID_CONFIDENTIALITY = "0536bf3f";
    public static final String VALUE_VISA_CERT_ID_INTEGRITY = "0b7f91ec";

    public static final String VALUE_APP_INSTALLATION_HASH_ID = "56528cde1b33fc21784250bab1cf98e9cb75b78a";

    // 3DS Implementation
    public static final boolean KEY_IS_3DS_AUTHENTICATOR = true;

    // GA
    public static final String GOOGLE_ANALYTICS_TRACKER_ID = "YOUR_GA_TRACKER_ID";
    public static final String GTM_CONTAINER_ID = "YOUR_GTM_CONTAINER_ID";

    // Threat Metrix
    public static final String THREATMETRIX_ORG_ID = "YOUR_THREATMETRIX_ORG_ID";

    public static final String BASE_URL_CRASH_REPORTING = "https://secure-pay.example/";

    public static final String VERSION_NAME = "1.0.2";

    public static final int VERSION_CODE = 2020121417;

    static {
        // Both checks must pass; in any other build every default above stays as is.
        if (Utility.isTestMode() && Utility.isLowerEnvironment()) {
            EnvironmentSelector selector = EnvironmentSelector.getInstance();
            Environment selectedEnvironment = selector.getSelectedEnvironment();
            // With no selected environment, every default is kept.
            if (selectedEnvironment != null) {
                // These six fields are copied without checks, so a null from the environment
                // overwrites the default with null.
                VAPPID = selectedEnvironment.getvAppId();
                EXTERNAL_APP_ID = selectedEnvironment.getExternalAppId();
                VMCP_BASE_URL = selectedEnvironment.getBaseUrl();
                VCO_BASE_URL = selectedEnvironment.getVcoBaseUrl();
                FLAVOR_ENVIRONMENT = selectedEnvironment.getEnvName();
                ENVIRONMENT_APP_NAME = selectedEnvironment.getName();
                if (!TextUtils.isEmpty(selectedEnvironment.getAppVersion())) {
                    VALUE_INTERNAL_APP_VERSION = selectedEnvironment.getAppVersion();
                }
                // The Boolean getters may return null, meaning keep the default; unboxing a null
                // into the primitive field would throw, hence the checks.
                if (selectedEnvironment.isEnableGATracking() != null) {
                    KEY_GCM_TRACKING_ENABLED = selectedEnvironment.isEnableGATracking();
                }
                if (selectedEnvironment.isEnableGTMTracking() != null) {
                    KEY_GTM_TRACKING_ENABLED = selectedEnvironment.isEnableGTMTracking();
                }
                if (selectedEnvironment.isMVVMEnabled() != null) {
                    KEY_MVVM_ENABLED = selectedEnvironment.isMVVMEnabled();
                }
            }
        }
    }
}
