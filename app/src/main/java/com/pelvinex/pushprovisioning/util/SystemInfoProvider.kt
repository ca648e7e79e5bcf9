/*
 * Answers device queries through Android system services: a PackageManager lookup decides whether
 * a package is installed, and ConnectivityManager's active network decides whether the network is
 * usable. The two wallet package names are fixed constants returned unchanged.
 */
package com.pelvinex.pushprovisioning.util

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager

import com.pelvinex.android.common.utils.Log

class SystemInfoProvider : ISystemInfoProvider {

    companion object {
        val TAG = SystemInfoProvider::class.java.simpleName

        const val GOOGLE_PAY_PACKAGE_NAME = "com.google.android.apps.walletnfcrel"
        const val SAMSUNG_PAY_PACKAGE_NAME = "com.samsung.android.spay"
    }

    override fun isAppInstalled(packageString :String, application: Application): Boolean {
        val packageManager = application.packageManager
        var appInstalled : Boolean
        try {
            // Only whether the lookup succeeds matters; NameNotFoundException means the package is
            // absent, while any other exception propagates to the caller.
            packageManager.getPackageInfo(packageString, PackageManager.GET_ACTIVITIES)
            Log.d(TAG,"package, $packageString, is installed.")
            appInstalled = true
        }
        catch (e: PackageManager.NameNotFoundException) {
            Log.d(TAG,"package, $packageString, is not installed.")
            appInstalled = false
        }
        return appInstalled
    }

    override fun isNetworkAvailable(context: Context): Boolean {
        val connMgr : ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var isNetWorkAvailable = false
        // activeNetworkInfo is null when there is no default network, which leaves the result
        // false; otherwise the result follows its isConnected flag.
        val activeNetwork = connMgr.activeNetworkInfo

        if (null != activeNetwork) {
            isNetWorkAvailable = activeNetwork.isConnected
        }
        return isNetWorkAvailable
    }

    override fun getGooglePayPackageName() : String
    {
        return GOOGLE_PAY_PACKAGE_NAME
    }

    override fun getSamsungPayPackageName() : String
    {
        return SAMSUNG_PAY_PACKAGE_NAME
    }
}
