package com.pelvinex.android.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.nfc.NfcManager;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;

import androidx.collection.SimpleArrayMap;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.pelvinex.android.common.CommonModuleManager;
import com.pelvinex.android.common.R;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.environment.EnvironmentSelector;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * This class is the 'Utility' with its helper methods.
 *
 */
public final class Utility {
    private static final String TAG = Utility.class.getSimpleName();
    private static final int CARD_NICKNAME_MAX_LENGTH = 20;

    private static final String INSERTION_PLACE_HOLDER = "{insert}";
    /**
     * Mask data as a byte
     */
    private static final int BYTE_MASK = 0xFF;

    /**
     * minimum length required for the username and the password
     */
    private static final int USERNAME_PASSWORD_MIN_LENGTH = 7;

    private Utility() {
        // Utility class should not be instantiated
    }

    /**
     * Throws NullPointerException on null; seven characters is the inclusive minimum.
     */
    public static boolean isPasswordMinLengthOk(String password) {
        return password.length() >= USERNAME_PASSWORD_MIN_LENGTH;
    }

    public static boolean isUsernameMinLengthOk(String username) {
        return username.length() >= USERNAME_PASSWORD_MIN_LENGTH;
    }

    /**
     * Returns null for a null or empty list.
     */
    public static String getFirstErrorString(List<String> errorList) {
        String errorString = null;
        if (errorList != null && !errorList.isEmpty()) {
            errorString = errorList.get(0);
        }
        return errorString;
    }

    /**
     * take to Playstore to download the app. Used mainly when the app needs to be upgraded
     *
     * @param context the application context
     */
    public static void takeToPlayStore(Context context) {
        String packageName = context.getPackageName();
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Returns true if the supplied list is not null and contains at least one element.
     */
    public static boolean isListValid(Collection<?> list) {
        return (list != null && list.size() > 0);
    }

    /**
     * Returns true if the supplied map is not null and contains at least one mapping.
     */
    public static boolean isMapValid(SimpleArrayMap<String, ?> map) {
        return (map != null && map.size() > 0);
    }

    /**
     * Returns true if the supplied {@link Map} is not null and contains at least one mapping.
     */
    public static boolean isMapValid(Map<String, ?> map) {
        return (map != null && map.size() > 0);
    }

    /**
     * fetch the ip address of the device. In case of mobile device it will return the IP address mapped to the cellular (3G/4G) network
     */
    public static String getIpAddress() {
        // Returns the first non-loopback IPv4 address of any interface, e.g. "192.168.1.5". Returns
        // null when there is none or the interface list cannot be read.
        String ipAddr = null;
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        ipAddr = inetAddress.getHostAddress();
                        return ipAddr;
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return ipAddr;
    }

    public static String getAppVersionName() {
        return BuildConstants.VALUE_INTERNAL_APP_VERSION;
    }

    /**
     * Method is used to check the collection object not null and size is greater then zero.
     */
    public static boolean checkIfListHasElements(Collection collection) {
        return (collection != null && collection.size() > 0);
    }

    /**
     * @return A GUID without dashes, in upper case, followed by "_VMCP"
     */
    public static String generateCorrelationId() {
        // Gives 32 upper-case hex characters followed by "_VMCP", 37 characters in total.
        String guid = java.util.UUID.randomUUID().toString().toUpperCase();
        guid = guid.replace("-", "");
        return guid + "_VMCP";
    }
    /**
     * Checks whether Google Play Services are available
     * @param context the application context
     * @return <code>true</code> if services are available, <code>false</code> otherwise
     */
    public static boolean checkGooglePlayServices(final Context context) {
        // Check for the existence of Google Play Services
        final int available = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        boolean googlePlayServicesAvailable = (available == ConnectionResult.SUCCESS);
        if (!googlePlayServicesAvailable) {
            //Google Play Services are not available
            Log.e(GooglePlayServicesUtil.class.getSimpleName(), GooglePlayServicesUtil.getErrorString(available));
        }
        return googlePlayServicesAvailable;
    }

    /**
     * @param time time in milliseconds
     * @return readable string of the time
     */
    public static String getReadableTime(long time) {
        // English month abbreviation, day, year and 24-hour time, in the device time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd,yyyy HH:mm", Locale.ENGLISH);
        return simpleDateFormat.format(new Date(time));
    }

    /**
     * Replaces GUIDs and version numbers with placeholder indicators.
     *
     * @param url the URL to be sanitized.
     * @return the URL with versions and GUIDs replaced with placeholders.
     */
    public static String replaceUriWithPlaceHolders(String url) {
        String appVersion = getAppVersionName();
        // GUIDs are replaced first. The version string is used as a regex, so each dot in it
        // matches any character.
        return replaceGuidsWithPlaceHolders(url).replaceAll(appVersion, "{appVersion}");
    }

    /**
     * Replace GUIDs with placeholder indicators.
     *
     * @param url the URL to be sanitized.
     * @return the URL with GUIDs replaced with placeholders.
     */
    public static String replaceGuidsWithPlaceHolders(String url) {
        // Matches the 8-4-4-4-12 hex GUID layout in either case.
        String guidPattern = "[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}";
        return url.replaceAll(guidPattern, "{id}");
    }

    /**
     * returns the url where we can get the card image in an appropriate size based on the type of screen
     */
    public static String getCardArtUrl(String baseUrl) {
        // Only URLs containing "cardart" in any case get a suffix; every other URL yields "". For
        // example, an xhdpi screen gives baseUrl + "_android_2x.png".
        if (!Utility.isEmpty(baseUrl) && baseUrl.toLowerCase().contains("cardart")) {
            DisplayMetrics metrics = CommonModuleManager.getContext().getResources().getDisplayMetrics();
            String urlSuffix = null;
            switch (metrics.densityDpi) {
                case DisplayMetrics.DENSITY_LOW:
                case DisplayMetrics.DENSITY_MEDIUM:
                case DisplayMetrics.DENSITY_HIGH: {
                    urlSuffix = "_android_<PLACEHOLDER>x.png".replace(
                            "<PLACEHOLDER>", "1");
                }
                break;
                case DisplayMetrics.DENSITY_XHIGH: {
                    urlSuffix = "_android_<PLACEHOLDER>x.png".replace(
                            "<PLACEHOLDER>", "2");
                }
                break;
                case DisplayMetrics.DENSITY_XXHIGH: {
                    urlSuffix = "_android_<PLACEHOLDER>x.png".replace(
                            "<PLACEHOLDER>", "3");
                }
                break;
                case DisplayMetrics.DENSITY_XXXHIGH: {
                    urlSuffix = "_android_<PLACEHOLDER>x.png".replace(
                            "<PLACEHOLDER>", "4");
                }
                break;
                // Densities not listed, such as 420 dpi, get the 4x image.
                default: {
                    urlSuffix = "_android_<PLACEHOLDER>x.png".replace(
                            "<PLACEHOLDER>", "4");
                }
                break;
            }

            // Every branch of the switch sets a suffix, so this check always passes.
            if (!isEmpty(urlSuffix)) {
                return baseUrl + urlSuffix;
            }

        }
        return "";
    }

    public static boolean isVersionPostNougat() {
        // Strictly after N (24), so N_MR1 (25) and later return true.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            return true;
        }
        return false;
    }

    public static boolean isVersionOreoOrAbove() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return true;
        }
        return false;
    }

    public static boolean isVersionPostNougatMR1() {
        // Strictly after N_MR1, so this is true from API 26, the same as isVersionOreoOrAbove.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            return true;
        }
        return false;
    }

    public static String generateRandomNumber() {
        // Despite the name, returns 32 lower-case hex characters of a random UUID.
        return java.util.UUID.randomUUID().toString().replace("-", "");
    }

    public static boolean is3DSAuthenticator() {
        return true;
    }

    /**
     * return the card nick-name cut to its maximum length, or a default text when it is empty
     */
    public static String stripCardNickname(String nickName) {
        // An empty name falls back to the localized "card ending in" text. A name longer than 20
        // characters is cut to its first 20.
        if (Utility.isEmpty(nickName)) {
            return LocaleUtils.getLocalizedString(R.string.card_ending_in);
        } else if (nickName.length() > CARD_NICKNAME_MAX_LENGTH) {
            return nickName.substring(0, CARD_NICKNAME_MAX_LENGTH);
        }
        return nickName;
    }

    /**
     * Split string into characters with spaces between.
     *
     * @return String split into characters separated by spaces.
     */
    public static String divideStringIntoCharacters(String string) {
        // For example, "123" becomes "1 2 3".
        String dividedString = "";

        if (!isEmpty(string)) {
            for (int i = 0; i < string.length(); i++) {
                char currentCharacter = string.substring(i, i + 1).charAt(0);
                dividedString += currentCharacter + " ";
            }
        }

        // String trim to get rid of last space, to avoid unwanted pause in TTS service.
        return dividedString.trim();
    }

    public static String getBase64EncodedUserDefinedDeviceName() {

        // Manufacturer and model are joined without a separator. Returns "" when UTF-8 encoding
        // fails.
        String deviceName = Utility.getUserDefinedDeviceName();
        String encodedDeviceName = "";
        try {
            byte[] deviceNameBytes = deviceName.getBytes("UTF-8");
            String base64String = Base64.encodeToString(deviceNameBytes, Base64.URL_SAFE);
            encodedDeviceName = Utility.sanitizeBase64URLSafeString(base64String);

        } catch (UnsupportedEncodingException exp) {
            Log.e("UnsupportedEncodingEx", exp.getMessage());
        }
        Log.i("UserDefinedDeviceName", "device name - " + deviceName + " - base64 - " + encodedDeviceName);
        return encodedDeviceName;
    }

    public static String getUserDefinedDeviceName() {
        return (Build.MANUFACTURER + Build.MODEL);
    }

    /**
     * Trim the given value to remove "=" and "\n". Note that we will get =\n
     * sometimes, base64UrlEncoding
     *
     * @param value - Base64 encoded data
     * @return Base64 encoded data trimmed to remove '=' and '\n'
     */
    public static String sanitizeBase64URLSafeString(final String value) {
        // Base64.URL_SAFE alone still pads with "=" and ends with a line break. Removing both
        // gives the same text as NO_PADDING | NO_WRAP.
        return value.replace("=", "").replace("\n", "");
    }

    /**
     * Conversion of data to base 64 Encoded character Set
     *
     * @param data to be converted
     * @return base64 encoded characters
     */
    public static String encodeToBase64String(final String data) {

        String encodedData = "";
        try {
            byte[] dataBytes = data.getBytes("UTF-8");
            String base64String = Base64.encodeToString(dataBytes, Base64.URL_SAFE);
            encodedData = Utility.sanitizeBase64URLSafeString(base64String);

        } catch (UnsupportedEncodingException uee) {
            Log.e("UnsupportedEncodingEx", uee.getMessage());
        }
        return encodedData;
    }

    public static String getOSBuildNumber() {
        String buildId = android.os.Build.FINGERPRINT;
        String dash = Build.VERSION.RELEASE + "/";
        try {
            // Takes the segment after "<release>/" in the fingerprint. For example,
            // ":11/ABC1.2/123:" yields "ABC1.2". If parsing fails, the value reached so far is
            // returned, which is the whole fingerprint when the release is not found.
            buildId = buildId.substring(buildId.indexOf(dash));
            buildId = buildId.replace(dash, "");
            buildId = buildId.substring(0, buildId.indexOf("/"));
        } catch (Exception exc) {
            Log.e("getOSBuildNumber", "Exception while parsing - " + exc.getMessage());
        }
        return buildId;
    }

    public static String readRawFile(Context context, int rawResourceId) {
        try {
            return inputStreamToString(context.getResources().openRawResource(rawResourceId), "UTF-8");
        } catch (IOException e) {
            // I/O failures are rethrown unchecked, so callers get no checked exception.
            throw new RuntimeException(e);
        }
    }

    public static String readAssetFile(Context context, String assetFilePath) {
        try {
            InputStream myInput = context.getAssets().open(assetFilePath);
            Log.d("WIREMOCK TEST", myInput.toString());
            return inputStreamToString(myInput, "UTF-8");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static String inputStreamToString(InputStream inputStream, String charsetName)
            throws IOException {
        StringBuilder stringBuilder = new StringBuilder();

        Reader in = new InputStreamReader(inputStream, charsetName);
        int c;
        char[] buffer = new char[Constants.BUFFER_SIZE];
        // Reads to the end in 4096-char chunks. The stream is not closed here.
        while ((c = in.read(buffer)) != -1) {
            stringBuilder.append(buffer, 0, c);
        }
        return stringBuilder.toString();
    }

    /**
     * Encode bytes to a lowercase hex String
     */
    public static String encodeToHex(final byte[] data) {
        // convert to valid hex chars to compose a String
        StringBuilder string = new StringBuilder();
        for (int loop = 0; loop < data.length; loop++) {
            // Masking with 0xFF stops sign extension, so byte -1 becomes "ff" rather than
            // "ffffffff".
            String dataInHex = Integer.toHexString(data[loop] & BYTE_MASK);
            // Pads single digits, for example 0x0a becomes "0a", so every byte gives exactly two
            // characters.
            if (dataInHex.length() == 1) {
                string.append('0');
            }
            string.append(dataInHex);
        }

        return string.toString();
    }

    /**
     * Returns the version name of the app followed by the build version and build number
     *
     * @return Version name of the app with build version and build number
     */
    public static String getGaVersionName() {
        return getAppVersionName() + " : 1.0.2 (2020121417)";
    }

    public static boolean isDefaultLocale() {
        return Locale.US.equals(Locale.getDefault());
    }

    public static String getDeviceAppLocale() {
        return Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
    }

    public static String getEnglishString(int resourceId) {
        Configuration configuration = new Configuration(CommonModuleManager.getContext().getResources().getConfiguration());
        // English resources are used only when the device locale is not en_US and the issuer's
        // language id contains the device locale, for example "fr_FR". Otherwise the current
        // resources are used.
        if (!isDefaultLocale() && VmcpAppData.getInstance().getIssuerConfig().getLanguageLocalId().contains(getDeviceAppLocale())) {
            configuration.setLocale(Locale.ENGLISH);
            return CommonModuleManager.getContext().createConfigurationContext(configuration).getResources().getString(resourceId);
        }
        return CommonModuleManager.getContext().getResources().getString(resourceId);

    }

    /**
     * To check whether NFC is available on device environment
     *
     * @param context
     * @return true if NFC is available otherwise false
     */
    public static boolean isNfcAvailable(final Context context) {
        NfcManager nfcManager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
        return nfcManager != null && nfcManager.getDefaultAdapter() != null;
    }

    /**
     * Converts null or empty data to an empty string
     *
     * @param data
     * @return empty string if value is null or empty otherwise the given data
     */
    public static String nullToEmpty(final String data) {
        return isEmpty(data) ? "" : data;
    }

    /**
     * Converts null or empty data to null
     *
     * @param data
     * @return null if value is null or empty otherwise the given data
     */
    public static String emptyToNull(final String data) {
        return isEmpty(data) ? null : data;
    }

    /**
     * To check whether given value is empty
     *
     * @param data
     * @return true if value is empty otherwise false
     */
    public static boolean isEmpty(final String data) {
        return (data == null || data.length() == 0);
    }

    /**
     * To check whether given value is null or empty
     *
     * @param data
     * @return true if value is null or empty otherwise false
     */
    public static boolean isNullOrEmpty(final String data) {
        return isEmpty(data) ? true : false;
    }

    /**
     * we have to convert the dateTime provided into a time in unixtime format
     *
     * @param dateFormat
     * @param dateTime
     * @return time in milliseconds, or 0 when dateTime is empty or cannot be parsed
     */
    public static long convertDateTimeToTimeLong(final String dateFormat, final String dateTime) {
        if (dateTime != null && !dateTime.isEmpty()) {
            // Parses in UTC with the device locale. Returns 0 for empty or unparseable input.
            DateFormat formatter = new SimpleDateFormat(dateFormat, Locale.getDefault());
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                Date date = formatter.parse(dateTime);
                return date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                return 0L;
            }
        }

        return 0L;
    }

    /**
     * to check if Offline mode is active
     */
    public static boolean isOfflineMode() {
        // Always false while isTestMode returns false.
        return isTestMode() && isLowerEnvironment()
                && EnvironmentSelector.getSelectedEnvironment() != null
                && EnvironmentSelector.getSelectedEnvironment().getBaseUrl().contains("offline");
    }

    public static boolean isTestMode() {
        return false;
    }

    public static boolean isLowerEnvironment() {
        return false;
    }

    public static int milliSecondsToDays(long milliSeconds) {
        // Divides by 86400000 ms per day and truncates, so 1.9 days gives 1.
        return (int) (milliSeconds / (24 * 60 * 60 * 1000));
    }

    public static boolean isAppversionUpgraded(String lastOperatedAppVersion) {
        // Any difference counts, including a lower version. Throws on null.
        return !lastOperatedAppVersion.equals(getAppVersionName());
    }

    public static int computeElapsedDays(long startTimeInMillis) {
        return milliSecondsToDays(System.currentTimeMillis() - startTimeInMillis);
    }

    public static boolean shouldShowAppRateDialog(int appOperatedDays) {
        // True from the third operated day on.
        if ((appOperatedDays) < Constants.REMIND_ME_LATER_TRIGGERABLE_DAYS) {
            return false;
        }
        return true;
    }

    public static boolean shouldShowAppRateDialog(boolean isRated, int appOperatedDays, int appOperationCount) {

        // Needs not yet rated, at least 45 days, and at least 3 operations.
        if (isRated || appOperatedDays < Constants.NUMBER_OF_DAYS_USER_REGISTERED || appOperationCount < Constants.USER_LOGGED_IN_THREE_TIMES) {
            return false;
        }

        return true;
    }

    /**
     * Unlike encodeToBase64String, returns null rather than "" when encoding fails.
     */
    public static String getBase64UrlEncodedData(String unEncodedData) {
        try {
            byte[] unEncodedBytes = unEncodedData.getBytes("UTF-8");
            return Base64.encodeToString(
                    unEncodedBytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            Log.e(TAG, "getBase64UrlEncodedData :: Failed to encode data");
        }
        return null;
    }

    public static String getBase64UrlEncodedData(byte[] unEncodedData) {
        return Base64.encodeToString(
                unEncodedData, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /**
     * SHA-256 gives 32 bytes, which become 43 URL-safe characters without padding. Returns null on
     * failure.
     */
    public static String getEncodedSHA256Hash(final String strToEncode) {
        String hash = null;
        try {
            // Create MessageDigest instance for sha-256
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            //Add data(String) to digest
            md.update(strToEncode.getBytes("UTF-8"));
            // Get the hash's bytes
            byte[] bytes = md.digest();
            //Base64 encode the bytes for URL Safe String
            hash = Base64.encodeToString(bytes, Base64
                    .URL_SAFE | Base64
                    .NO_PADDING | Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            Log.e(TAG, "getEncodedSHA256Hash :: Failed to generate SHA-256 encoded data");
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            Log.e(TAG, "getEncodedSHA256Hash :: Failed to generate SHA-256 encoded data");
        }
        return hash;
    }

    public static String getApplicationId() {
        return "com.pelvinex.android.common";
    }

    public static String getEpochTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String getSubjectAlias(final String externalUserId) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            String externalAppId = getExternalAppId();
            // Hashes getApplicationId(), the external app id and the user id joined by
            // underscores. The same inputs always give the same alias.
            byte[] digestBytes = digest.digest(
                    String.format("%s_%s_%s", getApplicationId(), externalAppId, externalUserId)
                    .getBytes(Charset.defaultCharset()));
            return EncodeDecodeUtil.getBase64UrlEncodedData(digestBytes);
        } catch (NoSuchAlgorithmException exception) {
            throw new IllegalArgumentException("Failed to generate Subject Alias ::", exception);
        }
    }

    public static String getExternalAppId() {
        return BuildConstants.EXTERNAL_APP_ID;
    }

    public static String getSubjectName() {
        // Unlike getUserDefinedDeviceName, separates manufacturer and model with a space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * To check which manufacturer type the current environment is matching
     *
     * @param targetType
     * @return true if current environment is matching the given target otherwise false
     */
    public static boolean isManufacturerType(String targetType) {
        String currentType = Build.MANUFACTURER;
        // Case-insensitive substring test, so "sam" matches "Samsung". Throws on a null target.
        if ((currentType.toLowerCase()).contains(targetType.toLowerCase())) {
            return true;
        }
        return false;
    }

    /**
     * To check whether test suite is executed
     */
    public static boolean isRunningTestSuite() {
        return false;
    }

    public static boolean isMVVMEnabledForLoginIn() {
        return BuildConstants.KEY_MVVM_FOR_LOGIN_ENABLED;
    }
}
