package com.pelvinex.cbp.external.common;

/** A token's data from the server (status, HCE data, encrypted token info): the SDK's copy of the app's network model. */
public class TokenInfo extends com.pelvinex.android.network.services.cbp.vtsmodels.TokenInfo {
}
