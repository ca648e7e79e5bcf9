/*
 * Holds the claims passed to the one constructor, all as strings. These are the JWT claim names
 * iss, sub, aud, iat, exp, nbf and jti, plus bodyHash, uri, verb and authHash. There are no
 * getters, and time claims such as iat and exp are kept as the given strings, not numbers.
 */
package com.pelvinex.android.common.rest.model.cloning;

/**
 * The claims of the device-cloning JWS header.
 */
public class JwsClaimSet {

    private String iss;
    private String sub;
    private String aud;
    private String iat;
    private String exp;
    private String nbf;
    private String jti;
    private String bodyHash;
    private String uri;
    private String verb;
    private String authHash;

    public JwsClaimSet(String iss, String sub, String aud, String iat, String exp, String nbf, String jti, String bodyHash, String uri, String verb, String authHash) {
        this.iss = iss;
        this.sub = sub;
        this.aud = aud;
        this.iat = iat;
        this.exp = exp;
        this.nbf = nbf;
        this.jti = jti;
        this.bodyHash = bodyHash;
        this.uri = uri;
        this.verb = verb;
        this.authHash = authHash;
    }
}
