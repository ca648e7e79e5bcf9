/*
 * Read-only holder for a device's personalisation data: the device and wallet account ids, the
 * encrypted DPM, and the encryption and signing certificate and exponent strings.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

public class EncDevicePersoData {

    private String deviceId;
    private String walletAccountId;
    /**
     * Returned as the same string that was received; nothing here decrypts it.
     */
    private String encryptedDPM;
    private String encCert;
    private String encExpo;
    private String signCert;
    private String signExpo;

    public String getDeviceId() {
        return deviceId;
    }

    public String getWalletAccountId() {
        return walletAccountId;
    }

    public String getEncryptedDPM() {
        return encryptedDPM;
    }

    public String getEncCert() {
        return encCert;
    }

    public String getEncExpo() {
        return encExpo;
    }

    public String getSignCert() {
        return signCert;
    }

    public String getSignExpo() {
        return signExpo;
    }
}
