/*
 * Holds the array of status events returned by getTokenNotificationStatus.
 */
package com.pelvinex.android.network.services.cbp.models

data class TokenNotificationStatus(
    val tokenStatusEventDetails: Array<TokenStatusEvent>)
