/*
 * Closed set of network failure kinds; only Server carries data, the HTTP status code and an
 * optional message.
 */
package com.pelvinex.mobileFoundation.dataProvider

sealed class NetworkError {
    class NoNetwork : NetworkError()
    class Timeout : NetworkError()
    class Server(val statusCode: Int, val message: String?) : NetworkError()
    /**
     * Unknown error.
     * */
    class Unknown : NetworkError()
}
