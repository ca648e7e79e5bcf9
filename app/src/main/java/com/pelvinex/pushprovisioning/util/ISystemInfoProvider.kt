/*
 * Declares device queries for installed packages and network connectivity, plus the Google Pay and
 * Samsung Pay package names, implemented by SystemInfoProvider.
 */
package com.pelvinex.pushprovisioning.util

import android.app.Application
import android.content.Context

interface ISystemInfoProvider {
    fun isAppInstalled(packageString :String, application: Application): Boolean
    fun isNetworkAvailable(context: Context): Boolean
    fun getGooglePayPackageName(): String
    fun getSamsungPayPackageName(): String
}
