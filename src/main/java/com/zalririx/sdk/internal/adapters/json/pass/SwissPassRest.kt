/*
 * Maps the JSON form of a Swiss pass onto a serializable data class that fulfils the PassRest
 * contract, carrying its card number, travelcards and validity instants.
 */
package com.zalririx.sdk.internal.adapters.json.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.swisspass.CkmNumber
import com.zalririx.sdk.api.domains.pass.swisspass.SwissPassTravelcard
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "swissPass" identifies this class when PassRest values are decoded
 * polymorphically. A missing "subscriptions" key yields null travelcards, and a missing "tariffId"
 * falls back to the fixed Swiss pass tariff. The contextual TariffId serializer must be registered
 * in the serializers module.
 */
@SerialName("swissPass")
@Serializable
internal data class SwissPassRest(
    @SerialName("ckmNumber") val ckmNumber: CkmNumber?,
    @SerialName("subscriptions") val travelcards: List<SwissPassTravelcard>? = null,
    @SerialName("id") override val id: String?,
    @SerialName("tariffId") @Contextual override val tariffId: TariffId = TariffId.create("T-CH-swisspass"),
    @SerialName("classLevel") override val classLevel: ClassLevel?,
    @SerialName("validFrom")
    @Serializable(with = InstantSerializer2::class)
    override val validFrom: Instant?,
    @SerialName("validTo")
    @Serializable(with = InstantSerializer2::class)
    override val validTo: Instant?,
    @SerialName("createdAt")
    @Serializable(with = InstantSerializer2::class)
    override val createdAt: Instant?,
) : PassRest
