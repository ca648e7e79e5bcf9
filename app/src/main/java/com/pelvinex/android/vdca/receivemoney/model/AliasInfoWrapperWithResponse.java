/*
 * Pairs an alias lookup response with the AliasUiInfoType chosen for it, so one value can carry
 * both. Both fields stay null until their setters are called.
 */
package com.pelvinex.android.vdca.receivemoney.model;

import com.pelvinex.android.common.rest.model.receivemoney.GetAliasResponse;

public class AliasInfoWrapperWithResponse {
    private AliasUiInfoType aliasUiInfoType;

    private GetAliasResponse getAliasResponse;

    public AliasUiInfoType getAliasUiInfoType() {
        return aliasUiInfoType;
    }

    public void setAliasUiInfoType(AliasUiInfoType aliasUiInfoType) {
        this.aliasUiInfoType = aliasUiInfoType;
    }

    public GetAliasResponse getGetAliasResponse() {
        return getAliasResponse;
    }

    public void setGetAliasResponse(GetAliasResponse getAliasResponse) {
        this.getAliasResponse = getAliasResponse;
    }
}
