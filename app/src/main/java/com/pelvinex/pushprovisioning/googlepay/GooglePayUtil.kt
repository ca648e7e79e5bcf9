package com.pelvinex.pushprovisioning.googlepay

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.tapandpay.TapAndPay
import com.pelvinex.android.common.utils.Log
import com.pelvinex.pushprovisioning.linkoptions.TokenState
import com.pelvinex.pushprovisioning.linkoptions.tokenStateFromGooglePayStatus

/**
 * This class helps with connecting to the Google Pay API and simplifies
 * interactions with that API.
 */
class GooglePayUtil {

    /**
     * Builds an api client connection to Google Pay API
     *
     * @param context Application Context used to build a GoogleApiClient.
     * @param fragmentActivity Passed to the auto managed Api Client.
     * @param onConnectedListener Executed when the Google Api Client fails to connect to the API.
     * @param onConnectionCallback Executed when the Google Api Client connection has been established.
     * @return [com.google.android.gms.common.api.GoogleApiClient] The GoogleApiClient connection.
     *
     */
    fun buildConnectApiClient(context: Context,
                              fragmentActivity: FragmentActivity,
                              onConnectedListener: GoogleApiClient.OnConnectionFailedListener,
                              onConnectionCallback: GoogleApiClient.ConnectionCallbacks? = null): GoogleApiClient {


        val apiClientBuilder = GoogleApiClient.Builder(context)
        apiClientBuilder.addApi(TapAndPay.TAP_AND_PAY_API)
        // Auto-manage ties connect and disconnect to the activity's lifecycle; this listener
        // receives connection failures.
        apiClientBuilder.enableAutoManage(fragmentActivity, onConnectedListener)

        // Connection callbacks are optional and only registered when supplied.
        onConnectionCallback?.let {
            apiClientBuilder.addConnectionCallbacks(it)
        }

        return apiClientBuilder.build()

    }

    /**
     * Gets the Wallet Id of the current active Google Pay account.
     *
     * @param googleApiClient The connection to the Google Pay API.
     * @param walletSearchResultHandler Launched on retrieval of Google Pay Wallet Id.
     */
    fun getActiveWalletId(googleApiClient: GoogleApiClient, walletSearchResultHandler: IWalletSearchResultHandler) {

        // The lookup is asynchronous; WalletSearchCallback reports its outcome to the handler.
        TapAndPay.TapAndPay.getActiveWalletId(googleApiClient).setResultCallback(WalletSearchCallback(walletSearchResultHandler))

    }

    /**
     * The token is looked up under the Visa token provider using its reference id.
     */
    fun getTokenStatus(googleApiClient: GoogleApiClient, tokenReferenceId: String, tokenStatusResultHandler: ITokenStatusResultHandler) {
        Log.d(TAG, "Retrieving token status")
        TapAndPay.TapAndPay.getTokenStatus(googleApiClient,
                TapAndPay.TOKEN_PROVIDER_VISA, tokenReferenceId).setResultCallback { result ->

            Log.d(TAG, "Token status success: ${result.status.isSuccess}")
            if (result.status.isSuccess) {
                Log.d(TAG, "Token state: ${result.tokenStatus.tokenState}")
                tokenStatusResultHandler.onTokenStateRetrieved(
                        result.tokenStatus.tokenState.tokenStateFromGooglePayStatus())
            } else {
                // Any unsuccessful status, not only a missing token, is reported as NOT_FOUND.
                tokenStatusResultHandler.onTokenStateRetrieved(TokenState.NOT_FOUND)
            }
        }
    }

    fun registerGooglePayDataChangeListener(googleApiClient: GoogleApiClient, dataChangeListener: IGooglePayDataChangedListener) {
        // The handler is wrapped so it runs on every data change this client reports.
        TapAndPay.TapAndPay.registerDataChangedListener(googleApiClient, TapAndPay.DataChangedListener {
            dataChangeListener.onGooglePayDataChanged()
        })
    }



    /**
     * Turns the active wallet id result into a GoogleActiveWalletStatus and calls the handler once
     * per result.
     */
    internal class WalletSearchCallback(private val walletSearchHandler: IWalletSearchResultHandler)
        : ResultCallback<TapAndPay.GetActiveWalletIdResult> {

        override fun onResult(result: TapAndPay.GetActiveWalletIdResult) {
            Log.d(TAG, "Google Pay result status success: ${result.status.isSuccess}")
            Log.d(TAG, "Google Pay result status code: ${result.status.statusCode}")

            if (result.status.isSuccess) {
                val walletId = result.activeWalletId
                Log.d(TAG, "Google Pay walletId found: $walletId")

                val walletStatus: GoogleActiveWalletStatus

                // A success status with a null or blank id still counts as a retrieval error, not
                // a missing wallet.
                walletStatus = if (walletId.isNullOrBlank()) {
                    Log.e(TAG, "Google Pay walletId was null")
                    GoogleActiveWalletStatus.ErrorRetrievingWallet
                } else {
                    GoogleActiveWalletStatus.WalletExists(walletId)
                }

                walletSearchHandler.onWalletInfoRetrieved(walletStatus)
                // Returning here keeps the handler from being called a second time below.
                return

            }

            // 15002: the device has no active Google Pay wallet
            val walletStatus = if (result.status.statusCode == 15002) {
                Log.d(TAG, "Google Pay walletId is not found")
                GoogleActiveWalletStatus.NoActiveWallet
            } else {
                GoogleActiveWalletStatus.ErrorRetrievingWallet
            }

            walletSearchHandler.onWalletInfoRetrieved(walletStatus)
        }
    }

    companion object {
        val TAG = GooglePayUtil::class.java.simpleName!!
    }
}
