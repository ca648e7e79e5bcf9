package com.pelvinex.android.network.services.cbp.vtsmodels;

import java.util.List;

public class ProvisionResponse {

    private String vProvisionedTokenID;
    private TokenInfo tokenInfo;
    private List<StepUpRequest> stepUpRequest;

    public TokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public List<StepUpRequest> getStepUpRequest() {
        return stepUpRequest;
    }

    public String getVProvisionedTokenID() {
        return vProvisionedTokenID;
    }
}
