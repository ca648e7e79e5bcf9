package com.pelvinex.android.appdatastore.sharedpref;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pelvinex.android.appdatastore.util.JsonUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * NormalSharedPreferences, a suite for unsensitive preferences value only.
 **/
public class NormalSharedPreferences {

    private final static String TAG = NormalSharedPreferences.class.getSimpleName();
    private static final String NORMAL_SHARED_PREFERENCES_FILENAME = "normal_shared_preferences";

    private final Context mContext;
    private final SharedPreferences preferences;
    /**
     * Only a TRUE entry means the cached value is used; a missing key or FALSE (set by remove)
     * makes reads go back to the file.
     */
    private Map<String, Boolean> retrieved;
    private Map<String, Object> cache;


    public NormalSharedPreferences(final Context mContext) {
        this.mContext = mContext;
        preferences = mContext.getSharedPreferences(NORMAL_SHARED_PREFERENCES_FILENAME, Context.MODE_PRIVATE);
        retrieved = new HashMap<String, Boolean>();
        cache = new HashMap<String, Object>();
    }

    /**
     * Save the String value.
     *
     * @param key   The key.
     * @param value The plain text value.
     */
    public void putString(final String key, final String value) {
        // apply() writes to disk in the background, but the cache updated next already serves the
        // new value to later reads.
        preferences.edit().putString(key, value).apply();
        cache.put(key, value);
        retrieved.put(key, true);
    }

    /**
     * Save the Integer value.
     *
     * @param key   The key.
     * @param value The plain Integer value.
     */
    public void putInt(final String key, final int value) {
        // Ints are kept as decimal text, e.g. 42 is stored and cached as "42", because getInt
        // casts cached values to String before parsing.
        final String stringValue = String.valueOf(value);
        preferences.edit().putString(key, stringValue).apply();
        cache.put(key, stringValue);
        retrieved.put(key, true);
    }

    /**
     * Save the Long value.
     *
     * @param key   The key.
     * @param value The plain Long value.
     */
    public void putLong(final String key, final long value) {
        // Stored and cached as decimal text for the same reason as putInt, since getLong parses a
        // cached String.
        final String stringValue = String.valueOf(value);
        preferences.edit().putString(key, stringValue).apply();
        cache.put(key, stringValue);
        retrieved.put(key, true);
    }

    /**
     * Get the String value if any. No default value set.
     *
     * @param key The key.
     * @return The String value or null if no value set.
     */
    public String getString(final String key) throws NormalSharedPreferencesException {
        return getString(key, null);
    }

    /**
     * Get the String value if any.
     *
     * @param key          The key.
     * @param defaultValue The default String value, can be null.
     * @return The String value or the default value if no value set.
     */
    public String getString(final String key, final String defaultValue) {
        String value = defaultValue;
        // Once a key is cached, its cached value is returned and defaultValue is ignored, even if
        // the cached value is null.
        if (isRetrieved(key)) {
            return (String) cache.get(key);
        }

        // A key absent from the file is not cached, so each call can return its own default.
        if (preferences.contains(key)) {
            value = preferences.getString(key, defaultValue);
            cache.put(key, value);
            retrieved.put(key, true);
        }
        return value;
    }

    /**
     * Save the boolean value.
     *
     * @param key   The key.
     * @param value The boolean value.
     */
    public void putBoolean(final String key, final boolean value) {
        preferences.edit().putBoolean(key, value).apply();
        cache.put(key, value);
        retrieved.put(key, true);
    }

    /**
     * Get the boolean value if any.
     *
     * @param key          The key.
     * @param defaultValue The default boolean value.
     * @return The boolean value or the default value if no value set.
     */
    public boolean getBoolean(final String key, final boolean defaultValue) {

        boolean value = defaultValue;
        if (isRetrieved(key)) {
            // The cast needs a Boolean in the cache, so a key must not also be written or read as
            // a String, int or long.
            return (boolean) cache.get(key);
        }

        if (preferences.contains(key)) {
            value = preferences.getBoolean(key, defaultValue);
            cache.put(key, value);
            retrieved.put(key, true);
        }
        return value;
    }

    /**
     * Get the int value if any.
     *
     * @param key          The key.
     * @param defaultValue The default int value.
     * @return The int value or the default value if no value set.
     */
    public int getInt(final String key, final int defaultValue) {
        if (isRetrieved(key)) {

            //the cached value is kept as a string.
            return Integer.valueOf((String) cache.get(key));
        }
        // The default's text is cached like a stored value, so a later call for the same key
        // returns the first default, e.g. 5 after getInt(k, 5) then getInt(k, 9).
        String value = getString(key, String.valueOf(defaultValue));
        cache.put(key, value);
        retrieved.put(key, true);
        // Throws NumberFormatException if the stored text is not a decimal int, for instance a
        // long beyond int range written by putLong.
        return Integer.valueOf(value);
    }

    /**
     * Get the long value if any. It will store and retrieve only string value.
     *
     * @param key          The key.
     * @param defaultValue The default long value.
     * @return The long value or the default value if no value set.
     */
    public long getLong(final String key, final int defaultValue) {

        if (isRetrieved(key)) {
            //the cached value is kept as a string.
            return Long.valueOf((String) cache.get(key));
        }
        // The int default is widened through its text, e.g. 7 becomes "7" and then 7L.
        String value = getString(key, String.valueOf(defaultValue));
        cache.put(key, value);
        retrieved.put(key, true);
        return Long.valueOf(value);
    }

    /**
     * Get a POJO object from the Json stored under the key.
     */
    public <TargetType> TargetType getObjectFromJson(final String key, Class<TargetType> clazz) {
        // Reads the file directly without the cache; a missing key passes an empty string to the
        // converter.
        final String jsonData = preferences.getString(key, "");
        return JsonUtil.convertJsonToObject(jsonData, clazz);
    }

    /**
     * Check if key is available.
     *
     * @param key the key.
     * @return true if key is available or false for otherwise.
     */
    public boolean containsKey(final String key) {
        return preferences.contains(key);
    }


    /**
     * Remove a value from the preferences.
     *
     * @param key ID
     */
    public void remove(final String key) {
        preferences.edit().remove(key).apply();
        // FALSE rather than removing the entry; isRetrieved treats both alike and the next read
        // goes to the file.
        retrieved.put(key, false);
        cache.remove(key);
    }


    /**
     * Remove all data.
     */
    public void clear() {
        // Empties the whole normal_shared_preferences file, including keys not written through
        // this class.
        preferences.edit().clear().apply();
        cache.clear();
        retrieved.clear();
    }

    /**
     * Returns a map containing a list of pairs key/value representing
     * the preferences that were set previously.
     *
     * @return Not empty or null map, when data is existing.
     */
    public Map<String, ?> getAll() {
        return preferences.getAll();
    }

    /**
     * Save the POJO obj as Json.
     */
    public void putObjectAsJson(final String key, final Object object) {
        final Gson gson = new Gson();
        final String jsonString = gson.toJson(object);
        preferences.edit().putString(key, jsonString).apply();
    }

    /**
     * Retrieve a set of values from the preferences.
     * Note that you <b>must not</b> modify the set instance returned
     * by this call.  The consistency of the stored data is not guaranteed
     * if you do, nor is your ability to modify the instance at all.
     *
     * @param key Key for the value preference.
     * @return The set of values, empty if none is stored.
     */
    public Set<String> getStringSet(final String key) {

        if (isRetrieved(key)) {
            return (Set<String>) cache.get(key);
        }
        // A fresh set is filled because the set returned by SharedPreferences must not be changed;
        // a missing key caches an empty set.
        Set<String> temp = new HashSet<String>();
        if (preferences.contains(key)) {
            temp.addAll(preferences.getStringSet(key, temp));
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
        // Comparing with Boolean.TRUE treats an absent key (null) like FALSE and never unboxes
        // null.
        return Boolean.TRUE.equals(retrieved.get(key));
    }

    /**
     * Write new values in the set preferences.
     *
     * @param key    Name of the field to modify.
     * @param values New values for the set.
     */
    public void putStringSet(final String key, final Set<String> values) {
        // The copy is what gets written, so later changes to values by the caller do not alter the
        // stored set.
        final Set<String> temp = new HashSet<String>(values);
        preferences.edit().putStringSet(key, temp).apply();
        cache.put(key, temp);
        retrieved.put(key, true);
    }

    public static class NormalSharedPreferencesException extends RuntimeException {
        public NormalSharedPreferencesException(Throwable throwable) {
            super(throwable);
        }
    }
}
