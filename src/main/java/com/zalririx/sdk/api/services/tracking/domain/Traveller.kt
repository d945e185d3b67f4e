package com.zalririx.sdk.api.services.tracking.domain

import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel

/** Someone or something travelling on a tracker: the user, a companion, a bike or a dog. */
sealed interface Traveller {
    val id: String
    val passes: List<PassInfo>

    interface User : Traveller {
        val classLevel: ClassLevel
        val dateOfBirth: ISO8601Date?
        val fareType: FareType
        val fareTypeDisplayName: String
        val firstName: String?
        val lastName: String?
        val requiresAdditionalCheck: Boolean
    }

    interface Human : Traveller {
        val classLevel: ClassLevel
        val dateOfBirth: ISO8601Date?
        val fareType: FareType
        val cardCode: String
        val firstName: String?
        val middleNames: String?
        val lastName: String?
        val paymentAllowed: Boolean
    }

    interface Dog : Traveller {
        val displayName: String?
        val paymentAllowed: Boolean
    }

    interface Bike : Traveller {
        val paymentAllowed: Boolean
    }

    interface OneTime : Traveller {
        val externalTravellerType: String
        val paymentAllowed: Boolean
    }
}

/** The fare a traveller pays: full fare, or reduced by a half-fare pass. */
@Suppress("EnumEntryName")
enum class FareType {
    full,
    half,
}
