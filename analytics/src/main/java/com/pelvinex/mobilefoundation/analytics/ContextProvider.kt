/*
 * Supplies the Android Context that engines use to obtain their analytics instances.
 */
package com.pelvinex.mobilefoundation.analytics

import android.content.Context

interface ContextProvider {
    fun provideContext(): Context
}
