/*
 * Maps a generic pass to and from JSON as one PassRest subtype with kotlinx.serialization;
 * timestamps use InstantSerializer2, and tariffId is contextual, so the Json SerializersModule
 * must supply its serializer.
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
 * "generic" is the discriminator value that picks this class when PassRest is decoded
 * polymorphically; the nullable fields have no defaults, so default Json settings still require
 * their keys.
 */
@Serializable
@SerialName("generic")
data class GenericPassRest(
    override val id: String?,
    @Contextual
    override val tariffId: TariffId,
    override val classLevel: ClassLevel?,
    @Serializable(with = InstantSerializer2::class)
    override val validFrom: Instant?,
    @Serializable(with = InstantSerializer2::class)
    override val validTo: Instant?,
    @Serializable(with = InstantSerializer2::class)
    override val createdAt: Instant?,
    val metaId: String?,
    val displayName: String?,
): PassRest
