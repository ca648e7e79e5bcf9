/*
 * Adds a user_guid entry, set through the builder, to the base analytics params.
 */
package com.pelvinex.android.common.analytics.event.params

class UserDetailsParams private constructor(private val userGuid: String) : EventParams() {

    /**
     * On a clash, the right-hand map's entry wins, so user_guid overrides any base key of that
     * name.
     */
    override fun getParams(): Map<String, Any> =
        super.getParams() + mutableMapOf("user_guid" to userGuid)

    data class Builder(var userGuid: String) {
        fun build() = UserDetailsParams(userGuid = userGuid)
    }
}
