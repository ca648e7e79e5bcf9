/*
 * Variant of HceData holding only static parameters, of type StaticParamsReperso, with no dynamic
 * ones; the field is marked for null validation.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

public class HceDataReperso{

    @NullValueValidate
    private StaticParamsReperso staticParams;


    public StaticParamsReperso getStaticParams() {
        return staticParams;
    }

    public void setStaticParams(StaticParamsReperso staticParams) {
        this.staticParams = staticParams;
    }
}
