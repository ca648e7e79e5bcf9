package com.pelvinex.android.common.rest.model.cbp.provision;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.utils.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Class defining request parameters for Provision card call
 */
public class ProvisionCardRequest {

    /**
     * Static, so it is never serialized itself; it is only added to presentationType.
     */
    private static final String VALUE_NFCHCE = "NFC-HCE";

    @Expose
    @SerializedName("cvv2")
    private String cvv2;

    @Expose
    @SerializedName("appDeviceUserID")
    private String appDeviceUserID;

    @Expose
    @SerializedName("ip4address")
    private String ip4address;

    @Expose
    @SerializedName("location")
    private String location;

    @Expose
    @SerializedName("locationSource")
    private String locationSource;

    @Expose
    @SerializedName("locale")
    private String locale;

    @Expose
    @SerializedName("protectionType")
    private String protectionType;

    @Expose
    @SerializedName("panSource")
    private String panSource;

    /**
     * Starts empty, and the constructor adds exactly one entry, giving ["NFC-HCE"].
     */
    @Expose
    @SerializedName("presentationType")
    private List<String> presentationType = new ArrayList<>();

    /**
     * Reads the session singleton, the IP and the locale once at construction, so later changes
     * are not picked up. Location, locationSource, protectionType and panSource stay null until
     * set.
     */
    public ProvisionCardRequest(String  cvv2) {

        setCvv2(cvv2);
        // Requires user session data to be available; if getUserSessionData() returns null, this
        // line throws.
        this.appDeviceUserID = VmcpAppData.getInstance().getUserSessionData().getAppDeviceUserID();
        // Fixed to Locale.US, so it always gives "en_US" regardless of the device locale.
        this.locale = Locale.US.toString();
        this.ip4address = Utility.getIpAddress();
        presentationType.add(VALUE_NFCHCE);
    }

    /**
     * Gets cvv2.
     *
     * @return the cvv2
     */
    public String getCvv2() {
        return cvv2;
    }

    /**
     * Sets cvv2.
     *
     * @param cvv2 the cvv2
     */
    public void setCvv2(String cvv2) {
        // Turns "" into null, so an empty and a missing CVV2 are sent the same way. Gson, unless
        // it is set to serialize nulls, then omits the key.
        this.cvv2 = (cvv2 == null || cvv2.isEmpty()) ? null : cvv2;
    }

    /**
     * Gets app device user id.
     *
     * @return the app device user id
     */
    public String getAppDeviceUserID() {
        return appDeviceUserID;
    }

    /**
     * Sets app device user id.
     *
     * @param appDeviceUserID the app device user id
     */
    public void setAppDeviceUserID(String appDeviceUserID) {
        this.appDeviceUserID = appDeviceUserID;
    }

    /**
     * Gets ip 4 address.
     *
     * @return the ip 4 address
     */
    public String getIp4address() {
        return ip4address;
    }

    /**
     * Sets ip 4 address.
     *
     * @param ip4address the ip 4 address
     */
    public void setIp4address(String ip4address) {
        this.ip4address = ip4address;
    }

    /**
     * Gets location.
     *
     * @return the location
     */
    public String getLocation() {
        return location;
    }

    /**
     * Sets location.
     *
     * @param location the location
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Gets location source.
     *
     * @return the location source
     */
    public String getLocationSource() {
        return locationSource;
    }

    /**
     * Sets location source.
     *
     * @param locationSource the location source
     */
    public void setLocationSource(String locationSource) {
        this.locationSource = locationSource;
    }

    /**
     * Gets locale.
     *
     * @return the locale
     */
    public String getLocale() {
        return locale;
    }

    /**
     * Sets locale.
     *
     * @param locale the locale
     */
    public void setLocale(String locale) {
        this.locale = locale;
    }

    /**
     * Gets protection type.
     *
     * @return the protection type
     */
    public String getProtectionType() {
        return protectionType;
    }

    /**
     * Sets protection type.
     *
     * @param protectionType the protection type
     */
    public void setProtectionType(String protectionType) {
        this.protectionType = protectionType;
    }

    /**
     * Gets pan source.
     *
     * @return the pan source
     */
    public String getPanSource() {
        return panSource;
    }

    /**
     * Sets pan source.
     *
     * @param panSource the pan source
     */
    public void setPanSource(String panSource) {
        this.panSource = panSource;
    }

    /**
     * Gets presentation type.
     *
     * @return the presentation type
     */
    public List<String> getPresentationType() {
        return presentationType;
    }

    /**
     * Sets presentation type.
     *
     * @param presentationType the presentation type
     */
    public void setPresentationType(List<String> presentationType) {
        this.presentationType = presentationType;
    }
}
