/*
 * Wraps a single Vuser value in an immutable data class.
 */
package com.pelvinex.android.common.rest.model.enrollment

data class VuserInfo(val vuser: Vuser)
