/*
 * Obtains a device-profiling session id from ProfilingService and stores it as the user's DFP
 * session id in VmcpAppData. profile() does not wait for the request: it launches a background
 * coroutine and returns, so the stored value appears only after profiling completes. Under a test
 * suite it stores a fixed id instead. computeTHMProfileID uses the same configuration but suspends
 * until the result is ready and returns it without storing it.
 */
package com.pelvinex.android.vmcp.deviceprofile

import android.content.Context
import com.pelvinex.android.common.datastore.VmcpAppData
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.common.utils.Utility
import com.pelvinex.mobilefoundation.profilingservice.ProfilingConfig
import com.pelvinex.mobilefoundation.profilingservice.ProfilingResult
import com.pelvinex.mobilefoundation.profilingservice.ProfilingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val TAG = "DeviceProfiler"
private const val ORG_ID = "YOUR_ORG_ID"
private const val THM_DOMAIN = "profiling.example"
private const val THM_NETWORK_TIMEOUT = 10

class DeviceProfiler{
    fun profile(context: Context){
        Log.d(TAG, ">doThreatMetrixProfiling")
        if(Utility.isRunningTestSuite()) {
            Log.d(TAG, "registerDevice with mock DFP Session ID: " + "testDfpSessionId")
            VmcpAppData.getInstance().userSessionData.dfpSessionId = "testDfpSessionId"
        } else {
            val config = this.buildConfig(context)
            this.startProfiling(config)
        }
    }

    private fun startProfiling(config: ProfilingConfig) {
        val profilingService = ProfilingService()
        // Creates a new scope on the Default dispatcher that is not tied to any caller. The write
        // to userSessionData happens whenever the await completes, after profile() has already
        // returned.
        CoroutineScope(Dispatchers.Default).launch {
            val thmResult = profilingService.profileAsync(config)
            val profilingResult: ProfilingResult = thmResult.await()
            Log.d(TAG, "profile completed :: statusCode=" + profilingResult.statusCode + ", " +
                    "description=" + profilingResult.description + ", DFP sessionId=" + profilingResult.resultValue)
            VmcpAppData.getInstance().userSessionData.dfpSessionId = profilingResult.resultValue
        }
    }

    /**
     * Offline mode passes 1 in place of THM_NETWORK_TIMEOUT.
     */
    private fun buildConfig(context: Context) = ProfilingConfig(
            context, ORG_ID, THM_DOMAIN,
            if (Utility.isOfflineMode()) 1 else THM_NETWORK_TIMEOUT)

    // Runs profiling and returns the session id without storing it
    suspend fun computeTHMProfileID(context: Context): String? {
        // Unlike profile(), there is no test-suite branch, so real profiling runs even under
        // tests.
        val config = this.buildConfig(context)
        val profilingService = ProfilingService()
            val thmResult = profilingService.profileAsync(config)
            val profilingResult: ProfilingResult = thmResult.await()
            Log.d(TAG, "profile completed :: statusCode=" + profilingResult.statusCode + ", " +
                    "description=" + profilingResult.description + ", DFP sessionId=" + profilingResult.resultValue)
            return profilingResult.resultValue
    }
}
