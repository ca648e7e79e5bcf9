/*
 * Runs the device enrollment and transaction flows against remote services and reports results
 * through listener callbacks instead of return values. Enrollment has two steps: enrollDevice
 * sends the device attributes with the token, and only on success calls bindDeviceUser with the
 * same token, whose response supplies the device user id. Each transaction method calls one
 * service object built at construction from the shared environment and HTTP configuration. The
 * single-transaction fetch and the status update first turn a refresh token into a scoped access
 * token bound to that service's URI. Server errors whose JSON reason is DPS_70002 are reported as
 * settled rather than failed.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsService.orchestrator

import com.pelvinex.mobileEnablement.cryptoClient.CryptoClientProvider
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.model.BindDeviceUserRequest
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.model.EnrollDeviceRequest
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.model.TransactionStatus
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.service.BindDeviceUserService
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.service.EnrollDeviceService
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.service.GetAllTransactionsService
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.service.GetTransactionService
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.service.UpdateTransactionStatusService
import com.pelvinex.mobileEnablement.service.EnvironmentConfiguration
import com.pelvinex.mobileEnablement.service.JsonUtil
import com.pelvinex.mobileEnablement.service.model.DeviceParameters
import com.pelvinex.mobileFoundation.dataProvider.HttpConfiguration
import com.pelvinex.mobileFoundation.dataProvider.Logger
import com.pelvinex.mobileFoundation.dataProvider.NetworkError
import com.pelvinex.mobileFoundation.dataProvider.NetworkResult

/** A class that implements the Mep3dsOrchestrator interface. It enrolls a device, binds a user,
 * gets transaction information and updates the status of a transaction.
 *
 * @property deviceParameters Attributes of the device.
 * @property listener Returns an event that corresponds to an action that succeeds or fails.
 */
internal class Mep3dsOrchestratorImpl(
    environmentConfig: EnvironmentConfiguration,
    httpConfiguration: HttpConfiguration,
    val deviceParameters: DeviceParameters,
    override val listener: Mep3dsListener
) : Mep3dsOrchestrator {

    /**
     * The five service objects are created once per orchestrator and are called as functions, all
     * sharing the same environment and HTTP configuration.
     */
    val enrollDeviceService = EnrollDeviceService(environmentConfig, httpConfiguration)

    val bindDeviceUserService = BindDeviceUserService(environmentConfig, httpConfiguration)

    val getTransactionService = GetTransactionService(environmentConfig, httpConfiguration)

    val getAllTransactionsService = GetAllTransactionsService(environmentConfig, httpConfiguration)

    val updateTransactionStatusService =
        UpdateTransactionStatusService(environmentConfig, httpConfiguration)

    /** Enrolls a device.
     *
     * @param token The token used to enroll the device.
     */
    override suspend fun enrollDevice(token: String) {
        Logger.log("enrollDevice")
        // The request is built only from the device parameters given at construction plus the
        // caller's token.
        val enrollDeviceRequest = EnrollDeviceRequest(
            deviceParameters.appHostName,
            token,
            deviceParameters.appHostManufacturer,
            deviceParameters.appHostVersion,
            deviceParameters.deviceNameModel,
            deviceParameters.appVersion
        )
        try {
            val enrollResult = enrollDeviceService(enrollDeviceRequest)
            enrollResult.onSuccess {
                Logger.log("result = $statusCode $result")
                // Success is not reported here; the bind step decides the outcome and sends either
                // deviceEnrolled or deviceEnrollmentFailed.
                bindDeviceUser(token)
            }.onFailure {
                // This is the same callback a bind failure sends, so the listener cannot tell
                // which of the two steps failed.
                listener.deviceEnrollmentFailed(this@Mep3dsOrchestratorImpl)
            }
        } catch (exp: Exception) {
            // An exception here is only logged and no listener callback is made, so the caller
            // gets no event in this case.
            Logger.log("Exception in enrollDevice" + exp.message)
        }
    }

    /**
     * Second enrollment step, reached from the enroll success handler; it has no try/catch of its
     * own, so when called from enrollDevice its exceptions land in that method's catch.
     */
    suspend fun bindDeviceUser(token: String) {
        val bindDeviceUserRequest = BindDeviceUserRequest(true, token, true)
        bindDeviceUserService(bindDeviceUserRequest).onSuccess {
            Logger.log("result = $statusCode $result")
            // The appDeviceUserId from the bind response is what the listener receives with the
            // success event.
            listener.deviceEnrolled(this@Mep3dsOrchestratorImpl, result.appDeviceUserId)
        }.onFailure {
            listener.deviceEnrollmentFailed(this@Mep3dsOrchestratorImpl)
        }
    }

    /** Fetches all transaction information.
     *
     * @param userGuid Globally unique identifier of a user.
     */
    override suspend fun fetchAllTransactionInfo(userGuid: String) {
        Logger.log("fetchAllTransactionInfo")
        getAllTransactionsService(userGuid).onSuccess {
            // A transaction is kept only if id, payment, merchant and transaction info are all
            // non-null, the amount is non-empty and the status is exactly "PENDING"; anything else
            // maps to null and is dropped.
            val biometricTransactions = mutableListOf<BiometricTransaction>()
            for (transaction in result.transactions) {
                val biometricTransaction = if (transaction.id != null
                    && transaction.paymentInfo != null
                    && transaction.merchantInfo != null
                    && transaction.transactionInfo != null
                    && transaction.transactionInfo.amount.isNotEmpty()
                    && transaction.status == "PENDING"
                )
                    (BiometricTransaction(
                        transaction.id,
                        transaction.paymentInfo,
                        transaction.merchantInfo,
                        transaction.transactionInfo
                    ))
                else
                    null
                biometricTransaction?.let {
                    biometricTransactions.add(it)
                }
            }
            // This is called even when nothing passes the filter. For example, from APPROVED,
            // PENDING with an empty amount, and a complete PENDING transaction, only the last one
            // is delivered; with no matches the list is empty.
            listener.transactionInfoFetched(
                this@Mep3dsOrchestratorImpl,
                biometricTransactions
            )
        }.onFailure {
            listener.allTransactionInfoFetchFailed(this@Mep3dsOrchestratorImpl)
        }
    }

    /** Fetches transaction information using the user's GUID, and the transaction ID.
     *
     * @param userGuid The GUID of a user.
     * @param transactionId The ID of a transaction.
     * @param refreshToken A JWT that is used to create a scoped access token.
     */
    override suspend fun fetchTransactionInfo(
        userGuid: String,
        transactionId: String,
        refreshToken: String
    ) {
        // Token creation below is outside any try, so an exception from it reaches the caller
        // without any listener callback.
        Logger.log("fetchTransactionInfo $userGuid $transactionId")

        // Create scoped access token
        val scopedAccessToken = CryptoClientProvider.cryptoClient.createScopedAccessToken(
            refreshToken,
            getTransactionService.getUri(userGuid, transactionId)
        )

        getTransactionService(userGuid, transactionId, scopedAccessToken).onSuccess {
            Logger.log("result = $statusCode $result")
            val paymentInfo = result.paymentInfo
            val merchantInfo = result.merchantInfo
            val transactionInfo = result.transactionInfo
            // A successful response still counts as a failure if any of the three info parts is
            // null or the amount is empty, the same check the list fetch applies.
            if (paymentInfo == null || merchantInfo == null || transactionInfo == null || transactionInfo.amount.isEmpty()) {
                listener.transactionInfoFetchFailed(
                    this@Mep3dsOrchestratorImpl,
                    transactionId
                )
            } else {
                // The returned status is passed on without checking, unlike the list fetch, which
                // keeps only PENDING.
                listener.transactionInfoFetched(
                    this@Mep3dsOrchestratorImpl,
                    result.status,
                    paymentInfo,
                    merchantInfo,
                    transactionInfo
                )
            }
        }.onFailure {
            Logger.log("fetchTransactionInfo failure $userGuid $transactionId")
            // Only server errors have their message parsed for a reason; other network errors go
            // straight to the generic failure at the end.
            if (error is NetworkError.Server) {
                Logger.log("fetchTransactionInfo error: ${error.message}")
                error.message?.let {
                    val errorMessage =
                        JsonUtil.convertJsonToObject(it, ErrorMessage::class.java)
                    with(errorMessage) {
                        if (reason == "DPS_70002") {
                            listener.transactionSettled(
                                this@Mep3dsOrchestratorImpl,
                                transactionId
                            )
                            // This return exits fetchTransactionInfo itself and skips the
                            // transactionInfoFetchFailed call below; that works because the
                            // failure lambda is inlined.
                            return
                        }
                    }
                }
            }
            listener.transactionInfoFetchFailed(this@Mep3dsOrchestratorImpl, transactionId)
        }
    }

    /** Updates the status of a transaction.
     *
     * @param userGuid The GUID of a user.
     * @param transactionId The ID of a transaction.
     * @param transactionStatus The status of a transaction.
     * @param refreshToken A JWT that is used to create a scoped access token.
     */
    override suspend fun updateTransactionStatus(
        userGuid: String,
        transactionId: String,
        transactionStatus: TransactionStatus,
        refreshToken: String
    ) {
        Logger.log("updateTransactionStatus $transactionId $transactionStatus")
        // Unlike fetchTransactionInfo, token creation is inside the try, so an exception from it
        // or from the call is reported as transactionStatusUpdateFailed.
        try {
            // Create scoped access token
            val scopedAccessToken = CryptoClientProvider.cryptoClient.createScopedAccessToken(
                refreshToken,
                updateTransactionStatusService.getUri(userGuid, transactionId)
            )
            updateTransactionStatusService(
                userGuid,
                transactionId,
                transactionStatus,
                scopedAccessToken
            ).onSuccess {
                Logger.log("result = $statusCode $result")
                val status = result.status
                // An HTTP success counts only if the returned status names APPROVED or REJECTED;
                // for example, a response status of "PENDING" leads to
                // transactionStatusUpdateFailed.
                if (status == TransactionStatus.APPROVED.name ||
                    status == TransactionStatus.REJECTED.name
                ) {
                    listener.transactionStatusUpdated(this@Mep3dsOrchestratorImpl, transactionId)
                } else
                    listener.transactionStatusUpdateFailed(
                        this@Mep3dsOrchestratorImpl,
                        transactionId
                    )
            }.onFailure {
                if (error is NetworkError.Server) {
                    Logger.log("updateTransactionStatus error: ${error.message}")
                    error.message?.let {
                        val errorMessage =
                            JsonUtil.convertJsonToObject(it, ErrorMessage::class.java)
                        with(errorMessage) {
                            if (reason == "DPS_70002") {
                                listener.transactionSettled(
                                    this@Mep3dsOrchestratorImpl,
                                    transactionId
                                )
                                // This returns from updateTransactionStatus, so a settled
                                // transaction does not also get the failure callback below.
                                return
                            }
                        }
                    }
                }
                listener.transactionStatusUpdateFailed(this@Mep3dsOrchestratorImpl, transactionId)
            }
        } catch (exp: Exception) {
            Logger.log("updateTransactionStatus failed - $exp")
            listener.transactionStatusUpdateFailed(this@Mep3dsOrchestratorImpl, transactionId)
        }
    }

    /**
     * Target type for parsing a server error body; reason is its only declared field and the only
     * value the failure handlers compare.
     */
    data class ErrorMessage(val reason: String)
}
