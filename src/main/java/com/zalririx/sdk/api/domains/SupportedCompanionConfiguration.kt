package com.zalririx.sdk.api.domains

/** How many companions of one kind may travel along, and what must be given for them. */
sealed interface SupportedCompanionConfiguration {
    val maximumCompanions: Int
    val passes: ConfigRequirement

    interface Human : SupportedCompanionConfiguration {
        val dateOfBirth: ConfigRequirement
        val firstName: ConfigRequirement
        val lastName: ConfigRequirement
    }

    interface Dog : SupportedCompanionConfiguration

    interface Bike : SupportedCompanionConfiguration
}
