/*
 * Runs device profiling through the TrustDefender SDK and turns its callback result into a
 * ProfilingResult. initialize must come first: it copies the org ID, context, server URL and
 * optional timeout from ProfilingConfig into an SDK Config and calls init on the held
 * TrustDefender instance. profile then suspends in doProfile until the SDK's EndNotifier reports
 * completion, and resumes with the mapped result. Session IDs sent with each request, and used as
 * a fallback when the SDK returns none, come from generateLocalSessionId.
 */
package com.pelvinex.mobilefoundation.profilingservice.internal

import android.util.Base64
import android.util.Log
import com.threatmetrix.TrustDefender.Config
import com.threatmetrix.TrustDefender.EndNotifier
import com.threatmetrix.TrustDefender.Profile
import com.threatmetrix.TrustDefender.ProfilingOptions
import com.threatmetrix.TrustDefender.TrustDefender
import com.pelvinex.mobilefoundation.profilingservice.ProfilingConfig
import com.pelvinex.mobilefoundation.profilingservice.ProfilingResult
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * ThreatMetrix implementation of Profiler interface.
 *
 * This class is not instantiated directly. Use [ProfilerFactory.create()].
 */
internal class ThreatMetrixProfiler : IProfiler {
    private var thmProfiler: TrustDefender = TrustDefender.getInstance()

    private fun extractResultFromProfiler(result: Profile.Result): ProfilingResult {
        Log.d(TAG, "Extracted sessionId from Profiler - [${result.sessionID}]")

        // If result.sessionID is null, we generate a local sessionId
        val sessionId = result.sessionID ?: generateLocalSessionId()

        Log.d(TAG, "THM SessionId - $sessionId  length - ${sessionId.length}")

        // The status name becomes statusCode and its desc becomes description; resultValue is the
        // SDK's session ID, or a newly generated one rather than the ID sent in doProfile.
        return ProfilingResult(
            statusCode = result.status.name,
            resultValue = sessionId,
            description = result.status.desc
        )
    }

    private fun initProfiler(profilingConfig: ProfilingConfig) {
        Log.d(TAG, "Init Profiler")

        val config = Config().apply {
            setOrgId(profilingConfig.id)
            setContext(profilingConfig.context)
            setFPServer(profilingConfig.serverUrl)
            // The timeout is set only when present, in seconds; null leaves the Config's timeout
            // untouched.
            profilingConfig.networkTimeout?.let { timeout ->
                this.setConnectionTimeout(timeout, TimeUnit.SECONDS)
            }
        }
        thmProfiler.init(config)
    }

    private fun sanitizeForDfm(sessionId: String): String {
        Log.d(TAG, "Sanitize sessionId for DFM")

        // Remove all non-alphanumeric characters (allowed: A-Z, a-z, 0-9)
        var sanitizedId = sessionId.replace(Regex("[^A-Za-z0-9]"), "")

        // DFM requires sessionId to be maximum 100 characters
        if (sanitizedId.length > SESSION_ID_MAX_LENGTH) {
            sanitizedId = sanitizedId.substring(0, SESSION_ID_MAX_LENGTH)
        }

        Log.d(TAG, "Generated local SessionId - $sanitizedId  length - ${sanitizedId.length}")

        return sanitizedId
    }

    /**
     * suspendCoroutine bridges the callback API: the caller stays suspended until complete is
     * invoked, which then resumes it with the mapped result.
     */
    suspend fun doProfile(): ProfilingResult = suspendCoroutine { continuation ->
        Log.d(TAG, "Do Profile")

        val options = ProfilingOptions().apply {
            // A fresh local ID is generated for every request, so each profiling call carries its
            // own session ID.
            setSessionID(generateLocalSessionId())
            setCustomAttributes(mutableListOf())
        }

        thmProfiler.doProfileRequest(options, object : EndNotifier {
            override fun complete(result: Profile.Result) {
                Log.d(
                    TAG, """THM Profiling complete with status code - ${result.status}
                    and status description - ${result.status.desc}
                    and session id - ${result.sessionID}"""
                )
                val profilingResult = extractResultFromProfiler(result)
                continuation.resume(profilingResult)
            }
        })
    }


    fun generateLocalSessionId(): String {
        Log.d(TAG, "Generate local sessionId")

        val random = SecureRandom()
        val keyBytes = ByteArray(KEY_STRENGTH_BYTES)
        random.nextBytes(keyBytes)

        // Base64.DEFAULT pads with '=' and inserts line breaks; sanitizeForDfm strips those along
        // with '+' and '/'. For example, 128 bytes encode to 172 characters, which usually leaves
        // well over 100 after stripping, so the result is normally cut to exactly 100.
        val base64Encoded = Base64.encode(keyBytes, Base64.DEFAULT)
        val base64String = String(base64Encoded)

        return sanitizeForDfm(base64String)
    }

    override fun initialize(config: ProfilingConfig) {
        initProfiler(config)
    }

    override suspend fun profile(): ProfilingResult {
        Log.d(TAG, "Start Profiling")
        return doProfile()
    }

    companion object {
        const val TAG = "THMDeviceProfiler"
        /**
         * A count of random bytes, not bits.
         */
        const val KEY_STRENGTH_BYTES = 128
        const val SESSION_ID_MAX_LENGTH = 100
    }
}
