/*
 * Serializable header of five string values; the constructor sets four, and hdn has no setter, so
 * getHdn returns null for any header built through the constructor.
 */
package com.pelvinex.android.common.rest.model.cloning;

import java.io.Serializable;

public class JwsHeader implements Serializable{
    private String kid;
    private String alg;
    private String kda;
    private String kty;
    private String hdn;

    public JwsHeader(String kid, String alg, String kda, String kty) {
        this.kid = kid;
        this.alg = alg;
        this.kda = kda;
        this.kty = kty;
    }

    public String getKid() {
        return kid;
    }

    public String getAlg() {
        return alg;
    }

    public String getKda() {
        return kda;
    }

    public String getKty() {
        return kty;
    }

    public String getHdn() {
        return hdn;
    }
}
