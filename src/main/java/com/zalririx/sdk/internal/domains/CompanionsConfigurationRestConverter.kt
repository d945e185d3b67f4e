/*
 * Converts companion configuration data from the REST layer into SDK domain types, turning each
 * requirement value into its domain form with ConfigRequirementConverter. A whole configuration is
 * wrapped in RestCompanionsConfiguration rather than converted field by field. Each supported
 * companion entry is matched on its type string.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.CompanionsConfiguration
import com.zalririx.sdk.api.domains.SupportedCompanionConfiguration
import com.zalririx.sdk.internal.ConfigRequirementConverter
import com.zalririx.sdk.internal.domains.region.Bike
import com.zalririx.sdk.internal.domains.region.Dog
import com.zalririx.sdk.internal.domains.region.Human
import com.zalririx.sdk.internal.domains.region.SupportedCompanionConfigurationRest

internal object CompanionsConfigurationRestConverter {

    fun toDomain(rest: CompanionsConfigurationRest): CompanionsConfiguration =
        RestCompanionsConfiguration(rest)

    /**
     * The domain type is chosen from rest.type. Any unrecognised type yields null, so an entry of
     * type "cat" produces no companion configuration at all.
     */
    fun toDomain(rest: SupportedCompanionConfigurationRest): SupportedCompanionConfiguration? = when (rest.type) {
        "human" -> if (rest.dateOfBirth != null && rest.firstName != null && rest.lastName != null) {
            Human(
                maxAmount = rest.maximumCompanions,
                passesRequirement = ConfigRequirementConverter.toDomain(rest.passes),
                birthdateRequirement = ConfigRequirementConverter.toDomain(rest.dateOfBirth),
                firstnameRequirement = ConfigRequirementConverter.toDomain(rest.firstName),
                lastnameRequirement = ConfigRequirementConverter.toDomain(rest.lastName)
            )
        } else {
            // A human entry missing any one of dateOfBirth, firstName or lastName is rejected as a
            // whole, not converted with only some of its requirements. The passes field is not
            // checked here.
            null
        }

        "dog" -> Dog(
            maxAmount = rest.maximumCompanions,
            passesRequirement = ConfigRequirementConverter.toDomain(rest.passes)
        )

        "bike" -> Bike(
            maxAmount = rest.maximumCompanions,
            passesRequirement = ConfigRequirementConverter.toDomain(rest.passes)
        )

        else -> null
    }
}
