/*
 * Holds a traveller's identity, passes, class level, fare and check flag as a kotlinx-serializable
 * value that implements the Traveller.User contract.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.services.tracking.domain.FareType
import com.zalririx.sdk.api.services.tracking.domain.Traveller
import com.zalririx.sdk.internal.PassInfoListSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * The serial name "user" identifies this type when it is encoded polymorphically. Passes are
 * encoded and decoded by PassInfoListSerializer. Discounts is the only property not taken from
 * Traveller.User, and input may leave it out, which decodes as null.
 */
@Serializable
@SerialName("user")
internal data class User(
    override val id: String,

    @Serializable(with = PassInfoListSerializer::class)
    override val passes: List<PassInfo>,
    override val classLevel: ClassLevel,
    override val dateOfBirth: ISO8601Date?,
    override val fareType: FareType,
    override val fareTypeDisplayName: String,
    override val firstName: String?,
    override val lastName: String?,
    override val requiresAdditionalCheck: Boolean,
    val discounts: List<String>? = null
) : Traveller.User
