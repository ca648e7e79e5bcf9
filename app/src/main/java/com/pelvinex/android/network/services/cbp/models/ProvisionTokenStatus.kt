/*
 * Lists the three event kinds a token status event can report.
 */
package com.pelvinex.android.network.services.cbp.models

enum class ProvisionTokenStatus {
    TOKEN_REPERSO_ADVICE, KEY_STATUS_UPDATED, TOKEN_STATUS_UPDATED
}
