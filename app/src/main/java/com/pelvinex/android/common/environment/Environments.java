/*
 * Loads the list of environments once, from the config/environments.xml asset, when the class is
 * first used, and serves it through one shared instance. The module context must already be
 * available at that point. If opening or parsing fails, the error is logged and the list stays
 * null.
 */
package com.pelvinex.android.common.environment;

import com.pelvinex.android.common.CommonModuleManager;
import com.pelvinex.android.common.utils.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Environments {

    public static String TAG = Environments.class.getSimpleName();

    private List<Environment> environments;

    private static Environments instance = new Environments();

    private Environments() {
        InputStream is = null;

        try {
            is = CommonModuleManager.getContext().getAssets()
                    .open("config/environments.xml");
            EnvironmentsXmlParser parser = new EnvironmentsXmlParser();

            environments = parser.parse(is);
        } catch (Exception e) {
            Log.d(TAG, "parsing environments.xml failed", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // Don't care, don't log
                }
            }
        }

    }

    public static Environments getInstance() {

        return instance;

    }

    public List<String> getNames() {
        List<String> names = new ArrayList<String>();

        for (Environment environment : environments) {
            names.add(environment.getName());
        }
        return names;
    }

    /**
     * Scans in order and returns the first match's position. With vAppIds [a, b], "b" gives 1, and
     * an unknown id gives 0, the same as the first entry.
     */
    public int getEnvironmentIndexByVappId(String vAppId) {
        int index = 0;
        for (Environment env : environments) {
            if (env.getvAppId().equals(vAppId)) {
                return index;
            }
            index++;
        }
        return 0;
    }

    public List<Environment> getEnvironments() {
        // Returns the internal list itself, so any change a caller makes is seen by every other
        // user.
        return environments;
    }
}
