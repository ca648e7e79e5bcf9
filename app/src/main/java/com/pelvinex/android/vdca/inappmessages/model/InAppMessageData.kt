/*
 * Top-level Gson payload: a flag saying whether in-app messages apply, plus the campaign rules
 * list.
 */
package com.pelvinex.android.vdca.inappmessages.model

import com.google.gson.annotations.SerializedName

data class InAppMessageData(
        @SerializedName("isInAppMessageApplicable")
        val inAppMessagesEnabled: Boolean,

        @SerializedName("campaignRules")
        val inAppMessagesRules: MutableList<CampaignRules>
)
