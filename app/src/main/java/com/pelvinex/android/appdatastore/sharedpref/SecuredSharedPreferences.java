package com.pelvinex.android.appdatastore.sharedpref;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvinex.android.appdatastore.adapters.EncryptionAdapter;
import com.pelvinex.secure.BlowfishCipher;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * SecuredSharedPreferences, a suite to get and save sensitive data.
 **/
public class SecuredSharedPreferences {

    private static final String TAG = SecuredSharedPreferences.class.getSimpleName();
    private static final String SHARED_PREFERENCES_FILENAME = "dps_preferences";

    private final Context mContext;
    private final SharedPreferences preferences;
    private final EncryptionAdapter encryptionAdapter;
    private Map<String, Boolean> retrieved;
    private Map<String, Object> cache;


    public SecuredSharedPreferences(final Context mContext, final EncryptionAdapter encryptionAdapter) {
        this.mContext = mContext;
        // The file name is kept packed and decoded here; 8 ints give 16 chars, of which the first
        // 15 are kept.
        preferences = mContext.getSharedPreferences(decodeString(new int[]{
                                                                        568754750, 1809208336, 911551803, 999096585,
                                                                        -701012833, -414341777, -1592509875, 1034058056 }, 15).intern(),
                                                    Context.MODE_PRIVATE);
        this.encryptionAdapter = encryptionAdapter;
        retrieved = new HashMap<String, Boolean>();
        cache = new HashMap<String, Object>();
    }

    /**
     * Save the String value.
     *
     * @param key   Key used to get value from preference file.
     * @param value The plain text value to be saved.
     * @throws SecuredSharedPreferencesException Decryption failure.
     */
    public void putString(final String key, final String value) {
        // Reads the current value first so an unchanged value is not encrypted and written again;
        // this read can itself decrypt and throw.
        final String cacheData = getString(key);
        // A null value is never stored and leaves any existing entry in place; use remove to
        // delete.
        if (value != null && !value.equals(cacheData)) {
            // Lookups rebuild the stored key with encryptKey, so it must give the same output for
            // the same key every time.
            final String safeKey = encryptionAdapter.encryptKey(key);
            storeEncryptedValue(safeKey, value);
            cache.put(key, value);
            retrieved.put(key, true);
        }
    }

    /**
     * Save the Integer value.
     *
     * @param key   The key.
     * @param value The plain Integer value.
     * @throws SecuredSharedPreferencesException Decryption failure.
     */
    public void putInt(final String key, final int value) {
        final String safeKey = encryptionAdapter.encryptKey(key);
        storeEncryptedValue(safeKey, String.valueOf(value));
        // Cached as Integer, unlike putString's String, because getInt casts the cached value to
        // int.
        cache.put(key, value);
        retrieved.put(key, true);
    }

    /**
     * Get the String value if any.
     *
     * @param key The key.
     * @return The String value.
     * @throws SecuredSharedPreferencesException Decryption failure.
     */
    public String getString(final String key) throws SecuredSharedPreferencesException {
        return getString(key, null);
    }

    /**
     * Get the String value if any.
     *
     * @param key          The key.
     * @param defaultValue The default String value.
     * @return The String value or the default value if no value set.
     * @throws SecuredSharedPreferencesException Decryption failure.
     */
    public String getString(final String key, final String defaultValue) {

        String decUserValue = defaultValue;

        if (isRetrieved(key)) {
            // The cache holds plaintext, so a hit needs no decryption.
            return (String) cache.get(key);
        }

        String encryptedKey = encryptionAdapter.encryptKey(key);

        if (preferences.contains(encryptedKey)) {

            final String userValue = preferences.getString(encryptedKey, defaultValue);
            // Only keys found in the file are decrypted; a missing key returns defaultValue
            // without passing it to the adapter.
            decUserValue = encryptionAdapter.decryptValue(userValue);
            cache.put(key, decUserValue);
            retrieved.put(key, true);
        }
        return decUserValue;
    }

    /**
     * Save boolean value.
     *
     * @param key   Key used to get value from preference file.
     * @param value New value in boolean.
     * @throws SecuredSharedPreferencesException Encrytion failure
     */
    public void putBoolean(final String key, final boolean value) {
        final String safeKey = encryptionAdapter.encryptKey(key);
        // Only the key is encrypted; the boolean itself is stored as plain true or false.
        preferences.edit().putBoolean(safeKey, value).apply();
        cache.put(key, value);
        retrieved.put(key, true);
    }

    /**
     * Get the boolean value if any.
     *
     * @param key          The key.
     * @param defaultValue The default boolean value.
     * @return The boolean value or the default value.
     * @throws SecuredSharedPreferencesException Decryption failure.
     */
    public boolean getBoolean(final String key, final boolean defaultValue) {

        boolean userValue = defaultValue;

        if (isRetrieved(key)) {
            return (boolean) cache.get(key);
        }

        String encryptedKey = encryptionAdapter.encryptKey(key);

        if (preferences.contains(encryptedKey)) {
            userValue = preferences.getBoolean(encryptedKey, defaultValue);
            cache.put(key, userValue);
            retrieved.put(key, true);
        }
        return userValue;

    }

    /**
     * Get the int value if any.
     *
     * @param key          The key.
     * @param defaultValue The default int value.
     * @return The int value or the default value if no value set
     * @throws SecuredSharedPreferencesException Decryption failure
     */
    public int getInt(final String key, final int defaultValue) {
        if (isRetrieved(key)) {
            // The cast needs an Integer in the cache, so a key must not also be read with
            // getString, which caches a String.
            return (int) cache.get(key);
        } else {
            // A missing key falls back to the default's text, e.g. 7 becomes "7" and parses back
            // to 7, and that value is then cached.
            int value = Integer.valueOf(getString(key, String.valueOf(defaultValue)));
            cache.put(key, value);
            retrieved.put(key, true);
            return value;
        }
    }

    /**
     * Check if encrypted key is available.
     *
     * @param key Key used to check data available or not.
     * @return true if key is available or false for otherwise.
     */
    public boolean containsKey(final String key) {
        return preferences.contains(encryptionAdapter.encryptKey(key));
    }


    /**
     * Remove a value from the secured data.
     *
     * @param key ID
     */
    public void remove(final String key) {
        preferences.edit().remove(encryptionAdapter.encryptKey(key)).apply();
        retrieved.put(key, false);
        cache.remove(key);
    }


    /**
     * Remove all data.
     */
    public void clear() {
        // Empties the whole preferences file, not just keys written through this instance.
        preferences.edit().clear().apply();
        cache.clear();
        retrieved.clear();
    }

    /**
     * Returns a map containing a list of pairs key/value representing
     * the encrypted preferences that were set previously.
     *
     * @return Not empty or null map, when data is existing.
     */
    public Map<String, ?> getAll() {
        // Keys and string values in the returned map are in their encrypted form.
        return preferences.getAll();
    }

    /**
     * Store the encrypted value to preferences.
     *
     * @param key   The already encrypted key.
     * @param value Value to be encrypted and stored into preferences file.
     * @throws SecuredSharedPreferencesException Encryption failure.
     */
    private void storeEncryptedValue(final String key, final String value) throws SecuredSharedPreferencesException {
        // Only the value is encrypted here; callers pass a key that is already encrypted.
        final String userEncryptedValue = encryptionAdapter.encryptValue(value);
        preferences.edit().putString(key, userEncryptedValue).apply();
    }

    /**
     * Retrieve a set of values from the preferences.
     * Note that you <b>must not</b> modify the set instance returned
     * by this call.  The consistency of the stored data is not guaranteed
     * if you do, nor is your ability to modify the instance at all.
     *
     * @param key Key for the value preference.
     * @return The set of decrypted values, empty if none is stored.
     */
    public Set<String> getStringSet(final String key) {

        if (isRetrieved(key)) {
            return (Set<String>) cache.get(key);
        }
        String encryptedKey = encryptionAdapter.encryptKey(key);
        Set<String> temp = new HashSet<String>();
        if (preferences.contains(encryptedKey)) {
            Set<String> paramSet = preferences.getStringSet(encryptedKey, temp);
            // Each element is decrypted separately; values that decrypt to the same text become
            // one entry.
            for (String encValue : paramSet) {
                final String userValue = encryptionAdapter.decryptValue(encValue);
                temp.add(userValue);
            }
        }
        cache.put(key, temp);
        retrieved.put(key, true);
        return temp;
    }

    /**
     * Check this value has set or retrieved.
     *
     * @param key The key.
     * @return True or false.
     */
    private boolean isRetrieved(final String key) {
        return Boolean.TRUE.equals(retrieved.get(key));
    }

    /**
     * Write new values in the set preferences.
     *
     * @param key    Name of the field to modify.
     * @param values New values for the set.
     */
    public void putStringSet(final String key, final Set<String> values) {
        final String encryptedKey = encryptionAdapter.encryptKey(key);
        final Set<String> temp = new HashSet<String>();
        // Each element is encrypted on its own, so the stored set has exactly one ciphertext per
        // distinct value.
        for (String value : values) {
            String encryptedValue = encryptionAdapter.encryptValue(value);
            temp.add(encryptedValue);
        }
        preferences.edit().putStringSet(encryptedKey, temp).apply();
        // A copy is cached so later changes to values by the caller do not show up in reads.
        cache.put(key, new HashSet<String>(values));
        retrieved.put(key, true);
    }


    public static class SecuredSharedPreferencesException extends RuntimeException {
        public SecuredSharedPreferencesException(Throwable throwable) {
            super(throwable);
        }
    }

    /**
     * Filled by the static block before any constructor can call decodeString.
     */
    private static int[] keyTable = null;

    static {
        initKeyTable();
    }

    /**
     * Decodes a string packed as two chars per int, deciphered in blocks of four chars with the key table.
     */
    private static String decodeString(int[] values, int validSize) {
            final int ENCODING_CHUNK_SIZE = 2;
            final int CHAR_CHUNK_SIZE = 4;

            char[] chunk = new char[CHAR_CHUNK_SIZE];
            // Each int carries two chars, so the output length is twice the input, e.g. 8 ints
            // give 16 chars.
            char[] translated = new char[values.length << 1];
            // A copy is handed to crypt so the shared table stays the same for every call.
            int[] clone = keyTable.clone();

            // Steps two ints at a time, so values.length must be even or values[i + 1] is out of
            // range.
            for (int i = 0; i < values.length; i += ENCODING_CHUNK_SIZE) {
                    // The high 16 bits give the first char and the cast in the next line keeps the
                    // low 16 bits.
                    chunk[0] = (char) (values[i] >> 16);
                    chunk[1] = (char) values[i];
                    chunk[2] = (char) (values[i + 1] >> 16);
                    chunk[3] = (char) values[i + 1];
                    BlowfishCipher.crypt(chunk, clone, false);
                    // Each pair of ints fills four chars, e.g. i = 2 writes from offset 4.
                    int offset = i << 1;
                    translated[offset] = chunk[0];
                    translated[offset + 1] = chunk[1];
                    translated[offset + 2] = chunk[2];
                    translated[offset + 3] = chunk[3];
            }
            // validSize must not exceed twice values.length; later chars are dropped.
            return new String(translated, 0, validSize);
    }

    /**
     * Sets the 18-entry table that decodeString copies for each call.
     */
    static void initKeyTable() {
            // placeholder key words
            keyTable = new int[]{
                                            0, 0, 0, 0,
                                            0, 0, 0, 0,
                                            0, 0, 0, 0,
                                            0, 0, 0, 0,
                                            0, 0};
    }
}
