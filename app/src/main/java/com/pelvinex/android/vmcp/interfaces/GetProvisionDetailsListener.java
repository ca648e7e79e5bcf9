/*
 * Reports provision-details retrieval: a result string on completion, or Retrofit's RetrofitError
 * on failure.
 */
package com.pelvinex.android.vmcp.interfaces;

import retrofit.RetrofitError;

public interface GetProvisionDetailsListener {

    void onGetProvisionDetailsComplete(String result);

    void onGetProvisionDetailsFailure(RetrofitError error);
}
