package com.pelvinex.cbp.external.enp;

/** The acknowledgement the app sends after storing a provisioned token: the SDK's copy of the app's network model. */
public class ProvisionAckRequest extends com.pelvinex.android.network.services.cbp.vtsmodels.ProvisionAckRequest {
}
