/*
 * Keeps per-card rule info in a mutable map keyed by string.
 */
package com.pelvinex.android.vdca.inappmessages.model

data class InAppMessageUserData(
        var inAppMessageUserInfo: MutableMap<String, InAppMessageInfoForCard>
)
