/*
 * Receives the raw Retrofit Response of a replenishment acknowledgement call, or its
 * RetrofitError.
 */
package com.pelvinex.android.vmcp.interfaces;

import retrofit.RetrofitError;
import retrofit.client.Response;

public interface ReplenishmentAckListener {

    void onSuccess(Response result);

    void onFailure(RetrofitError error);
}
