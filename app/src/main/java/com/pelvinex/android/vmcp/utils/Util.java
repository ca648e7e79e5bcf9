package com.pelvinex.android.vmcp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.common.base.Function;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.eventbuilders.ExitEventBuilder;
import com.pelvinex.android.common.datastore.DeepLinkStateHandler;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.alerts.AlertType;
import com.pelvinex.android.common.rest.model.alerts.AlertsPreference;
import com.pelvinex.android.common.rest.model.alerts.ServiceOffering;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.rest.model.common.ContactType;
import com.pelvinex.android.common.rest.model.signIn.SignInLandingEventType;
import com.pelvinex.android.common.rest.model.sso.SubjectType;
import com.pelvinex.android.common.utils.FeaturesUtil;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.common.utils.Validations;
import com.pelvinex.android.vdca.login.view.LoginActivity;
import com.pelvinex.android.vdca.sim.SimLoginActivity;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.activities.PartnerLandingActivity;
import com.pelvinex.android.vmcp.activities.SignInActivity;
import com.pelvinex.android.vmcp.services.TokenLifecycleService;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.UUID;

public final class Util {

    private static final int BUILD_ID_MAX_LENGTH = 32;
    private static final int BYTE_MASK = 0xFF;
    private static final int CARD_NICKNAME_MAX_LENGTH = 22;
    private static final String INSERTION_PLACE_HOLDER = "{insert}";
    private static final int USERNAME_PASSWORD_MIN_LENGTH = 7;

    /*To avoid instantiating the class*/
    private Util() {
    }

    /**
     * @param context                 parent activity
     * @param editText                Edit Text
     */
    @Deprecated
    public static void hideSoftKeyboard(Context context, View editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


    /**
     * This method convert dp to pixels.
     *
     * @param time    number of dp
     * @param context context
     * @return number of pixels
     */
    public static int dipsToPix(float time, Context context) {
        // The cast truncates: 10 dp at density 1.5 gives 15, but 0.5 dp gives 0.75 and so 0.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                time, context.getResources().getDisplayMetrics()));
    }

    /**
     * This method and {@link #getDisplayWidth(Activity)} the method provide different
     * behaviour regarding screen size where getDisplayWidth retrieves the total screen size
     * but getScreenWidth retrieve the total screen size less the soft navigation
     * bar.
     */
    public static int getScreenWidth(Activity activity) {
        WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * This method return the total display width ( the complete screen with the soft navigation bar).
     * <p/>
     * This method and {@link #getScreenWidth(Activity)} the method provide different
     * behaviour regarding screen size where getDisplayWidth retrieves the total screen size
     * but getScreenWidth retrieve the total screen size less the soft navigation
     * bar.
     *
     * @param activity context's activity
     * @return display width
     */
    public static int getDisplayWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Checks for null string and empty string
     *
     * @return true if string has some value else false
     */
    public static boolean isNotNullOrEmpty(final String string) {
        // Whitespace-only strings count as empty.
        return string != null && string.trim().length() > 0;
    }

    /**
     * Shows the fatal error modal and, once confirmed, opens the given activity if any.
     *
     * @param activity  Caller Activity
     * @param className Class of the specific activity
     * @param message   Error message to be shown
     */
    public static void handleFatalModal(final Activity activity,
                                        final Class<? extends Activity> className, String message) {
        showErrorModal(activity, message, new Function<Void, Boolean>() {
            @Override
            public Boolean apply(Void input) {
                // With a null class the dialog is only dismissed and nothing is started.
                if (className != null) {
                    Intent landingIntent = new Intent(activity, className);
                    landingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(landingIntent);
                }
                return true;
            }
        });
    }

    /**
     * Method to show the fatal error modal and notifying the caller activity
     * to handle the fatal error.
     */
    public static void showErrorModal(Activity activity, String message, final Function<Void, Boolean> function) {
        final AlertDialog genericAlertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(GenericAlertDialogBuilder.AlertDialogUsecase.GENERIC_API_ERROR_HANDLE_DIALOG, activity);
        genericAlertDialog.setMessage(message);
        genericAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                Button b = genericAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (b != null) {
                    b.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            genericAlertDialog.dismiss();
                            function.apply(null);
                        }
                    });
                }
            }
        });

        // When the activity is finishing the dialog is never shown, so the callback never runs.
        if (!activity.isFinishing()) {
            genericAlertDialog.show();
        }
    }

    public static int getCarouselMargin(Activity activity) {
        Resources resources = activity.getApplicationContext().getResources();
        int itemWidth = resources.getDimensionPixelSize(R.dimen.carousel_item_width_px);
        int screenWidth = getScreenWidth(activity);
        int margin = resources.getDimensionPixelSize(R.dimen.hundred_px);

        // Can go negative when the screen is narrower than the item width plus the hundred_px
        // dimension.
        return screenWidth - itemWidth - margin;
    }

    public static void logoutUser(Context context) {
        logoutUser(context, SignInLandingEventType.USER_LOGOUT.value());
    }

    public static void logoutUser(Context context, String sessionEventType) {

        Class<?> itemClass = getLandingActivityClass();
        Intent intent = new Intent(context, itemClass);
        // CLEAR_TASK together with NEW_TASK empties the back stack, so Back from the landing
        // screen cannot return to a signed-in screen. NEW_TASK also lets a non-Activity context
        // start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("KEY_LOGOUT_EVENT_TYPE", sessionEventType);

        String apiKey = VmcpAppData.getInstance().getIssuerConfig().getApiKey();
        // The api key is passed only for non-consumer users and only when present.
        if (!RememberedData.isConsumer() && !TextUtils.isEmpty(apiKey)) {
            intent.putExtra("apikey", apiKey);
        }

        context.startActivity(intent);

        Intent tokenLifecyclerService = new Intent(context, TokenLifecycleService.class);
        context.stopService(tokenLifecyclerService);

        ExitEventBuilder.ExitAction exitAction;
        // valueOf resolves by enum constant name, so sessionEventType must equal one; any other
        // string throws IllegalArgumentException before the exit event, deep link reset and
        // session reset run. Every type other than USER_LOGOUT is reported as TIMEOUT.
        if (SignInLandingEventType.USER_LOGOUT.equals(SignInLandingEventType.valueOf(sessionEventType))) {
            exitAction = ExitEventBuilder.ExitAction.LOGOUT;
        } else {
            exitAction = ExitEventBuilder.ExitAction.TIMEOUT;
        }

        AnalyticsEventsManager.sendExitEvent(ScreenName.UNDEFINED.getValue(), exitAction);

        DeepLinkStateHandler.getInstance().reset();
        VmcpAppData.getInstance().resetUserSessionData();
    }

    public static void timeOutUser(Context context) {

        if (ActivityLifecycleHandler.isApplicationInForeground()) {
            logoutUser(context, SignInLandingEventType.SESSION_TIME_OUT_FOREGROUND.value());
        } else {
            // In the background nothing is torn down here; only the flag is set, and the actual
            // logout is left to whoever reads it later.
            VmcpAppData.getInstance().getUserSessionData().setSessionTimeoutRequired(true);
        }
    }

    public static String generateCorrelationId() {
        UUID uuid = UUID.randomUUID();
        // 32 uppercase hex characters with the dashes removed, plus "_VMCP", giving 37 characters.
        String correlationId = uuid.toString().toUpperCase().replace("-", "");
        return correlationId + "_VMCP";
    }

    public static ContactType getContactType(String inputText) {
        if (Validations.isValidEmail(inputText)) {
            return ContactType.EMAIL;
        } else {
            return ContactType.PHONE_NUMBER;
        }
    }

    @Deprecated
    public static String getCardArtUrlSuffix(Context context) {
        int density = context.getResources().getDisplayMetrics().densityDpi;
        String placeHolder = "<PLACEHOLDER>";
        // Buckets by densityDpi: 120, 160 and 240 map to "_android_1x.png", 320 to 2x, 480 to 3x,
        // and every other value, including non-standard densities, to 4x.
        switch (density) {
            case 120:
            case 160:
            case 240:
                return "_android_<PLACEHOLDER>x.png".replace(placeHolder, "1");
            case 320:
                return "_android_<PLACEHOLDER>x.png".replace(placeHolder, "2");
            case 480:
                return "_android_<PLACEHOLDER>x.png".replace(placeHolder, "3");
            default:
                return "_android_<PLACEHOLDER>x.png".replace(placeHolder, "4");
        }
    }

    /**
     * Checks the build brand, fingerprint and product for signs of a generic emulator.
     *
     * @return true if the app appears to run on an emulator
     */
    public static boolean checkIfAppIsOnEmulator() {
        // Comparisons are on lowercased values, so case in the build fields does not matter.
        if (Build.BRAND.toLowerCase().equals("generic")
                || Build.FINGERPRINT.toLowerCase().contains("generic")
                || Build.PRODUCT.toLowerCase().equals("google_sdk")) {
            return true;
        }
        return false;
    }

    /***
     * Method to get the corresponding drawable id based on the iconName.
     * If not found, a default/fallback drawable is supplied.
     * @param context
     * @param iconName
     * @return drawable id
     */
    public static int getDefaultClearIconId(Context context, String iconName) {
        int LogoImageID = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
        // getIdentifier returns 0 when no drawable has that name, so the system offline icon
        // stands in.
        if (LogoImageID == 0) {
            LogoImageID = android.R.drawable.presence_offline;
        }
        return LogoImageID;
    }

    public static DecimalFormat getDecimalFormatwithFractions(String pattern, int maxFractions) {

        final DecimalFormat fractionFormat = new DecimalFormat(pattern);
        // The maximum overrides whatever fraction digits the pattern sets.
        fractionFormat.setMaximumFractionDigits(maxFractions);
        return fractionFormat;
    }

    /**
     * Get the help url, with the given anchor appended after "#".
     * @param context A valid context
     * @param anchor An anchor on the help page
     * @return Url string, or empty string if context is null; the plain help url if it or the anchor is empty.
     */
    public static String getHelpUrl(Context context, String anchor) {
        if (context == null) {
            return "";
        }

        String helpUrl = context.getString(R.string.help_url);
        if (TextUtils.isEmpty(helpUrl) || TextUtils.isEmpty(anchor)) {
            return helpUrl;
        }

        helpUrl = helpUrl + "#" + anchor;
        return helpUrl;
    }

    /**
     * Checks if internet connection is available
     *
     * @param context Context of the activity
     * @return true if connected else false
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static String getAmountAccessibilityText(Context context, String amount) {
        String accessibilityText = amount;
        // Matches the no-balance text case-insensitively and reads it as not available; a null or
        // empty amount becomes an empty string.
        if (amount != null && amount.equalsIgnoreCase(context.getString(R.string.quick_access_no_balance_text))) {
            accessibilityText = context.getString(R.string.quick_balance_not_available);
        } else if (TextUtils.isEmpty(amount)) {
            accessibilityText = "";
        }
        return accessibilityText;
    }

    public static Spanned fromHtml(String source) {
        return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
    }

    public static Spanned getBoldString(String content) {
        // content is wrapped unescaped, so any markup inside it is parsed as HTML too.
        return fromHtml("<b>" + content + "</b>");
    }

    public static CharSequence replaceContent(SpannableStringBuilder sb, CharSequence replacement) {
        // Replaces everything from the first "{insert}" to the end of the last one, including any
        // text between two placeholders. The builder must contain the placeholder: with none,
        // indexOf is -1 and replace throws.
        return sb.replace(sb.toString().indexOf(INSERTION_PLACE_HOLDER), sb.toString().lastIndexOf(INSERTION_PLACE_HOLDER) + INSERTION_PLACE_HOLDER.length(),
                replacement);
    }

    public static void addStyleSpan(SpannableString spannableString, String sourceText, String spanText, android.text.style.StyleSpan styleSpan) {
        if (!TextUtils.isEmpty(sourceText) && !TextUtils.isEmpty(spanText)) {
            // Only the first occurrence of spanText is styled. It must occur in sourceText and
            // sourceText must match spannableString's text, or the offsets are wrong or negative.
            spannableString.setSpan(styleSpan, sourceText.indexOf(spanText), sourceText.indexOf(spanText) + spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Returns BaseEncodedUserDefinedDeviceName  or empty string in case of exception
     */
    public static String getBase64EncodedUserDefinedDeviceName() {
        String userDefinedDeviceName = getUserDefinedDeviceName();
        String base64EncodedUserDefinedDeviceName = "";
        try {
            // UTF-8 bytes are encoded with the URL-safe alphabet and then passed through the
            // sanitizer; an empty string is returned only if the encoding fails.
            base64EncodedUserDefinedDeviceName = Utility.sanitizeBase64URLSafeString(Base64.encodeToString(userDefinedDeviceName.getBytes("UTF-8"), Base64.URL_SAFE));
        } catch (UnsupportedEncodingException e) {
            Log.e("UnsupportedEncodingEx", e.getMessage());
        }
        Log.i("UserDefinedDeviceName", "device name - " + userDefinedDeviceName + " - base64 - " + base64EncodedUserDefinedDeviceName);
        return base64EncodedUserDefinedDeviceName;
    }

    public static String getUserDefinedDeviceName() {
        return Build.MANUFACTURER + Build.MODEL;
    }

    public static String decodeToBase64String(String base64Encoding) {
        // Expects URL-safe Base64, as produced by getBase64EncodedUserDefinedDeviceName.
        byte[] decodedDeviceName = Base64.decode(base64Encoding, Base64.URL_SAFE);
        return new String(decodedDeviceName, StandardCharsets.UTF_8);
    }

    /**
     * Utilizing the FINGERPRINT static variable
     * FINGERPRINT - A build ID string meant for displaying to the user
     * Format - <brand>/<product>/<device>:<android-version>/<id>/<incremental>:<type>/<tags>
     * SAMPLE- soprano_ss/soprano_ss/crane:5.0/LRX21T/2196989:userdebug/test-keys
     *
     * @return the first 32 chars of build id as String
     */
    public static String getOSBuildNumber() {
        String buildNumber = Build.FINGERPRINT;
        String androidVersionRelease = Build.VERSION.RELEASE + "/";
        try {
            // Worked example with the sample fingerprint and release "5.0": the cut from "5.0/"
            // gives "5.0/LRX21T/2196989:userdebug/test-keys", dropping "5.0/" leaves
            // "LRX21T/2196989:userdebug/test-keys", and taking up to the next "/" yields "LRX21T".
            // If the release string is absent, indexOf returns -1, substring throws, and the full
            // fingerprint is returned unchanged.
            buildNumber = buildNumber.substring(buildNumber.indexOf(androidVersionRelease));
            buildNumber = buildNumber.replace(androidVersionRelease, "");
            buildNumber = buildNumber.substring(0, buildNumber.indexOf("/"));
            // Build IDs longer than 32 characters are truncated to BUILD_ID_MAX_LENGTH.
            if (buildNumber.length() > BUILD_ID_MAX_LENGTH) {
                return buildNumber.substring(0, BUILD_ID_MAX_LENGTH);
            }
        } catch (Exception e) {
            Log.e("getOSBuildNumber", "Exception while parsing - " + e.getMessage());
        }
        return buildNumber;
    }


    /**
     * Check if passcode/ Touchid is enabled for current user.
     */
    public static boolean isPasscodeEnabledForCurrentUser() {
        String lastLoggedOnUser = RememberedData.getLastLoggedOnUser();
        // With no remembered user the answer is always false.
        return !TextUtils.isEmpty(lastLoggedOnUser)
                && RememberedData.isPasscodeEnabledForUser(lastLoggedOnUser);
    }

    /**
     * Encodes the bytes into its Hex form and returns a String.
     */
    public static String encodeToHex(byte[] bytes) {
        StringBuilder encodedBytes = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF stops sign extension: byte -1 would give "ffffffff", masked it
            // gives "ff". Single digits are left-padded, so 0x0A becomes "0a". Output is
            // lowercase, two characters per byte.
            String hex = Integer.toHexString(bytes[i] & BYTE_MASK);
            if (hex.length() == 1) {
                encodedBytes.append('0');
            }
            encodedBytes.append(hex);
        }
        return encodedBytes.toString();
    }

    /**
     * Method for joining the passed list of strings with a comma as separator. No extra whitespace/characters. Similar to StringUtils
     * in Apache.
     *
     * @param inputList All the string items to be concatenated with "," as separator
     */
    public static String getCommaSeparatedStringFromList(LinkedList<String> inputList) {
        // Any list Utility.isListValid rejects yields an empty string.
        if (!Utility.isListValid(inputList)) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (int index = 0; index < inputList.size(); index++) {
            stringBuilder.append(inputList.get(index)).append(",");
        }
        String itemsFormedString = stringBuilder.toString();
        // Every item is followed by a comma and the last one is cut off: ["a","b"] builds "a,b,"
        // and returns "a,b". Null items appear as "null".
        return itemsFormedString.substring(0, itemsFormedString.length() - 1);
    }

    /**
     * Method to provide a user prompt with different scenarios
     *
     * @param activity LanguageOptionActivity
     * @param function Function call back
     */
    public static void showLanguageAlertDialog(Activity activity, final Function function) {
        final AlertDialog genericAlertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(GenericAlertDialogBuilder.AlertDialogUsecase.LANGUAGE_DIALOG, activity);
        genericAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                Button b = genericAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (b != null) {
                    b.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            genericAlertDialog.dismiss();
                            function.apply(null);
                        }
                    });
                }
            }
        });
        // Unlike the error modal, this dialog is shown even if the activity is finishing, and
        // tapping outside closes it without calling back.
        genericAlertDialog.setCanceledOnTouchOutside(true);

        genericAlertDialog.show();
    }

    public static boolean isNewSsoUser(String subjectType) {
        return TextUtils.equals(subjectType, SubjectType.UNKNOWN.getType());
    }

    public static Class<? extends Activity> getLandingActivityClass() {
        // The single identity feature takes precedence over the consumer flag; non-consumers
        // without it land on the partner screen.
        if (FeaturesUtil.isFeatureSupported(AppFeatures.SINGLE_IDENTITY_MANAGEMENT)) {
            return SimLoginActivity.class;
        } else if (RememberedData.isConsumer()) {
            if (Utility.isMVVMEnabledForLoginIn()) {
                return LoginActivity.class;
            } else {
                return SignInActivity.class;
            }
        }
        return PartnerLandingActivity.class;
    }

    public static Drawable getDrawable(Context context, int drawableId) {
        return context.getResources().getDrawable(drawableId, context.getTheme());
    }

    /**
     * This method prevent capturing the screenshot, unless the app runs in test mode.
     *
     * @param activity
     */
    public static void setFlagSecure(final Activity activity) {
        if (!Utility.isTestMode()) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * This method allows capturing the screenshot again.
     *
     * @param activity
     */
    public static void clearFlagSecure(final Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }



    /**
     * This method add underline to any text view
     *
     * @param textView
     */
    public static void setTextUnderlined(TextView textView) {
        SpannableString content = new SpannableString(textView.getText());
        // Spans the text as it is now; a later setText drops the underline.
        content.setSpan(new UnderlineSpan(), 0, textView.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(content);
    }

    /**
     * This method add a new filter to the existing filters if any.
     *
     * @param editText
     * @param inputFilter
     */
    public static void setEditTextFilter(EditText editText, InputFilter inputFilter) {
        InputFilter[] filters = editText.getFilters();
        if (filters != null)
        {
            // Appends to the existing filters rather than replacing them, so earlier ones such as
            // length limits keep working.
            InputFilter[] newFilters = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, newFilters, 0, filters.length);
            newFilters[filters.length] = inputFilter;
            editText.setFilters(newFilters);
        }
        else
        {
            editText.setFilters(new InputFilter[] {inputFilter});
        }
    }

    /**
     * This method remove bold tag
     *
     * @param string
     */
    public static String removeBoldTag(String string) {
        // Only exact lowercase tags are removed.
        return string.replace("<b>","").replace("</b>","");
    }

    /**
     * This method is to determine whether it is eligible for quick alerts flow.
     *
     * @param alertsPreference
     */
    public static boolean isEligibleForQuickAlerts(AlertsPreference alertsPreference)
    {
        // One offering of any of the three alert types is enough; an empty list gives false.
        for (ServiceOffering serviceOffering: alertsPreference.getServiceOfferings())
        {
            if (AlertType.TRANSACTION_THRESHOLD.equals(serviceOffering.getAlertType()) ||
                    AlertType.CARD_NOT_PRESENT.equals(serviceOffering.getAlertType()) ||
                    AlertType.INTERNATIONAL_TRANSACTION.equals(serviceOffering.getAlertType()))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * This method is used to mask email.Show only first alpha-num character before @ character
     * Ex:
     * a@gmail.com ----> *@gmail.com
     * ab@gmail.com ----> a*@gmail.com
     * abc@gmail.com ----> a*c@gmail.com
     *
     * @param emailId - email
     * @param maskChar - The character
     */
    public static String maskEmailAddress(String emailId, char maskChar) {

        String[] parts = emailId.split("@");
        String mask;
        // Local part of one character is fully masked, two keeps the first, three or more keep
        // first and last: "abcd" becomes "a**d". An empty local part stays empty.
        if(parts[0].length() == 1) {
            mask =  maskRange(parts[0],0,parts[0].length(),maskChar);
        }else if(parts[0].length() == 2) {
            mask =  maskRange(parts[0],1,parts[0].length(),maskChar);
        }else {
            mask =  maskRange(parts[0],1,parts[0].length()-1,maskChar);
        }
        // Only the text between the first and second "@" is kept as the domain.
        return mask + "@" + parts[1];
    }

    /**
     * Replaces the characters in the specified range.
     *
     * @param s - email
     * @param start - The start of of the range, inclusive.
     * @param end - The end of the range, exclusive. If end == start, the string is returned unchanged.
     *              If end < start, then an empty string is returned.
     * @param maskChar - The character
     */
    private static String maskRange(String s, int start, int end, char maskChar) {
        if (s == null || s.equals("")) return "";
        if (start < 0) start = 0;
        if (end > s.length()) end = s.length();
        if (start > end) return "";

        // start and end are clamped to the string first; e.g. "abcd" with start 1 and end 3 masks
        // 2 characters and keeps "a" and "d".
        int rangeSize = end - start;

        if (rangeSize == 0) return s;

        StringBuilder sb = new StringBuilder(rangeSize);

        for (int i = 0; i < rangeSize; i++) {
            sb.append(maskChar);
        }

        return s.substring(0, start) + sb.toString() + s.substring(start + rangeSize);
    }
}
