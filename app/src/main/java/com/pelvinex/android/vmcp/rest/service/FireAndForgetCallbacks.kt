/*
 * Supplies a callback whose only effect is ApiCallback's analytics logging.
 */
package com.pelvinex.android.vmcp.rest.service

import retrofit.Callback

class FireAndForgetCallbacks {

    fun <T : Any> empty(): Callback<T> = object : ApiCallback<T>() {
    }
}
