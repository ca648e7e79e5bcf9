package com.pelvinex.cbp.external.aam;

/** The server's answer to a replenishment request: the SDK's copy of the app's network model. */
public class ReplenishResponse extends com.pelvinex.android.network.services.cbp.vtsmodels.ReplenishResponse {
}
