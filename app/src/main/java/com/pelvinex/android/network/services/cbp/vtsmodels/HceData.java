/*
 * Groups a dynamic and a static parameter object, both marked with the runtime-retained
 * @NullValueValidate so a reflective check can detect either one left null.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

import com.pelvinex.cbp.external.common.DynParams;

public class HceData{

    @NullValueValidate
    private DynParams dynParams;
    /**
     * Uses StaticParams, unlike HceDataReperso, which holds a StaticParamsReperso instead.
     */
    @NullValueValidate
    private StaticParams staticParams;


    public DynParams getDynParams() {
        return dynParams;
    }

    public void setDynParams(DynParams dynParams) {
        this.dynParams = dynParams;
    }

    public StaticParams getStaticParams() {
        return staticParams;
    }

    public void setStaticParams(StaticParams staticParams) {
        this.staticParams = staticParams;
    }
}
