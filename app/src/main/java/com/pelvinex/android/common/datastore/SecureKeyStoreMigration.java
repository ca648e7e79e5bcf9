package com.pelvinex.android.common.datastore;

import android.content.Context;

import com.pelvinex.android.appdatastore.adapters.EncryptionAdapter;
import com.pelvinex.android.appdatastore.sharedpref.SecuredSharedPreferences;
import com.pelvinex.android.common.CommonModuleManager;
import com.pelvinex.android.common.utils.Log;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * SecureKeyStoreMigration is used to migrate encrypted shared preferences
 * to be decrypted using the CryptoEncryptionAdapter.
 * <p>
 * The migration runs only once; afterwards a flag in the secured shared preferences marks it as done.
 */
public class SecureKeyStoreMigration {

    private static final String TAG = SecureKeyStoreMigration.class.getSimpleName();

    private static final String KEY_SECURED_SHARED_PREFERENCES_MIGRATED = "key_secure_shared_pref_migrated";

    public void migrate(Context context) {
        // Returns at once after a run has set the flag, so later calls neither read nor rewrite
        // the old entries.
        if (CommonModuleManager.getSecuredSharedPreferences().getBoolean(KEY_SECURED_SHARED_PREFERENCES_MIGRATED, false)) {
            return;
        }

        try {
            EncryptionAdapter encryptionAdapter = new CryptoEncryptionAdapter(context);

            // Migrate all entries from the encrypted shared preferences.
            //
            // Decrypt each key/value using CryptoEncryptionAdapter and
            // write it to the secured shared preferences.
            //
            // If any entry fails to be decrypted using CryptoEncryptionAdapter
            // then we fail silently (but output an error log) and continue to
            // migrate other values.
            //
            Map<String, ?> sharedPrefsMap = new SecuredSharedPreferences(context, encryptionAdapter).getAll();
            for (Map.Entry<String, ?> entry : sharedPrefsMap.entrySet()) {
                try {
                    // The key is decrypted for every entry, but Boolean values are copied as they
                    // are. Entries of any type other than String, Boolean or Set are skipped
                    // without a log.
                    String key = encryptionAdapter.decryptKey(entry.getKey());
                    if (entry.getValue() instanceof String) {
                        String value = encryptionAdapter.decryptValue((String) entry.getValue());
                        CommonModuleManager.getSecuredSharedPreferences().putString(key, value);
                        Log.d(TAG, "migrate string " + key);
                    } else if (entry.getValue() instanceof Boolean) {
                        CommonModuleManager.getSecuredSharedPreferences().putBoolean(key, (Boolean) entry.getValue());
                        Log.d(TAG, "migrate boolean " + key + " " + entry.getValue());
                    } else if (entry.getValue() instanceof Set) {
                        // Each element is decrypted on its own, and the set is written only if all
                        // of them succeed. One failure drops the whole set through the per-entry
                        // catch.
                        Set<String> stringSet = new HashSet<>();
                        for (String str : (Set<String>) entry.getValue()) {
                            stringSet.add(encryptionAdapter.decryptValue(str));
                        }
                        CommonModuleManager.getSecuredSharedPreferences().putStringSet(key, stringSet);
                        Log.d(TAG, "migrate set " + key);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "migrate entry key failed " + entry.getKey(), e);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "migrate shared preferences", e);
        }

        // The flag is set even when reading or decrypting failed, so failed entries are never
        // retried.
        CommonModuleManager.getSecuredSharedPreferences().putBoolean(KEY_SECURED_SHARED_PREFERENCES_MIGRATED, true);
    }
}
