package com.pelvinex.android.common.rest.model.rdc;

/**
 * The risk context of an RDC request; sent empty.
 */
public class RdcRequestContext {
}
