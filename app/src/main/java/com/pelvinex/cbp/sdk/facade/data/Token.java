/*
 * With no setter, token stays null unless a JSON mapper fills it.
 */
package com.pelvinex.cbp.sdk.facade.data;

/** The token number, as the SDK keeps it encrypted in the token's key bundle (JSON). */
public class Token {
    private String token;

    public String getToken() {
        return token;
    }
}
