package com.pelvinex.cbp.external.common;

/** The one-time code the user entered for a step-up: the SDK's copy of the app's network model. */
public class OTPRequest extends com.pelvinex.android.network.services.cbp.vtsmodels.OTPRequest {
}
