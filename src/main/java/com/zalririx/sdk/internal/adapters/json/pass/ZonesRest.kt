/*
 * Maps a zone-based travelcard's JSON onto the SwissPassTravelcard.Zones interface. Keys such as
 * displayValidFrom, validTo and zoneIds are renamed to the interface's property names, timestamps
 * decode through InstantSerializer, and tariffId needs a contextual serializer registered in the
 * serializers module.
 */
package com.zalririx.sdk.internal.adapters.json.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.swisspass.SwissPassTravelcard
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.pass.zone.ZoneId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.InstantSerializer
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * In polymorphic decoding, "zones" is the type discriminator value that selects this class.
 */
@Serializable
@SerialName("zones")
data class ZonesRest(
    override val id: String,
    @Contextual
    override val tariffId: TariffId,
    override val classLevel: ClassLevel,
    @SerialName("displayValidFrom")
    override val displayValidityStart: String,
    @SerialName("displayValidTo")
    override val displayValidityEnd: String,
    @Serializable(with = InstantSerializer::class)
    override val validFrom: Instant,
    @Serializable(with = InstantSerializer::class)
    @SerialName("validTo")
    override val validUntil: Instant,
    @SerialName("zoneIds")
    override val zones: List<ZoneId>
) : SwissPassTravelcard.Zones
