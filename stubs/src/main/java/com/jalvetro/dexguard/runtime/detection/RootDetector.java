// Stand-in for the protection SDK's com.jalvetro.dexguard.runtime.detection.RootDetector: checks this
// device for the usual signs of root (an su binary in the usual places, a superuser app, a build
// signed with test keys) and answers with the caller's OK value when there are none.
package com.jalvetro.dexguard.runtime.detection;

import android.content.Context;
import android.os.Build;

import java.io.File;

public class RootDetector extends DetectorBase {

    private static final int SU_BINARY = 1;
    private static final int SUPERUSER_APP = 2;
    private static final int TEST_KEYS = 4;

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/system/bin/.ext/.su",
            "/system/bin/failsafe/su", "/system/sd/xbin/su", "/data/local/su", "/data/local/bin/su",
            "/data/local/xbin/su", "/su/bin/su", "/su/bin"};
    private static final String[] SUPERUSER_APPS = {
            "/system/app/Superuser.apk", "/system/app/SuperSU.apk", "/system/app/SuperSU/SuperSU.apk"};

    /** The OK value when no sign is found; otherwise the OK value with a bit flipped for each sign. */
    public static int isDeviceRooted(Context context, int okValue) {
        int signs = 0;
        if (anyExists(SU_PATHS)) {
            signs |= SU_BINARY;
        }
        if (anyExists(SUPERUSER_APPS)) {
            signs |= SUPERUSER_APP;
        }
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            signs |= TEST_KEYS;
        }
        return okValue ^ signs;
    }

    private static boolean anyExists(String[] paths) {
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
