/*
 * Request body holding one TokenInfo, with no constructor arguments and no accessors.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

/**
 * The acknowledgement of a replenishment, built from the payment SDK's own by Gson.
 */
public class ReplenishAckRequest {

    private TokenInfo tokenInfo;
}
