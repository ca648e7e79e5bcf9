/*
 * Serves canned JSON responses for the device-binding and biometric transaction endpoints when the
 * data provider runs offline. Each route pairs a path pattern and an HTTP method with a responder
 * that loads a bundled JSON file through toMockResponse and wraps it for the incoming request,
 * sometimes substituting a placeholder such as the transaction id or the status. The
 * single-transaction GET route and the list route share the prefix "/biometrics/requests", so
 * which one answers a request depends on how BaseOfflineRouter matches pathMatcher.
 */
package com.pelvinex.mobileEnablement.featureModules.mockMep3dsService

import com.pelvinex.mobileFoundation.dataProvider.offline.BaseOfflineRouter
import com.pelvinex.mobileFoundation.dataProvider.offline.OfflineRequest
import com.pelvinex.mobileFoundation.dataProvider.offline.OfflineResponse
import com.pelvinex.mobileFoundation.dataProvider.offline.OfflineRoute

/**
 * As a single-transaction GET example, a request to .../biometrics/requests/expiredTransaction
 * yields "expiredTransaction" as the text after the last slash. That text loads the expired
 * response and replaces #transactionId# with it. Any id that is not listed falls back to the
 * pending response, and "failedTransaction" returns the 400 error file with no substitution.
 */
class OfflineMep3dsRouter : BaseOfflineRouter() {
    /**
     * Returns a new list on each call. The status POST also reads the text after the last slash:
     * only the id "rejected" writes REJECTED into the response file, and every other id, such as
     * "abc123", writes APPROVED. Because only the last slash is searched, anything after the id,
     * such as a query string, stays part of the compared text.
     */
    override fun getRoutes(): List<OfflineRoute> =
        listOf(
            OfflineRoute(
                pathMatcher = "/appDevices",
                method = "POST",
                responder = {
                    it.toResponse(
                        toMockResponse("/appDeviceResponse.json"),
                    )
                },
            ),
            OfflineRoute(
                pathMatcher = "/appdeviceusers/bind",
                method = "POST",
                responder = {
                    it.toResponse(
                        toMockResponse("/appDeviceUserResponse.json"),
                    )
                },
            ),
            OfflineRoute(
                pathMatcher = "/biometrics/requests/",
                method = "GET",
                responder = {
                    // The last path segment selects which mock transaction is returned.
                    when (val transactionId = it.url.lastIndexOf("/").let { start -> it.url.substring(start + 1) }) {
                        "settledTransaction" ->
                            it.toResponse(
                                toMockResponse("/getTransaction_settledResponse.json") { data ->
                                    data.replace("#transactionId#", transactionId)
                                },
                            )
                        "errorTransaction" ->
                            it.toResponse(
                                toMockResponse("/getTransaction_errorResponse.json") { data ->
                                    data.replace("#transactionId#", transactionId)
                                },
                            )
                        "failedTransaction" ->
                            it.toResponse(
                                toMockResponse("/400-Error.json"),
                            )
                        "expiredTransaction" ->
                            it.toResponse(
                                toMockResponse("/getTransaction_expiredResponse.json") { data ->
                                    data.replace("#transactionId#", transactionId)
                                },
                            )
                        else ->
                            it.toResponse(
                                toMockResponse("/getTransaction_pendingResponse.json") { data ->
                                    data.replace("#transactionId#", transactionId)
                                },
                            )
                    }
                },
            ),
            OfflineRoute(
                pathMatcher = "/biometrics/requests",
                method = "GET",
                responder = {
                    it.toResponse(
                        toMockResponse("/getAllTransactionsResponse.json"),
                    )
                },
            ),
            OfflineRoute(
                pathMatcher = "/biometrics/requests/",
                method = "POST",
                responder = {
                    val transactionId = it.url.lastIndexOf("/").let { start -> it.url.substring(start + 1) }
                    val status =
                        if (transactionId == "rejected") {
                            "REJECTED"
                        } else {
                            "APPROVED"
                        }
                    it.toResponse(
                        toMockResponse("/updateTransactionStatusResponse.json") { data ->
                            data.replace("#status#", status)
                        },
                    )
                },
            ),
        )
}
