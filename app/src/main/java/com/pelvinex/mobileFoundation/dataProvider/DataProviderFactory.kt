package com.pelvinex.mobileFoundation.dataProvider

import com.pelvinex.mobileFoundation.dataProvider.okhttp.HttpUtil
import com.pelvinex.mobileFoundation.dataProvider.okhttp.OKHttpDataProvider

object DataProviderFactory {

    /**
     * An offline interceptor in the configuration answers every call locally; otherwise the client
     * talks to the network, without the SSL cipher rules when SSL warnings are not respected.
     */
    fun getDataProvider(config: HttpConfiguration): DataProvider {
        val client = when {
            config.offlineInterceptor != null -> HttpUtil.createOfflineHttpClient(config)
            !config.respectSslWarning -> HttpUtil.createUnsafeHttpClient(config)
            else -> HttpUtil.createHttpClient(config)
        }
        return OKHttpDataProvider(client)
    }
}
