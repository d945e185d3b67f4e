/*
 * Holds a zone decoded from the JSON keys "id" and "name", and returns both values through the
 * Zone interface.
 */
package com.zalririx.sdk.internal.domains.pass.zone

import com.zalririx.sdk.api.domains.pass.zone.Zone
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ZoneRest(
    @SerialName("id") val id: String,
    @SerialName("name") val name: String,
) : Zone {
    override fun id(): String = id

    override fun name(): String = name
}
