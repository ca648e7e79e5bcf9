package com.pelvinex.cbp.sdk.facade.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;

import com.pelvinex.cbp.external.common.HardwareKeyStoreState;

import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;

/**
 * The SDK's settings, kept in its own shared preferences.
 */
public final class UtilityFunctions {
    private static final String PREFERENCES = "cbp_sdk_preferences";
    private static final String HARDWARE_KEY_STORE = "isHardwareKeyStoreAvailable";
    private static final String PROBE_ALIAS = "cbp_sdk_hardware_probe";

    private UtilityFunctions() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static void saveBooleanInSharedPreference(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean retrieveBooleanFromPreference(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    public static void saveStringInSharedPreference(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static String retrieveStringFromPreference(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    public static void deleteSdkSharedPrefs(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }

    /**
     * A HardwareKeyStoreState value: whether a key made in the Android keystore lives in secure
     * hardware. The answer is probed once and kept in the settings.
     */
    public static int isHardwareKeyStoreAvailable(Context context) {
        SharedPreferences preferences = preferences(context);
        if (!preferences.contains(HARDWARE_KEY_STORE)) {
            int state = keyInSecureHardware()
                    ? HardwareKeyStoreState.HAS_HARDWARE_KEY_STORE.getValue()
                    : HardwareKeyStoreState.NO_HARDWARE_KEY_STORE.getValue();
            preferences.edit().putInt(HARDWARE_KEY_STORE, state).apply();
        }
        return preferences.getInt(HARDWARE_KEY_STORE, HardwareKeyStoreState.NO_HARDWARE_KEY_STORE.getValue());
    }

    private static boolean keyInSecureHardware() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            generator.init(new KeyGenParameterSpec.Builder(PROBE_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build());
            SecretKey key = generator.generateKey();
            KeyInfo keyInfo = (KeyInfo) SecretKeyFactory.getInstance(key.getAlgorithm(), "AndroidKeyStore")
                    .getKeySpec(key, KeyInfo.class);
            keyStore.deleteEntry(PROBE_ALIAS);
            return keyInfo.isInsideSecureHardware();
        } catch (Exception e) {
            return false;
        }
    }
}
