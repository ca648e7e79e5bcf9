/*
 * Delivers token status check results as a SimpleArrayMap from String keys to Boolean flags, or a
 * failure reason string.
 */
package com.pelvinex.android.vmcp.interfaces;

import androidx.collection.SimpleArrayMap;

public interface ProvisionedTokenStatusCheckCallback {
    void onTokenStatusCheckSuccess(SimpleArrayMap<String, Boolean> tokenStatusMap);

    void onFailure(String reason);
}
