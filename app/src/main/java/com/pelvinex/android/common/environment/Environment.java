/*
 * Describes one app within a configured environment. The constructor sets seven fixed identity and
 * URL fields; the app version and feature flags are set afterwards. EnvironmentsXmlParser builds
 * these objects from the environments asset, and EnvironmentSelector saves the chosen one as JSON.
 * Equality and hashing depend on vAppId alone.
 */
package com.pelvinex.android.common.environment;

/**
 * Class represents a configured environment.
 */
@SuppressWarnings("SimplifiableIfStatement")
public class Environment {

    private final String envName;
    private final String appName;
    private final String externalAppId;
    private final String vAppId;
    private final String baseUrl;
    private final String vcoBaseUrl;
    private final String sboxPath;
    /**
     * Not set by the constructor; null until setAppVersion is called.
     */
    private String appVersion;
    /**
     * These boxed Booleans stay null until their setters run, so unboxing a getter's result before
     * then throws NullPointerException.
     */
    private Boolean enableGATracking;
    private Boolean enableGTMTracking;
    private Boolean enableMVVM;
    private Boolean enableMVVMForCBP;

    public Environment(String envName, String appName, String externalAppId, String vAppId,
            String baseUrl, String vcoBaseUrl, String sboxPath) {

        this.envName = envName;
        this.appName = appName;
        this.externalAppId = externalAppId;
        this.vAppId = vAppId;
        this.baseUrl = baseUrl;
        this.vcoBaseUrl = vcoBaseUrl;
        this.sboxPath = sboxPath;
    }

    public String getEnvName() {
        return envName;
    }

    public String getAppName() {
        return appName;
    }

    public String getExternalAppId() {
        return externalAppId;
    }

    public String getvAppId() {
        return vAppId;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getVcoBaseUrl() {
        return vcoBaseUrl;
    }

    public String getSboxPath() {
        return sboxPath;
    }

    /**
     * Joins the environment and app names; for example, envName "Dev" and appName "Main" give "Dev
     * - Main".
     */
    public String getName() {
        return envName + " - " + appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public Boolean isEnableGATracking() {
        return enableGATracking;
    }

    public void setEnableGATracking(Boolean enableGATracking) {
        this.enableGATracking = enableGATracking;
    }

    public Boolean isEnableGTMTracking() {
        return enableGTMTracking;
    }

    public void setEnableGTMTracking(Boolean enableGTMTracking) {
        this.enableGTMTracking = enableGTMTracking;
    }

    public Boolean isMVVMEnabled() {
        return enableMVVM;
    }

    public void enableMVVM(Boolean enableMVVM) {
        this.enableMVVM = enableMVVM;
    }

    public Boolean isMVVMEnabledForCBP() {
        return enableMVVMForCBP;
    }

    public void enableMVVMForCBP(Boolean enableMVVMForCBP) {
        this.enableMVVMForCBP = enableMVVMForCBP;
    }

    @Override
    public boolean equals(Object obj) {
        // Only vAppId is compared. Two apps with the same vAppId but different names or URLs are
        // equal, and a null vAppId on either side gives false.
        if (obj instanceof Environment) {
            Environment env = (Environment) obj;
            if (vAppId != null && env.getvAppId() != null) {
                return vAppId.equals(env.getvAppId());
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built from vAppId, matching equals. With vAppId null, the result is 31 * 7 = 217.
        int result = 7;
        result = 31 * result + (vAppId == null ? 0 : vAppId.hashCode());
        return result;
    }
}
