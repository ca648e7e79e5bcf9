package com.pelvinex.cbp.external.common;

/** The server's answer to an identity-verification request: the SDK's copy of the app's network model. */
public class IDVResponse extends com.pelvinex.android.network.services.cbp.vtsmodels.IDVResponse {
}
