package com.pelvinex.cbp.external.common;

/** The request for an identity-verification code: the SDK's copy of the app's network model. */
public class IDVRequest extends com.pelvinex.android.network.services.cbp.vtsmodels.IDVRequest {
}
