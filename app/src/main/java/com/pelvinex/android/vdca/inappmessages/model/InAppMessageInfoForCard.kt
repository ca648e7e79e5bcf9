/*
 * Holds the rule identifiers tied to one card; duplicates collapse in the set.
 */
package com.pelvinex.android.vdca.inappmessages.model

data class InAppMessageInfoForCard(
        var ruleIdentifier: MutableSet<String>
)
