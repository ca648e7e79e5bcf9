/*
 * Result of provisioning a token: its id, its TokenInfo and any step-up options. Getters return
 * the held objects directly, including the mutable ArrayList, and null for anything absent.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

import java.util.ArrayList;

public class ProvisionResponse {

    private String vProvisionedTokenID;
    private TokenInfo tokenInfo;
    private ArrayList<StepUpRequest> stepUpRequest;

    public TokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public ArrayList<StepUpRequest> getStepUpRequest() {
        return stepUpRequest;
    }

    public String getVProvisionedTokenID() {
        return vProvisionedTokenID;
    }
}
