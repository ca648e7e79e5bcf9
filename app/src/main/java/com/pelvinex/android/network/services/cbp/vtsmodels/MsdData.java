package com.pelvinex.android.network.services.cbp.vtsmodels;

/** A token's magnetic-stripe data (MSD) parameters. */
public class MsdData {
}
