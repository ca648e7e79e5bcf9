/*
 * Revokes an access token in the background. enqueueWork puts the token in an intent extra and
 * queues it under a fixed job id. onHandleWork reads the token back and calls the auth API's
 * revocation endpoint with token_type_hint set to access_token. Success and failure are only
 * logged, with no retry and no result returned to the caller.
 */
package com.pelvinex.android.vdca.services

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.vmcp.rest.service.API

import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

internal class TokenRevocationService : JobIntentService() {

    companion object {

        /**
         * JobIntentService requires the same job id for every enqueue of one service class; the
         * setter is private, so only this class can change it.
         */
        var TOKEN_REVOCATION_JOB_ID = 1000
            private set

        private val TAG = TokenRevocationService::class.java.simpleName

        /**
         * Convenience method for enqueuing work in to this service.
         */
        fun enqueueWork(context: Context, accessToken: String) {
            val workIntent = Intent(context, TokenRevocationService::class.java)
            // The key must equal ACCESS_TOKEN, which onHandleWork uses to read the token back.
            workIntent.putExtra("access_token", accessToken)
            enqueueWork(context, TokenRevocationService::class.java,
                    TOKEN_REVOCATION_JOB_ID, workIntent)
        }
    }

    val TOKEN_TYPE_HINT = "token_type_hint"
    val ACCESS_TOKEN = "access_token"

    override fun onHandleWork(intent: Intent) {

        val accessToken = intent.getStringExtra(ACCESS_TOKEN)

        handleRevocationCall(accessToken)
    }

    /**
     * Revoke the access token from Auth Server
     */
    fun handleRevocationCall(accessToken: String) {
        val queryMap = HashMap<String, String>()
        // Sends the hint parameter with the literal value access_token, reusing the field that
        // also serves as the extra key.
        queryMap[TOKEN_TYPE_HINT] = ACCESS_TOKEN

        // Passing a Retrofit Callback makes the request asynchronous, so onHandleWork can return
        // before success or failure is logged.
        API.appServiceAuthWithOverRideContentTypes.tokenRevocation(accessToken, queryMap, object : Callback<Unit> {
            override fun success(`object`: Unit, response: Response) {
                Log.d(TAG, "Token Revocation is Successful")
            }

            override fun failure(error: RetrofitError) {
                Log.d(TAG, "Token Revocation Failed")
            }
        })
    }

}
