/*
 * The two states a subject's authentication can be in, PROBE or AUTHENTICATED.
 */
package com.pelvinex.android.common.rest.model.common

enum class SubjectAuthStatus {
    PROBE, AUTHENTICATED
}
