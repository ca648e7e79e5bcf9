/*
 * Loads localized error messages for each supported locale and answers error lookups by handing
 * them to RemoteErrorStore, whose maps are static and so shared with static callers.
 * fillInErrorMessages decides per locale whether to fetch from the service, refresh a cached copy
 * older than 24 hours, or parse the cached JSON file in app storage. It decides this from a file
 * name, timestamp and ETag kept in the supplied activity's private preferences. A fetched body is
 * written to the file, timestamped, its ETag saved, and then parsed into the store. Fetches are
 * asynchronous, so lookups made before a callback arrives fall back to the generic message.
 */
package com.pelvinex.android.vmcp.rest.errorhandler;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pelvinex.android.common.rest.model.applicationlaunch.SupportedLocale;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vdca.digitalissuance.network.VMCPDisplayableError;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.rest.controller.CalLoggingManager;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

/**
 * <p>Handles error message codes and fetches messages remotely, for each supported locale,
 * if necessary.  Errors will be loaded from a cached file or remotely.</p>
 * <ul>
 * <li>Get and Set Error Strings</li>
 * <li>Call for error strings from remote service API if not current</li>
 * </ul>
 */
public class RemoteErrorHandler {
    private static final String TAG = RemoteErrorHandler.class.getSimpleName();
    private static String customerSupportPhoneNumber;
    /**
     * 24 h × 60 min × 60 s × 1000 ms = 86,400,000.
     */
    private static final long MILLISECS_IN_24HOURS = 86400000;
    private final Context context;
    private Gson gson;
    /**
     * Set by fillInErrorMessages and used only for its preferences; while it is null, the
     * preference getters return null, -1 or "0" and the setters do nothing.
     */
    private Activity activity;
    private RemoteErrorStore remoteErrorStore = null;


    /**
     * Construct a new RemoteErrorHandler object.
     */
    public RemoteErrorHandler(Context context) {
        this.context = context;
        this.gson = new Gson();
        // Creating the store already fills the static error-type map, so the fillErrorMaps call
        // below only re-puts the same entries.
        remoteErrorStore = new RemoteErrorStore(context);
        customerSupportPhoneNumber = context.getString(R.string.customer_support);
        remoteErrorStore.fillErrorMaps();
    }


    /**
     * Works through the locales one at a time and returns before any network callback runs; each
     * locale is loaded into the store either right away from its file or later from a callback.
     */
    public void fillInErrorMessages(Activity activity, List<SupportedLocale> supportedLocaleList) {
        this.activity = activity;
        for (SupportedLocale mLocale : supportedLocaleList) {
            // The locale string becomes the key suffix, e.g. "en_US" gives keys "error_file_en_US"
            // and "error_timestamp_en_US" and the file "error_file_en_US.json".
            final String localeString = mLocale.getLocale().toString();
            //If we don't have an error file for the locale
            if (getErrorFileName(localeString) == null) {
                // A locale with no recorded file is fetched with ETag "0", the same value
                // getErrorETag returns when none is stored.
                API.publicService.getErrorMessages("0", localeString, new ApiCallback<JsonElement>() {
                    @Override
                    public void success(JsonElement errorResponse, Response response) {
                        super.success(errorResponse, response);
                        if (errorResponse != null) {
                            // The file name must be stored first, because the write target is read
                            // back from preferences on the next line.
                            setErrorFileName(localeString);
                            writeToFile(getErrorFileName(localeString), errorResponse.toString());
                            setErrorTimeStamp(localeString);
                            // The ETag is saved from the response headers so the next refresh can
                            // send it.
                            saveETag(localeString, response);
                            setupErrorDataFromJson(localeString, errorResponse);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Nothing is cached or loaded, so this locale has no messages until a
                        // later call fetches again.
                        super.failure(error);
                    }
                });
            } else {
                //Check whether we need to refresh our error file
                if (isOlderThan24Hours(getErrorTimestamp(localeString))) {
                    String eTag = getErrorETag(localeString);
                    API.publicService.getErrorMessages(eTag, localeString, new ApiCallback<JsonElement>() {
                        @Override
                        public void success(JsonElement errorResponse, Response response) {
                            super.success(errorResponse, response);
                            // Only a non-null body replaces the cached file and reloads the locale
                            // on this path.
                            if (errorResponse != null) {
                                setErrorFileName(localeString);
                                writeToFile(getErrorFileName(localeString), errorResponse.toString());
                                setErrorTimeStamp(localeString);
                                saveETag(localeString, response);
                                setupErrorDataFromJson(localeString, errorResponse);
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            super.failure(error);
                            // Stamping the time on failure means the next refresh is not tried for
                            // another 24 hours; the old file is then parsed so the locale still
                            // has messages.
                            setErrorTimeStamp(localeString);
                            String errorString = readFromFile(getErrorFileName(localeString));
                            setupErrorDataFromString(localeString, errorString);
                        }
                    });
                } else {
                    //Use the existing file.
                    String errorString = readFromFile(getErrorFileName(localeString));
                    setupErrorDataFromString(localeString, errorString);
                }


            }

        }
    }

    public String getErrorStringEnglish(String errorCode) {
        return remoteErrorStore.getErrorStringEnglish(errorCode);
    }

    private boolean isOlderThan24Hours(long timestamp) {
        return (timestamp + MILLISECS_IN_24HOURS) < new java.util.Date().getTime();
    }

    /**
     * Joins lines with a trailing "\n" after each; a missing file or a read error is only logged,
     * giving an empty or partial string.
     */
    private String readFromFile(String fileName) {
        StringBuilder sb = new StringBuilder();
        File file = new File(context.getFilesDir(), fileName);
        BufferedReader br;
        try {
            br = new BufferedReader(new FileReader(file));
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append("\n");

            }
            br.close();
        } catch (FileNotFoundException fne) {
            Log.e(TAG, "Could not find " + fileName, fne);
        } catch (IOException ioe) {
            Log.e(TAG, "IOException when trying to read from " + fileName, ioe);
        }

        return sb.toString();
    }

    /**
     * Replaces any existing file in app storage; write errors are only logged.
     */
    private void writeToFile(String file, String stringToWrite) {
        File f = new File(context.getFilesDir(), file);
        BufferedWriter bw;
        try {
            bw = new BufferedWriter(new FileWriter(f));
            bw.write(stringToWrite, 0, stringToWrite.length());
            bw.close();
        } catch (IOException ioe) {
            Log.e(TAG, "IOException when trying to write out to " + file, ioe);
        }
    }

    /**
     * Both setup paths replace the locale's whole message map in the shared store.
     */
    private void setupErrorDataFromJson(String locale, JsonElement jsonElement) {
        remoteErrorStore.setupErrorData(locale, jsonElement);
    }

    private void setupErrorDataFromString(String locale, String errorString) {
        remoteErrorStore.setupErrorData(locale, errorString);
    }

    /**
     * Request an error message string from the reason code map. If there is no string available,
     * the missing code is reported and the generic error message is used.
     *
     * @param errorInput The reason code.
     * @return A string containing an error message.
     */
    public static String getErrorString(String errorInput) {
        // The store gives null only for a non-empty code it can match neither exactly nor inside
        // the text. That case is reported to logging before the generic text is returned.
        String returnStr = RemoteErrorStore.getErrorString(errorInput);
        if (returnStr == null) {
            Log.d(TAG, "Using generic error string couldn't find message for - " + errorInput);
            CalLoggingManager.reportMissingErrorCode(errorInput);
            return getGenericErrorString();
        } else {
            return returnStr;
        }
    }


    /**
     * Activity.getPreferences uses a file private to that activity class, so the cache state is
     * only seen when the same activity is passed.
     */
    private String getErrorFileName(String locale) {
        if (activity != null) {
            SharedPreferences preferences = activity.getPreferences(Activity.MODE_PRIVATE);

            return preferences.getString("error_file_" + locale, null);
        } else {
            return null;
        }
    }

    private void setErrorFileName(String locale) {
        if (activity != null) {
            SharedPreferences preferences = activity.getPreferences(Activity.MODE_PRIVATE);

            SharedPreferences.Editor editor = preferences.edit();
            // The name is fixed by the locale; the presence of this key is what marks a locale as
            // cached.
            editor.putString("error_file_" + locale, "error_file_" + locale + ".json");
            editor.apply();
        }
    }

    private long getErrorTimestamp(String locale) {
        if (activity != null) {
            SharedPreferences preferences = activity.getPreferences(Activity.MODE_PRIVATE);

            return preferences.getLong("error_timestamp_" + locale, -1);
        } else {
            return -1;
        }
    }

    private void setErrorTimeStamp(String locale) {
        if (activity != null) {
            SharedPreferences preferences = activity.getPreferences(Activity.MODE_PRIVATE);

            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("error_timestamp_" + locale, new Date().getTime());
            editor.apply();
        }
    }

    private String getErrorETag(String locale) {
        if (activity != null) {
            SharedPreferences preferences = activity.getPreferences(Activity.MODE_PRIVATE);

            return preferences.getString("error_eTag_" + locale, "0");
        } else {
            return "0";
        }
    }

    /**
     * Gets the generic error string
     *
     * @return generic error string
     */
    public static String getGenericErrorString() {
        return RemoteErrorStore.getGenericErrorString();
    }


    /**
     * Retrieves the type of error. Unknown codes are treated as FATAL_MESSAGE.
     *
     * @param errorStrCode The string error code.
     * @return The error type.
     */
    public ErrorType getErrorType(String errorStrCode) {
        return remoteErrorStore.getErrorType(errorStrCode);
    }

    /**
     * Takes the first header named exactly "ETag" (case-sensitive) and strips its double quotes,
     * so "\"abc\"" is stored as abc; with no such header the previous ETag stays.
     */
    private void saveETag(String locale, Response response) {
        List<Header> headers = response.getHeaders();
        String eTag;
        for (Header header : headers) {
            if (TextUtils.equals(header.getName(), "ETag")) {
                eTag = header.getValue();
                eTag = eTag.replace("\"", "");
                if (activity != null) {
                    SharedPreferences prefs = activity.getPreferences(Activity.MODE_PRIVATE);

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("error_eTag_" + locale, eTag);
                    editor.apply();
                }
                break;
            }
        }
    }

    public static VMCPDisplayableError getDisplayableError(String errorCode) {
        return RemoteErrorStore.getDisplayableError(errorCode);
    }
}
