package com.pelvinex.cbp.external.common;

/** New ODA certificate data for a token: the SDK's copy of the app's network model. */
public class ReplenishODAData extends com.pelvinex.android.network.services.cbp.vtsmodels.ReplenishODAData {
}
