/*
 * Every field except tvl is read through a getter and has no setter, while tvl is only written, by
 * setTvls, which keeps the caller's list itself and not a copy.
 */
package com.pelvinex.cbp.external.common;

import java.util.List;

/**
 * A token's dynamic parameters from the server: the account parameters index (api), the
 * derivation key index (dki), the encrypted limited-use key (encKeyInfo), how many payments the
 * key allows (maxPmts), when it expires (keyExpTS, seconds since the epoch) and, in a
 * replenishment request, the transaction verification log (tvl).
 */
public class DynParams {
    private String api;
    private String dki;
    private String encKeyInfo;
    /**
     * Primitive fields stay 0 when nothing sets them, so a missing count or expiry reads as 0, not
     * null.
     */
    private int maxPmts;
    private long keyExpTS;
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

    public int getMaxPmts() {
        return maxPmts;
    }

    public long getKeyExpTS() {
        return keyExpTS;
    }

    public void setTvls(List<String> tvls) {
        this.tvl = tvls;
    }
}
