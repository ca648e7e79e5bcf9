// Stand-in for the mVisa QR payment SDK's com.pelvinex.mvisa.sdk.callback.ResponseCallback: hears the
// payment the payer confirmed on one of the SDK's screens, which the app closes when it is done;
// a failure is shown on that screen and the callback may hear of it too.
package com.pelvinex.mvisa.sdk.callback;

public abstract class ResponseCallback<R, E, A> {

    public abstract void onSuccess(A activity, R response);

    public void onFailure(A activity, E error) {
    }
}
