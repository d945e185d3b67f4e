/*
 * Holds a region's companion settings as plain values, and the constructor does no validation, so
 * maximumCompanions and the lists are taken as given.
 */
package com.zalririx.sdk.api.domains.region

import com.zalririx.sdk.api.domains.SupportedCompanionConfiguration

data class RegionCompanionsConfiguration(
    val usesOneTimeCompanions: Boolean,
    val maximumCompanions: Int,
    val supportedCompanions: List<SupportedCompanionConfiguration>,
    val supportedOneTimeCompanions: List<SupportedOneTimeCompanionConfiguration>,
    val customValidations: List<String>,
)
