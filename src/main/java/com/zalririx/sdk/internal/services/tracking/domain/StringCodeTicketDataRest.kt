/*
 * Serializable StringCodeTicketData whose nullable short code and text rows are returned unchanged
 * by its accessor methods.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.StringCodeTicketData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes the JSON keys, so the properties can be renamed without changing the wire
 * format.
 */
@Serializable
@SerialName("stringCode")
internal data class StringCodeTicketDataRest(
    @SerialName("shortCode")
    val shortCode: String?,
    @SerialName("rows")
    val rows: List<String>?,
) : StringCodeTicketData {
    override fun rows(): List<String>? {
        return rows
    }

    override fun shortCode(): String? {
        return shortCode
    }
}
