package com.zalririx.sdk.api.domains

import com.zalririx.sdk.internal.domains.UserClientOptionRest

/** A client option the server enables for a user, e.g. "mockLocations". */
interface UserClientOption {
    fun value(): String

    companion object {
        @JvmStatic
        fun of(value: String): UserClientOption = UserClientOptionRest(value)
    }
}
