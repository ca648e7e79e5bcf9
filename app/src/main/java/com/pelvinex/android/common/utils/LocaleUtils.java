/*
 * Chooses the app locale from the device locale and the issuer's supported locales, stores its
 * string form through RememberedData, and builds contexts whose resources use it.
 * findCorrectLocale does the matching, and resolveAndStoreLocale wraps it with storage. The
 * onAttach methods resolve, read back the stored string and pass it to setLocale, which also
 * changes the JVM default locale. The getLocalizedString methods repeat that whole path on every
 * call, so each lookup can rewrite the stored locale.
 */
package com.pelvinex.android.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.pelvinex.android.common.CommonModuleManager;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.applicationlaunch.SupportedLocale;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class LocaleUtils {
    private static final String TAG = LocaleUtils.class.getSimpleName();

    private LocaleUtils() {}

    private static boolean isNullOrEmpty(final String str) {
        return (str == null || str.length() == 0);
    }

    /**
     * Two nulls compare as not equal, unlike Objects.equals.
     */
    private static boolean areStringsEqual(final String str1, final String str2) {
        if (str1 == null || str2 == null) {
            return false;
        }
        return str1.equals(str2);
    }

    /**
     * Tries three stages in turn: a case-insensitive match of the full locale strings, then a
     * match on language, then the issuer default locale. If none of these gives a result, it falls
     * back to the device locale itself.
     */
    public static Locale findCorrectLocale(final Locale deviceLocale, final List<SupportedLocale> mapLocales) {

        Locale resolvedLocale = null;

        Log.v(TAG, "Device language and region :: " + deviceLocale);

        for (SupportedLocale mapLocale : mapLocales) {
            // The loop does not stop at a match, so when several entries match, the last one wins.
            if (areStringsEqual(mapLocale.toString().toLowerCase(), deviceLocale.toString().toLowerCase())) {
                resolvedLocale = mapLocale.getLocale();
            }
        }

        final Comparator<SupportedLocale> comparator = new CountryLocaleComparator();

        // Sorts the caller's list in place, descending by country id and then by language id; this
        // fixes the order the language pass below walks.
        Collections.sort(mapLocales, Collections.reverseOrder(comparator));

        if (resolvedLocale == null) {
            for (SupportedLocale mapLocale : mapLocales) {

                // A language match records the entry and goes on, so the last matching entry in
                // sorted order is kept unless one passes the inner test, which stops the loop. For
                // example, device es_AR with es_US and es_ES sorted as US then ES first records
                // es_US; then es_ES passes because es equals ES ignoring case.
                if (deviceLocale.getLanguage().startsWith(mapLocale.getLanguageId())) {
                    if (deviceLocale.getLanguage().equalsIgnoreCase(mapLocale.getCountryId())) {
                        resolvedLocale = mapLocale.getLocale();
                        break;
                    }
                    resolvedLocale = mapLocale.getLocale();
                }
            }
        }


        // Only reached when no entry matched by full string or by language.
        if (resolvedLocale == null) {
            SupportedLocale defaultLocale = VmcpAppData.getInstance().getIssuerConfig().getDefaultLocale();
            if (defaultLocale != null) 
                resolvedLocale = defaultLocale.getLocale();
            else
                resolvedLocale = deviceLocale;
        }
        Log.v(TAG,"Resolved locale  :: " + resolvedLocale);
        return resolvedLocale;
    }


    /**
     * Gets the application default locale from {@link RememberedData}
     * @return Locale
     */
    public static Locale getAppDefaultLocale() {
        String defaultAppLocale = RememberedData.getDefaultAppLocale();
        Log.v(TAG, "App Default Locale =====::" + defaultAppLocale);

        return parseLocale(defaultAppLocale);
    }

    /**
     * The app default locale as a language tag, for example "en-US".
     */
    public static String getCountryAndLanguageInHyphen() {
        Locale locale = getAppDefaultLocale();
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    /**
     * Uses the first two underscore-separated tokens, so fr_CA gives language fr and country CA.
     * Null, empty or underscore-free input falls back to the current JVM default locale.
     */
    private static Locale parseLocale(final String defaultLocaleString) {
        Locale defaultLocale = null;
        if (!isNullOrEmpty(defaultLocaleString) && defaultLocaleString.contains("_")) {
            String[] localeTokens = defaultLocaleString.split("_", -1);
            defaultLocale = new Locale(localeTokens[0], localeTokens[1]);
        } else {
            defaultLocale = Locale.getDefault();
        }

        return defaultLocale;
    }

    /**
     * A null locale means the current JVM default, which setLocale may have changed earlier. The
     * resolved locale's string form becomes the stored app locale.
     */
    private static Locale resolveAndStoreLocale(final Locale locale) {
        Locale deviceLocale = locale;
        if (deviceLocale == null) {
            deviceLocale = Locale.getDefault();
        }

        final Locale resolvedLocale = findCorrectLocale(deviceLocale,
                VmcpAppData.getInstance().getIssuerConfig().getSupportedLocales());
        Log.v(TAG, "Resolved locale for app ::" + resolvedLocale.toString());
        RememberedData.setDefaultAppLocale(resolvedLocale.toString());

        return resolvedLocale;
    }


    /**
     * Resolves the supported locale for the device default locale and stores it as the app default locale.
     *
     * @return the resolved locale
     */
    public static Locale resolveSupportedLocale() {
        return resolveAndStoreLocale(Locale.getDefault());
    }

    /**
     * A null or empty string stores nothing and applies the JVM default locale instead.
     * Locale.setDefault changes the default for the whole process, and later onAttach calls
     * resolve from it.
     */
    public static Context setLocale(final Context context, final String localeStr) {
        if (!isNullOrEmpty(localeStr)) {
            RememberedData.setDefaultAppLocale(localeStr);
        }

        final Locale locale = parseLocale(localeStr);

        Locale.setDefault(locale);
        final Resources resources = context.getResources();
        final Configuration configuration = resources.getConfiguration();
        resources.getDisplayMetrics();

        configuration.setLayoutDirection(locale);
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * Resolves from the current JVM default locale, then reads the stored string back so setLocale
     * applies exactly what resolveAndStoreLocale saved.
     */
    public static Context onAttach(final Context context) {
        resolveAndStoreLocale(null);
        final String lang = RememberedData.getDefaultAppLocale();
        Log.v(TAG, "Default App language :" + lang);
        return setLocale(context, lang);
    }

    /**
     * Resolves the locale from the given configuration and returns a context using the app default locale.
     *
     * @param baseContext Context from which the localized context is created
     * @param configuration Configuration that holds the locale to resolve
     * @return Context For accessing localized string
     */

    public static Context onAttach(final Context baseContext, Configuration configuration) {
        // Joins the configuration's language and upper-cased country with an underscore and passes
        // the result as a single language argument.
        final Locale deviceLocale = new Locale(configuration.locale.getLanguage() + "_" + configuration.locale.getCountry().toString().toUpperCase());

        resolveAndStoreLocale(deviceLocale);

        final String lang = RememberedData.getDefaultAppLocale();
        Log.v(TAG, "Default App language :" + lang);
        return setLocale(baseContext, lang);
    }

    /**
     * Splits at the first underscore only, so en_US_POSIX gives language en and country US_POSIX.
     * Null returns null, and a string without underscores becomes a language-only locale.
     */
    public static Locale createLocaleFromLocaleString(String localeAsString) {
        if (localeAsString == null) {
            return null;
        }
        String[] result = localeAsString.split("_", 2);
        if (result.length == 2) {
            return new Locale(result[0], result[1]);
        }
        if (result.length == 1) {
            return new Locale(result[0]);
        }

        return null;
    }

    private static class CountryLocaleComparator implements Comparator<SupportedLocale> {

        @Override
        public int compare(SupportedLocale a, SupportedLocale b) {
            // Both orders are computed, but the language order decides only when the country ids
            // are equal.
            int countryOrder = a.getCountryId().compareTo(b.getCountryId());
            int languageOrder = a.getLanguageId().compareTo(b.getLanguageId());

            if (countryOrder != 0) {
                return countryOrder;
            } else {
                return languageOrder;
            }
        }
    }
    public static String getLocalizedString(int id){
        final Context context = CommonModuleManager.getContext();
        final Context newContext = LocaleUtils.onAttach(context);
        return newContext.getResources().getText(id).toString();
    }

    /**
     * Resources.getText with a second argument returns that argument when the resource id is not
     * found, so placeHolder is a fallback text, not a format value.
     */
    public static String getLocalizedString (int resourceId, String placeHolder){
        final Context context = CommonModuleManager.getContext();
        final Context newContext = LocaleUtils.onAttach(context);
        return newContext.getResources().getText(resourceId, placeHolder).toString();
    }
    // The locale argument is ignored; the app default locale is used.
    public static String getLocalizedStringByLocale (String locale, int resourceId) {
        return getLocalizedString(resourceId);
    }

    // Maps supported locale strings to the locales used for them.
  public static HashMap<String, String> getSupportedLocaleList(){

      // A new map is built on each call; es_US maps to es_MX, while the other keys map to
      // themselves.
      HashMap<String, String> supportedLocales = new HashMap<>();
      supportedLocales.put("es_US","es_MX");
      supportedLocales.put("fr_CA", "fr_CA");
      supportedLocales.put("en_CA", "en_CA");
      return supportedLocales;
  }

}
