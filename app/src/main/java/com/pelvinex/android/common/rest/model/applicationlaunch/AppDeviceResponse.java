/*
 * Holds the device check response and turns its first warning code into a string resource id. The
 * lookup uses a static table that is filled when the class loads.
 */
package com.pelvinex.android.common.rest.model.applicationlaunch;

import com.pelvinex.android.common.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppDeviceResponse {

    private static final String WARN_UNCERTIFIED_DEVICE_KEY = "WARN_UNCERTIFIED_DEVICE_MODEL";

    private static final String WARN_UNCERTIFIED_DEVICE_OS_KEY = "WARN_UNCERTIFIED_DEVICE_OS_VERSION";

    private final String CODE = "code";

    private List<Map<String, String>> warnings = new ArrayList<>();

    private boolean appUpdateAvailable;

    private String appVersion;

    public static Map<String, Integer> warningMap;

    static {
        // Only these two warning codes have messages. Any other code looks up to null.
        warningMap = new HashMap<>();
        warningMap.put(WARN_UNCERTIFIED_DEVICE_KEY, R.string.uncertified_device_warn_message);
        warningMap.put(WARN_UNCERTIFIED_DEVICE_OS_KEY, R.string.uncertified_device_os_warn_message);

    }

    public boolean isAppUpdateAvailable() {
        return appUpdateAvailable;
    }

    public boolean isWarningsPresent() {
        return warnings.size() > 0;
    }

    /* Get Warning Message Res Id */
    public Integer getWarningMessageResId() {
        // Only the "code" entry of the first warning counts. The result is null when there are no
        // warnings or that code is not in warningMap, so callers must null-check before using the
        // id.
        if (warnings.size() > 0) {
            return warningMap.get(warnings.get(0).get(CODE));
        }
        return null;
    }

}
