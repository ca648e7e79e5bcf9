/*
 * Value object that Gson serializes as the JWS header in JwsAuthHeader; the constructor fills kid,
 * alg, kda and kty, while hdn is never set here and stays null.
 */
package com.pelvinex.android.network.core;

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
