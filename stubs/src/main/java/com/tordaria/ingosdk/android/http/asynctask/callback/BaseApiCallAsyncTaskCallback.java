// Stand-in for the Ingo check-deposit SDK's com.tordaria.ingosdk.android.http.asynctask.callback.BaseApiCallAsyncTaskCallback:
// the screen side of a server call: shows a progress dialog while it runs and hears how it ended.
package com.tordaria.ingosdk.android.http.asynctask.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;
import com.tordaria.ingosdk.android.util.Logger;

public abstract class BaseApiCallAsyncTaskCallback {

    private static final Logger logger = new Logger(BaseApiCallAsyncTaskCallback.class);

    private final Activity activity;
    private ProgressDialog progressDialog;

    public BaseApiCallAsyncTaskCallback(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity != null ? activity.getApplicationContext() : null;
    }

    protected abstract void onSuccess(MobileStatusResponse response);

    protected void onFailure(MobileStatusResponse response) {
        logger.error("Call failed: " + response.errorCode + " " + response.errorMessage);
    }

    public void safeShowProgressDialogForBaseRequest(BaseRequest request) {
        if (activity == null || activity.isFinishing() || progressDialog != null) {
            return;
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void safeDismissProgressDialog() {
        if (progressDialog == null) {
            return;
        }
        try {
            progressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            logger.error("Progress dialog was no longer attached", e);
        }
        progressDialog = null;
    }
}
