package com.pelvinex.android.vmcp.listener;

import com.pelvinex.cbp.external.common.EncDevicePersoData;

import retrofit.RetrofitError;

/**
 * Result of the encrypted device perso call: success hands over the EncDevicePersoData, and
 * failure hands over the Retrofit error.
 */
public interface CreateDevicePersoListener {
    /**
     * This method gets called when onCreateEncDevicePerso cbp call
     * gets successfully executed
     *
     * @param encDevicePersoData encDevicePersoData
     */
    void onEncDevicePersoSuccess(EncDevicePersoData encDevicePersoData);

    /**
     * This method gets called when onCreateEncDevicePerso cbp call fails
     *
     * @param error error message
     */
    void onEncDevicePersoFailure(RetrofitError error);
}
