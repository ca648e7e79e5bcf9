/*
 * Wraps the request context of an RDC params call; left unset, the field stays null.
 */
package com.pelvinex.android.common.rest.model.rdc;

public class RdcParamsRequest {

    private RdcRequestContext requestContext;

    public void setRequestContext(RdcRequestContext requestContext) {
        this.requestContext = requestContext;
    }
}
