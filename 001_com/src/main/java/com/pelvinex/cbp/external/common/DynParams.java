package com.pelvinex.cbp.external.common;

import java.util.List;

/**
 * A token's dynamic parameters from the server: the account parameters index (api), the
 * derivation key index (dki), the encrypted limited-use key (encKeyInfo) and, in a replenishment
 * request, the transaction verification log (tvl).
 */
public class DynParams {
    private String api;
    private String dki;
    private String encKeyInfo;
    private List<String> tvl;

    public String getApi() {
        return api;
    }

    public String getDki() {
        return dki;
    }

    public String getEncKeyInfo() {
        return encKeyInfo;
    }

    public void setTvls(List<String> tvls) {
        this.tvl = tvls;
    }
}
