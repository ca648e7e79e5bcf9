// Stand-in for the Ingo check-deposit SDK's com.tordaria.ingosdk.android.manager.IovationHelper: makes
// the device blackbox that the SDK sends with its calls.
package com.tordaria.ingosdk.android.manager;

import android.content.Context;

public interface IovationHelper {
    String generateIovationBlackbox(Context context);
}
