/*
 * IOException for a missing connection, with a fixed message for callers.
 */
package com.pelvinex.android.network.core

import java.io.IOException

class NetworkUnavailableException : IOException() {
    override val message: String get() = "No Internet Connection"
}
