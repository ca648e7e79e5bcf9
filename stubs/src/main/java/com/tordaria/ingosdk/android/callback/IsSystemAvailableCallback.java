// Stand-in for the Ingo check-deposit SDK's com.tordaria.ingosdk.android.callback.IsSystemAvailableCallback:
// hears whether the deposit system can be used.
package com.tordaria.ingosdk.android.callback;

public interface IsSystemAvailableCallback {
    void onIngoSystemAvailableDetermined(boolean isAvailable);
}
