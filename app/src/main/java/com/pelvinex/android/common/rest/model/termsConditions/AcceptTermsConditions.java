/*
 * Builds the request body for accepting terms. It fills in a fixed grant type, service name and
 * service ID, and collects the GUIDs of the accepted terms into a list. The constructor sets every
 * value, and the setters can change them afterwards.
 */
package com.pelvinex.android.common.rest.model.termsConditions;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AcceptTermsConditions {

    private final static String SERVICE_ID = "VMCP";
    private final static String SERVICE_NAME = "VMCP";
    private final static String GRANT_TYPE_TERMS_AND_CONDITIONS = "terms_and_conditions";

    private String grant_type;

    private String serviceName;

    private String spServiceId;

    public String getGrant_type() {
        return grant_type;
    }

    public void setGrant_type(String grant_type) {
        this.grant_type = grant_type;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getSpServiceId() {
        return spServiceId;
    }

    public void setSpServiceId(String spServiceId) {
        this.spServiceId = spServiceId;
    }

    public List<String> getTermsGUIDs() {
        return termsGUIDs;
    }

    public void setTermsGUIDs(List<String> termsGUIDs) {
        this.termsGUIDs = termsGUIDs;
    }

    private List<String> termsGUIDs;

    /**
     * Each entry adds its GUID to the list in input order, one per entry, including null or empty
     * GUIDs; an empty input gives an empty list.
     */
    public AcceptTermsConditions(List<TermsAndConditions> termsAccepted) {
        super();
        setGrant_type(GRANT_TYPE_TERMS_AND_CONDITIONS);
        setServiceName(SERVICE_NAME);
        setSpServiceId(SERVICE_ID);
        List<String> list = new ArrayList<>();
        for(TermsAndConditions termsValue: termsAccepted){
            TermsAndConditions termsAndConditions = new TermsAndConditions();
            if (!TextUtils.isEmpty(termsValue.getGuid())) {
                termsAndConditions.setGuid(termsValue.getGuid());
            }
            list.add(termsValue.getGuid());
        }
        setTermsGUIDs(list);
    }

}
