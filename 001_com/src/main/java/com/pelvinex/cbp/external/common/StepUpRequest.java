package com.pelvinex.cbp.external.common;

/** A step-up (identity verification) option the server offers for a token: the SDK's copy of the app's network model. */
public class StepUpRequest extends com.pelvinex.android.network.services.cbp.vtsmodels.StepUpRequest {
}
