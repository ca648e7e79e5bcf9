/*
 * Navigation target that carries OAuth details to the consumer main menu.
 */
package com.pelvinex.android.vdca.success.model

import com.pelvinex.android.common.rest.model.common.OAuthDetails

data class MainMenuConsumerDi(val oAuthDetails: OAuthDetails) : NavigationDestination()
