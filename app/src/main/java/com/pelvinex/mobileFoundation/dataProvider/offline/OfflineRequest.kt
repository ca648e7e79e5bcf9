/*
 * Request data handed to offline routes: URL, method, headers, body text.
 */
package com.pelvinex.mobileFoundation.dataProvider.offline

import com.pelvinex.mobileFoundation.dataProvider.Headers

data class OfflineRequest(val url : String, val method : String, val headers: Headers, val body : String )
