/*
 * A stateless singleton that ignores every GoogleApiClient connection failure it receives.
 */
package com.pelvinex.pushprovisioning.linkoptions.view

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient

object NoOpConnectionFailedListener : GoogleApiClient.OnConnectionFailedListener {
    override fun onConnectionFailed(result: ConnectionResult) { }
}
