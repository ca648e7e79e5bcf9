// Stand-in for Google Play services' com.google.android.gms.common.api.PendingResult: the result of a
// call to the Play services host, handed to the callback on the main thread once it is there.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

public class PendingResult<R> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(final ResultCallback<R> callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onResult(result);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
        }
    }

    /** The result is already there, so it always comes before the wait ends. */
    public void setResultCallback(ResultCallback<R> callback, long maxWait, TimeUnit unit) {
        setResultCallback(callback);
    }
}
