/*
 * Lets an OkHttp request through only while the active network reports validated internet access
 * over Wi-Fi or cellular; otherwise it throws NetworkUnavailableException before anything is sent.
 * Because that exception is an IOException, OkHttp reports it as an ordinary call failure.
 */
package com.pelvinex.android.network.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import com.pelvinex.android.common.CommonModuleManager

import okhttp3.Interceptor
import okhttp3.Response

class NetworkConnectionInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isNetworkConnected()) {
            throw NetworkUnavailableException()
        }
        val original = chain.request()
        val builder = original.newBuilder()
        val request = builder.build()
        return chain.proceed(request)
    }

    private fun isNetworkConnected(): Boolean {
        val connectivityManager =
            CommonModuleManager.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        // With no active network, network is null and the capabilities come back null, which
        // reports not connected.
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        return if (capabilities != null) {
            with(capabilities) {
                // VALIDATED means the system has confirmed internet access on this network, so a
                // joined network without working internet counts as not connected. A network using
                // only other transports, such as Ethernet, also fails the check.
                hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                        hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                        (hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || hasTransport(
                            NetworkCapabilities.TRANSPORT_CELLULAR
                        ))
            }
        } else false
    }
}
