/*
 * Holds one MAC value, which setMac replaces with each call.
 */
package com.pelvinex.cbp.external.aam;

/** The MAC that signs a replenishment request, as hex text. */
public class Signature {
    private String mac;

    public void setMac(String mac) {
        this.mac = mac;
    }
}
