package com.pelvinex.android.common.analytics.event.params

class UserDetailsParams private constructor(private val userGuid: String) : EventParams() {

    override val params: Map<String, Any?>
        get() = super.params + mutableMapOf("user_guid" to userGuid)

    data class Builder(var userGuid: String) {
        fun build() = UserDetailsParams(userGuid = userGuid)
    }
}
