/*
 * Supplies the 3DS module with what it needs from the host app. On construction it registers a
 * crypto client with CryptoClientProvider, built from the environment and HTTP settings that this
 * class assembles. It also captures the deep-link transaction ID once. The remaining methods build
 * device parameters and expose the stored transaction ID and the biometric-login flag. Because the
 * config is built during init, the session values in it (correlation ID, DFP session ID) are those
 * current when the repository is created.
 */
package com.pelvinex.android.vdca.mep3ds

import android.os.Build

import com.pelvinex.android.common.datastore.VmcpAppData
import com.pelvinex.android.common.environment.EnvironmentSelector
import com.pelvinex.android.common.security.ISessionKeyManager
import com.pelvinex.android.common.utils.BuildConstants
import com.pelvinex.android.common.utils.Utility
import com.pelvinex.android.network.INetworkManager
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.core.DeviceCloningUtil
import com.pelvinex.android.vdca.base.BaseRepository
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.VmcpApplication
import com.pelvinex.mobileEnablement.cryptoClient.CryptoClientProvider
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.service.v2.GetScopedAccessTokenService
import com.pelvinex.mobileEnablement.featureModules.mockMep3dsService.OfflineMep3dsRouter
import com.pelvinex.mobileEnablement.service.EnvironmentConfiguration
import com.pelvinex.mobileEnablement.service.model.DeviceParameters
import com.pelvinex.mobileFoundation.dataProvider.HttpConfiguration
import com.pelvinex.mobileFoundation.dataProvider.offline.Offline

import javax.inject.Inject

class Mep3dsRepository @Inject constructor(
    networkManager: INetworkManager?,
    apiParams: APIParams?,
    sessionKeyManager: ISessionKeyManager?,
    private val resourceProvider: ResourceProvider
) : BaseRepository(networkManager, apiParams, sessionKeyManager) {

    /**
     * Read once in init, so later changes to the stored transaction ID are not seen by this
     * instance.
     */
    private val deepLinkTransactionId: String?

    init {
        // Every repository instance registers a fresh client, replacing or adding to whatever
        // CryptoClientProvider held, with settings snapshotted at this moment.
        CryptoClientProvider.registerCryptoClient(
            Mep3dsCryptoClient(
                getScopedAccessTokenService = GetScopedAccessTokenService(get3dsEnvironmentConfig(), get3dsHttpConfig())
            )
        )

        deepLinkTransactionId = VmcpAppData.getInstance().getUserOwnedData().transactionId
    }

    fun get3dsEnvironmentConfig(): EnvironmentConfiguration {
        // trimEnd removes every trailing slash, so a base URL ending in "//" loses both slashes.
        val baseUrl = BuildConstants.VMCP_BASE_URL.trimEnd('/')
        val appVersion = BuildConstants.VALUE_INTERNAL_APP_VERSION
        val vAppId = BuildConstants.VAPPID
        val vEncKey = BuildConstants.EXTERNAL_APP_ID
        val deviceId = DeviceCloningUtil.getSBox(VmcpApplication.getContext())
        val correlationId = userSessionData.correlationId
        val dfpSessionId = userSessionData.dfpSessionId
        val appId = VmcpApplication.getContext().packageName

        // Arguments up to the device ID are positional and must match the constructor's order. Of
        // the two embedded key strings, the first is marked for encryption and the second for
        // signing.
        return EnvironmentConfiguration(
            baseUrl,
            appVersion,
            vAppId,
            vEncKey,
            appId,
            deviceId,
            "{\"kty\":\"EC\",\"use\":\"enc\",\"crv\":\"P-256\",\"kid\":\"a9a5d97a\",\"x\":\"K4f1vTb2IK9nZv_INFtsLlfSk_xlmilmzUj7UnrZpak\",\"y\":\"2cOrbraPSZjIbgzNedkSrp4PT404Z-TmtkZxN0pUoWQ\"}",
            "{\"kty\":\"EC\",\"use\":\"sig\",\"crv\":\"P-256\",\"kid\":\"2888ad26\",\"x\":\"JgJv7rpD_Vgo_OXWQp4kQDJbHof5pdKOjNgoFiatiCg\",\"y\":\"MY6L66eZNUgT6h-Z2nDjiISZ_wYSJwOAuA7Wkch279M\"}",
            correlationId = correlationId,
            dfpSessionId = dfpSessionId
        )
    }

    fun get3dsHttpConfig(): HttpConfiguration {
        val offlineMode = Utility.isOfflineMode()
        // Pinning is relaxed only when test mode and a lower environment both hold. In every other
        // case, including offline mode alone, pinned certificates stay required.
        val relaxCertificatePinning = Utility.isTestMode() && Utility.isLowerEnvironment()

        return HttpConfiguration(
            pinnedRequiredCertificates = !relaxCertificatePinning,
            offlineInterceptor = if (offlineMode) Offline.createOfflineInterceptor(OfflineMep3dsRouter().getRoutes()) else null,
            allowSocketTimeoutRetries = true
        )
    }

    /**
     * Apart from the model, manufacturer, app version and name, every field is a fixed value: a
     * null SDK version, no attributes, "Android" for host name and version, and an empty host.
     */
    fun get3dsDeviceParameters(): DeviceParameters {
        return DeviceParameters(
            visaSdkVersion = null,
            appVersion = Utility.getAppVersionName(),
            appName = getEnvironmentName(),
            deviceNameModel = Build.MODEL,
            attributes = listOf(),
            appHostName = "Android",
            appHostManufacturer = Build.MANUFACTURER,
            appHostVersion = "Android",
            appHost = ""
        )
    }

    fun getDeepLinkTransactionId(): String? = deepLinkTransactionId
    /**
     * Reads the session flag at call time, unlike the transaction ID, which is fixed at
     * construction.
     */
    fun isAuthenticatedWithBiometrics(): Boolean = userSessionData.isAuthenticatedWithFingerprint()

    /**
     * The name defaults to the app-name resource. Only in test mode on a lower environment does it
     * switch to the selected environment's envName, and only when both the selection and its name
     * are non-null; otherwise the default stays.
     */
    private fun getEnvironmentName() : String {
        var environmentName = resourceProvider.getString(R.string.common_app_name)
        if (Utility.isTestMode() && Utility.isLowerEnvironment()) {
            EnvironmentSelector.getSelectedEnvironment()?.let {
                it.envName?.let { name -> environmentName = name }
            }
        }
        return environmentName
    }
}
