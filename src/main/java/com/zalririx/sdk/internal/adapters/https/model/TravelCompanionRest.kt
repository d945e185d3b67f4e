package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.TicketSettings
import com.zalririx.sdk.api.services.tracking.domain.FareType
import com.zalririx.sdk.api.services.tracking.domain.Traveller
import com.zalririx.sdk.internal.PassInfoListSerializer
import com.zalririx.sdk.internal.services.tracking.domain.Bike
import com.zalririx.sdk.internal.services.tracking.domain.Dog
import com.zalririx.sdk.internal.services.tracking.domain.toFareType
import com.zalririx.sdk.internal.services.tracking.domain.Human
import com.zalririx.sdk.internal.services.tracking.domain.OneTime

import kotlinx.serialization.Serializable

/**
 * Only "human" reads name and travelOptions, only "dog" reads displayName, and only "oneTime"
 * reads externalType.
 */
@Serializable
data class TravelCompanionRest(
    val id: String,
    val dateOfBirth: ISO8601Date?,
    @Serializable(with = PassInfoListSerializer::class)
    val passes: List<PassInfo>,
    val travelOptions: TicketSettings?,
    val type: String,
    val name: String?,
    val displayName: String?,
    val externalType: String?,
) {

    /**
     * Returns null for any type other than the four literals. For dogs, bikes and one-time
     * travellers, payment is allowed only when at least one pass exists. The "oneTime" branch
     * requires a non-null externalType, because the cast throws otherwise.
     */
    fun toDomain(): Traveller? = when (type) {
        "human" -> {
            // The first word of the name is the first name, the remaining words form the middle names.
            val nameParts = name.orEmpty().trim().split("\\s+".toRegex())
            // The fare type is derived from the display name, which is null when travelOptions is
            // null.
            val fareType = travelOptions?.fareTypeDisplayName().toFareType()
            // For example, the name " Anna Maria Lisa " gives firstName "Anna" and middleNames
            // "Maria Lisa", and "Anna" alone gives null middle names. Payment is refused only for
            // a full fare with no passes.
            Human(
                id = id,
                passes = passes,
                classLevel = travelOptions?.classLevel() ?: ClassLevel.SECOND,
                dateOfBirth = dateOfBirth,
                fareType = fareType,
                cardCode = travelOptions?.fareTypeDisplayName() ?: "Full fare",
                firstName = nameParts.first(),
                middleNames = nameParts.drop(1)
                    .joinToString(separator = " ")
                    .ifBlank { null },
                paymentAllowed = fareType != FareType.full || passes.isNotEmpty(),
            )
        }

        "dog" -> Dog(
            id = id,
            passes = passes,
            displayName = displayName,
            paymentAllowed = passes.isNotEmpty()
        )

        "bike" -> Bike(
            id = id,
            passes = passes,
            paymentAllowed = passes.isNotEmpty(),
        )

        "oneTime" -> OneTime(
            id = id,
            passes = passes,
            externalTravellerType = externalType as String,
            paymentAllowed = passes.isNotEmpty(),
        )

        else -> null
    }
}
