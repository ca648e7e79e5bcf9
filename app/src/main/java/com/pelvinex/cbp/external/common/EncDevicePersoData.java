package com.pelvinex.cbp.external.common;

/** The encrypted device personalisation data the server issues at enrolment: the SDK's copy of the app's network model. */
public class EncDevicePersoData extends com.pelvinex.android.network.services.cbp.vtsmodels.EncDevicePersoData {
}
