/*
 * A mutable bundle that a caller fills field by field; nothing here checks, derives or copies
 * values, and fields that are not set stay null, or 0 for the ATC. Only the values the kernel
 * reads back have getters; the rest can only be written.
 */
package com.pelvinex.cbp.external.common;

import com.pelvinex.android.network.services.cbp.vtsmodels.ExpirationDate;
import com.pelvinex.android.network.services.cbp.vtsmodels.Mst;
import com.pelvinex.android.network.services.cbp.vtsmodels.StaticParams;
import com.pelvinex.cbp.sdk.facade.data.CVMPriority;

/** What the payment kernel needs of the selected token to answer a terminal. */
public class PaywaveData {
    /**
     * Stored by reference: getDynParams returns this same object, so changes made through it are
     * seen by every holder.
     */
    private DynParams dynParams;
    private ODAData oDAData;
    private StaticParams staticParams;
    private ExpirationDate expirationDate;
    private String appPrgrmID;
    /**
     * Kept apart from dynParams.getApi(); setting one does not change the other.
     */
    private String api;
    private CVMPriority cvmPriorityList;
    private String token;
    private String vProvisionedTokenId;
    private String tokenRequestorID;
    /**
     * A primitive that reads 0 until setAtc runs, so a stored 0 cannot be told apart from one
     * never set.
     */
    private int atc;
    /**
     * Replaced as a whole by setMst; getMst returns the same reference.
     */
    private Mst mst;
    private String paymentAccountReference;

    public DynParams getDynParams() {
        return dynParams;
    }

    public void setDynParams(DynParams dynParams) {
        this.dynParams = dynParams;
    }

    public void setODAData(ODAData oDAData) {
        this.oDAData = oDAData;
    }

    public StaticParams getStaticParams() {
        return staticParams;
    }

    public void setStaticParams(StaticParams staticParams) {
        this.staticParams = staticParams;
    }

    public ExpirationDate getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(ExpirationDate expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setAppPrgrmID(String appPrgrmID) {
        this.appPrgrmID = appPrgrmID;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setCvmPriorityList(CVMPriority cvmPriorityList) {
        this.cvmPriorityList = cvmPriorityList;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setvProvisionedTokenId(String vProvisionedTokenId) {
        this.vProvisionedTokenId = vProvisionedTokenId;
    }

    public void setTokenRequestorID(String tokenRequestorID) {
        this.tokenRequestorID = tokenRequestorID;
    }

    public int getAtc() {
        return atc;
    }

    public void setAtc(int atc) {
        this.atc = atc;
    }

    public Mst getMst() {
        return mst;
    }

    public void setMst(Mst mst) {
        this.mst = mst;
    }

    public void setPaymentAccountReference(String paymentAccountReference) {
        this.paymentAccountReference = paymentAccountReference;
    }
}
