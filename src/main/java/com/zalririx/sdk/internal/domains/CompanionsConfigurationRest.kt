package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.CompanionsConfiguration
import com.zalririx.sdk.api.domains.SupportedCompanionConfiguration
import com.zalririx.sdk.internal.domains.region.SupportedCompanionConfigurationRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A community's "companionsConfig": how many companions in all, and the kinds it supports. */
@Serializable
internal data class CompanionsConfigurationRest(
    @SerialName("maximumCompanions")
    val maximumCompanions: Int,
    @SerialName("supportedCompanions")
    val supportedCompanions: List<SupportedCompanionConfigurationRest>,
)

/** The API view of [rest]; companion kinds the converter does not know are left out. */
internal class RestCompanionsConfiguration(private val rest: CompanionsConfigurationRest) : CompanionsConfiguration {

    override fun getMaximumCompanions(): Int = rest.maximumCompanions

    override fun getSupportedCompanions(): List<SupportedCompanionConfiguration> =
        rest.supportedCompanions.mapNotNull { CompanionsConfigurationRestConverter.toDomain(it) }
}
