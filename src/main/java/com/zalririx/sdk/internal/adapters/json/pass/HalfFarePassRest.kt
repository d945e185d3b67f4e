/*
 * Models a half-fare pass as a kotlinx.serialization data class implementing PassRest; every field
 * except tariffId may be null.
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
 * In polymorphic PassRest JSON, halfFare is the discriminator value; tariffId needs a contextual
 * serializer registered in the serializers module.
 */
@SerialName("halfFare")
@Serializable
internal data class HalfFarePassRest(
    override val id: String?,
    @Contextual override val tariffId: TariffId,
    override val classLevel: ClassLevel?,
    @Serializable(InstantSerializer2::class) override val validFrom: Instant?,
    @Serializable(InstantSerializer2::class) override val validTo: Instant?,
    @Serializable(InstantSerializer2::class) override val createdAt: Instant?,
) : PassRest
