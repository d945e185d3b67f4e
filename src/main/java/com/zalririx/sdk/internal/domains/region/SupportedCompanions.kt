package com.zalririx.sdk.internal.domains.region

import com.zalririx.sdk.api.domains.ConfigRequirement
import com.zalririx.sdk.api.domains.SupportedCompanionConfiguration

/** A community's rules for human companions. */
internal data class Human(
    val maxAmount: Int,
    val passesRequirement: ConfigRequirement,
    val birthdateRequirement: ConfigRequirement,
    val firstnameRequirement: ConfigRequirement,
    val lastnameRequirement: ConfigRequirement,
) : SupportedCompanionConfiguration.Human {
    override val maximumCompanions: Int get() = maxAmount
    override val passes: ConfigRequirement get() = passesRequirement
    override val dateOfBirth: ConfigRequirement get() = birthdateRequirement
    override val firstName: ConfigRequirement get() = firstnameRequirement
    override val lastName: ConfigRequirement get() = lastnameRequirement
}

/** A community's rules for dogs. */
internal data class Dog(
    val maxAmount: Int,
    val passesRequirement: ConfigRequirement,
) : SupportedCompanionConfiguration.Dog {
    override val maximumCompanions: Int get() = maxAmount
    override val passes: ConfigRequirement get() = passesRequirement
}

/** A community's rules for bikes. */
internal data class Bike(
    val maxAmount: Int,
    val passesRequirement: ConfigRequirement,
) : SupportedCompanionConfiguration.Bike {
    override val maximumCompanions: Int get() = maxAmount
    override val passes: ConfigRequirement get() = passesRequirement
}
