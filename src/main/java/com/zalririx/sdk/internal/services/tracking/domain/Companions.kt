package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.services.tracking.domain.FareType
import com.zalririx.sdk.api.services.tracking.domain.Traveller
import com.zalririx.sdk.internal.PassInfoListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A person travelling with the user. */
@Serializable
@SerialName("human")
internal data class Human(
    override val id: String,
    @Serializable(with = PassInfoListSerializer::class)
    override val passes: List<PassInfo>,
    override val classLevel: ClassLevel,
    override val dateOfBirth: ISO8601Date?,
    override val fareType: FareType,
    override val cardCode: String,
    override val firstName: String?,
    override val middleNames: String?,
    override val paymentAllowed: Boolean,
    override val lastName: String? = null,
) : Traveller.Human

@Serializable
@SerialName("dog")
internal data class Dog(
    override val id: String,
    @Serializable(with = PassInfoListSerializer::class)
    override val passes: List<PassInfo>,
    override val displayName: String?,
    override val paymentAllowed: Boolean,
) : Traveller.Dog

@Serializable
@SerialName("bike")
internal data class Bike(
    override val id: String,
    @Serializable(with = PassInfoListSerializer::class)
    override val passes: List<PassInfo>,
    override val paymentAllowed: Boolean,
) : Traveller.Bike

/** A traveller of a type the app defines itself ("externalTravellerType"). */
@Serializable
@SerialName("oneTime")
internal data class OneTime(
    override val id: String,
    @Serializable(with = PassInfoListSerializer::class)
    override val passes: List<PassInfo>,
    override val externalTravellerType: String,
    override val paymentAllowed: Boolean,
) : Traveller.OneTime
