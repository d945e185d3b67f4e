/*
 * Maps a travelcard JSON object onto the SwissPassTravelcard.Unknown properties through
 * kotlinx.serialization. Several JSON keys differ from the property names, for example validTo
 * becomes validUntil.
 */
package com.zalririx.sdk.internal.adapters.json.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.swisspass.SwissPassTravelcard
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("unknown")
internal data class UnknownRest(
    @SerialName("id")
    override val id: String,
    @SerialName("tariffId")
    @Contextual
    override val tariffId: TariffId,
    @SerialName("classLevel")
    override val classLevel: ClassLevel,
    @SerialName("displayValidFrom")
    override val displayValidityStart: String,
    @SerialName("displayValidTo")
    override val displayValidityEnd: String,
    @SerialName("validFrom")
    @Serializable(with = InstantSerializer2::class)
    override val validFrom: Instant,
    @SerialName("validTo")
    @Serializable(with = InstantSerializer2::class)
    override val validUntil: Instant,
) : SwissPassTravelcard.Unknown
