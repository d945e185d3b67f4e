package com.zalririx.sdk.api.domains.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The ticket options a journey is checked in with: travel class and fare type. */
@Serializable
data class TicketSettings(
    @SerialName("classLevel") private val classLevel: ClassLevel,
    @SerialName("fareTypeDisplayName") private val fareTypeDisplayName: String? = null,
) {
    fun classLevel(): ClassLevel = classLevel

    fun fareTypeDisplayName(): String? = fareTypeDisplayName

    companion object {
        @JvmStatic
        fun create(classLevel: ClassLevel): TicketSettings = TicketSettings(classLevel)
    }
}
