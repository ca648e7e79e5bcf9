/*
 * Switches the app between configured environments through one shared instance. start opens the
 * chooser screen. restart writes the chosen Environment as JSON to a file named after TAG in the
 * app's OBB directory, then wipes the app's user data through ActivityManager.
 * getSelectedEnvironment reads that file back on every call and falls back to a build default when
 * the file is absent. The sandbox-file and offline-response helpers build their paths from that
 * result.
 */
package com.pelvinex.android.common.environment;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.pelvinex.android.common.CommonModuleManager;
import com.pelvinex.android.common.utils.BuildConstants;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.vmcp.environment.EnvironmentChooserActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Provides methods for selecting, persisting, loading and restarting into a
 * different environment.
 */

public final class EnvironmentSelector {

    /**
     * Also used as the file name for the saved selection, so changing this value loses the stored
     * choice.
     */
    public static String TAG = EnvironmentSelector.class.getSimpleName();
    /**
     * Created when the class loads; the private constructor keeps this the only instance.
     */
    private static EnvironmentSelector envSelector = new EnvironmentSelector();

    private EnvironmentSelector() {
    }

    public static EnvironmentSelector getInstance() {
        return envSelector;
    }

    /**
     * Launch the available environments chooser.
     *
     * @param context current context
     */
    public final void start(Context context) {
        Intent intent = new Intent(context, EnvironmentChooserActivity.class);

        context.startActivity(intent);
    }

    /**
     * Persists the given environment and clears the application's user data.
     */
    public final void restart(Environment envt) {
        // Gson writes every non-transient field, so appVersion and the tracking and MVVM flags are
        // saved along with the constructor values.
        Gson gson = new Gson();
        String json = gson.toJson(envt);

        File file = new File(CommonModuleManager.getContext().getObbDir(),
                TAG);
        try {
            // Create file if it does not exist
            BufferedWriter out = new BufferedWriter(new FileWriter(file));
            out.write(json, 0, json.length());
            out.close();
            Log.d(TAG, "File saved");
        } catch (IOException e) {
            // A failed write is only logged, and the data wipe below still runs.
            Log.e(TAG, "IOException when trying to write out to "
                    + TAG, e);
        }

        ActivityManager am = (ActivityManager)
                CommonModuleManager.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        am.clearApplicationUserData();
    }

    private static Environment readEnvironmentFile(String filePath) {
        Context context = CommonModuleManager.getContext();

        // Returns null before the module context is available, so callers of
        // getSelectedEnvironment must handle null.
        if (context == null) {
            return null;
        }

        BufferedReader reader = null;
        StringBuilder result = new StringBuilder();

        try {
            File file = new File(CommonModuleManager.getContext().getObbDir(),
                    filePath);
            if (!file.exists()) {
                // No persisted selection: fall back to the build's default environment
                int defaultIndex = Environments.getInstance().getEnvironmentIndexByVappId(BuildConstants.VAPPID);
                Environment defaultEnv = null;
                if (defaultIndex != -1) {
                    // When no environment has BuildConstants.VAPPID, the index lookup returns 0,
                    // so the first listed environment is used.
                    defaultEnv = Environments.getInstance().getEnvironments().get(defaultIndex);
                }
                Log.d(TAG, "Environment file not created. Created environment file with name " + filePath);
                return defaultEnv;
            }
            reader = new BufferedReader(new FileReader(file));
            String temp;
            // Lines are joined again with "\n", so Gson receives the whole JSON text.
            while ((temp = reader.readLine()) != null) {
                result.append(temp);
                result.append("\n");
            }
            reader.close();
            Gson gson = new Gson();
            return gson.fromJson(result.toString(), Environment.class);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "Could not find " + filePath, e);
        } catch (IOException e) {
            Log.e(TAG, "IOException when trying to read from " + filePath, e);
        }

        // Reached only after a logged read error; the caller then gets null.
        return null;
    }

    /**
     * The selected/persisted environment.
     *
     * @return {@link Environment}
     */

    public static Environment getSelectedEnvironment() {
        return readEnvironmentFile(TAG);
    }

    /**
     * Reads the contents of a sbox file into a string.
     *
     * @param context the current context.
     * @return the contents of the file as a string.
     */
    public final String readSboxFile(Context context) {
        String fileName;
        final Environment envt = getSelectedEnvironment();
        // Throws NullPointerException when no environment can be read. For example, sboxPath
        // "dev.json" gives the asset path "config/sbox/dev.json".
        fileName = "config/sbox/" + envt.getSboxPath();
        return Utility.readAssetFile(context, fileName);
    }

    public static String getAppFeatureResponseByCountryForOffline() {
        String responseFileName = "";
        String appId = getvAppId();
        // "ussso" in any letter case maps to the fixed SSO response file. Any other id, such as
        // "abc", gives "offline_app_device_features_check_abc.json".
        if(appId.equalsIgnoreCase("ussso")) {
            responseFileName = "sso/offline_get_sso_details.json";
        }else {
            responseFileName = "offline_app_device_features_check_" + appId + ".json";
        }
        return responseFileName;
    }

    public static String getvAppId() {
        // Reads and parses the environment file on each call instead of caching the result.
        return getSelectedEnvironment().getvAppId();
    }

}
