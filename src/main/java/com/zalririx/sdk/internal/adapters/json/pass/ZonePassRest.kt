/*
 * Maps a zone-based pass to and from JSON with kotlinx.serialization, supplying the fields
 * PassRest requires, plus the list of zone ids.
 */
package com.zalririx.sdk.internal.adapters.json.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoded polymorphically as a PassRest, the serial name zones is the discriminator value
 * that picks this class. The tariff id is contextual, so the Json instance must register a
 * serializer for TariffId. All three timestamps go through InstantSerializer2.
 */
@Serializable
@SerialName("zones")
data class ZonePassRest(
    @SerialName("zoneIds") val zoneIds: List<String>?,
    @SerialName("id") override val id: String?,
    @SerialName("tariffId") override val tariffId: @Contextual TariffId,
    @SerialName("classLevel") override val classLevel: ClassLevel?,
    @SerialName("validFrom") @Serializable(with = InstantSerializer2::class) override val validFrom: Instant?,
    @SerialName("validTo") @Serializable(with = InstantSerializer2::class) override val validTo: Instant?,
    @SerialName("createdAt") @Serializable(with = InstantSerializer2::class) override val createdAt: Instant?,
) : PassRest
