/*
 * Both getters always return null; the class has no fields or setters.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

public class ParamsStatus{

    public String getLukStatus() {
        return null;
    }

    public String getReason() {
        return null;

    }
}
