/*
 * Carries a zone-based pass's decoded JSON fields through ZonePassInfo and derives zone ids from
 * the zones.
 */
package com.zalririx.sdk.internal.domains.passinfo

import com.zalririx.sdk.api.domains.pass.ZonePassInfo
import com.zalririx.sdk.api.domains.pass.zone.Zone
import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unlike vvvCard, zones may be absent (null). The elements still need a contextual Zone
 * serializer.
 */
@Serializable
@SerialName("zones")
data class ZonePassInfoRest(
    @SerialName("classLevel") val classLevel: ClassLevel,
    @SerialName("tariffId") val tariffId: String?,
    @SerialName("tariffName") val tariffName: String?,
    @SerialName("zones") val zones: List<@Contextual Zone>?,
) : ZonePassInfo {
    override fun classLevel(): ClassLevel = classLevel

    override fun tariffId(): String? = tariffId

    override fun tariffName(): String? = tariffName

    /**
     * Maps each zone to its id in order. A null list gives null, and an empty list gives an empty
     * list.
     */
    override fun zoneIds(): List<String>? = zones?.map { it.id() }

    override fun zones(): List<Zone>? = zones
}
