/*
 * Canned reply from an offline route: headers, body content and status code.
 */
package com.pelvinex.mobileFoundation.dataProvider.offline

import com.pelvinex.mobileFoundation.dataProvider.Content
import com.pelvinex.mobileFoundation.dataProvider.Headers

data class OfflineResponse(val headers: Headers, val content: Content, val code: Int)
