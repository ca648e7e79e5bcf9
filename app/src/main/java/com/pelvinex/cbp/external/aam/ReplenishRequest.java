package com.pelvinex.cbp.external.aam;

/** Asks for new limited-use keys for a token: its token info with the TVL, and a MAC. */
public class ReplenishRequest extends ReplenishAckRequest {
    private Signature signature;

    public void setSignature(Signature signature) {
        this.signature = signature;
    }
}
