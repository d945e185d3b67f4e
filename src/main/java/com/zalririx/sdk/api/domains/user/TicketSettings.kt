package com.zalririx.sdk.api.domains.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The ticket options a journey is checked in with. */
@Serializable
data class TicketSettings(
    @SerialName("classLevel") val classLevel: ClassLevel,
) {
    companion object {
        @JvmStatic
        fun create(classLevel: ClassLevel): TicketSettings = TicketSettings(classLevel)
    }
}
