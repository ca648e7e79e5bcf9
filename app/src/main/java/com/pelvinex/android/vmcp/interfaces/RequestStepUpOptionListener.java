/*
 * Receives an IDVResponse when the step-up options request succeeds, or the RetrofitError when it
 * fails.
 */
package com.pelvinex.android.vmcp.interfaces;

import com.pelvinex.cbp.external.common.IDVResponse;

import retrofit.RetrofitError;

public interface RequestStepUpOptionListener {
    void onSuccessStepUpOptionsMethod(IDVResponse idvResponse);

    void onFailure(RetrofitError retrofitError);
}
