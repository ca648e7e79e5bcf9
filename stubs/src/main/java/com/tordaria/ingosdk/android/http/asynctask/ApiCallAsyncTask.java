// Stand-in for the Ingo check-deposit SDK's com.tordaria.ingosdk.android.http.asynctask.ApiCallAsyncTask:
// the base of the SDK's calls to the deposit server, which log under its name. The SDK's own calls
// are not rebuilt here; GetImageBytesAsyncTask is the one the app has.
package com.tordaria.ingosdk.android.http.asynctask;

import android.os.AsyncTask;

public abstract class ApiCallAsyncTask<Result> extends AsyncTask<Void, Void, Result> {
}
