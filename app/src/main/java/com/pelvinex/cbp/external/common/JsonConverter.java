package com.pelvinex.cbp.external.common;

/** Writes a request model as JSON: the SDK's copy of the app's network model. */
public class JsonConverter extends com.pelvinex.android.network.services.cbp.vtsmodels.JsonConverter {
}
