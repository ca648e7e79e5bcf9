// Stand-in for Samsung Pay's com.samsung.android.sdk.samsungpay.v2.StatusListener: hears the wallet's
// answer to a status or wallet-info request.
package com.samsung.android.sdk.samsungpay.v2;

import android.os.Bundle;

public interface StatusListener {

    void onSuccess(int status, Bundle data);

    void onFail(int errorCode, Bundle errorData);
}
