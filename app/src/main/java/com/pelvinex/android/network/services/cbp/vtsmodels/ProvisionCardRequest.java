/*
 * Builds the body of a card provisioning request. The constructor fills the values taken from the
 * app session and the device, and callers set the remaining fields through setters before
 * serialization. Each field has @SerializedName for its JSON key and @Expose, which matters only
 * when the Gson instance is set to skip unexposed fields. Fields that are never set stay null, and
 * Gson's default settings leave null fields out of the JSON.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.utils.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProvisionCardRequest {

    /**
     * The single presentation type that the constructor puts into the list.
     */
    private static final String VALUE_NFCHCE = "NFC-HCE";

    @Expose
    @SerializedName("cvv2")
    private String cvv2;

    @Expose
    @SerializedName("appDeviceUserID")
    private String appDeviceUserID;

    @Expose
    @SerializedName("locale")
    private String locale;

    @Expose
    @SerializedName("protectionType")
    private String protectionType;

    @Expose
    @SerializedName("panSource")
    private String panSource;

    @Expose
    @SerializedName("presentationType")
    private List<String> presentationType;

    @Expose
    @SerializedName("ip4Address")
    private String ip4Address;

    @Expose
    @SerializedName("location")
    private String location;

    @Expose
    @SerializedName("locationSource")
    private String locationSource;

    public ProvisionCardRequest(String cvv2){
        // The list is created first so that the add at the end has somewhere to go, which leaves a
        // new request with exactly one entry, NFC-HCE, until setPresentationType replaces the
        // list.
        presentationType = new ArrayList<>();
        setCvv2(cvv2);
        // This reads the ID from the user session held by the VmcpAppData singleton, so the
        // request should be built only after that session data is in place.
        appDeviceUserID = VmcpAppData.getInstance().getUserSessionData().getAppDeviceUserID();
        // The locale is fixed to US and gives the string en_US, whatever the device locale is.
        locale = Locale.US.toString();
        // The address is captured once, at construction, and stays as it is unless setIp4Address
        // changes it.
        ip4Address = Utility.getIpAddress();
        presentationType.add(VALUE_NFCHCE);
    }


    public String getCvv2(){
        return cvv2;
    }

    public void setCvv2(String cvv2){
       // An empty string is stored as null, so under Gson's default settings a blank CVV2 is left
       // out of the JSON rather than sent as an empty value.
       this.cvv2 = cvv2 == null || cvv2.isEmpty() ? null : cvv2;
    }

    public String getAppDeviceUserID() {
        return appDeviceUserID;
    }

    public void setAppDeviceUserID(String appDeviceUserID) {
        this.appDeviceUserID = appDeviceUserID;
    }

    public String getIp4Address() {
        return ip4Address;
    }

    public void setIp4Address(String ip4Address) {
        this.ip4Address = ip4Address;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocationSource() {
        return locationSource;
    }

    public void setLocationSource(String locationSource) {
        this.locationSource = locationSource;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getProtectionType() {
        return protectionType;
    }

    public void setProtectionType(String protectionType) {
        this.protectionType = protectionType;
    }

    public String getPanSource() {
        return panSource;
    }

    public void setPanSource(String panSource) {
        this.panSource = panSource;
    }

    public List<String> getPresentationType() {
        return presentationType;
    }

    public void setPresentationType(List<String> presentationType) {
        this.presentationType = presentationType;
    }
}
