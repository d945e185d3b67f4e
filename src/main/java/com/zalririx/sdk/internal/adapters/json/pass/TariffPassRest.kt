/*
 * Describes a tariff pass as a serializable data class implementing PassRest; the three timestamps
 * go through InstantSerializer2, and tariffId is @Contextual, so the Json serializers module must
 * supply a TariffId serializer or serialization fails.
 */
package com.zalririx.sdk.internal.adapters.json.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * "tariff" is the type discriminator value written and matched when this class is serialized
 * polymorphically.
 */
@SerialName("tariff")
@Serializable
data class TariffPassRest(
    override val id: String?,
    @Contextual
    override val tariffId: TariffId,
    override val classLevel: ClassLevel?,
    @Serializable(with = InstantSerializer2::class)
    override val validFrom: Instant?,
    @Serializable(with = InstantSerializer2::class)
    override val validTo: Instant?,
    @Serializable(with = InstantSerializer2::class)
    override val createdAt: Instant?
): PassRest
